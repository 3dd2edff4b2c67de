/*
 * Gathers unrelated static helpers in a companion object: view alpha, density and timeout values,
 * JSON coder checks, URL builders, package components, window insets, arrays, multi-value maps on
 * g0, a packet timestamp reader, VAST XML parsing and RSA signature checks. The only instance
 * methods are the alpha pair. Companion fields hold shared state: useTransitionAlpha stays false
 * for every caller once it is cleared, and sharedSessionRepository is assigned only while it is
 * uninitialised. The multi-value helpers share one layout, a single object or an h0 per key, so
 * they must be used together on the same map. parseVastXml delegates to parseVast.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.content.ComponentName
import android.content.Context
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Xml
import android.view.View
import android.widget.FrameLayout

import androidx.collection.g0
import androidx.collection.h0
import androidx.compose.ui.unit.e_2
import androidx.compose.ui.unit.m_2
import androidx.core.view.q0
import androidx.core.view.r0
import androidx.media3.common.util.s

import com.facebook.appevents.iap.d0
import com.lanrania.sdk.base.Logger
import com.google.firebase.g_2
import com.google.firebase.sessions.q_2
import com.google.firebase.sessions.z0
import com.ironsource.nj

import io.bidmachine.iab.vast.tags.p_2
import io.bidmachine.rendering.model.v0
import io.ktor.http.m0
import io.ktor.http.o0
import io.ktor.http.p0
import io.ktor.http.u0

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Field
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale

import kotlin.time.DurationUnit

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

import org.xmlpull.v1.XmlPullParser

abstract class VastRenderUtils {

    /**
     * Reads alpha through androidx.transition.g0.a while useTransitionAlpha holds. The first
     * NoSuchMethodError clears that companion flag, so this call and every later call on any
     * instance read View.alpha directly.
     */
    fun getViewAlpha(view: View): Float {
        if (useTransitionAlpha) {
            return try {
                androidx.transition.g0.a(view)
            } catch (e: NoSuchMethodError) {
                useTransitionAlpha = false
                view.alpha
            }
        }
        return view.alpha
    }

    /**
     * Writes through androidx.transition.g0.b and returns early on success. After a
     * NoSuchMethodError the flag is cleared and execution falls through to the plain View.alpha
     * assignment, so the value is still applied on that call.
     */
    fun setViewAlpha(view: View, alpha: Float) {
        if (useTransitionAlpha) {
            try {
                androidx.transition.g0.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                useTransitionAlpha = false
            }
        }
        view.alpha = alpha
    }

    companion object {
        /**
         * Shared by getViewAlpha and setViewAlpha across all instances. Once either of them
         * catches NoSuchMethodError, it stays false unless reassigned.
         */
        @JvmField
        var useTransitionAlpha = true

        @JvmField
        var reflectedField: Field? = null

        /**
         * Builds e_2 from the density and font scale in the context's resources. The third
         * argument comes from b_2.a(fontScale), and m_2(fontScale) is used only when that returns
         * null.
         */
        @JvmStatic
        fun createDensity(context: Context): e_2 {
            val fontScale = context.resources.configuration.fontScale
            return e_2(
                context.resources.displayMetrics.density,
                fontScale,
                androidx.compose.ui.unit.fontscaling.b_2.a(fontScale) ?: m_2(fontScale),
            )
        }

        /**
         * Matches adNetwork by exact, case-sensitive string. The three listed names take d0.J(8,
         * SECONDS); anything else, including null or a differently cased name, takes d0.J(60,
         * SECONDS).
         */
        @JvmStatic
        fun getBannerTimeoutSeconds(adNetwork: String?): Long {
            val unit = DurationUnit.SECONDS
            return when (adNetwork) {
                "LevelPlay",
                "AdMob",
                "MAX" -> d0.J(8, unit)
                else -> d0.J(60, unit)
            }
        }

        /**
         * Same selection as getBannerTimeoutSeconds, with 26 in place of 8 for the three listed
         * names and 60 otherwise.
         */
        @JvmStatic
        fun getInterstitialTimeoutSeconds(adNetwork: String?): Long {
            val unit = DurationUnit.SECONDS
            return when (adNetwork) {
                "LevelPlay",
                "AdMob",
                "MAX" -> d0.J(26, unit)
                else -> d0.J(60, unit)
            }
        }

        /**
         * Returns null unless value is non-blank and side maps to a non-zero code. Side is
         * lowercased with Locale.ROOT, so device locale casing rules cannot alter it, and then
         * trimmed. For example, " Top " becomes "top", maps to 2 and yields v0(2, value), while
         * "middle" or a blank side stays 0 and yields null.
         */
        @JvmStatic
        fun parsePosition(side: String?, value: String?): v0? {
            if (!value.isNullOrBlank()) {
                var position = 0
                if (!side.isNullOrBlank()) {
                    position = when (side.lowercase(Locale.ROOT).trim()) {
                        "bottom" -> 4
                        "top" -> 2
                        "left" -> 1
                        "right" -> 3
                        "centerx" -> 5
                        "centery" -> 6
                        else -> 0
                    }
                }
                if (position != 0) {
                    return v0(position, value)
                }
            }
            return null
        }

        /**
         * Returns the decoder unchanged when it is a JsonDecoder; otherwise it passes the
         * decoder's class and a message to a_2.f and then returns null.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder? {
            if (decoder is JsonDecoder) {
                return decoder
            }
            androidx.media3.extractor.metadata.id3.a_2.f(
                decoder::class,
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ",
            )
            return null
        }

        /**
         * Encoder counterpart of asJsonDecoder, with the same two outcomes.
         */
        @JvmStatic
        fun asJsonEncoder(encoder: Encoder): JsonEncoder? {
            if (encoder is JsonEncoder) {
                return encoder
            }
            androidx.media3.extractor.metadata.id3.a_2.f(
                encoder::class,
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ",
            )
            return null
        }

        /**
         * Assigned only inside refreshSharedSession, so later calls reuse the same z0.
         */
        lateinit var sharedSessionRepository: z0

        @JvmField
        @Volatile
        var sessionEnabled = true

        @JvmField
        var sessionChecked = false

        @JvmField
        var cachedValue: String? = null

        /**
         * Resolves sharedSessionRepository from g_2.b() on first use, then calls its a() only
         * while its i flag is true. Any Exception, from the lookup or from a(), is swallowed. A
         * failure before assignment leaves the repository uninitialised, so the next call tries
         * the lookup again.
         */
        @JvmStatic
        fun refreshSharedSession() {
            try {
                if (!::sharedSessionRepository.isInitialized) {
                    val app = g_2.b()
                    app.a()
                    sharedSessionRepository =
                        (app.d.b(q_2::class.java) as com.google.firebase.sessions.i_2).o.get()
                }
                if (sharedSessionRepository.i) {
                    sharedSessionRepository.a()
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun createEmptyMap(): g0<Any, Any> {
            return g0()
        }

        /**
         * Copies each part of u into urlBuilder field by field. The .value properties are cast
         * with as String, so a null or non-String value throws here. The k value goes through c.v
         * into a fresh m0, which is handed to urlBuilder.d.
         */
        @JvmStatic
        fun populateUrlBuilder(u: u0, urlBuilder: o0) {
            urlBuilder.d = u.h
            urlBuilder.a = u.b
            urlBuilder.e(u.d())
            com.iap.common.util.b_2.J(urlBuilder, u.j.value as String)
            urlBuilder.e = u.l.value as String
            urlBuilder.f = u.m.value as String

            val parameters = m0(12.toByte())
            parameters.g(com.huawei.secure.android.common.ssl.util.c.v(u.k.value as String))
            urlBuilder.d(parameters)

            urlBuilder.g = u.n.value as String
            urlBuilder.b = u.f
        }

        /**
         * Creates an empty o0, lets p0.b fill it from urlString and returns builder.b();
         * exceptions from either call propagate.
         */
        @JvmStatic
        fun parseUrl(urlString: String): u0 {
            val builder = o0()
            p0.b(builder, urlString)
            return builder.b()
        }

        /**
         * Mirrors populateUrlBuilder but takes every field from another o0. other.c goes through
         * urlBuilder.e, and other.i is transferred into a newly built m0 via b_2.c rather than
         * assigned directly.
         */
        @JvmStatic
        fun copyUrlBuilder(urlBuilder: o0, other: o0) {
            urlBuilder.d = other.d
            urlBuilder.a = other.a
            urlBuilder.e(other.c)
            urlBuilder.h = other.h
            urlBuilder.e = other.e
            urlBuilder.f = other.f

            val parameters = m0(12.toByte())
            android.support.v4.media.session.b_2.c(parameters, other.i)
            urlBuilder.d(parameters)

            urlBuilder.g = other.g
            urlBuilder.b = other.b
        }

        /**
         * Leaves an already enabled component untouched. For any state other than explicitly
         * disabled, it searches the package's component arrays, including disabled entries, and
         * returns if the declared entry is enabled. In every remaining case, including a missing
         * package, it sets the state to enabled with DONT_KILL_APP, so the app process is not
         * killed.
         */
        @JvmStatic
        fun ensureComponentEnabled(packageManager: PackageManager, componentName: ComponentName) {
            val state = packageManager.getComponentEnabledSetting(componentName)
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return
            }
            // An explicitly disabled component is re-enabled without a lookup.
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                val packageName = componentName.packageName
                val className = componentName.className
                try {
                    val packageInfo = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SERVICES or
                        PackageManager.GET_DISABLED_COMPONENTS
                    )
                    // Any of these arrays may be null; the safe call in the search skips those.
                    val components = listOf<Array<out ComponentInfo>?>(
                        packageInfo.activities,
                        packageInfo.services,
                        packageInfo.providers
                    )
                    // Takes the first entry whose name equals the class name, searching
                    // activities, then services, then providers.
                    val existingInfo = components.firstNotNullOfOrNull { componentArray ->
                        componentArray?.find { info ->
                            info.name == className
                        }
                    }
                    // A found entry that reports enabled needs no change; a disabled or unfound
                    // entry falls through to the enable call.
                    if (existingInfo != null && existingInfo.isEnabled) {
                        return
                    }
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
            }
            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        @JvmStatic
        fun setupInsetsListener(
            container: FrameLayout,
            onApplyInsets: (androidx.core.graphics.b_2) -> Unit
        ) {
            // Both listeners are built from the same onApplyInsets callback, so inset changes and
            // attach events all reach it.
            q0.c(container, nj(onApplyInsets, 5.toByte()))
            container.addOnAttachStateChangeListener(androidx.appcompat.view.menu.e_2(onApplyInsets, 7.toByte()))
            // Nothing is delivered now while the container is detached. Once attached, r0.a reads
            // the current root insets, and the callback runs immediately if type 128 insets are
            // present.
            if (!container.isAttachedToWindow) {
                return
            }
            val rootInsets = r0.a(container)
            if (rootInsets != null) {
                // 128 is the display cutout inset type.
                val cutoutInsets = rootInsets.a.i(128)
                if (cutoutInsets != null) {
                    onApplyInsets(cutoutInsets)
                }
            }
        }

        /**
         * Nulls elements from fromIndex inclusive to toIndex exclusive. A range with fromIndex >=
         * toIndex does nothing, and an index outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        /**
         * Formats count elements of src, beginning at start, as a bracketed list with ", "
         * separators. For example, ["x", null] with start 0 and count 2 gives "[x, null]", and
         * count 0 gives "[]". The capacity 3 * count + 2 is only a size hint.
         */
        @JvmStatic
        fun arrayToString(src: Array<Any?>, start: Int, count: Int, collection: kotlin.collections.g_2<*>): String {
            val result = StringBuilder((3 * count) + 2)
            result.append('[')
            for (i in 0 until count) {
                if (i > 0) {
                    result.append(", ")
                }
                val element = src[start + i]
                // Writing a placeholder for the collection itself keeps the formatting from
                // recursing into the collection being printed.
                if (element === collection) {
                    result.append("(this Collection)")
                } else {
                    result.append(element)
                }
            }
            result.append(']')
            return result.toString()
        }

        /**
         * Removes value from every entry of map. A single stored value is matched by identity; an
         * h0 has value removed through k and is then tested with g(). The entry is dropped with
         * map.l(index) when that match or test succeeds. The scan reads map.a one Long per group
         * of eight metadata bytes.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun removeValueEverywhere(map: g0<Any, Any>, value: Any) {
            val metadata = map.a
            // This is the index of the last group scanned. With fewer than two Longs it is
            // negative, and nothing is scanned.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var currentIndex = 0
                while (true) {
                    var chunk = metadata[currentIndex]
                    // Groups failing this mask test are skipped without visiting their slots.
                    if ((chunk.inv() shl 7) and chunk and -9187201950435737472L != -9187201950435737472L) {
                        // Gives 8 for groups before lastGroup and 7 for lastGroup itself. With
                        // lastGroup 3 and currentIndex 2, the difference -1 inverts to 0, so the
                        // shift gives 0 and the result is 8. At currentIndex 3, the difference 0
                        // inverts to -1, whose top bit gives 1, so the result is 7.
                        val slotCount = 8 - ((currentIndex - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A metadata byte below 0x80 marks an occupied slot.
                            if ((chunk and 255L) < 128L) {
                                // Slot s of group g maps to entry index g * 8 + s; for example,
                                // group 2, slot 5 is index 21.
                                val index = (currentIndex shl 3) + slot
                                val current = map.c[index]
                                val emptied = if (current is h0<*>) {
                                    (current as h0<Any>).k(value)
                                    current.g()
                                } else {
                                    current === value
                                }
                                if (emptied) {
                                    map.l(index)
                                }
                            }
                            // Moves the next slot's byte into the low eight bits tested above.
                            chunk = chunk shr 8
                        }
                        // Only the last group has a slotCount other than 8, so this ends the scan
                        // after it.
                        if (slotCount != 8) {
                            return
                        }
                    }
                    if (currentIndex == lastGroup) {
                        return
                    }
                    currentIndex = currentIndex + 1
                }
            } else {
                return
            }
        }

        /**
         * Adds element under key in a map whose values are either one object or an h0 of several.
         * f(key) returns the entry index, or a negative value whose inverse is the insertion
         * index. An absent key stores element alone, and an existing h0 receives element via a().
         * A different single object is replaced by a new h0 holding both, and an identical object
         * leaves the entry unchanged.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun putMultiValue(multiMap: g0<Any, Any>, key: Any, element: Any) {
            val index = multiMap.f(key)
            val valueAtIndex: Any? = if (index < 0) null else multiMap.c[index]
            val value: Any = when {
                valueAtIndex == null -> element
                valueAtIndex is h0<*> -> {
                    (valueAtIndex as h0<Any>).a(element)
                    valueAtIndex
                }
                valueAtIndex !== element -> {
                    val set = h0<Any>()
                    set.a(valueAtIndex)
                    set.a(element)
                    set
                }
                else -> valueAtIndex
            }
            when {
                index < 0 -> {
                    // For example, f returning -6 gives inserted 5, so key goes to b[5] and value
                    // to c[5].
                    val inserted = index.inv()
                    multiMap.b[inserted] = key
                    multiMap.c[inserted] = value
                }
                else -> multiMap.c[index] = value
            }
        }

        /**
         * Removes one value under key and reports whether anything was removed; a missing key
         * returns false. For an h0, value is removed with k, and if that succeeded and g() then
         * holds, the whole key is removed. A single stored value is compared with ==, unlike the
         * identity checks in putMultiValue and removeValueEverywhere.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun removeIfMapped(map: g0<Any, Any>, key: Any, value: Any): Boolean {
            val current = map.g(key) ?: return false
            if (current is h0<*>) {
                val removed = (current as h0<Any>).k(value)
                if (removed && current.g()) {
                    map.k(key)
                }
                return removed
            }
            if (current == value) {
                map.k(key)
                return true
            }
            return false
        }

        /**
         * Reads a 33-bit value from the packet at cursor. Every rejected check returns the same
         * sentinel, -9223372036854775807L, so callers cannot tell which check failed.
         */
        @JvmStatic
        fun readPcrTimestamp(sampleReadParameters: s, cursor: Int, key: Int): Long {
            sampleReadParameters.F(cursor)
            if (sampleReadParameters.a() < 5) {
                return -9223372036854775807L
            }
            val packetId = sampleReadParameters.g()
            if ((8388608 and packetId) != 0) {
                return -9223372036854775807L
            }
            // The || chain short-circuits, so t() is called only after the key comparison and the
            // 32 bit both pass.
            if (((packetId and 2096896) shr 8) != key || (packetId and 32) == 0 || sampleReadParameters.t() < 7) {
                return -9223372036854775807L
            }

            if (sampleReadParameters.a() < 7) {
                return -9223372036854775807L
            }

            // The adaptation field flags must have the PCR bit set.
            if ((sampleReadParameters.t() and 16) != 16) {
                return -9223372036854775807L
            }

            // Six bytes are read into the array, but only bytes 0 to 4 feed the result.
            val bytes = ByteArray(6)
            sampleReadParameters.e(bytes, 0, bytes.size)

            // Bytes 0 to 3 fill bits 32 down to 1, and the top bit of byte 4 fills bit 0, giving
            // 33 bits. For bytes 00 00 00 01 80 the result is (1 shl 1) or (0x80 shr 7) = 3.
            var result = (bytes[0].toLong() and 255L) shl 25
            result = result or ((bytes[1].toLong() and 255L) shl 17)
            result = result or ((bytes[2].toLong() and 255L) shl 9)
            result = result or ((bytes[3].toLong() and 255L) shl 1)
            result = result or ((bytes[4].toLong() and 255L) shr 7)
            return result
        }

        /**
         * Throws a bare Exception for a null stream or for one whose first event is END_DOCUMENT.
         * A null input encoding leaves the parser to detect the encoding, and with namespace
         * processing off, tag names are seen as written. It advances event by event until the
         * first END_TAG or END_DOCUMENT. On the first start tag that q_2.h matches against "VAST"
         * it returns p_2 built from the parser; otherwise it returns null.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun parseVast(stream: InputStream?): p_2? {
            if (stream == null) {
                throw Exception()
            }
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(stream, null)
            var event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT) {
                throw Exception()
            }
            while (event != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG &&
                    io.bidmachine.iab.vast.tags.q_2.h(parser.name, "VAST")
                ) {
                    return p_2(parser, 0.toByte())
                }
                event = parser.next()
            }
            return null
        }

        /**
         * Rejects null or empty xml with a bare Exception before decoding. The text is encoded
         * with the platform default charset and passed to parseVast, and a null result is returned
         * as is. Any Exception from parsing is logged under VastXmlParser and replaced by a new
         * Exception without the original as its cause. Close failures in finally are only logged.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun parseVastXml(xml: String?): p_2? {
            if (TextUtils.isEmpty(xml)) {
                throw Exception()
            }
            var stream: InputStream? = null
            try {
                stream = ByteArrayInputStream(xml!!.toByteArray(Charset.defaultCharset()))
                return parseVast(stream)
            } catch (e: Exception) {
                io.bidmachine.iab.vast.c.a.v("VastXmlParser", e)
                throw Exception()
            } finally {
                try {
                    stream?.close()
                } catch (e: Exception) {
                    io.bidmachine.iab.vast.c.a.v("VastXmlParser", e)
                }
            }
        }

        /**
         * Returns false at once when any of the three strings is null or empty. Otherwise it logs
         * the signed data and signature, logging the public key only when debug logging is enabled
         * for a dedicated tag. It then decodes publicKey from Base64 as an X.509 RSA key and
         * checks the Base64 signature over signedData's default-charset bytes with SHA512withRSA.
         */
        @JvmStatic
        @Throws(com.lanrania.sdk.iap.c::class)
        fun verifyPurchase(publicKey: String?, signedData: String?, signature: String?): Boolean {
            if (!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(signature)) {
                Logger.d("Security", "\n========== Security verifyPurchase ==========")
                if (Log.isLoggable("ONESTORE_DEV", Log.DEBUG)) {
                    Logger.d("Security", String.format("%-12s : %s", "PUBLIC KEY", publicKey))
                }
                Logger.d("Security", String.format("%-12s : %s", "SIGNED DATA", signedData))
                Logger.d("Security", String.format("%-12s : %s", "SIGNATURE", signature))
                Logger.d("Security", "=============================================\n")
                val key: PublicKey
                // A missing RSA algorithm becomes a SecurityException, and a malformed key spec
                // throws the declared c exception with code 1005; neither is turned into false.
                try {
                    val keyBytes = Base64.decode(publicKey, Base64.DEFAULT)
                    key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
                } catch (e: NoSuchAlgorithmException) {
                    throw SecurityException("RSA not available", e)
                } catch (e: InvalidKeySpecException) {
                    throw com.lanrania.sdk.iap.c(1005)
                }
                // Failures during verification, including bad Base64 in signature surfacing as
                // IllegalArgumentException, yield false rather than an exception.
                try {
                    val verifier = Signature.getInstance("SHA512withRSA")
                    verifier.initVerify(key)
                    verifier.update(signedData!!.toByteArray(Charset.defaultCharset()))
                    return verifier.verify(Base64.decode(signature, Base64.DEFAULT))
                } catch (e: NoSuchAlgorithmException) {
                    return false
                } catch (e: InvalidKeyException) {
                    return false
                } catch (e: SignatureException) {
                    return false
                } catch (e: IllegalArgumentException) {
                    return false
                }
            }
            return false
        }
    }
}
