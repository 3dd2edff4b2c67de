/*
 * Reads the running app's own version code through the package manager and wraps it in a
 * VersionCode; any failure during the lookup yields null rather than an exception.
 */
package ru.rustore.sdk.install.identifier.internal.data

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat

import ru.rustore.sdk.install.identifier.internal.domain.VersionCode

internal class CurrentVersionRepository(private val context: Context) {

    /**
     * Picks the PackageInfoFlags overload on API 33 and later and the deprecated int overload
     * below it, passing no flags either way.
     */
    private fun PackageManager.getPackageInfo(
        packageName: String,
    ): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0),
        )
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, 0)
    }

    fun get(): VersionCode? = runCatching {
        val packageName = context.packageName
        val packageManager = context.packageManager
        VersionCode(PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName)))
    }.getOrNull()
}
