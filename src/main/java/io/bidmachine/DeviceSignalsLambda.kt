/*
 * Packs several unrelated jobs into one no-argument function object. The byte passed as mode picks
 * which job invoke runs, and the four untyped fields are cast to different types for each job.
 * Modes 0 to 2 fill protobuf builders with device readings, either plain or passed through a
 * SignalsMasker. Mode 3 fires three callbacks in turn, and any other mode builds and returns a
 * request for a purchase's payment extras. Callers must pair each mode with values of the types
 * that branch casts to, or invoke fails with a ClassCastException.
 */
package io.bidmachine

import android.adservices.topics.a_2
import android.content.Context
import android.os.SystemClock
import android.support.v4.media.session.b_2
import android.view.View
import androidx.compose.animation.w
import com.explorestack.protobuf.StringValue
import com.explorestack.protobuf.e4
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f0
import io.bidmachine.internal.SignalsMasker
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.rendering.internal.event.EventCallback
import io.bidmachine.utils.AudioDeviceUtils
import ru.rustore.sdk.pay.internal.cf
import ru.rustore.sdk.pay.internal.jh
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.SdkTheme
import java.util.Locale

/**
 * Shared callback whose work is selected by [mode]; the captured values are
 * interpreted differently for each mode.
 */
class DeviceSignalsLambda : () -> Any {

    /**
     * Chooses the branch in invoke. Values 0 to 3 map to fixed jobs, and every other value,
     * including negatives, falls through to buildExtrasRequest.
     */
    @JvmField
    val mode: Byte

    /**
     * The slots below hold whatever the chosen mode expects; for example, target is a
     * Device.Builder in mode 0 but an SdkTheme in the default mode.
     */
    @JvmField
    val target: Any?

    @JvmField
    val helper: Any?

    @JvmField
    val data: Any?

    @JvmField
    val owner: Any?

    constructor(owner: Any?, target: Any?, helper: Any?, data: Any?, mode: Byte) {
        this.mode = mode
        this.owner = owner
        this.target = target
        this.helper = helper
        this.data = data
    }

    /**
     * Stores the Context in owner, so that the modes that cast owner to Context work when the
     * object is built through this constructor.
     */
    constructor(target: e4, helper: Any?, data: Any?, context: Context, mode: Byte) {
        this.mode = mode
        this.target = target
        this.helper = helper
        this.data = data
        this.owner = context
    }

    /**
     * Mode 0 writes readings straight into a Device.Builder. Each optional reading is skipped when
     * it is null or empty, so the builder keeps its defaults for those fields instead of receiving
     * empty values.
     */
    private fun fillDevice() {
        val bootInfo = helper as BootInfoProvider
        val info = data as DeviceInfo
        val builder = target as Device.Builder
        val context = owner as Context

        ru.rustore.sdk.install.identifier.internal.di.a_2.s(context).takeIf { it.isNotEmpty() }?.let {
            builder.addAllInputlanguage(it)
        }

        ru.rustore.sdk.install.identifier.internal.di.a_2.p(context)?.let {
            builder.setBatterylevel(it.toFloat())
        }

        ru.rustore.sdk.install.identifier.internal.di.a_2.r(context)?.takeIf { it.isNotBlank() }?.let {
            builder.setDevicename(it)
        }

        ru.rustore.sdk.install.identifier.internal.di.a_2.t(context)?.let {
            builder.setScreenbright(it.toFloat())
        }

        // Wall-clock time and time since boot are always set, with no null check.
        builder.setTime(System.currentTimeMillis())
        builder.setLastbootup(SystemClock.elapsedRealtime())
        builder.setLastbootupV2(bootInfo.getLastBootUp(context))

        bootInfo.getLastBootUpHistory(context).takeIf { it.isNotEmpty() }?.let {
            builder.addAllLastbootupHistory(it)
        }

        // Only the first reported headset name is kept.
        AudioDeviceUtils.getHeadsetNames(context)?.takeIf { it.isNotEmpty() }?.firstOrNull()?.let {
            builder.setHeadsetname(it)
        }

        // Numeric readings are widened to Long before they are set.
        info.availableDiskSpaceInMB?.let { builder.setDiskspace(it.toLong()) }
        info.totalDiskSpaceInMB?.let { builder.setTotaldisk(it.toLong()) }
        info.ram.totalMemBytes?.let { builder.setTotalmem(it.toLong()) }
        info.ram.freeMemBytes?.let { builder.setFreemem(it.toLong()) }

        info.cpu.name?.takeIf { it.isNotEmpty() }?.let { builder.setCpuname(it) }
        info.cpu.vendor?.takeIf { it.isNotEmpty() }?.let { builder.setCpuvendor(it) }
        info.gpu.name?.takeIf { it.isNotEmpty() }?.let { builder.setGpuname(it) }
        info.gpu.vendor?.takeIf { it.isNotEmpty() }?.let { builder.setGpuvendor(it) }

        // The carrier is wrapped in StringValue, so an absent carrier leaves the field unset
        // rather than empty.
        info.simCarrier?.takeIf { it.isNotEmpty() }?.let { builder.setSimCarrier(StringValue.of(it)) }

        // Volume is the only reading nested in a sub-message, and the AudioContext is built only
        // when a level is known.
        info.audio.getVolumeLevel(context)?.let {
            builder.setAudioContext(
                com.explorestack.protobuf.adcom.Context.Device.AudioContext.newBuilder()
                    .setVolumelevel(it.toFloat())
                    .build()
            )
        }
    }

