// Stand-in for the TapTap sign-in SDK: no TapTap app or server. The account that the user would
// authorize is read from the system properties taptap.openid, taptap.avatar, taptap.name and
// taptap.unionid; with no taptap.openid the user cancels.
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

import com.taptap.sdk.net.Api;

public class TapLoginHelper {
    private static TapLoginResultCallback loginCallback;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    /**
     * Keeps nothing: the client id and config are dropped, and login works without this call.
     */
    public static void init(Context context, String clientId, LoginSdkConfig config) {
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void fetchProfileForCurrentAccessToken(Api.ApiCallback<Profile> callback) {
        if (currentAccessToken == null) {
            callback.onError(new IllegalStateException("no access token"));
        } else {
            callback.onSuccess(currentProfile);
        }
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        String openid = System.getProperty("taptap.openid");
        if (openid == null || openid.isEmpty()) {
            loginCallback.onLoginCancel();
            return;
        }
        currentProfile = new Profile(openid, System.getProperty("taptap.avatar", ""),
                System.getProperty("taptap.name", ""), System.getProperty("taptap.unionid", ""));
        currentAccessToken = new AccessToken();
        loginCallback.onLoginSuccess(currentAccessToken);
    }
}
