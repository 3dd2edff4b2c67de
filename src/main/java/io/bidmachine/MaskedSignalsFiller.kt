/*
 * Writes the same device signals as DeviceSignalsFiller's branch 0 into a MaskedSignals.Builder.
 * Instead of storing each value raw, it first passes the value through an m_2 helper, then
 * deviceInfoSignalMapper.map, then j_2.z. Values come from the context, deviceHistory and
 * deviceInfo. Optional values are skipped when null, empty or blank, so their builder fields keep
 * defaults. Each invoke is a single pass with no state kept between calls.
 */
package io.bidmachine

import android.content.Context
import android.os.SystemClock
import io.bidmachine.internal.SignalMapper
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.utils.HeadsetUtils

class MaskedSignalsFiller(
    val context: Context,
    val builder: MaskedSignals.Builder,
    val deviceInfoSignalMapper: SignalMapper,
    val deviceHistory: BootupHistoryProvider,
    val deviceInfo: DeviceInfo,
) : () -> Unit {
    override fun invoke() {
        // Lists go through m_2.B, float values through x, long values through z and strings
        // through A.
        com.bytedance.ez.ez.wuh.a_2.m(context).takeIf { it.isNotEmpty() }?.also { languages ->
            builder.inputlanguage = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.B(
                languages)))
        }
        com.bytedance.ez.ez.wuh.a_2.j(context)?.also {
            builder.batterylevel = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.x(
                it.toFloat())))
        }
        // Blank device names are skipped, the same as the takeUnless check in DeviceSignalsFiller.
        com.bytedance.ez.ez.wuh.a_2.l(context)?.takeIf { it.isNotBlank() }?.also { devicename ->
            builder.devicename = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.A(
                devicename)))
        }
        com.bytedance.ez.ez.wuh.a_2.o(context)?.also {
            builder.screenbright = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.x(
                it.toFloat())))
        }

        // time, lastbootup and lastbootupV2 are always written, unlike the optional signals around
        // them.
        builder.time = com.facebook.appevents.codeless.j_2.z(
            deviceInfoSignalMapper.map(
            com.facebook.appevents.m_2.z(
            System.currentTimeMillis())))
        // elapsedRealtime is milliseconds since boot, sleep included, while time above is
        // wall-clock milliseconds.
        builder.lastbootup = com.facebook.appevents.codeless.j_2.z(
            deviceInfoSignalMapper.map(
            com.facebook.appevents.m_2.z(
            SystemClock.elapsedRealtime())))
        builder.lastbootupV2 = com.facebook.appevents.codeless.j_2.z(
            deviceInfoSignalMapper.map(
            com.facebook.appevents.m_2.z(
            deviceHistory.lastBootupV2(context))))
        // The boot history is sent as one whole list through B, and only when it is non-empty.
        deviceHistory.lastBootupHistory(context)
            .takeIf { it.isNotEmpty() }
            ?.also {
                builder.lastbootupHistory = com.facebook.appevents.codeless.j_2.z(
                    deviceInfoSignalMapper.map(
                    com.facebook.appevents.m_2.B(
                    it)))
            }
        // Only the first headset name is kept.
        HeadsetUtils
            .getHeadsetNames(context)
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull()
            ?.also { headsetname ->
                builder.headsetname = com.facebook.appevents.codeless.j_2.z(
                    deviceInfoSignalMapper.map(
                    com.facebook.appevents.m_2.A(
                    headsetname)))
            }
        // Disk values stay in MB and memory values in bytes; each is only converted to Long before
        // being passed to z.
        deviceInfo.availableDiskSpaceInMB?.also {
            builder.diskspace = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.z(
                it.toLong())))
        }
        deviceInfo.totalDiskSpaceInMB?.also {
            builder.totaldisk = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.z(
                it.toLong())))
        }
        deviceInfo.ram.totalMemBytes?.also {
            builder.totalmem = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.z(
                it.toLong())))
        }
        deviceInfo.ram.freeMemBytes?.also {
            builder.freemem = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.z(
                it.toLong())))
        }

        // CPU and GPU names and vendors are each skipped on their own when null or empty, so one
        // can be present without the other.
        deviceInfo.cpu.name
            ?.takeIf { it.isNotEmpty() }
            ?.also { cpuname ->
                builder.cpuname = com.facebook.appevents.codeless.j_2.z(
                    deviceInfoSignalMapper.map(
                    com.facebook.appevents.m_2.A(
                    cpuname)))
            }
        deviceInfo.cpu.vendor
            ?.takeIf { it.isNotEmpty() }
            ?.also { cpuvendor ->
                builder.cpuvendor = com.facebook.appevents.codeless.j_2.z(
                    deviceInfoSignalMapper.map(
                    com.facebook.appevents.m_2.A(
                    cpuvendor)))
            }
        deviceInfo.gpu.name
            ?.takeIf { it.isNotEmpty() }
            ?.also { gpuname ->
                builder.gpuname = com.facebook.appevents.codeless.j_2.z(
                    deviceInfoSignalMapper.map(
                    com.facebook.appevents.m_2.A(
                    gpuname)))
            }
        deviceInfo.gpu.vendor
            ?.takeIf { it.isNotEmpty() }
            ?.also { gpuvendor ->
                builder.gpuvendor = com.facebook.appevents.codeless.j_2.z(
                    deviceInfoSignalMapper.map(
                    com.facebook.appevents.m_2.A(
                    gpuvendor)))
            }
        // The SIM carrier goes through the same string chain here, whereas branch 0 of
        // DeviceSignalsFiller wraps it in a StringValue.
        deviceInfo.simCarrier
            ?.takeIf { it.isNotEmpty() }
            ?.also { simCarrier ->
                builder.simCarrier = com.facebook.appevents.codeless.j_2.z(
                    deviceInfoSignalMapper.map(
                    com.facebook.appevents.m_2.A(
                    simCarrier)))
            }
        // Here the volume is a plain masked float field rather than the AudioContext message that
        // DeviceSignalsFiller builds.
        deviceInfo.audio.getVolumeLevel(context)?.also {
            builder.volumeLevel = com.facebook.appevents.codeless.j_2.z(
                deviceInfoSignalMapper.map(
                com.facebook.appevents.m_2.x(
                it.toFloat())))
        }
    }
}
