// Stand-in for the TapTap ad SDK's entry point: keeps the configuration, contacts no ad server.
package com.tapsdk.tapad;

import android.content.Context;

public class TapAdSdk {
    static TapAdConfig config;

    public static void init(Context context, TapAdConfig tapAdConfig) {
        config = tapAdConfig;
    }
}
