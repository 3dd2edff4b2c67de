/*
 * Gathers standalone helpers for text encoding, bitmap sizing, Bundle and JSON access, autofill
 * structure building, clock reads from a packet buffer, source selection, status bar height,
 * nested config maps and a Compose ad container. The top-level fields are shared state for the
 * storage helpers. initStorage sets isInitialized, fills cacheDirPath, then calls
 * initCacheDirectory, which ends in refreshStorageStats; that last call updates availableStorage,
 * totalStorage and lastCheckTime. The map helpers call each other recursively, so nested maps and
 * lists are always rebuilt as LinkedHashMap and ArrayList. The settings loaders read key names
 * through getConfigOverride, so the "cml" config entries can rename the columns they look up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.os.StatFs
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.webkit.MimeTypeMap
import androidx.appcompat.app.o_2
import androidx.collection.f0
import androidx.compose.runtime.q0
import androidx.compose.ui.autofill.m_2
import androidx.compose.ui.autofill.n_2
import androidx.compose.ui.input.pointer.w
import androidx.compose.ui.k_2
import androidx.compose.ui.node.f1
import androidx.compose.ui.node.g0
import androidx.compose.ui.platform.b1
import androidx.compose.ui.platform.h0
import androidx.compose.ui.platform.x1
import androidx.compose.ui.semantics.f
import androidx.compose.ui.semantics.g_2
import androidx.compose.ui.semantics.p_2
import androidx.compose.ui.text.e_2
import androidx.datastore.preferences.protobuf.m1
import androidx.media3.common.util.r_2
import com.mbridge.msdk.config.activity.MBRewardVideoActivity
import com.mbridge.msdk.internal.frequency.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.y
import io.bidmachine.rendering.model.k0
import io.bidmachine.rendering.model.y0
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.j2
import org.json.JSONObject
import java.io.Serializable
import java.net.URI
import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder
import java.util.UUID
import kotlin.math.floor
import kotlin.reflect.KClass
import kotlin.reflect.KFunction

/**
 * Directory used by initCacheDirectory to build the cache store; it is filled from
 * Context.getExternalFilesDir when a context provides one.
 */
@JvmField
var cacheDirPath: String = ""

/**
 * Set to true before any storage setup runs, so later initStorage calls return at once even if the
 * first setup threw.
 */
@Volatile
@JvmField
var isInitialized = false

/**
 * Free external storage in megabytes of 1000 × 1000 bytes; stays -1 until refreshStorageStats
 * succeeds once.
 */
@JvmField
var availableStorage: Int = -1

/**
 * Total external storage in the same decimal megabytes as availableStorage; stays -1 until the
 * first successful refresh.
 */
@JvmField
var totalStorage: Int = -1

/**
 * Wall-clock millis of the last successful storage refresh; a failed refresh leaves it unchanged.
 */
@JvmField
var lastCheckTime: Long = 0L

@JvmField
var size = -1

/**
 * Encodes cs[start, end) to bytes, so start is inclusive and end exclusive. For example, "abc"
 * with start 1 and end 3 encodes "bc".
 */
fun CharsetEncoder.encodeToBytes(
    cs: CharSequence,
    start: Int,
    end: Int,
): ByteArray {
    if (cs is String) {
        // A String covering its whole range is encoded directly without a substring. String input
        // goes through charset(), not through this encoder's settings, so error actions set on the
        // encoder apply only to non-String input.
        if (start == 0 && end == cs.length) {
            return cs.toByteArray(charset())
        }
        return cs.substring(start, end).toByteArray(charset())
    }
    // CharBuffer.wrap takes the same inclusive start and exclusive end, so no characters are
    // copied before encoding.
    val encoded = encode(CharBuffer.wrap(cs, start, end))
    // The backing array can be returned as is only when it starts at offset 0 and holds exactly
    // the encoded bytes; otherwise extra capacity would leak into the result.
    if (encoded.hasArray() && encoded.arrayOffset() == 0 && encoded.array().size == encoded.remaining()) {
        return encoded.array()
    }
    // Copies only the remaining() bytes into an array of exact size.
    val copy = ByteArray(encoded.remaining())
    encoded.get(copy)
    return copy
}

/**
 * Throws IllegalStateException for a recycled bitmap, because its size cannot be read.
 */
