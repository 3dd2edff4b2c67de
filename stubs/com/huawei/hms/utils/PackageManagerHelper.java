// Stand-in for Huawei HMS (com.huawei.hms.utils).
package com.huawei.hms.utils;

public final class PackageManagerHelper {
    public enum PackageStates { ENABLED, DISABLED, NOT_INSTALLED }
}
