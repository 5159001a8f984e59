// Stand-in for the TapTap ad SDK's privacy controls; the stand-in reads none of them.
package com.tapsdk.tapad;

public interface TapAdCustomController {
    boolean isCanUsePhoneState();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();

    boolean isCanUseLocation();

    boolean alist();
}
