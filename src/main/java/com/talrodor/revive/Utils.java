/*
 * Static helpers called from the game script: open a URL, end the process, report connectivity
 * through window.onNetwork, and start the SDK chain through TapTapSdk. mainActivity must be set by
 * the app first; Isnetwork and InitSdk log and return when it is null, but OpenURL and callJS use
 * it without checking.
 */
package com.talrodor.revive;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class    Utils {
    private static String TAG="Utils";
    public static AppActivity mainActivity=null;

    public static void OpenURL(String url)
    {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mainActivity.startActivity(intent);
    }
    public static void Exit()
    {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        catch (Exception ex)
        {
            Log.e(TAG,"err="+ex.getMessage());
        }

    }
    public static void Isnetwork()
    {
        if(mainActivity==null)
        {
            Log.e(TAG,"mainActivity=null");
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        Log.e(TAG,"成功还是失败"+networkInfo);
        // Reports '1' when there is no active network and '2' whenever one is present, without
        // checking whether it is actually connected.
        if(networkInfo == null){
            Log.e(TAG,"成功还是失败1");
            jsStr="window.onNetwork('1')";
        }else{
            Log.e(TAG,"成功还是失败2");
            jsStr="window.onNetwork('2')";
        }
        Utils.callJS();
    }
    public static void InitSdk()
    {
        if(mainActivity==null)
        {
            Log.e(TAG,"mainActivity=null");
            return;
        }

        // TapTapSdk's init guard makes repeat calls here do nothing.
        TapTapSdk.GetInstance().init(mainActivity);
    }
    public  static String jsStr="";
    public static void callJS()
    {
        // The script is copied before posting, so a later change to the static jsStr does not
        // affect this call.
        final String script=jsStr;
        mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
