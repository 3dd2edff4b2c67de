/*
 * Looks up PackageInfo with no extra flags, using the PackageInfoFlags overload on API 33
 * (TIRAMISU) and newer and the int overload below it; an unknown package throws
 * NameNotFoundException.
 */
package ru.rustore.sdk.metrics.internal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PackageInfoCompat {
    /**
     * @noinspection deprecation
     */
    public static PackageInfo getPackageInfo(PackageManager packageManager, String pkgName) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return packageManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0L));
        } else {
            return packageManager.getPackageInfo(pkgName, 0);
        }
    }
}