fun getBitmapByteSize(bitmap: Bitmap): Int {
    if (bitmap.isRecycled) {
        throw IllegalStateException(
            "Cannot obtain size for recycled bitmap: $bitmap " +
                "[${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
        )
    }
    // allocationByteCount is used first. If it throws, the size is estimated as width × height ×
    // bytes per pixel; for example, 100 × 50 RGB_565 gives 5000 × 2 = 10000.
    return try {
        bitmap.allocationByteCount
    } catch (e: Exception) {
        // ALPHA_8 counts 1 byte per pixel, RGB_565 and ARGB_4444 count 2, RGBA_F16 counts 8, and
        // every other config, including a null one, counts 4.
        bitmap.width * bitmap.height * when (bitmap.config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
    }
}

/**
 * A b_2 descriptor yields its b. A j2 recurses into original, so stacked j2 wrappers unwrap until
 * a b_2 or another type is reached. Any other descriptor gives null.
 */
fun SerialDescriptor.getSerialKClass(): KClass<*>? =
    when (this) {
        is kotlinx.serialization.descriptors.b_2 -> b
        is j2 -> original.getSerialKClass()
        else -> null
    }

/**
 * On API 34 and above the lookup is delegated to o_2.c with clazz.
 */
@Suppress("DEPRECATION")
fun Bundle.getParcelableCompat(key: String?, clazz: Class<*>): Any? =
    if (Build.VERSION.SDK_INT >= 34) {
        o_2.c(this, key, clazz)
    } else {
        // Below API 34 the untyped getter is used, and isInstance turns a missing value or a value
        // of another type into null.
        val parcelable = getParcelable<Parcelable>(key)
        if (clazz.isInstance(parcelable)) parcelable else null
    }

/**
 * On API 34 and above o_2.e receives clazz. Below API 34 the stored list is returned without
 * consulting clazz.
 */
@Suppress("DEPRECATION")
fun Bundle.getParcelableArrayListCompat(key: String?, clazz: Class<*>): ArrayList<*>? =
    if (Build.VERSION.SDK_INT >= 34) {
        o_2.e(this, key, clazz)
    } else {
        getParcelableArrayList<Parcelable>(key)
    }

/**
 * JSONObject.opt gives null for a missing key, so the result is null. An explicit JSON null
 * becomes the string "null" through JSONObject.NULL.toString().
 */
fun optJsonString(key: String?, json: JSONObject): String? =
    json.opt(key)?.toString()

// Visits every occupied slot of the scatter map, group by group, using its metadata words.
private inline fun androidx.collection.g0<*, *>.forEachEntry(action: (Any?, Any?) -> Unit) {
    val keys = b
    val values = c
    val metadata = a
    // Each Long in the metadata packs eight one-byte slot states. The last word is not scanned, so
    // lastIndex is size - 2, and an array shorter than two words has nothing to visit.
    val lastIndex = metadata.size - 2
    if (lastIndex < 0) {
        return
    }
    var i = 0
    while (true) {
        var slot = metadata[i]
        // The masked test equals the full 0x80-per-byte pattern only when none of the eight bytes
        // marks an occupied slot. Such groups are skipped without looking at each byte.
        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            // For i below lastIndex, (i - lastIndex).inv() is non-negative, so the shift gives 0
            // and count is 8. At i == lastIndex the inverse is -1, the shift gives 1, and only 7
            // slots are read.
            val count = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until count) {
                // A byte below 128 marks a full slot. Shifting right by 8 after each check moves
                // the next slot's byte into the low position.
                if ((slot and 0xFFL) < 128L) {
                    // Slot j of group i sits at index i × 8 + j in keys and values; for example,
                    // group 2, slot 3 is index 19.
                    val index = (i shl 3) + j
                    action(keys[index], values[index])
                }
                slot = slot shr 8
            }
            // Only the final, shorter group has a count other than 8, so the walk ends there.
            if (count != 8) {
                return
            }
        }
        if (i == lastIndex) {
            return
        }
        i++
    }
}

/**
 * Fills one ViewStructure entry for node under autofillIdToSet, using two passes over property
 * maps. The first pass reads node.s()'s own b map. The second pass reads a map merged from the
 * subtree, which provides the enabled flag and the text. adNode.a.L is also given the node id
 * together with an n_2 wrapping this structure.
 */
