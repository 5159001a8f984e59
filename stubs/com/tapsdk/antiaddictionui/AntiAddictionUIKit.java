// Stand-in for the TapTap anti-addiction SDK: no server or identity check. A non-empty user id may
// play (code 500); an empty one is refused (code 9002).
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

public class AntiAddictionUIKit {
    private static AntiAddictionUICallback callback;

    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) {
        callback = uiCallback;
    }

    public static void startup(Activity activity, String userId) {
        callback.onCallback(userId == null || userId.isEmpty() ? 9002 : 500, null);
    }
}
