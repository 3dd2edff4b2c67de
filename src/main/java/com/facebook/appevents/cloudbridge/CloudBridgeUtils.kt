/*
 * Groups independent helpers that share no control flow: building store intents and URIs, reading
 * and writing strings in one private preferences file, parsing effect descriptors, handling HTTP
 * headers, copying streams, forwarding diagnostic events and creating a mediation banner. Effect
 * parsing runs parseEffectsMap, which passes each raw token through parseEffect and then
 * putEffect, so putEffect alone decides which names are kept and which fallback intensity applies.
 * res and put share SHARED_PREFERENCES_NAME, so a value written by put is read back by res. The
 * nullable flag caches start null and are filled lazily by isFlagOne and isFlagTwo.
 */
package com.facebook.appevents.cloudbridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.compose.ui.graphics.q_2
import com.explorestack.protobuf.u7
import com.facebook.internal.u
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MediationUtils
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.unity3d.ads.MediationInfo
import com.unity3d.ads.core.domain.f6
import com.unity3d.ads.core.domain.k2
import quasavel.v1.c1
import io.ktor.client.statement.HttpResponse
import io.ktor.http.c0
import io.ktor.http.d0
import io.ktor.http.m_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.NoSuchElementException
import java.util.Objects

@JvmField
var debugEnabled: Boolean = false

@JvmField
var appContext: Context? = null

@Volatile
@JvmField
var flagTwoCache: Boolean? = null

/**
 * Null until isFlagOne first computes it, with the same visibility rule as flagTwoCache.
 */
@Volatile
@JvmField
var flagOneCache: Boolean? = null

@JvmField
var flagThreeCache: Boolean? = null

internal const val SHARED_PREFERENCES_NAME: String = "sdk_shareP_Name"

/**
 * The query always starts with id then referrer; extras follow in map iteration order, and extras
 * named id or referrer are skipped so neither appears twice. Example: packageId a.b, referrer r,
 * extras {x=1, id=z} gives path store/apps/details with query id=a.b&referrer=r&x=1.
 */
fun buildStoreDetailsIntent(packageId: String, referrer: String, extraParams: Map<String, String>?): Intent {
    val builder = Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details")
        .appendQueryParameter("id", packageId).appendQueryParameter("referrer", referrer)
    if (extraParams != null) {
        for ((key, value) in extraParams) {
            if (key != "id" && key != "referrer") {
                builder.appendQueryParameter(key, value)
            }
        }
    }
    val uri = builder.build()
    val intent = Intent("android.intent.action.VIEW", uri)
    // setPackage limits resolution to com.android.vending, so no browser or chooser handles the
    // URL; if that package is absent, starting the intent finds no activity.
    intent.setPackage("com.android.vending")
    return intent
}

/**
 * Uses the same package restriction as the details intent, but with the URI from buildOverlayUri
 * plus the overlay flag, callerId and caller-source extras.
 */
fun buildOverlayIntent(packageId: String, referrer: String, callerId: String, extraParams: Map<String, String>?): Intent {
    val intent = Intent("android.intent.action.VIEW", buildOverlayUri(packageId, referrer, extraParams))
    intent.setPackage("com.android.vending")
    intent.putExtra("overlay", true)
    intent.putExtra("callerId", callerId)
    intent.putExtra("hsdp_caller_source", "hpoa")
    return intent
}

/**
 * Follows the same rules as buildStoreDetailsIntent, including the reserved-key filtering, and
 * differs only in the path d.
 */
fun buildOverlayUri(packageId: String, referrer: String, extraParams: Map<String, String>?): Uri {
    val builder = Uri.Builder().scheme("https").authority("play.google.com").path("d")
        .appendQueryParameter("id", packageId).appendQueryParameter("referrer", referrer)
    if (extraParams != null) {
        for ((key, value) in extraParams) {
            if (key != "id" && key != "referrer") {
                builder.appendQueryParameter(key, value)
            }
        }
    }
    return builder.build()
}