fun ViewStructure.populateAutofillStructure(
    node: g0,
    autofillIdToSet: AutofillId,
    packageName: String?,
    adNode: androidx.compose.ui.spatial.a_2,
) {
    val semanticsContentDescription = p_2.a
    var contentType: androidx.compose.ui.autofill.c? = null
    var isEditable = false
    var toggleableState: androidx.compose.ui.state.a_2? = null
    var autofillHints: m_2? = null
    var isSelected: Boolean? = null
    var role: f? = null
    var isPassword = false
    var maxTextLength: Int? = null
    var autofillValue: e_2? = null
    var textValues: List<*>? = null

    // Each recognised key either sets a local for later steps or calls a ViewStructure setter at
    // once. Keys that match no case are ignored.
    node.s()?.b?.forEachEntry { key, value ->
        when {
            key == p_2.q -> contentType = value as androidx.compose.ui.autofill.c

            key == semanticsContentDescription -> {
                ((value as List<*>).firstOrNull() as String?)?.let { setContentDescription(it) }
            }

            key == p_2.p -> autofillHints = value as m_2

            key == p_2.B -> autofillValue = value as e_2

            key == p_2.k -> setFocused(value as Boolean)

            key == p_2.I -> maxTextLength = value as Int

            // Only the presence of p_2.F matters here; its value is never read.
            key == p_2.F -> isPassword = true

            key == p_2.u -> role = value as f

            key == p_2.D -> isSelected = value as Boolean

            key == p_2.E -> toggleableState = value as androidx.compose.ui.state.a_2

            key == g_2.b -> setClickable(true)

            key == g_2.c -> setLongClickable(true)

            key == g_2.t -> setFocusable(true)

            key == g_2.i -> isEditable = true
        }
    }

    // When s() has d set and e clear, a c() copy is built up from descendants. Otherwise the
    // node's own s() is used as is, and a null s() skips the second pass.
    var mergedSemantics = node.s()
    if (mergedSemantics != null && mergedSemantics.d && !mergedSemantics.e) {
        mergedSemantics = mergedSemantics.c()
        // Depth-first walk with an explicit stack, seeded with node.k(). Each popped child whose
        // s() has d clear is merged into the copy with e().
        val stack = f0<g0>((node.k() as androidx.compose.runtime.collection.b_2<*>).b.d)
        stack.b(node.k())
        while (stack.h()) {
            val child = stack.j(stack.b - 1)
            val childSemantics = child.s()
            if (childSemantics != null && !childSemantics.d) {
                mergedSemantics.e(childSemantics)
                // A child with e set is merged itself, but its own children are not pushed, so the
                // walk stops descending at that child.
                if (!childSemantics.e) {
                    stack.b(child.k())
                }
            }
        }
    }
    // Second pass: p_2.i disables the structure, and p_2.x supplies the list that later becomes
    // the text.
    mergedSemantics?.b?.forEachEntry { key, value ->
        when (key) {
            p_2.i -> setEnabled(false)

            p_2.x -> textValues = value as List<*>
        }
    }
    // The virtual id is node.c_3 when node.p() is non-null, otherwise View.NO_ID. The same id is
    // then used for both setAutofillId and setId.
    val semanticsNodeId = node.p()?.let { node.c_3 } ?: View.NO_ID

    // ViewStructure.setAutofillId(parent, virtualId) makes this a virtual child of
    // autofillIdToSet.
    setAutofillId(autofillIdToSet, semanticsNodeId)

    setId(semanticsNodeId, packageName, null, null)

    // 1 and 2 are View.AUTOFILL_TYPE_TEXT and AUTOFILL_TYPE_TOGGLE. A content type or editability
    // takes precedence, so an editable toggle still reports text. When neither a text nor a toggle
    // case applies, no autofill type is set.
    val androidType = if (contentType != null || isEditable) {
        1
    } else if (toggleableState != null) {
        2
    } else {
        null
    }

    androidType?.let { setAutofillType(it) }
    autofillHints?.let { t1.w(it) }?.let { setAutofillHints(it) }
    adNode.a.L(node.c_3, n_2(this))

    isSelected?.let { setSelected(it) }

    // Toggle state takes precedence over selection for checkability, and only the On value counts
    // as checked.
    if (toggleableState != null) {
        setCheckable(true)
        setChecked(toggleableState == androidx.compose.ui.state.a_2.On)
    } else if (isSelected != null && role?.a != 4) {
        setCheckable(true)
        setChecked(isSelected == true)
    }

    // The entry is sensitive when p_2.F was present or when the hint strings from t1.w include the
    // first string derived from l_2.b.
    val passwordHint = t1.w(androidx.compose.ui.autofill.l_2.b).first()
    val isPasswordHint = autofillHints?.let { t1.w(it) }?.contains(passwordHint) == true

    val isSensitiveData = isPassword || isPasswordHint

    if (isSensitiveData) {
        setDataIsSensitive(true)
    }

    // The entry is INVISIBLE when L0() on node.F.i returns true, otherwise VISIBLE.
    setVisibility(if (!(node.F.i as f1).L0()) View.VISIBLE else View.INVISIBLE)

    // Each value's c is followed by a newline, so the values "a" and "b" give "a\nb\n".
    textValues?.let { values ->
        var text = ""
        for (index in 0 until values.size) {
            text += (values[index] as e_2).c + '\n'
        }
        setText(text)
        setClassName("android.widget.TextView")
    }

    // Later setClassName calls replace earlier ones. The TextView name is replaced by a
    // role-derived name for a node with no children, and EditText below replaces both.
    if (node.k().isEmpty()) {
        role?.let { h0.z(it.a) }?.let { setClassName(it) }
    }

    // Editable entries always end as EditText, whatever the role or text.
    if (isEditable) {
        setClassName("android.widget.EditText")
        // ViewStructure.setMaxTextLength exists only from API 28, so lower levels skip the limit.
        if (Build.VERSION.SDK_INT >= 28) {
            maxTextLength?.let { setMaxTextLength(it) }
        }
        autofillValue?.let {
            setAutofillValue(
                AutofillValue.forText(it.c)
            )
        }
        if (isSensitiveData) {
            // Sensitive editable fields are also given a password input type, so autofill services
            // treat them as secret text.
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
    }
}

// Reads a 33-bit clock value from the packet at the given position, or the unset time constant.
fun readBitstreamValue(
    buffer: r_2,
    length: Int,
    streamId: Int,
): Long {
    // Stays at this constant unless every header check below passes.
    var value = -9223372036854775807L
    buffer.F(length)
    if (buffer.a() >= 5) {
        val nal = buffer.g()
        // The header word must have bit 0x800000 clear, bits 8–20 equal to streamId, and bit 0x20
        // set. The first t() result must be at least 7, at least 7 bytes must remain by a(), and
        // the second t() result must have bit 16 set.
        if (nal and 8388608 == 0 && (nal and 0x1FFF00) shr 8 == streamId && nal and 32 != 0 &&
            buffer.t() >= 7 &&
            buffer.a() >= 7 &&
            (buffer.t() and 16) == 16
        ) {
            // read has room for six bytes, but only the first five are used to build the value.
            val read = ByteArray(6)
            buffer.e(0, read.size, read)
            // read[0..3] supply 32 bits at shifts 25, 17, 9 and 1, and the top bit of read[4]
            // supplies bit 0, giving 33 bits. For example, read[0] = 1 with all others 0 yields 1
            // shl 25 = 33554432.
            value = read[0].toLong() and 255L shl 25
            value += read[1].toLong() and 255L shl 17
            value += read[2].toLong() and 255L shl 9
            value += read[3].toLong() and 255L shl 1
            value += read[4].toLong() and 255L shr 7
        }
    }
    return value
}

/**
 * Entries are mapped with k0.j, dropping nulls, then filtered with k0.k. An empty result returns
 * null.
 */
@Suppress("UNCHECKED_CAST")
fun selectM3u8Source(hlsTags: List<*>): y0? {
    val urls = hlsTags
        .asSequence()
        .mapNotNull(k0.j as (Any?) -> Any?)
        .filter(k0.k as (Any) -> Boolean)
        .toList()
    if (urls.isEmpty()) {
        return null
    }
    // The first entry whose URL extension is "m3u8" in any letter case wins and becomes y0(url,
    // 2). If none matches, the whole list becomes y0(urls, 1). Each entry is cast to String
    // outside runCatching, so only errors from MimeTypeMap are turned into false.
    val m3u8 = urls.firstOrNull { url ->
        val path = url as String
        runCatching {
            MimeTypeMap.getFileExtensionFromUrl(path).equals("m3u8", ignoreCase = true)
        }.getOrDefault(false)
    } as String?
    return m3u8?.let { y0(it, 2) } ?: y0(urls, 1)
}

/**
 * Instances of f and e_2 are returned unchanged. Other values are wrapped in e_2 when they are
 * Serializable and in f otherwise; the order of the checks decides which wrapper is used.
 */
fun com.google.android.gms.internal.playcore_hsdp.d_2.reduce(): com.google.android.gms.internal.playcore_hsdp.d_2 =
    when (this) {
        is com.google.android.gms.internal.playcore_hsdp.f -> this
        is com.google.android.gms.internal.playcore_hsdp.e_2 -> this
        is Serializable -> com.google.android.gms.internal.playcore_hsdp.e_2(this)
        else -> com.google.android.gms.internal.playcore_hsdp.f(this)
    }

/**
 * A value that fits in Int is returned as is. Otherwise the ArithmeticException is only captured,
 * never thrown, and the result saturates: 3_000_000_000L gives Int.MAX_VALUE, and negative
 * out-of-range values give Int.MIN_VALUE.
 */
fun Long.toIntExact(): Int =
    this.toInt().takeIf { it.toLong() == this } ?: runCatching {
        throw ArithmeticException("integer overflow: $this")
    }.exceptionOrNull().let { if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE }

/**
 * Tries three sources in turn and returns the first that yields a value: the platform dimen
 * resource, the decor view's top window inset, then the content view's y position in the window.
 * An exception or a missing object moves on to the next source.
 */
@Suppress("DEPRECATION")
fun MBRewardVideoActivity.getStatusBarHeight(): Int {
    try {
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier)
        }
    } catch (e: Exception) {
        // Fall through to the next approach.
    }
    // Reached when the resource id is 0 or the resource lookup threw.
    try {
        val decorView: View? = window.decorView
        if (decorView != null) {
            val rootWindowInsets = decorView.rootWindowInsets
            if (rootWindowInsets != null) {
                return rootWindowInsets.systemWindowInsetTop
            }
        }
    } catch (e: Exception) {
        // Fall through to the next approach.
    }
    // The content view's y offset in its window is the space above the content.
    try {
        val view: View? = findViewById(android.R.id.content)
        if (view != null) {
            val locations = IntArray(2)
            view.getLocationInWindow(locations)
            return locations[1]
        }
    } catch (e: Exception) {
        // Fall through to the density based estimate.
    }
    // Last resort of 24 dp in pixels; for example, density 2.75 gives 66.
    return (resources.displayMetrics.density * 24.0f).toInt()
}

