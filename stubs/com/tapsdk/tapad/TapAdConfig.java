// Stand-in for the TapTap ad SDK's configuration; the stand-in needs none of its values.
package com.tapsdk.tapad;

/**
 * Builder methods drop their arguments, unlike the TapTap ad SDK's builder, which keeps them for
 * build.
 */
public class TapAdConfig {

    public static class Builder {
        public Builder withMediaId(long mediaId) {
            return this;
        }

        public Builder withMediaName(String mediaName) {
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            return this;
        }

        public Builder withCustomController(TapAdCustomController controller) {
            return this;
        }

        public TapAdConfig build() {
            return new TapAdConfig();
        }
    }
}
