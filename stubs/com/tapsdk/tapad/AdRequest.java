// Stand-in for the TapTap ad SDK's ad request: only the reward name is used by the stand-in.
package com.tapsdk.tapad;

public class AdRequest {
    final String rewardName;

    AdRequest(String rewardName) {
        this.rewardName = rewardName;
    }

    public static class Builder {
        private String rewardName;

        public Builder withSpaceId(int spaceId) {
            return this;
        }

        public Builder withRewordName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder withExtra1(String extra) {
            return this;
        }

        public Builder withUserId(String userId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(rewardName);
        }
    }
}
