/*
 * Lazily looks up this app's own package info, passing it to c.p to get a nullable Long. The
 * lookup runs at most once per instance, and any exception along the way leaves versionCode null.
 */
package ru.rustore.sdk.pay.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bumptech.glide.c

internal class AppVersionCodeProvider(private val context: Context) {

    val versionCode: Long? by lazy {
        runCatching {
            val packageManager: PackageManager = context.packageManager
            c.p(
                packageManager.getPackageInfoCompat(
                    context.packageName
                )
            )
        }.getOrNull()
    }

    @Suppress("DEPRECATION")
    private fun PackageManager.getPackageInfoCompat(packageName: String) =
        if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            getPackageInfo(packageName, 0)
        }
}