/**
 * Walks all path segments except the last one from this node and returns the node reached, so the
 * caller can handle the final segment. A null receiver or an empty path gives null.
 */
@Suppress("UNCHECKED_CAST")
fun com.mbridge.msdk.internal.l2.a_2?.resolveTarget(path: String?): com.mbridge.msdk.internal.l2.a_2? {
    var target = this
    if (target == null || path.isNullOrEmpty()) {
        return null
    }
    // Splits on literal dots and drops trailing empty segments. For example, "x.y." gives ["x",
    // "y"], so only "x" is walked.
    val segments = path.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
    for (i in 0 until segments.size - 1) {
        val entry = segments[i]
        val children = target!!.b
        // A missing segment gets a new a_2 whose a map starts as a copy of the parent's a map. The
        // new node is handed to target.d under the segment name.
        if (!children.containsKey(entry)) {
            val created = com.mbridge.msdk.internal.l2.a_2()
            val parent = target.a
            val child = created.a
            child.clear()
            child.putAll(parent)
            target.d(created, segments[i])
        }
        val value = children[segments[i]]
        if (value is com.mbridge.msdk.internal.l2.a_2) {
            target = children[segments[i]] as com.mbridge.msdk.internal.l2.a_2
        }
        // A plain map found at the segment is wrapped in a new a_2 through c(), attached under the
        // segment name, and becomes the next target.
        if (value is Map<*, *>) {
            // Paths through a WeakValueMap or an SdkContextMap are not bound.
            if (value is com.mbridge.msdk.internal.l2.e_2) {
                return null
            }
            if (value is com.mbridge.msdk.internal.r0.c) {
                return null
            }
            // Entries in a plain map are cast to String keys by c(); a key of another type throws
            // out of this call.
            val created = com.mbridge.msdk.internal.l2.a_2()
            created.c(value as Map<String, Any?>)
            target!!.d(created, segments[i])
            target = created
        }
    }
    return target
}

/**
 * Builds the envelope endpoint and auth header from a DSN URI. Any missing or blank user info,
 * host, scheme or project id, and any parse exception, yields null.
 */
fun createSentryConfig(): com.moloco.sdk.internal.error.crash.data.network.g_2? {
    val dsn = "".trim().ifEmpty { null } ?: return null
    try {
        val uri = URI(dsn)
        val publicKey = uri.userInfo?.takeUnless { it.isBlank() } ?: return null
        val host = uri.host?.takeUnless { it.isBlank() } ?: return null
        val scheme = uri.scheme?.takeUnless { it.isBlank() } ?: return null
        // The project id is the last path segment after trailing slashes are removed; for example,
        // the path "/a/42/" gives "42".
        val projectId =
            uri.path
                .trimEnd('/')
                .substringAfterLast('/')
                .takeUnless { it.isBlank() } ?: return null
        // The port is kept only when the URI states one, since URI.getPort returns -1 when the
        // port is absent.
        val hostWithPort = if (uri.port != -1) "$host:${uri.port}" else host
        val envelopeUrl = "$scheme://$hostWithPort/api/$projectId/envelope/"
        val authHeader = "Sentry sentry_key=$publicKey, sentry_version=7"
        return com.moloco.sdk.internal.error.crash.data.network.g_2(envelopeUrl, authHeader)
    } catch (e: Exception) {
        return null
    }
}

/**
 * Whole, finite doubles shrink to the smallest fitting type. For example, 3.0 becomes Int 3, 5.0E9
 * becomes Long 5000000000, and 2.5 or NaN stay Double.
 */
fun Double.normalizeNumber(): Number {
    if (!isNaN() && !isInfinite() && this == floor(this)) {
        if (this >= -2.147483648E9 && this <= 2.147483647E9) {
            return toInt()
        }
        // The upper bound is strict because 9.223372036854776E18 is 2^63, one more than
        // Long.MAX_VALUE.
        if (this >= -9.223372036854776E18 && this < 9.223372036854776E18) {
            return toLong()
        }
    }
    return this
}

/**
 * A random UUID string followed by the current millis. If building it throws, only the millis
 * string is returned.
 */
fun generateUniqueId(): String =
    runCatching {
        UUID.randomUUID().toString() + System.currentTimeMillis()
    }.getOrElse { "" }
        .ifEmpty { "" + System.currentTimeMillis() }

/**
 * Returns the stored JSON text for appId, or an empty string when appId is missing or "null", when
 * no row matches, or when anything throws.
 */