/**
 * A null ctx or an absent key both yield an empty string rather than null, so callers cannot tell
 * a missing value from a stored empty one.
 */
fun res(ctx: Context?, key: String?): String? {
    if (ctx == null) return ""
    val sp = ctx.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    return sp.getString(key, "")
}

/**
 * Picks one source by precedence: effects, given as a list or as a comma or semicolon separated
 * string; otherwise effect, split on pipes, with radius as the default intensity. Example:
 * {effect: "blur|circle_4", radius: "9"} gives blur=9 then circle=4.
 */
fun parseEffectsMap(extraData: Map<String, Any?>?): LinkedHashMap<String, String> {
    val effectsMap = LinkedHashMap<String, String>()
    // Null or empty input returns an empty map, never null.
    if (extraData.isNullOrEmpty()) return effectsMap

    val effectsRaw = extraData["effects"]
    val effectRaw = extraData["effect"]
    val radiusRaw = extraData["radius"]

    // Each list element is parsed through its toString; null elements reach parseEffect as null
    // and are dropped.
    if (effectsRaw is List<*>) {
        for (effectValue in effectsRaw) {
            parseEffect(effectValue?.toString(), effectsMap, null)
        }
    } else if (effectsRaw != null) {
        val effects = effectsRaw.toString()
        if (!TextUtils.isEmpty(effects) && !effects.equals("null", ignoreCase = true)) {
            // No default intensity applies on this path, so a bare blur falls back to 25 inside
            // putEffect.
            for (part in effects.split(Regex("[,;]"))) {
                parseEffect(part, effectsMap, null)
            }
        }
    } else if (effectRaw != null) {
        val effect = effectRaw.toString()
        // A null radius becomes the text "null", which the check below treats as no radius.
        val radius = radiusRaw.toString()
        if (!TextUtils.isEmpty(effect) && !effect.equals("null", ignoreCase = true)) {
            // An unusable radius leaves the default empty, so parseEffect passes an empty
            // intensity and putEffect chooses its fallback.
            val radiusDefault =
                if (!TextUtils.isEmpty(radius) && !radius.equals("null", ignoreCase = true)) {
                    radius.trim { it <= ' ' }
                } else {
                    ""
                }
            for (part in effect.split(Regex("\\|"))) {
                parseEffect(part, effectsMap, radiusDefault)
            }
        }
    }

    // Runs whichever branch was taken, offering every top-level key as an effect name; unsupported
    // keys such as effects are dropped, while a supported key overrides the parsed value. Example:
    // {effects: "blur_5", blur: "30"} ends with blur=30.
    for ((key, value) in extraData) {
        putEffect(key, effectsMap, value?.toString())
    }

    return effectsMap
}

/**
 * A null context writes nothing. apply updates the in-memory preferences at once, so a following
 * res call sees the value even while the disk write is still pending.
 */
fun put(ctx: Context?, key: String?, value: String?) {
    if (ctx == null) return
    val editor = ctx.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
    editor.putString(key, value)
    editor.apply()
}

/**
 * A session that is not started is reported even if it also counts as finished; a started,
 * unfinished session returns before m_2.z is called.
 */
fun logSessionState(session: com.iab.omid.library.mmadbridge.adsession.a_2) {
    val state = when {
        !session.j() -> "AdSession is not started"
        session.g() -> "AdSession is finished"
        else -> return
    }
    m_2.z(state)
}

fun checkNotNull(obj: Any?, message: String) {
    // m_2.B is called with message only when obj is null; otherwise nothing happens.
    if (obj == null) m_2.B(message)
}

fun checkNotEmpty(str: String?, message: String) {
    // TextUtils.isEmpty treats both null and zero length as empty; whitespace-only text does not
    // trigger m_2.B.
    if (TextUtils.isEmpty(str)) m_2.B(message)
}

