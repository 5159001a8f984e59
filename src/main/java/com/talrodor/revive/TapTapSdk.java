/*
 * Bridges TapTap login and anti-addiction checks to the game's JavaScript. init runs once: it sets
 * up login with the CN region and profile access, registers a login callback, and sets up
 * anti-addiction, whose code 500 reports 'ok' and starts the ad SDK through TapAdnSdk. Login
 * results are sent as one string, openid, avatar, name and unionid joined by commas, to
 * window.onTapTapLogin. The static entry points taptapLogin, antiAddiction1 and copyText go
 * through the singleton. openid is shared state: it is set on login, then passed to anti-addiction
 * startup and copied to the clipboard, so those calls should follow a successful login.
 */
package com.talrodor.revive;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.LoginSdkConfig;
import com.taptap.sdk.Profile;
import com.taptap.sdk.RegionType;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.net.Api;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TapTapSdk {
    public AppActivity mainActivity=null;
    public boolean isLogin=false;
    public boolean isYong=false;
    /**
     * Empty until a login succeeds; antiAddiction or copyText called earlier use the empty string.
     */
    public  String openid="";
    public static TapTapSdk instance;
public  void init(AppActivity act)
{
  // Later calls return here, so the callbacks below are registered only once per process.
  if(mainActivity!=null)
  {
      return;
  }
    mainActivity=act;
    RegionType region = RegionType.CN;
    // 如果需要登录后获取用户信息 请传入 true，否则传入 false
    boolean useProfile = true;
    LoginSdkConfig config = new LoginSdkConfig(useProfile, true,region);
// 初始化
    TapLoginHelper.init(mainActivity, "YOUR_TAP_CLIENT_ID",config);
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            // onLoginSuccess 登录成功回调
            @Override
            public void onLoginSuccess(AccessToken token) {

                // 登录成功。
                Log.d("TapTap", "TapTap authorization succeed");
                Profile currentProfile = TapLoginHelper.getCurrentProfile();
                GetInstance().openid=currentProfile.getOpenid();
                Log.d("TapTap1","");
                // Fields are joined in a fixed order, e.g. openid "a", avatar "b", name "c",
                // unionid "d" gives "a,b,c,d", which the script side has to split in that order.
                String str=currentProfile.getOpenid()+",";
                str+=currentProfile.getAvatar()+",";
                str+=currentProfile.getName()+",";
                str+=currentProfile.getUnionid();

                // escapeJs keeps the profile string inside the single-quoted literal, e.g. a name
                // O'Neil is sent as O\'Neil.
                GetInstance().jsStr="window.onTapTapLogin('"+escapeJs(str)+"')";

                GetInstance().callJS();



            }
            // onLoginCancel 玩家取消登录回调
            @Override
            public void onLoginCancel() {
                // 玩家取消本次登录。
                GetInstance().jsStr="window.onTapTapLogin()";
                // Cancel and error both call onTapTapLogin with no argument, so the script sees
                // the same signal for either.
                GetInstance().callJS();
                Log.d("TapTap", "TapTap authorization cancelled");
            }
            // onLoginError 登录异常回调
            @Override
            public void onLoginError(AccountGlobalError error) {
                // 登录错误。
                GetInstance().jsStr="window.onTapTapLogin()";
                GetInstance().callJS();
                Log.e("TapTap", "TapTap authorization failed. cause: " + error.getMessage());
            }
        });

        Config antiAddictionConfig=new Config.Builder().withClientId("YOUR_TAP_CLIENT_ID")
                .enableTapLogin(true)
                .showSwitchAccount(false).build();
        AntiAddictionUIKit.init(mainActivity, antiAddictionConfig, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                // 500: 登录成功
                if (code == 500) {
                    // Only code 500 counts as passing; any other code reports '0' in the else
                    // branch.
                    GetInstance().jsStr="window.onAntiAddition('"+"ok"+"')";
                    GetInstance().callJS();
                    Log.d("TapTap-AntiAddiction","玩家登录后判断当前玩家可以进行游戏");
                    // Ads are set up only after anti-addiction passes; TapAdnSdk.init's own guard
                    // keeps repeat passes from reinitializing.
                    TapAdnSdk.GetInstance().init(mainActivity);

                } else {
                    GetInstance().jsStr="window.onAntiAddition('"+"0"+"')";
                    GetInstance().callJS();
                    Log.e("TapTap-AntiAddiction", "认证失败:code=" + code);

                }
            }
        });

        // Queued as soon as the SDKs are set up, without waiting for login or anti-addiction
        // results.
        GetInstance().jsStr="window.SdkInitFinish()";
        GetInstance().callJS();
    }
   public void antiAddiction()
    {
        AntiAddictionUIKit.startup(mainActivity, openid);
    }
    public void login()
    {
        // Return values are not used; the profile is fetched again below.
        TapLoginHelper.getCurrentAccessToken();
        TapLoginHelper.getCurrentProfile();
// 使用 accessToken 获取用户信息
        TapLoginHelper.fetchProfileForCurrentAccessToken(new Api.ApiCallback<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
                GetInstance().openid=profile.getOpenid();
                String str=profile.getOpenid()+",";
                str+=profile.getAvatar()+",";
                str+=profile.getName()+",";
                str+=profile.getUnionid();


                GetInstance().jsStr="window.onTapTapLogin('"+escapeJs(str)+"')";
                GetInstance().callJS();
            }
            @Override
            public void onError(Throwable throwable) {
                Log.d("TapTap-AntiAddiction","onError: " +throwable);
                // 需要显式调用 TapLoginHelper.startTapLogin
                TapLoginHelper.startTapLogin(mainActivity, "public_profile");
            }
        });
    }
    // 转义字符串，使其可安全放入单引号 JS 字符串中
    private static String escapeJs(String s)
    {
        // Backslashes must be doubled first: if quotes were escaped first, the backslash added for
        // ' would then be doubled to \\', which ends the JS string.
        return s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
    public static void antiAddiction1()
    {
       GetInstance().antiAddiction();
    }
    public static void taptapLogin()
    {
        GetInstance().login();
    }
    public static TapTapSdk GetInstance()
    {
        if (instance == null)
            instance = new TapTapSdk();
        return instance;
    }
    String jsStr="";
    /**
     * Copies jsStr when called, so a later assignment does not change a script that is already
     * queued.
     */
    public void callJS()
    {
        final String script=jsStr;
        mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
    /**
     * Runs on the UI thread and copies openid, which is empty before any login.
     */
    public static void copyText() {
        GetInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clip=(ClipboardManager)GetInstance().mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData=ClipData.newPlainText("Label",GetInstance().openid);//复制的内容
                clip.setPrimaryClip(clipData);
            }
        });

    }
}
