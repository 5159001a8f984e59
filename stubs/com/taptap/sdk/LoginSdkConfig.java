// Stand-in for the TapTap sign-in SDK's configuration; the stand-in needs none of it.
package com.taptap.sdk;

public class LoginSdkConfig {

    public LoginSdkConfig(boolean useProfile, boolean roundCorner, RegionType region) {
    }
}