/**
 * Stores a supported effect ("circle", "blur" or "corner...") with its intensity,
 * falling back to a default intensity for blur and corner effects.
 */
fun putEffect(
    effectName: String?,
    effectsMap: LinkedHashMap<String, String>,
    intensity: String?,
) {
    if (effectName.isNullOrEmpty()) return

    // Names are trimmed before matching. circle and blur match in any case, but the corner prefix
    // is case-sensitive, so Corner10 is rejected.
    val key = effectName.trim { it <= ' ' }
    val isSupported =
        key.equals("circle", ignoreCase = true) ||
            key.equals("blur", ignoreCase = true) ||
            key.startsWith("corner")

    if (!isSupported) return

    // A null or whitespace-only intensity becomes empty and selects the fallback below.
    val normalized = intensity?.trim { it <= ' ' }.orEmpty()
    val value =
        normalized.ifEmpty {
            // Only blur and corner names have fallbacks, 25 and 15; circle keeps an empty
            // intensity.
            when {
                key.equals("blur", ignoreCase = true) -> "25"
                key.startsWith("corner") -> "15"
                else -> normalized
            }
        }

    // Reassigning an existing key replaces its value but keeps its first insertion position in the
    // LinkedHashMap.
    effectsMap[key] = value
}

/**
 * Caches its result in flagTwoCache on the first call; the expression compares the digit 1 with 2,
 * so the cached result is false. If the computation throws, nothing is cached, false is returned
 * and the next call tries again.
 */
fun isFlagTwo(): Boolean {
    if (flagTwoCache == null) {
        try {
            val result = '1'.toString().toInt() == 2
            flagTwoCache = result
            return result
        } catch (e: Exception) {
            if (com.mbridge.msdk.b_2.a) {
                val level = com.mbridge.msdk.internal.k4.e_2.a
            }
        }
    }
    return flagTwoCache == true
}

/** Splits "effect_intensity" and stores it, using [defaultIntensity] when no intensity is given. */
fun parseEffect(effectValue: String?, outMap: LinkedHashMap<String, String>, defaultIntensity: String?) {
    if (effectValue != null) {
        val trimmed = effectValue.trim { it <= ' ' }
        if (trimmed.isNotEmpty()) {
            // Only the first two underscore parts are used, so blur_10_x gives intensity 10 and
            // drops the rest.
            val parts = trimmed.split("_")
            val effect = parts[0]
            val intensity = if (parts.size > 1) parts[1] else ""
            // The default replaces only an empty intensity, so blur_5 keeps 5 even when a radius
            // is supplied.
            putEffect(
                effect,
                outMap,
                if (intensity.isEmpty() && defaultIntensity != null) defaultIntensity.trim { it <= ' ' } else intensity,
            )
        }
    }
}

/**
 * Caches the same way as isFlagTwo; here the digit 1 is compared with 1, so the cached result is
 * true.
 */
fun isFlagOne(): Boolean {
    if (flagOneCache == null) {
        try {
            val result = '1'.toString().toInt() == 1
            flagOneCache = result
            return result
        } catch (e: Exception) {
            if (com.mbridge.msdk.b_2.a) {
                val level = com.mbridge.msdk.internal.k4.e_2.a
            }
        }
    }
    return flagOneCache == true
}

/**
 * Both an absent header and a null result from com.facebook.appevents.m_2.u yield an empty list,
 * so callers cannot tell them apart.
 */
fun getCacheControl(message: c0): List<*> {
    val value = message.headers["Cache-Control"]
    if (value != null) {
        val parsed = com.facebook.appevents.m_2.u(value)
        if (parsed != null) {
            return parsed
        }
    }
    return emptyList<Any>()
}

/**
 * null means only that the header is absent; a non-numeric value makes toLong throw
 * NumberFormatException instead.
 */
fun getContentLength(response: HttpResponse): Long? {
    val value = response.headers["Content-Length"]
    if (value != null) {
        return value.toLong()
    }
    return null
}

