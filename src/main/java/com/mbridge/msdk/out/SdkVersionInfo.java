/*
 * Holds the SDK version string as a compile-time constant.
 */
package com.mbridge.msdk.out;

public abstract class SdkVersionInfo {
    public static final String SDK_VERSION = "MAL_17.2.31";
}
