// Stand-in for the TapTap sign-in SDK's access token.
package com.taptap.sdk;

public class AccessToken {
}