/**
 * Returns null when the header is unset; otherwise the raw value goes to io.ktor.http.w.a.
 */
fun getContentType(builder: d0): io.ktor.http.g_2? {
    val value = builder.headers.X1("Content-Type")
    if (value != null) {
        return io.ktor.http.w.a(value)
    }
    return null
}

/**
 * Writes under the same header name that getContentType reads, using contentType's toString form.
 */
fun setContentType(builder: d0, contentType: io.ktor.http.g_2) {
    builder.headers.e2("Content-Type", contentType.toString())
}

/**
 * Copies until read returns -1, reusing one 8192-byte buffer, and neither stream is closed or
 * flushed. Example: a 20000-byte input is read in chunks of at most 8192, such as 8192, 8192 and
 * 3616, and the method returns 20000.
 */
@Throws(IOException::class)
fun copyStream(input: InputStream, output: OutputStream): Long {
    val buffer = ByteArray(8192)
    var read = input.read(buffer)
    var bytesCopied = 0L
    while (read >= 0) {
        output.write(buffer, 0, read)
        bytesCopied += read.toLong()
        read = input.read(buffer)
    }
    return bytesCopied
}

/**
 * Adding 0.5 before truncating rounds positive results to the nearest integer: 300 px at density 2
 * gives 150.5, stored as 150, while 301 px gives 151. Negative results truncate toward zero, so -3
 * px at density 1 gives -2.
 */
fun pxToDp(px: Float, context: Context): Int =
    (px / context.resources.displayMetrics.density + 0.5f).toInt()

fun computeConstraints(constraints: Long, wrapEnabled: Boolean, overflowMode: Int, intrinsicWidth: Float): Long {
    // maxWidth comes from a_2.h only when wrapEnabled is true or overflowMode equals 2, and a_2.d
    // also holds; otherwise it is Int.MAX_VALUE.
    val maxWidth =
        if ((wrapEnabled || overflowMode == 2) && androidx.compose.ui.unit.a_2.d(constraints)) {
            androidx.compose.ui.unit.a_2.h(constraints)
        } else {
            Int.MAX_VALUE
        }
    val width =
        if (androidx.compose.ui.unit.a_2.j(constraints) != maxWidth) {
            com.google.firebase.b_2.p(
                com.facebook.appevents.m_2.n(intrinsicWidth),
                androidx.compose.ui.unit.a_2.j(constraints),
                maxWidth,
            )
        } else {
            maxWidth
        }
    return com.facebook.appevents.iap.d0.r(0, width, 0, androidx.compose.ui.unit.a_2.g(constraints))
}

fun getStringResource(context: Context, name: String): String? {
    val packageName = context.packageName
    val resources = context.resources
    val identifier = resources.getIdentifier(name, "string", packageName)
    // getIdentifier returns 0 when the app's own package has no string resource with that name, so
    // null means the resource is missing.
    if (identifier == 0) {
        return null
    }
    return resources.getString(identifier)
}

// Bits of mask mark arguments that fall back to null.
fun sendDiagnosticEvent(
    sender: f6,
    eventType: c1,
    value: Double?,
    stringTags: Map<String, String>?,
    intTags: Map<String, Int>?,
    adObject: com.unity3d.ads.core.data.model.a_2?,
    count: Int?,
    opportunityId: com.google.protobuf.i_2?,
    mediationInfo: MediationInfo?,
    mask: Int,
) {
    // Each set bit replaces its argument with null whatever was passed: 2 value, 4 stringTags, 8
    // intTags, 0x10 adObject, 0x20 count, 0x40 opportunityId, 0x80 mediationInfo; bit 1 is not
    // checked. Example: mask 0x0A nulls value and intTags.
    val eventValue = if ((mask and 2) != 0) null else value
    val eventStringTags = if ((mask and 4) != 0) null else stringTags
    val eventIntTags = if ((mask and 8) != 0) null else intTags
    val eventAdObject = if ((mask and 0x10) != 0) null else adObject
    val eventCount = if ((mask and 0x20) != 0) null else count
    val eventOpportunityId = if ((mask and 0x40) != 0) null else opportunityId
    val eventMediationInfo = if ((mask and 0x80) != 0) null else mediationInfo
    // The cast throws ClassCastException when sender is not a k2.
    val diagnosticSender = sender as k2
    // The second argument is always null here; only sendCustomDiagnosticEvent fills that slot.
    diagnosticSender.a(
        eventType,
        null,
        eventValue,
        eventStringTags,
        eventIntTags,
        eventAdObject,
        eventCount,
        eventOpportunityId,
        eventMediationInfo,
    )
}

