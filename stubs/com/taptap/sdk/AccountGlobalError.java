// Stand-in for the TapTap sign-in SDK's login error.
package com.taptap.sdk;

public class AccountGlobalError extends Exception {
}
