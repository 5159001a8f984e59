/*
 * Wraps the TapTap rewarded-video ad SDK for a Cocos2d-x game and reports ad outcomes to the
 * game's JavaScript. init stores the activity once and builds the ad native object and a reusable
 * ad request. ShowVideo loads a rewarded video on the UI thread and shows it once it is cached.
 * Results go back by setting jsStr and calling callJS, which evaluates the script on the GL
 * thread: VideoPlayerType('1') for success and '2' for a load or playback error. init must have
 * run before ShowVideo, which dereferences mainActivity, tapAdNative and adRequest without checks.
 */
package com.talrodor.revive;

import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.tapsdk.tapad.TapRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TapAdnSdk {
    public AppActivity mainActivity=null;
    public TapAdNative tapAdNative=null;
    public AdRequest adRequest=null;
    /**
     * Written by onRewardVerify and read by onAdClose; ShowVideo clears it first so a verification
     * from an earlier ad does not count for the next one.
     */
    public  boolean reward=false;



    public void init(AppActivity act)
    {
      // A non-null activity means setup already ran, so repeat calls return here and any different
      // activity passed later is ignored.
      if(mainActivity!=null)
      {
          return;
      }
        mainActivity=act;
        initSdk();

    }

    /**
     * Reads mainActivity, so it must run after init has assigned it; calling it directly
     * beforehand hands the SDK a null activity.
     */
    public void initSdk()
    {
        TapAdConfig tapAdConfig = new TapAdConfig.Builder()
                .withMediaId(1003671L) // 媒体标识
                .withMediaName("诡秘重开模拟器") // 媒体名称
                .withMediaKey("YOUR_MEDIA_KEY") // 非常重要，测试key和正式key不同，测试key仅允许用于测试，拿到正式key后，正式上线的包中只能使用正式key，媒体申请通过后可获取正式key
                .withMediaVersion("1") // Game的版本号，不可为空，不可为null，不可为""
                .withTapClientId("YOUR_TAP_CLIENT_ID") // 游戏的TapClientId，开发者中心的应用详情-服务中的客户端ID
                .enableDebug(true)
                .withGameChannel("tap") // 游戏渠道，tap为TapTap游戏，其他为第三方渠道
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    } //是否允许sdk主动使用手机硬件参数，如：imei
                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    } //是否允许sdk主动使用ACCESS_WIFI_STATE权限
                    @Override public boolean isCanUseWriteExternal() { return false; } //是否允许sdk主动使用WRITE_EXTERNAL_STORAGE权限
                    @Override public boolean isCanUseAndroidId() { return false; } //是否允许sdk主动使用Android_id
                    @Override public boolean isCanUseLocation() { return false; } //是否允许sdk主动使用地理位置信息
                    @Override public boolean alist() { return true; } //是否允许sdk展示应用现实应用列表
                })
                .build();
        TapAdSdk.init(mainActivity, tapAdConfig);
    // Stored on the GetInstance singleton rather than on this, because ShowVideo reads them
    // through GetInstance.
    TapAdnSdk.GetInstance().tapAdNative = TapAdManager.get().createAdNative(mainActivity);
    // 初始化 adRequest
    TapAdnSdk.GetInstance().adRequest = new AdRequest.Builder()
            .withSpaceId(1000594) // 广告位id，注意是int型
            .withRewordName("your_reward_name")
            .withExtra1("your_extra_info")
            .withUserId("game_user_id")
            .build();

    }
    public static TapAdnSdk instance;
    /**
     * Lazily creates the shared instance on first use; the static ShowVideo and every ad callback
     * reach state only through it.
     */
    public static TapAdnSdk GetInstance()
    {
        if (instance == null)
            instance = new TapAdnSdk();
        return instance;
    }
    /**
     * Holds the last script queued for JavaScript; the ad callbacks overwrite it before each
     * callJS.
     */
    String jsStr="";
    /**
     * jsStr is read when callJS is called, so each call runs its own script on the GL thread.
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
    public static void ShowVideo()
    {
        // The load is posted to the UI thread, so ShowVideo returns before any ad callback runs.
        GetInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GetInstance().reward=false;
                GetInstance().tapAdNative.loadRewardVideoAd(GetInstance().adRequest,new TapAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A failed load reports '2' and nothing is shown.
                        GetInstance().jsStr="window.VideoPlayerType('2')";
                        GetInstance().callJS();
                    }

                    // Left empty because the ad is shown only after it is cached, in
                    // onRewardVideoCached.
                    @Override
                    public void onRewardVideoAdLoad(TapRewardVideoAd ad) {

                    }

                    @Override
                    public void onRewardVideoCached(TapRewardVideoAd ad) {
                        // The interaction listener is attached before showRewardVideoAd so that
                        // show, close and reward callbacks are all received.
                        ad.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdClose() {
                                Log.d("TapTap-rewardVerify","玩家登录后判断当前玩家可以进行游戏onAdClose");
                                // Closing reports '1' only when the latest verification returned
                                // true; a close after a failed or missing verification sends
                                // nothing.
                                if(GetInstance().reward)
                                {
                                    GetInstance().jsStr="window.VideoPlayerType('1')";
                                    GetInstance().callJS();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                // Completion reports '1' without checking the reward flag.
                                GetInstance().jsStr="window.VideoPlayerType('1')";
                                GetInstance().callJS();

                            }

                            @Override
                            public void onVideoError() {
                                // A playback error reports '2', the same value as a load failure,
                                // so the game cannot tell the two apart.
                                GetInstance().jsStr="window.VideoPlayerType('2')";
                                GetInstance().callJS();
                            }

                            @Override
                            public void onSkippedVideo() {
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                Log.d("TapTap-rewardVerify","玩家登录后判断当前玩家可以进行游戏"+rewardVerify+errorMsg);
                                // Only the verification flag is kept; amount, name and error
                                // details are logged or ignored.
                                GetInstance().reward=rewardVerify;
                            }
                        });
                        ad.showRewardVideoAd(GetInstance().mainActivity);
                    }
                });
            }
        });
    }
}