// Bits of mask mark arguments that fall back to null.
fun sendCustomDiagnosticEvent(
    sender: f6,
    customEventType: String?,
    value: Double?,
    stringTags: Map<String, String>?,
    intTags: LinkedHashMap<String, Int>?,
    adObject: com.unity3d.ads.core.data.model.a_2?,
    opportunityId: com.google.protobuf.i_2?,
    mediationInfo: MediationInfo?,
    mask: Int,
) {
    // Uses the same mask bits as sendDiagnosticEvent except 0x20, because this variant has no
    // count parameter and always passes null for it.
    val eventValue = if ((mask and 2) != 0) null else value
    val eventStringTags = if ((mask and 4) != 0) null else stringTags
    val eventIntTags = if ((mask and 8) != 0) null else intTags
    val eventAdObject = if ((mask and 0x10) != 0) null else adObject
    val eventOpportunityId = if ((mask and 0x40) != 0) null else opportunityId
    val eventMediationInfo = if ((mask and 0x80) != 0) null else mediationInfo
    val diagnosticSender = sender as k2
    // The event type is fixed to the custom type, and customEventType fills the slot that
    // sendDiagnosticEvent leaves null.
    diagnosticSender.a(
        c1.DIAGNOSTIC_EVENT_TYPE_CUSTOM,
        customEventType,
        eventValue,
        eventStringTags,
        eventIntTags,
        eventAdObject,
        null,
        eventOpportunityId,
        eventMediationInfo,
    )
}

// True unless the byte is a UTF-8 continuation byte (0x80..0xBF).
fun isNotContinuationByte(value: Byte): Boolean = value > -65

/**
 * Never returns normally: it passes key between two fixed texts to a_2.p and throws
 * IllegalArgumentException with the result.
 */
fun throwMissingSavedState(key: String) {
    throw IllegalArgumentException(
        androidx.privacysandbox.ads.adservices.java.internal.a_2.p(
            "No valid saved state was found for the key '",
            key,
            "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.",
        ),
    )
}

/**
 * A NaN alpha, or one of 1 or more, returns color unchanged; otherwise q_2.c(color) is scaled by
 * alpha before q_2.b is called. Example: q_2.c giving 0.8 with alpha 0.5 passes 0.4.
 */
fun applyAlpha(color: Long, alpha: Float): Long =
    if (!alpha.isNaN() && alpha < 1.0f) q_2.b(color, q_2.c(color) * alpha) else color

/**
 * Bidding mode builds the view from the context alone and skips every size and parameter check.
 * Otherwise the checks run in order (size, publisher id, profile id, ad unit id), and only the
 * first failure is reported through u7.m with its code and wrapped in Result.failure.
 */
