/*
 * Reads this app's own versionName from PackageManager on first access and caches it, using the
 * PackageInfoFlags overload on API 33 and later and the int-flags overload before that.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

internal class AppVersionProvider(
    private val context: Context,
) {

    val versionName: String? by lazy {
        // Any failure, such as NameNotFoundException, becomes null; lazy caches that null too, so
        // the lookup is never retried.
        runCatching {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }.versionName
        }.getOrNull()
    }
}
