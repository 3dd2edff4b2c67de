/*
 * Fills one protobuf builder with device signals, with the branch chosen by idx. All four slots
 * are typed Any?, and each branch casts them to what it needs, so a slot's role changes by branch:
 * appContext is a BootupHistoryProvider in branch 0, a SignalMapper in branch 1 and a
 * MaskedSignals.Builder in branch 2. Branch 0 stores raw values in a Device.Builder. Branches 1
 * and 2 pass values through an m_2 helper, a SignalMapper and j_2.z before storing them in a
 * MaskedSignals.Builder. A slot of the wrong type throws ClassCastException only when invoked, not
 * at construction.
 */
package io.bidmachine

import android.content.Context
import android.os.SystemClock
import android.view.View
import com.explorestack.protobuf.StringValue
import com.explorestack.protobuf.f4
import io.bidmachine.internal.SignalMapper
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.utils.HeadsetUtils

class DeviceSignalsFiller(
    val context: Any?,
    val builder: Any?,
    val appContext: Any?,
    val deviceInfo: Any?,
    val idx: Byte,
) : () -> Unit {

    /**
     * Reorders its arguments so context comes first in the primary constructor.
     */
    constructor(
        builder: f4,
        appContext: Any?,
        deviceInfo: Any?,
        context: Context,
        idx: Byte,
    ) : this(context, builder, appContext, deviceInfo, idx)

    override fun invoke() {
        when (idx.toInt()) {
            0 -> {
                val bootupHistory = appContext as BootupHistoryProvider
                val ctx = deviceInfo as DeviceInfo
                val builder = builder as Device.Builder
                val context = context as Context
                // Each optional signal is written only when present and non-empty or non-blank;
                // otherwise the builder field keeps its default.
                com.bytedance.ez.ez.wuh.a_2.m(context)
                    .takeIf { it.isNotEmpty() }
                    ?.also { builder.addAllInputlanguage(it) }

                com.bytedance.ez.ez.wuh.a_2.j(context)
                    ?.also {
                        builder.batterylevel = it.toFloat()
                    }

                com.bytedance.ez.ez.wuh.a_2.l(context)
                    ?.takeUnless { it.isBlank() }
                    ?.also { builder.devicename = it }

                com.bytedance.ez.ez.wuh.a_2.o(context)
                    ?.also {
                        builder.screenbright = it.toFloat()
                    }

                builder.time = System.currentTimeMillis()
                // elapsedRealtime counts milliseconds since boot, sleep included, while time above
                // is wall-clock milliseconds.
                builder.lastbootup = SystemClock.elapsedRealtime()
                builder.lastbootupV2 = bootupHistory.lastBootupV2(context)
                bootupHistory.lastBootupHistory(context)
                    .takeIf { it.isNotEmpty() }
                    ?.let { builder.addAllLastbootupHistory(it) }
                // Only the first headset name is kept.
                HeadsetUtils.getHeadsetNames(context)
                    ?.takeIf { it.isNotEmpty() }
                    ?.firstOrNull()
                    ?.also { builder.headsetname = it }
                // Values are converted to Long without unit conversion, so diskspace and totaldisk
                // stay in MB while totalmem and freemem stay in bytes.
                ctx.availableDiskSpaceInMB?.also {
                    builder.diskspace = it.toLong()
                }
                ctx.totalDiskSpaceInMB?.also {
                    builder.totaldisk = it.toLong()
                }
                ctx.ram.totalMemBytes?.also {
                    builder.totalmem = it.toLong()
                }
                ctx.ram.freeMemBytes?.also {
                    builder.freemem = it.toLong()
                }
                ctx.cpu.name
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { builder.cpuname = it }
                ctx.cpu.vendor
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { builder.cpuvendor = it }
                ctx.gpu.name
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { builder.gpuname = it }
                ctx.gpu.vendor
                    ?.takeIf { it.isNotEmpty() }
                    ?.also { builder.gpuvendor = it }
                ctx.simCarrier
                    ?.takeIf { it.isNotEmpty() }
                    ?.also {
                        builder.simCarrier = StringValue.of(it)
                    }
                // The volume is wrapped in an AudioContext message only when a level is returned.
                ctx.audio.getVolumeLevel(context)
                    ?.also { volumeLevel ->
                        builder.audioContext = com.explorestack.protobuf.adcom.Context.Device.AudioContext
                            .newBuilder()
                            .setVolumelevel(volumeLevel.toFloat())
                            .build()
                    }
            }

            1 -> {
                val builder = builder as MaskedSignals.Builder
                val context = context as Context
                val signalMapper = appContext as SignalMapper
                val deviceInfo = deviceInfo as DeviceInfo
                // Every masked field here follows the same chain: an m_2 helper, then
                // signalMapper.map, then j_2.z. The m_2 helper used varies with the value's kind:
                // x is used for the density value, y for the DPI and the 0/1 flag, and A for
                // strings.
                builder.pxratio = com.facebook.appevents.codeless.j_2.z(
                    signalMapper.map(
                    com.facebook.appevents.m_2.x(
                    deviceInfo
                        .screenDensity)))
                builder.ppi = com.facebook.appevents.codeless.j_2.z(
                    signalMapper.map(
                    com.facebook.appevents.m_2.y(
                    deviceInfo
                        .screenDpi)))
                builder.model = com.facebook.appevents.codeless.j_2.z(
                    signalMapper.map(
                    com.facebook.appevents.m_2.A(
                    deviceInfo.model)))
                deviceInfo.hwv?.also { hwv ->
                    builder.hwv = com.facebook.appevents.codeless.j_2.z(
                        signalMapper.map(
                        com.facebook.appevents.m_2.A(
                        hwv)))
                }
                // ua is set only when a non-blank user agent is returned.
                UserAgentManager.getUserAgent(context)?.takeIf { it.isNotBlank() }?.also { ua ->
                    builder.ua = com.facebook.appevents.codeless.j_2.z(
                        signalMapper.map(
                        com.facebook.appevents.m_2.A(
                        ua)))
                }
            }

            2 -> {
                val builder = builder as com.explorestack.protobuf.adcom.Context.Device.Builder
                // The plain ifa is always given this constant; the id from AdvertisingIdProvider
                // is written only to the masked builder below.
                builder.setIfa("00000000-0000-0000-0000-000000000000")
                val maskedBuilder = appContext as MaskedSignals.Builder
                val signalMapper = deviceInfo as SignalMapper
                val context = context as Context
                // The !! throws NullPointerException when no advertising id is available, ending
                // this branch before lmt is set.
                val ifaValue = AdvertisingIdProvider.getAdvertisingId(context)!!
                maskedBuilder.ifa = com.facebook.appevents.codeless.j_2.z(
                    signalMapper.map(com.facebook.appevents.m_2.A(ifaValue)))
                val advertisingData = AdvertisingIdProvider.advertisingData
                // lmt is 1 only when advertising data exists and reports limited ad tracking;
                // missing data counts as 0.
                maskedBuilder.lmt = com.facebook.appevents.codeless.j_2.z(
                    signalMapper.map(
                    com.facebook.appevents.m_2.y(
                    if (advertisingData != null && advertisingData.isLimitAdTrackingEnabled) 1 else 0)))
            }

            else -> {
                (context as androidx.compose.animation.w).invoke(builder as View)
                (appContext as () -> Unit).invoke()
                (deviceInfo as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j0).invoke()
            }
        }
    }
}