    /**
     * Mode 1 converts each value with a_2, masks it, and wraps it with b_2 before it reaches
     * MaskedSignals.Builder. The hwv and user agent values are optional, while the other three are
     * always set.
     */
    private fun fillMaskedDeviceInfo() {
        val builder = target as MaskedSignals.Builder
        val masker = helper as SignalsMasker
        val info = data as DeviceInfo
        builder.setPxratio(b_2.H(masker.mask(a_2.H(info.screenDensity))))
        builder.setPpi(b_2.H(masker.mask(a_2.I(info.screenDpi))))
        builder.setModel(b_2.H(masker.mask(a_2.K(info.model))))
        info.hwv?.let { value ->
            builder.setHwv(b_2.H(masker.mask(a_2.K(value))))
        }
        UserAgentManager.getUserAgent(owner as Context)?.takeIf { it.isNotBlank() }?.let { value ->
            builder.setUa(b_2.H(masker.mask(a_2.K(value))))
        }
    }

    /**
     * Mode 2 uses a different slot order from mode 1: target is the plain device builder, helper
     * is the masked builder and data is the masker.
     */
    private fun fillMaskedAdvertisingId() {
        // The plain device record gets a zeroed IFA; the real one goes only into the masked signals.
        (target as com.explorestack.protobuf.adcom.Context.Device.Builder)
            .setIfa("00000000-0000-0000-0000-000000000000")
        val builder = helper as MaskedSignals.Builder
        val masker = data as SignalsMasker
        val advertisingId = AdvertisingIdProvider.getAdvertisingId(owner as Context)
        builder.setIfa(b_2.H(masker.mask(a_2.K(advertisingId))))
        val advertisingData = AdvertisingIdProvider.advertisingData
        // Limit-ad-tracking is encoded as 1 only when advertising data exists and its flag is
        // true. Missing data yields 0.
        builder.setLmt(b_2.H(masker.mask(a_2.I(if (advertisingData?.isLimitAdTrackingEnabled == true) 1 else 0))))
    }

    /**
     * Mode 3 runs three callbacks in a fixed order and passes target as the View to the first one.
     */
    private fun runCallbacks() {
        (owner as w).invoke(target as View)
        (helper as EventCallback).invoke()
        (data as f0).invoke()
    }

    /**
     * The default mode builds the relative extras URL from the purchase id and returns it with a
     * header map. Headers whose source value is blank or missing are left out.
     */
    private fun buildExtrasRequest(): jh {
        val purchaseId = owner as PurchaseId
        val url = ("api/v3/purchases/" + purchaseId.value + "/payment/extras")
            .plus("?supportedPaymentMethods=CARD,SBP,CARD_BINDING,SBER_PAY,MOBILE,SBP_BINDING,ERIP")
            .plus("&supportedDiscountLockReasons=${cf.e}")
        val theme = target as SdkTheme
        val permissionCountry = helper as String?
        val deps = data as cf
        // Country codes are upper-cased before they are added; for example, a network country of
        // ru is sent as RU.
        return jh(url, buildMap<String, String> {
            put("Sdk-UI-Theme", theme.name)

            permissionCountry?.takeIf { it.isNotBlank() }?.let {
                put("permission-country-code", it.uppercase())
            }

            val telephonyManager = deps.b.a

            // Network country first, SIM country as fallback.
            var countryIso = runCatching { telephonyManager.value?.networkCountryIso }.getOrNull()
            // runCatching turns any exception from the telephony lookup into null. A failure on
            // the network value therefore still lets the SIM value be tried.
            if (countryIso.isNullOrBlank()) {
                countryIso = runCatching { telephonyManager.value?.simCountryIso }.getOrNull()
            }
            countryIso?.takeIf { it.isNotBlank() }?.let {
                put("sim-country-code", it.uppercase())
            }

            // The default locale's country can be empty, and in that case no locale header is
            // sent.
            Locale.getDefault().country
                .takeIf { it.isNotBlank() }
                ?.let {
                    put("locale-country-code", it.uppercase())
                }
        })
    }

    /**
     * Returns Unit for modes 0 to 3 and the built request otherwise. A cast mismatch in any branch
     * throws.
     */
    override fun invoke(): Any {
        when (mode.toInt()) {
            0 -> fillDevice()
            1 -> fillMaskedDeviceInfo()
            2 -> fillMaskedAdvertisingId()
            3 -> runCallbacks()
            else -> return buildExtrasRequest()
        }
        return Unit
    }

}