fun getSettingJsonString(appId: String?): String {
    try {
        val db = com.mbridge.msdk.internal.s0.a_2.n()
        if (!appId.isNullOrEmpty() && !appId.equals("null", ignoreCase = true)) {
            // Single quotes in appId are doubled so that an apostrophe does not end the SQL string
            // literal.
            val queryResult = db.S("SELECT * FROM settingDB WHERE appId = '" + appId.replace("'", "''") + "'")
            if (!queryResult.isEmpty()) {
                // The result key "data" goes through getConfigOverride, so a "cml" entry can
                // rename it. Only the first row's "jsonString" column is read.
                val data = queryResult[getConfigOverride("data")]
                if (data is List<*> && !data.isEmpty()) {
                    val firstRow = data[0]
                    if (firstRow is Map<*, *>) {
                        val json = firstRow["jsonString"].toString()
                        if (!TextUtils.isEmpty(json)) {
                            return json
                        }
                    }
                }
            }
        }
        return ""
    } catch (e: Throwable) {
        return ""
    }
}

/**
 * Returns null for a missing key or an explicit JSON null, otherwise optString's text, so a number
 * comes back in string form.
 */
fun JSONObject.optNullableString(key: String?): String? = if (isNull(key)) null else optString(key)

/**
 * Copies a list, rebuilding nested maps with toLinkedMap and nested lists recursively. Scalar
 * values are shared, not copied.
 */
fun toPlainList(list: List<*>): ArrayList<Any?> =
    ArrayList<Any?>().apply {
        list.forEach {
            add(
                when (it) {
                    is Map<*, *> -> toLinkedMap(it)
                    is List<*> -> toPlainList(it)
                    else -> it
                },
            )
        }
    }

/**
 * Returns a new list in the same order. Each string is resolved by resolver.g against scope, and
 * nested maps and lists are resolved recursively. Other values pass through unchanged.
 */
fun resolveListValues(
    list: List<*>,
    scope: com.mbridge.msdk.internal.l2.a_2,
): ArrayList<Any?> {
    // A new d_2 resolver is created on each call, including each nested call.
    val resolver = com.mbridge.msdk.internal.t8.d_2(17.toByte())
    val result = ArrayList<Any?>()
    list.forEach {
        val resolved =
            when (it) {
                is String -> resolver.g(scope, it)
                is Map<*, *> -> resolveMapValues(it, scope)
                is List<*> -> resolveListValues(it, scope)
                else -> it
            }
        result.add(resolved)
    }
    return result
}

/**
 * Copies nested maps, including an a_2's b map, into new HashMaps with String keys. Lists and
 * other values are stored by reference.
 */
fun deepCopyMap(map: Map<*, *>): HashMap<String, Any?> {
    val result = HashMap<String, Any?>()
    try {
        for (entry in map.entries) {
            val value = entry.value
            // An a_2 value is copied through its b map, so only that map's content reaches the
            // result.
            if (value is com.mbridge.msdk.internal.l2.a_2) {
                result[entry.key as String] = deepCopyMap(value.b)
                continue
            }
            if (value is Map<*, *>) {
                result[entry.key as String] = deepCopyMap(value)
                continue
            }
            result[entry.key as String] = value
        }
        return result
    } catch (e: Throwable) {
        // A non-String key or any other failure ends the copy early and returns the entries copied
        // so far.
        return result
    }
}

/**
 * Resolves keys and values against scope into an insertion-ordered map. A null or empty map
 * returns an empty one.
 */
fun resolveMapValues(map: Map<*, *>?, scope: com.mbridge.msdk.internal.l2.a_2): LinkedHashMap<String, Any?> {
    val result = linkedMapOf<String, Any?>()
    val resolver = com.mbridge.msdk.internal.t8.d_2(17.toByte())
    if (map.isNullOrEmpty()) {
        return result
    }
    map.entries.forEach { entry ->
        runCatching {
            // The key named by getConfigOverride("13") is copied without resolving anything inside
            // it; a map value is only rebuilt with toLinkedMap.
            if ((entry.key as String) == getConfigOverride("13")) {
                val value = entry.value
                if (value is Map<*, *>) {
                    result[entry.key as String] = toLinkedMap(value)
                } else {
                    result[entry.key as String] = value
                }
            } else {
                var resolvedKey = entry.key as String
                // Keys starting with "$" are replaced by what the resolver returns. A String
                // result is used as is, and a Number result is turned into text. Any other result
                // keeps the original key.
                if (resolvedKey.startsWith("$")) {
                    val dynamicKeyValue = resolver.g(scope, resolvedKey)
                    if (dynamicKeyValue is String) {
                        resolvedKey = dynamicKeyValue
                    } else if (dynamicKeyValue is Number) {
                        resolvedKey = dynamicKeyValue.run {
                            if (this is Double || this is Float) {
                                val double = toDouble()
                                if (!double.isNaN() && !double.isInfinite() && double == Math.rint(double)) {
                                    toLong().toString()
                                } else {
                                    toString()
                                }
                            } else {
                                toString()
                            }
                        }
                    }
                }
                // Values are resolved the same way resolveListValues handles list items.
                when (val value = entry.value) {
                    is String -> result[resolvedKey] = resolver.g(scope, value)
                    is Map<*, *> -> result[resolvedKey] = resolveMapValues(value, scope)
                    is List<*> -> result[resolvedKey] = resolveListValues(value, scope)
                    else -> result[resolvedKey] = entry.value
                }
            }
        }.onFailure {
            // An entry that throws anywhere is stored raw under its original key. If that key is
            // not a String, the cast here throws out of the whole call.
            result[entry.key as String] = entry.value
        }
    }
    return result
}

/**
 * Reads external storage block stats. A failure leaves all three stat fields as they were.
 */
