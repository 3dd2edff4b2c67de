/*
 * Computes one device property, chosen by idx, each time the instance is invoked, so an instance
 * acts as a lazy supplier for a single value read through deviceInfo's application context.
 * Several branches return null when the telephony manager or the value it reports is absent.
 */
package io.bidmachine

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import io.bidmachine.util.DeviceType
import io.bidmachine.util.DeviceUtils

// Resolves the single device property selected by idx
class DeviceInfoLookup(
    val deviceInfo: DeviceInfo,
    val idx: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        val context = deviceInfo.appContext
        return when (idx.toInt()) {
            0 -> {
                val uiModeManager = try {
                    context.getSystemService(Context.UI_MODE_SERVICE)
                            as? UiModeManager
                } catch (ignore: Throwable) {
                    null
                }
                // Because && binds tighter than ||, the leanback feature check runs even when
                // uiModeManager is null. Either condition gives CTV; otherwise a smallest width of
                // 600dp or more gives TABLET, else PHONE_DEVICE.
                if (uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                    context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                ) {
                    DeviceType.CTV
                } else if (context.resources.configuration.smallestScreenWidthDp
                    >= 600
                ) {
                    DeviceType.TABLET
                } else DeviceType.PHONE_DEVICE
            }

            1 -> DeviceUtils.telephonyManager(context)?.isNetworkRoaming
            2 -> context.resources.configuration.smallestScreenWidthDp >= 600
            3 -> DeviceUtils.telephonyManager(context)?.networkOperatorName
            4 -> try {
                val operatorCode = DeviceUtils.telephonyManager(context)?.networkOperator
                // Splits the code after its first three characters, e.g. "310260" becomes
                // "310-260"; codes shorter than three characters give null.
                operatorCode
                    ?.takeIf { it.length >= 3 }
                    ?.let { "${it.substring(0, 3)}-${it.substring(3)}" }
            } catch (ignore: Exception) {
                null
            }

            5 -> DeviceUtils.displayMetrics(context).density
            6 -> context.resources.displayMetrics.densityDpi
            7 -> DeviceUtils.telephonyManager(context)?.simOperatorName
            else -> DeviceUtils.telephonyManager(context)?.simCountryIso
        }
    }
}
