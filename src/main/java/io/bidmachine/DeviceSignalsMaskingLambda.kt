/*
 * Fills a MaskedSignals.Builder with the same device readings that DeviceSignalsLambda mode 0
 * writes in plain form. Here each value is first converted by an a_2 helper chosen for its type,
 * then passed through SignalsMasker.mask, and then wrapped by b_2 before it is set. Every call
 * reads live values from the Context and the providers, so repeated calls overwrite fields with
 * fresh readings. Optional readings that are null or empty are skipped and their fields stay
 * unset.
 */
package io.bidmachine

import android.adservices.topics.a_2
import android.content.Context
import android.os.SystemClock
import android.support.v4.media.session.b_2
import io.bidmachine.internal.SignalsMasker
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.utils.AudioDeviceUtils

/**
 * Keeps no state beyond its constructor arguments. The builder is changed in place, so the caller
 * reads the results from it after invoke.
 */
class DeviceSignalsMaskingLambda(
    @JvmField val context: Context,
    @JvmField val builder: MaskedSignals.Builder,
    @JvmField val masker: SignalsMasker,
    @JvmField val bootInfo: BootInfoProvider,
    @JvmField val deviceInfo: DeviceInfo
) : () -> Unit {

    override fun invoke() {

        // Whole lists, such as the input languages here and the boot history below, are masked as
        // one value rather than element by element.
        ru.rustore.sdk.install.identifier.internal.di.a_2.s(context).takeIf { it.isNotEmpty() }?.let { languages ->
            val masked = masker.mask(a_2.L(languages))
            builder.setInputlanguage(b_2.H(masked))
        }

        ru.rustore.sdk.install.identifier.internal.di.a_2.p(context)?.let { level ->
            val masked = masker.mask(a_2.H(level.toFloat()))
            builder.setBatterylevel(b_2.H(masked))
        }

        ru.rustore.sdk.install.identifier.internal.di.a_2.r(context)?.takeIf { it.isNotBlank() }?.let { name ->
            val masked = masker.mask(a_2.K(name))
            builder.setDevicename(b_2.H(masked))
        }

        ru.rustore.sdk.install.identifier.internal.di.a_2.t(context)?.let { brightness ->
            val masked = masker.mask(a_2.H(brightness.toFloat()))
            builder.setScreenbright(b_2.H(masked))
        }

        // The three time values are always masked and set, whatever the providers return.
        masker.mask(a_2.J(System.currentTimeMillis())).also {
            builder.setTime(b_2.H(it))
        }

        masker.mask(a_2.J(SystemClock.elapsedRealtime())).also {
            builder.setLastbootup(b_2.H(it))
        }

        masker.mask(a_2.J(bootInfo.getLastBootUp(context))).also {
            builder.setLastbootupV2(b_2.H(it))
        }

        bootInfo.getLastBootUpHistory(context).takeIf { it.isNotEmpty() }?.let { history ->
            val masked = masker.mask(a_2.L(history))
            builder.setLastbootupHistory(b_2.H(masked))
        }

        // As in the plain path, only the first headset name is masked.
        AudioDeviceUtils.getHeadsetNames(context)?.takeIf { it.isNotEmpty() }?.firstOrNull()?.let { device ->
            val masked = masker.mask(a_2.K(device))
            builder.setHeadsetname(b_2.H(masked))
        }

        // Disk and memory figures are widened to Long and use the same a_2.J conversion as the
        // time values.
        deviceInfo.availableDiskSpaceInMB?.let { bytes ->
            val masked = masker.mask(a_2.J(bytes.toLong()))
            builder.setDiskspace(b_2.H(masked))
        }

        deviceInfo.totalDiskSpaceInMB?.let { bytes ->
            val masked = masker.mask(a_2.J(bytes.toLong()))
            builder.setTotaldisk(b_2.H(masked))
        }

        deviceInfo.ram.totalMemBytes?.let { bytes ->
            val masked = masker.mask(a_2.J(bytes.toLong()))
            builder.setTotalmem(b_2.H(masked))
        }

        deviceInfo.ram.freeMemBytes?.let { bytes ->
            val masked = masker.mask(a_2.J(bytes.toLong()))
            builder.setFreemem(b_2.H(masked))
        }

        deviceInfo.cpu.name?.takeIf { it.isNotEmpty() }?.let { value ->
            val masked = masker.mask(a_2.K(value))
            builder.setCpuname(b_2.H(masked))
        }

        deviceInfo.cpu.vendor?.takeIf { it.isNotEmpty() }?.let { value ->
            val masked = masker.mask(a_2.K(value))
            builder.setCpuvendor(b_2.H(masked))
        }

        deviceInfo.gpu.name?.takeIf { it.isNotEmpty() }?.let { value ->
            val masked = masker.mask(a_2.K(value))
            builder.setGpuname(b_2.H(masked))
        }

        deviceInfo.gpu.vendor?.takeIf { it.isNotEmpty() }?.let { value ->
            val masked = masker.mask(a_2.K(value))
            builder.setGpuvendor(b_2.H(masked))
        }

        // Unlike the plain path, the carrier is masked as a string instead of being wrapped in
        // StringValue.
        deviceInfo.simCarrier?.takeIf { it.isNotEmpty() }?.let { carrier ->
            val masked = masker.mask(a_2.K(carrier))
            builder.setSimCarrier(b_2.H(masked))
        }

        // Volume goes into a top-level field here rather than into a nested audio context.
        deviceInfo.audio.getVolumeLevel(context)?.let { volume ->
            val masked = masker.mask(a_2.H(volume.toFloat()))
            builder.setVolumeLevel(b_2.H(masked))
        }
    }
}
