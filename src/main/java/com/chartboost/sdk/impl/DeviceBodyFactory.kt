/*
 * Gathers screen, display, scale, dpi, dock, SIM, package, app version and attribution values from
 * the injected providers and the Android context into one DeviceInfo2. A successful build is
 * stored in a cache in the companion object, shared by every instance, and getCachedBody reads it
 * without building anything. If any step throws, the error is logged and a default DeviceInfo2 is
 * returned, and the cache keeps whatever it held before.
 */
package com.chartboost.sdk.impl

import android.content.Context

internal class DeviceBodyFactory(
    private val context: Context,
    private val deviceInfo: DeviceInfoProvider,
    private val appInfo: AppStateProvider
) {
    companion object {
        /**
         * Volatile so that a body written by buildBody on one thread is seen by getCachedBody on
         * another; it stays null until the first successful build.
         */
        @Volatile
        private var cachedBody: DeviceInfo2? = null

        fun getCachedBody(): DeviceInfo2? {
            return cachedBody
        }
    }

    fun buildBody(): DeviceInfo2 {
        return try {
            val screenSize = deviceInfo.screenSize()
            val diskSize = deviceInfo.displaySize()
            val bundleId = context.packageName
            val width = screenSize.width
            val height = screenSize.height
            val totalRam = diskSize.width
            val availableRam = diskSize.height
            val charging = deviceInfo.scale()
            val batteryLevel = deviceInfo.dpi().toString()
            val docked = appInfo.dock()
            val simMnc = appInfo.simMnc()
            val pkgMgr = context.packageManager
            val appVersion = getPackageVersionName(pkgMgr, bundleId)
            val appAttributionEnabled = appInfo.isAppAttributionEnabled()

            DeviceInfo2(
                width,
                height,
                totalRam,
                availableRam,
                charging,
                batteryLevel,
                docked,
                simMnc,
                bundleId,
                appVersion,
                appAttributionEnabled
            )
                .also { cachedBody = it }
        } catch (e: Exception) {
            Logger2.error("Cannot create device body", e)
            DeviceInfo2()
        }
    }
}
