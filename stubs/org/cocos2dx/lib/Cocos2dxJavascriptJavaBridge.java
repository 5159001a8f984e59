// Stand-in for the Cocos2d-x JS bridge: no JS VM; each script is logged under tag "Cocos2dxJS".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJS", script);
    }
}
