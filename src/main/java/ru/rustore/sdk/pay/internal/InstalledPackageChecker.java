/*
 * Reports whether a package with a given name is installed by asking PackageManager for its
 * PackageInfo. Any failure of that lookup becomes a negative result instead of an exception.
 */
package ru.rustore.sdk.pay.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.PackageName;

public final class InstalledPackageChecker {
    public final PackageManager packageManager;

    public InstalledPackageChecker(@NotNull Context context) {
        context.getClass();
        this.packageManager = context.getPackageManager();
    }

    @NotNull
    public final PackageCheckResult isPackageInstalled(@NotNull PackageName packageName) {
        Object result;
        packageName.getClass();
        try {
            PackageInfo packageInfo;
            // Android 13 (API 33) added the PackageInfoFlags overload and deprecated the int-flag
            // one. Both branches request no extra flags.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = this.packageManager.getPackageInfo(packageName.getValue(), PackageManager.PackageInfoFlags.of(0L));
            } else {
                packageInfo = this.packageManager.getPackageInfo(packageName.getValue(), 0);
            }
            result = new PackageCheckResult(packageInfo != null);
        } catch (Throwable th) {
            // An absent package makes getPackageInfo throw NameNotFoundException. That exception,
            // like any other Throwable, is wrapped here and then mapped to a false result below.
            result = new kotlin.Result.Failure(th);
        }
        if (result instanceof kotlin.Result.Failure) {
            result = new PackageCheckResult(false);
        }
        return (PackageCheckResult) result;
    }
}