@Suppress("DEPRECATION")
fun refreshStorageStats() {
    try {
        val fs = StatFs(Environment.getExternalStorageDirectory().path)
        val blockSize = fs.blockSize.toLong()
        val availableBlocks = fs.availableBlocks.toLong()
        // Bytes are divided by 1000 twice, giving decimal megabytes; for example, 250000 blocks of
        // 4096 bytes is 1024000000 bytes, stored as 1024.
        totalStorage = (fs.blockCount * blockSize / 1000L / 1000L).toInt()
        availableStorage = (availableBlocks * blockSize / 1000L / 1000L).toInt()
        lastCheckTime = System.currentTimeMillis()
    } catch (e: Exception) {
        // Storage stats stay at their previous values.
    }
}

/**
 * A null context returns without setting isInitialized, so a later call with a context can still
 * run the setup.
 */
fun initStorage(context: Context?) {
    try {
        val localContext = context ?: return

        if (isInitialized) {
            return
        }

        // The flag is set before any work, so a throwing setup is not tried again by later calls.
        isInitialized = true

        localContext.getExternalFilesDir(null)?.let { externalDir ->
            cacheDirPath = externalDir.absolutePath
        }

        // initCacheDirectory is retried once on failure. A second failure reaches the outer catch
        // and is ignored.
        try {
            initCacheDirectory(localContext)
        } catch (e: Exception) {
            initCacheDirectory(localContext)
        }
    } catch (e: Exception) {
        // Initialization failures are ignored.
    }
}

/**
 * Falls back to the external files directory when cacheDirPath is still empty. With no usable path
 * the store step is skipped, but the storage stats are still refreshed.
 */
fun initCacheDirectory(context: Context) {
    if (TextUtils.isEmpty(cacheDirPath)) {
        context.getExternalFilesDir(null)?.absolutePath?.let {
            cacheDirPath = it
        }
    }

    if (!TextUtils.isEmpty(cacheDirPath)) {
        val store = com.mbridge.msdk.internal.t8.d_2(cacheDirPath)
        // The c instance in c.e is created once under a lock on the class, so concurrent callers
        // share the first store built.
        synchronized(com.mbridge.msdk.internal.u3.c::class.java) {
            if (com.mbridge.msdk.internal.u3.c.e == null) {
                com.mbridge.msdk.internal.u3.c.e = com.mbridge.msdk.internal.u3.c(store)
            }
        }
        val cache = com.mbridge.msdk.internal.u3.c.e()
        cache.t((cache.c_3 as com.mbridge.msdk.internal.t8.d_2).c_3 as com.mbridge.msdk.internal.u3.a_2)
    }

    // Runs whether or not a store was set up, keeping the stat fields current after every call.
    refreshStorageStats()
}

/**
 * Returns the replacement name stored under key in the "cml" map, or key itself when there is no
 * config, no "cml" map, or an empty or "null" value. For example, cml {"data": "d1"} maps "data"
 * to "d1".
 */
fun getConfigOverride(key: String): String {
    return if (com.mbridge.msdk.internal.o2.c.b().a == null ||
        com.mbridge.msdk.internal.o2.c.b().a.b["cml"] == null
    ) {
        key
    } else {
        val cmlConfig = com.mbridge.msdk.internal.o2.c.b().a.b["cml"]
        if (cmlConfig != null && cmlConfig is Map<*, *>) {
            val optKey = cmlConfig[key]
            // The "null" check ignores letter case.
            if (optKey is String && !TextUtils.isEmpty(optKey) && !optKey.equals("null", true)) {
                optKey
            } else {
                key
            }
        } else {
            key
        }
    }
}

/**
 * Deep-merges source into target in place. For example, target {a: {x: 1}} with source {a: {y: 2},
 * b: 3} becomes {a: {x: 1, y: 2}, b: 3}. When keys collide and the values are not both maps, the
 * source value wins.
 */
@Suppress("UNCHECKED_CAST")
fun mergeMaps(target: MutableMap<String, Any?>, source: Map<*, *>) {
    runCatching {
        source.entries.forEach { entry ->
            val key = entry.key as String
            val sourceValue = entry.value
            if (target.containsKey(key)) {
                val existing = target[key]
                // A nested target map that cannot be changed throws. runCatching then stops the
                // whole merge, keeping the entries merged before it.
                if (existing is Map<*, *> && sourceValue is Map<*, *>) {
                    mergeMaps(existing as MutableMap<String, Any?>, sourceValue)
                } else {
                    target[key] = sourceValue
                }
            } else {
                target[key] = sourceValue
            }
        }
    }
}

/**
 * Converts loose values to Boolean. null and JSONObject.NULL give false, and other unmatched types
 * give true.
 */
fun toBooleanValue(value: Any?): Boolean {
    return when {
        value == null || value === JSONObject.NULL -> false
        value is Boolean -> value
        // Only a numeric value of exactly 1.0 is true, so 0 and 2 are both false.
        value is Number -> value.toDouble() == 1.0
        value is String -> {
            // A string with leading or trailing characters at or below a space is true. After
            // that, "1" and "1.0" are true, "0" is false, and any text that does not parse as a
            // number is true.
            if (value != value.trim { it <= ' ' }) {
                true
            } else {
                try {
                    value.toDouble() == 1.0
                } catch (e: NumberFormatException) {
                    true
                }
            }
        }
        else -> true
    }
}

/**
 * Compares values loosely, so a number, a Boolean and a numeric string can be equal across types.
 */
fun looselyEquals(a: Any?, b: Any?): Boolean {
    // A null first argument is never equal, even when b is also null.
    if (a == null) return false

    try {
        if (a is String && b is String) return a == b
        if (a is Boolean && b is Boolean) return a == b
        // Strings and Booleans on both sides were compared directly above, so "1" and "1.0"
        // differ. Mixed pairs compare numerically: 1 and "1.0" are equal, and true equals 1.
        val first = a.toDoubleOrNull()
        val second = b.toDoubleOrNull()
        // Double.equals counts NaN as equal to NaN, and 0.0 as different from -0.0.
        if (first != null && second != null) return first.equals(second)
        if (a is Boolean && b is String) return false
        if (a is String && b is Boolean) return false
    } catch (e: Throwable) {
        // Falls back to plain equality.
    }

    return a == b
}

