// Stand-in for the TapTap sign-in SDK's region.
package com.taptap.sdk;

public enum RegionType {
    CN
}
