package org.cocos2dx.javascript;

import android.os.Bundle;

import com.talrodor.revive.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The engine runs the game's JS, which calls Utils, TapTapSdk and TapAdnSdk.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.mainActivity = this;
    }
}