/**
 * Numbers convert directly, and Booleans give 1.0 or 0.0. Strings with surrounding whitespace or
 * no numeric meaning give null, as does any other type.
 */
fun Any?.toDoubleOrNull(): Double? {
    return when {
        this is Number -> toDouble()
        this is Boolean -> if (this) 1.0 else 0.0
        this is String -> {
            if (this != this.trim { it <= ' ' }) {
                null
            } else {
                try {
                    this.toDouble()
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
        else -> null
    }
}

/**
 * Like getSettingJsonString, but a missing or "null" appId reads the newest row of type 1 instead.
 * The JSON is converted with m1.f, and null is returned when anything is empty or throws.
 */
fun loadSettingConfig(appId: String?): LinkedHashMap<*, *>? {
    try {
        val db = com.mbridge.msdk.internal.s0.a_2.n()
        val queryResult =
            if (!appId.isNullOrEmpty() && !appId.equals("null", ignoreCase = true)) {
                db.S("SELECT * FROM settingDB WHERE appId = '" + appId.replace("'", "''") + "'")
            } else {
                // Rows are ordered by timestamp descending with LIMIT 1, so only the latest row is
                // read.
                db.S("SELECT * FROM settingDB WHERE type = 1 ORDER BY timestamp DESC LIMIT 1")
            }
        if (!queryResult.isEmpty()) {
            val data = queryResult[getConfigOverride("data")]
            if (data is List<*> && !data.isEmpty()) {
                val firstRow = data[0]
                if (firstRow is Map<*, *>) {
                    val json = firstRow["jsonString"].toString()
                    if (!TextUtils.isEmpty(json)) {
                        val jsonObject = JSONObject(json)
                        if (jsonObject.length() != 0) {
                            // The parsed object is passed to e5.b_2.l before conversion, so that
                            // call runs every time a non-empty config is found.
                            com.mbridge.msdk.internal.e5.b_2.l(jsonObject)
                            val config = m1.f(jsonObject)
                            if (!config.isEmpty()) {
                                return config
                            }
                        }
                    }
                }
            }
        }
        return null
    } catch (e: Throwable) {
        return null
    }
}

/**
 * Rebuilds a map with String keys in insertion order, recursing into nested maps and lists. A
 * non-String key throws ClassCastException.
 */
fun toLinkedMap(map: Map<*, *>): LinkedHashMap<String, Any?> {
    val result = LinkedHashMap<String, Any?>()
    for (entry in map.entries) {
        val value = entry.value
        if (value is Map<*, *>) {
            result[entry.key as String] = toLinkedMap(value)
            continue
        }
        if (value is List<*>) {
            result[entry.key as String] = toPlainList(value)
            continue
        }
        result[entry.key as String] = value
    }
    return result
}

/**
 * Splits text on ";" into trimmed key=value pairs. For example, "a=1; b ; =x; c = 2=3" gives {a:
 * "1", b: "", c: "2=3"}. A repeated key keeps its first position but takes the last value.
 */
fun parseKeyValuePairs(input: String?): LinkedHashMap<String, String> {
    val result = linkedMapOf<String, String>()
    if (input.isNullOrEmpty()) {
        return result
    }
    input.split(";").forEach { rawItem ->
        val item = rawItem.trim { it <= ' ' }
        if (item.isEmpty()) return@forEach

        val equalIndex = item.indexOf('=')
        // An item without "=" is kept as a key with an empty value.
        if (equalIndex < 0) {
            result[item] = ""
            return@forEach
        }

        val key = item.substring(0, equalIndex).trim { it <= ' ' }
        if (key.isEmpty()) return@forEach

        // Only the first "=" splits the item, so the value may itself contain "=".
        val value = item.substring(equalIndex + 1).trim { it <= ' ' }
        result[key] = value
    }

    return result
}

/**
 * Nothing is done without a context or a non-empty reportId. Every failure is ignored.
 */
fun flushRewardReports(context: Context?, reportId: String?) {
    if (context == null) {
        return
    }
    try {
        val dao = j_2.G2(com.mbridge.msdk.foundation.db.c.M(context))
        if (!TextUtils.isEmpty(reportId) && dao != null) {
            var count = 0
            // The row count is read while holding the dao lock, and the cursor is closed in
            // finally even when the query throws.
            synchronized(dao) {
                var cursor: Cursor? = null
                try {
                    cursor = dao.Z1()
                        .rawQuery("select count(*) from reward_report", null)
                    if (cursor != null && cursor.moveToFirst()) {
                        count = cursor.getInt(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close()
                        } catch (e: Exception) {
                            // Closing failures are ignored.
                        }
                    }
                }
            }

            // The three lists are fetched and passed on only when reward_report has at least one
            // row.
            if (count > 0) {
                val list1 = dao.M1("m_download_end")
                val list2 = dao.M1("2000021")
                val list3 = dao.M1("m_download_end")
                i0.z(list2)
                i0.p(list1)
                i0.t(list3)
            }
        }
    } catch (e: Exception) {
        // Report flushing failures are ignored.
    }
}

// Compiled form of the composable that hosts the DEC ad content and its optional privacy overlay.
@Suppress("UNCHECKED_CAST")
fun renderDecContainer(
    viewModel: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
    onClick: () -> Unit,
    overlay: ((
        androidx.compose.foundation.layout.r_2,
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2,
        KFunction<*>,
        KFunction<*>,
        androidx.compose.runtime.m_2,
        Int,
    ) -> Unit)?,
    modifier: androidx.compose.ui.n_2,
    composer: androidx.compose.runtime.m_2,
    changed: Int,
) {
    // Each value remembered below is reused unless f(...) reports its key as changed or L()
    // returns the l_2.a marker. A new value is then built and stored with g0, and each of these
    // blocks is wrapped in a Y(...) and r(false) pair.
    val composerImpl = composer as androidx.compose.runtime.s
    composerImpl.Z(-595771397)
    // dirty combines changed with 4 or 2 from f(viewModel) and, when changed has no 0x30 bits, 32
    // or 16 from f(onClick).
    var dirty = (if (composerImpl.f(viewModel)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.f(onClick)) 32 else 16
    }
    // The overlay bits are added only inside this test and never stored in dirty. When the masked
    // value is 1170 and A() returns true, only R() runs and the whole body is skipped.
    if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.f(overlay)) 256 else 128) else dirty) and 0x493) == 1170 &&
        composerImpl.A()
    ) {
        composerImpl.R()
    } else {
        // The launch block is rebuilt whenever viewModel changes, then passed to q0.c with Unit.
        composerImpl.Y(-602669564)
        val viewModelChanged = composerImpl.f(viewModel)
        var launchBlock = composerImpl.L()
        val empty = androidx.compose.runtime.l_2.a
        if (viewModelChanged || launchBlock === empty) {
            launchBlock = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r0(viewModel, null, 7.toByte())
            composerImpl.g0(launchBlock)
        }
        composerImpl.r(false)
        q0.c(composerImpl, Unit, launchBlock as Function2<Any?, Any?, Any?>)
        composerImpl.Y(733328855)
        val measurePolicy = androidx.compose.foundation.layout.n_2.e(
            androidx.compose.ui.b_2.b,
            false,
            composerImpl,
            0,
        )
        composerImpl.Y(-1323940314)
        val density = composerImpl.j(b1.h) as androidx.compose.ui.unit.c
        val layoutDirection = composerImpl.j(b1.n) as androidx.compose.ui.unit.l_2
        val viewConfiguration = composerImpl.j(b1.s) as x1
        val factory = androidx.compose.ui.node.h_2.b
        val content = androidx.compose.ui.layout.s.h(modifier)
        composerImpl.a0()
        if (composerImpl.Q) {
            composerImpl.k(factory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        androidx.compose.runtime.b_2.q(composerImpl, measurePolicy, androidx.compose.ui.node.h_2.f)
        androidx.compose.runtime.b_2.q(composerImpl, density, androidx.compose.ui.node.h_2.d)
        androidx.compose.runtime.b_2.q(composerImpl, layoutDirection, androidx.compose.ui.node.h_2.g)
        content.invoke(
            androidx.privacysandbox.ads.adservices.java.internal.a_2.g(
                composerImpl,
                viewConfiguration,
                androidx.compose.ui.node.h_2.h,
                composerImpl,
            ),
            composerImpl,
            0,
        )
        composerImpl.Y(2058660585)
        composerImpl.Y(-2137368960)
        // The container modifier is tagged "DECContainer" and gets a pointer block that is rebuilt
        // when onClick or viewModel changes.
        val taggedModifier = h0.y(k_2.a, "DECContainer")
        composerImpl.Y(491805588)
        val inputChanged = composerImpl.f(onClick) or composerImpl.f(viewModel)
        var pointerBlock = composerImpl.L()
        if (inputChanged || pointerBlock === empty) {
            pointerBlock = androidx.compose.animation.f(onClick, viewModel, null, 19.toByte())
            composerImpl.g0(pointerBlock)
        }
        composerImpl.r(false)
        val containerModifier = w.a(taggedModifier, pointerBlock as Function2<Any?, Any?, Any?>)
        val adContent = viewModel.k
        composerImpl.Y(491814503)
        var rememberedCallback = composerImpl.L()
        // No key is checked here, so this callback is built once and kept for all later passes.
        if (rememberedCallback === empty) {
            rememberedCallback = com.moloco.sdk.service_locator.j_2(27.toByte())
            composerImpl.g0(rememberedCallback)
        }
        composerImpl.r(false)
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.f1.a(
            containerModifier,
            adContent,
            rememberedCallback as () -> Unit,
            viewModel.l,
            composerImpl,
            384,
        )
        composerImpl.Y(491818077)
        // The overlay receives r_2.a, the current value read from viewModel.m.i, and references to
        // the viewModel's onVastPrivacyIconDisplayed and onVastPrivacyIconClick. Both references
        // are rebuilt only when viewModel changes.
        if (overlay != null) {
            val playbackState = androidx.compose.runtime.b_2.e(viewModel.m.i, composerImpl, 0).value
                as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
            composerImpl.Y(1423903772)
            val displayedChanged = composerImpl.f(viewModel)
            var onDisplayed = composerImpl.L()
            if (displayedChanged || onDisplayed === empty) {
                val reference = androidx.compose.ui.focus.f(
                    0,
                    viewModel,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2::class.java,
                    "onVastPrivacyIconDisplayed",
                    "onVastPrivacyIconDisplayed()V",
                    0,
                    27.toByte(),
                )
                composerImpl.g0(reference)
                onDisplayed = reference
            }
            composerImpl.r(false)
            composerImpl.Y(1423905528)
            val clickChanged = composerImpl.f(viewModel)
            var onIconClick = composerImpl.L()
            if (clickChanged || onIconClick === empty) {
                val reference = androidx.compose.ui.focus.f(
                    0,
                    viewModel,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2::class.java,
                    "onVastPrivacyIconClick",
                    "onVastPrivacyIconClick()V",
                    0,
                    28.toByte(),
                )
                composerImpl.g0(reference)
                onIconClick = reference
            }
            composerImpl.r(false)
            // The overlay runs after f1.a, so it is emitted after the ad content inside the same
            // container.
            overlay.invoke(
                androidx.compose.foundation.layout.r_2.a,
                playbackState,
                onDisplayed as KFunction<*>,
                onIconClick as KFunction<*>,
                composerImpl,
                6,
            )
        }
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(composerImpl, false, false, false, true)
        composerImpl.r(false)
        composerImpl.r(false)
    }
    // When t() returns a scope, its d is set to a y built from the same five arguments, so a later
    // pass can call this function again with them.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = y(viewModel, onClick, overlay, modifier, changed)
    }
}

/**
 * The message is passed to a_2.n only when value is null, and a null message is passed as is.
 */
fun logIfNull(value: Any?, errorMessage: String?) {
    if (value != null) {
        return
    }
    com.mbridge.msdk.config.component.log.a_2.n(errorMessage)
}