fun createBannerAd(
    configuration: MediationBannerAdConfiguration,
    callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    factory: com.google.ads.mediation.pubmatic.c,
    isBidding: Boolean,
    adapterConfig: com.google.ads.mediation.pubmatic.a_2,
): Result<com.google.ads.mediation.pubmatic.d_2> {
    val context = configuration.context
    val view: POBBannerView
    if (isBidding) {
        view = POBBannerView(context)
    } else {
        val adSize = configuration.adSize
        val bannerSize = AdSize.BANNER
        val mediumRectangleSize = AdSize.MEDIUM_RECTANGLE
        // Only banner and medium rectangle are offered as candidates; a result that matches no
        // branch, including null, ends as the 107 failure.
        val closestSize = MediationUtils.findClosestSize(context, adSize, listOf(bannerSize, mediumRectangleSize))
        val pobSize = when (closestSize) {
            bannerSize -> POBAdSize.BANNER_SIZE_320x50
            mediumRectangleSize -> POBAdSize.BANNER_SIZE_300x250
            AdSize.FULL_BANNER -> POBAdSize.BANNER_SIZE_468x60
            AdSize.LARGE_BANNER -> POBAdSize.BANNER_SIZE_320x100
            AdSize.LEADERBOARD -> POBAdSize.BANNER_SIZE_728x90
            AdSize.WIDE_SKYSCRAPER -> POBAdSize.BANNER_SIZE_120x600
            else -> null
        }
        if (pobSize == null) {
            val error = u7.m(107, "Invalid banner ad size", "com.google.ads.mediation.pubmatic", callback)
            return Result.failure(RuntimeException(error.toString()))
        }
        val serverParameters = configuration.serverParameters
        val publisherId = serverParameters.getString("publisher_id")
        // A profile id that is missing or not an integer becomes null and fails with 104.
        val profileId = serverParameters.getString("profile_id")?.toIntOrNull()
        val adUnitId = serverParameters.getString("ad_unit_id")
        if (publisherId == null || publisherId.length == 0) {
            val error = u7.m(101, "Missing or empty Publisher Id", "com.google.ads.mediation.pubmatic", callback)
            return Result.failure(NoSuchElementException(error.toString()))
        }
        if (profileId == null) {
            val error = u7.m(104, "Missing or invalid Profile Id", "com.google.ads.mediation.pubmatic", callback)
            return Result.failure(NoSuchElementException(error.toString()))
        }
        if (adUnitId == null || adUnitId.length == 0) {
            val error = u7.m(105, "Missing or empty Ad Unit Id", "com.google.ads.mediation.pubmatic", callback)
            return Result.failure(NoSuchElementException(error.toString()))
        }
        view = POBBannerView(context, publisherId, profileId, adUnitId, pobSize)
    }
    // In both modes, Objects.requireNonNull throws NullPointerException when bidResponse or
    // watermark is null, instead of returning a failure.
    return Result.success(
        com.google.ads.mediation.pubmatic.d_2(
            callback,
            Objects.requireNonNull(configuration.bidResponse),
            Objects.requireNonNull(configuration.watermark),
            view,
            isBidding,
        ),
    )
}

@Throws(IOException::class)
fun readAllBytes(input: InputStream): ByteArray {
    // available() only sizes the initial buffer to avoid regrowth, with 8192 as the floor; the
    // whole stream is read whatever it reports.
    val output = ByteArrayOutputStream(maxOf(8192, input.available()))
    copyStream(input, output)
    return output.toByteArray()
}

fun saveCredentials(context: HashMap<String, Any?>) {
    val cbSharedPrefs =
        com.facebook.l_2
            .a().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
    if (cbSharedPrefs != null) {
        val fetchedDatasetID = context["dataset_id"]
        val fetchedUrl = context["endpoint"]
        val fetchedAccessKey = context["access_key"]

        // All three keys must be present, so a partial map leaves previously saved values
        // untouched; every value is stored by its toString.
        if (fetchedDatasetID == null || fetchedUrl == null || fetchedAccessKey == null) return

        val editor = cbSharedPrefs.edit()
        editor.putString("dataset_id", fetchedDatasetID.toString())
        editor.putString("endpoint", fetchedUrl.toString())
        editor.putString("access_key", fetchedAccessKey.toString())
        editor.apply()

        val logger = u.a
        synchronized(com.facebook.l_2.b) {}
    }
}
