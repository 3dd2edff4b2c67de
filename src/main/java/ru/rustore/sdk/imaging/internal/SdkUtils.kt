/*
 * Collects unrelated top-level helpers, and none of them holds state of its own. They cover theme
 * and attribute lookups for colors, dimensions and drawables; image header probing over Glide
 * parser lists; tolerant string formatting; building a banner ad request; three composable ad
 * screens; and applying inflated layout attributes to views. applyAttributes reads each attribute
 * and passes it to applyBackground or to the apply* function that matches the view's class.
 * resolveResourceId passes its checked parts to findResourceIdentifier, and loadDefaultUrl reads
 * its asset through loadJsonFromAsset. packFloats and halvePackedFloats share one 64-bit layout,
 * and the remaining helpers handle privacy regs, cache files, WebSocket closing and Room table
 * observation.
 */
package ru.rustore.sdk.imaging.internal

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.r_2
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.mbridge.msdk.dycreator.baseview.MBHorizontalScrollView
import com.mbridge.msdk.playercommon.PlayerView
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.d0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.f0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m0
import io.bidmachine.internal.u0
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.protobuf.sdk.Regs
import io.bidmachine.protobuf.sdk.RestrictionKind
import io.bidmachine.protobuf.sdk.RestrictionMode
import io.ktor.http.y
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketSession
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import sg.bigo.ads.ad.banner.BigoAdView
import sg.bigo.ads.api.AdSize

/**
 * Resolves a color state list from the TypedArray held in attributes.d. A non-zero resource id is
 * first resolved through ContextCompat with the given context. Whenever that path yields nothing,
 * the result of attributes.C(index) is returned instead.
 */
fun resolveColorStateList(context: Context, attributes: com.mbridge.msdk.internal.w0.a_2, index: Int): ColorStateList? {
    val typedArray = attributes.d as TypedArray
    // An index with no value skips the resource lookup and goes straight to the fallback.
    if (typedArray.hasValue(index)) {
        val id = typedArray.getResourceId(index, 0)
        if (id != 0) {
            val colorStateList = ContextCompat.getColorStateList(context, id)
            if (colorStateList != null) {
                return colorStateList
            }
        }
    }
    // This point is reached when the index has no value, when the resource id is 0, or when
    // ContextCompat returns null.
    return attributes.C(index)
}

/**
 * Returns a pixel size for the index. When the stored value is of type 2, its data is resolved
 * through the context theme before conversion. Any other type is converted directly by the
 * TypedArray. defaultValue is used on both paths when nothing can be converted.
 */
fun resolveDimensionPixelSize(context: Context, typedArray: TypedArray, index: Int, defaultValue: Int): Int {
    val value = TypedValue()
    if (typedArray.getValue(index, value) && value.type == 2) {
        // value.data is used as the single attribute id of a new theme-styled array, so the size
        // comes from whatever the current theme assigns to it.
        val styledAttributes = context.theme.obtainStyledAttributes(intArrayOf(value.data))
        val pixelSize = styledAttributes.getDimensionPixelSize(0, defaultValue)
        // The temporary array must be recycled before returning, because TypedArray instances are
        // pooled by the framework.
        styledAttributes.recycle()
        return pixelSize
    }
    // This path covers plain dimensions, missing values and every value type other than 2.
    return typedArray.getDimensionPixelSize(index, defaultValue)
}

/**
 * Loads a drawable for the index. A non-zero resource id is first passed to b_2.t with the
 * context. When that yields null, or the id is 0, the TypedArray's own getDrawable result is
 * returned. An index with no value also reaches the TypedArray fallback.
 */
fun resolveDrawable(context: Context, typedArray: TypedArray, index: Int): Drawable? {
    if (typedArray.hasValue(index)) {
        val id = typedArray.getResourceId(index, 0)
        if (id != 0) {
            val drawable = android.support.v4.media.b_2.t(context, id)
            if (drawable != null) {
                return drawable
            }
        }
    }
    // The fallback runs whenever the resource path produced nothing, including for inline values
    // that have no resource id.
    return typedArray.getDrawable(index)
}

/**
 * Asks each parser in list order for the image orientation and returns the first answer other than
 * -1. It returns -1 for a null stream, an empty parser list, or when every parser answers -1.
 * IOException from a parser propagates, but the stream is reset first.
 */
@Throws(IOException::class)
fun getOrientation(
    parsers: ArrayList<ImageHeaderParser>,
    inputStream: InputStream?,
    arrayPool: ArrayPool
): Int {
    var inputStream = inputStream
    if (inputStream == null) {
        return -1
    }
    // mark/reset is required so that every parser reads from the same starting byte. Streams
    // without mark support are wrapped in a pooled buffer. After wrapping, the caller's original
    // stream has been read past by the wrapper and should not be reused.
    if (!inputStream.markSupported()) {
        inputStream = RecyclableBufferedInputStream(inputStream, arrayPool)
    }
    // Parsers may read up to 5242880 bytes past the mark and reset still works. Reading more than
    // that can make reset fail with an IOException.
    inputStream.mark(5242880)
    val size = parsers.size
    // Iterates by index over the ArrayList, so the list must not change size while this runs.
    for (i in 0 until size) {
        val imageHeaderParser = parsers[i]
        try {
            val orientation = imageHeaderParser.getOrientation(inputStream, arrayPool)
            if (orientation != -1) {
                return orientation
            }
        } finally {
            // reset runs after every attempt, even when a parser throws or returns early, so the
            // next parser or a later reader starts at the mark again.
            inputStream.reset()
        }
    }
    // Reached when no parser recognised the data, for example when the list is empty.
    return -1
}

/**
 * Same probing scheme as getOrientation, but it asks each parser for an image type. The first type
 * other than UNKNOWN wins, and UNKNOWN is returned for a null stream or when no parser recognises
 * the data.
 */
@Throws(IOException::class)
fun getImageType(
    imageHeaderParsers: ArrayList<ImageHeaderParser>, inputStream: InputStream?, arrayPool: ArrayPool
): ImageType {
    if (inputStream == null) {
        return ImageType.UNKNOWN
    }
    // A stream that does not support mark is wrapped, so that reset in the finally block can
    // rewind it for the next parser.
    val bufferedInputStream = if (!inputStream.markSupported()) {
        RecyclableBufferedInputStream(inputStream, arrayPool)
    } else {
        inputStream
    }
    // The same 5242880-byte read limit as in getOrientation applies to every parser.
    bufferedInputStream.mark(5242880)
    val size = imageHeaderParsers.size
    for (i in 0 until size) {
        val imageHeaderParser = imageHeaderParsers[i]
        try {
            val imageType = imageHeaderParser.getType(bufferedInputStream)
            if (imageType != ImageType.UNKNOWN) {
                return imageType
            }
        } finally {
            // This rewind also happens before the successful return, so the stream the caller gets
            // back is positioned at the mark.
            bufferedInputStream.reset()
        }
    }
    return ImageType.UNKNOWN
}

/**
 * Detects the image type from an in-memory buffer with each parser in turn, so no marking or
 * wrapping is needed. A null buffer gives UNKNOWN.
 */
@Throws(IOException::class)
fun getImageTypeFromBuffer(refList: ArrayList<ImageHeaderParser>, byteBuffer: ByteBuffer?): ImageType {
    if (byteBuffer == null) {
        return ImageType.UNKNOWN
    }
    val size = refList.size
    for (i in 0 until size) {
        val imageHeaderParser = refList[i]
        try {
            val imageType = imageHeaderParser.getType(byteBuffer)
            if (imageType != ImageType.UNKNOWN) {
                return imageType
            }
        } finally {
            // The position is forced to 0 after every parser, whether it succeeds or throws. The
            // buffer therefore ends at position 0 even if the caller passed it at another
            // position, and every parser reads from the first byte.
            byteBuffer.position(0)
        }
    }
    return ImageType.UNKNOWN
}

/**
 * Compares the configured font scale with the threshold: 1.3 or more returns true and 1.15 returns
 * false.
 */
fun Context.isLargeFontScale() = resources.configuration.fontScale >= 1.3f

/**
 * Replaces each "%s" in template with the next argument in order, and any other text stays
 * literal. Arguments left over when the template runs out of placeholders are appended in
 * brackets. Example: ("a %s b %s", 1, 2, 3) gives "a 1 b 2 [3]". Placeholders left without
 * arguments stay as text, so ("%s-%s", 1) gives "1-%s".
 */
fun simpleFormat(template: String, vararg args: Any?): String {
    // The initial capacity is the template length plus 16 characters per argument (size shl 4), so
    // three arguments reserve 48 extra characters.
    val builder = StringBuilder(template.length + (args.size shl 4))
    var templateStart = 0
    var i = 0
    // Each pass consumes one argument and one placeholder. The loop stops early when indexOf finds
    // no further "%s".
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(safeToString(args[i++]))
        // Skips the two characters of "%s" so the next search starts after the placeholder just
        // used.
        templateStart = placeholderStart + 2
    }
    // Copies the template tail after the last placeholder used, or the whole template if none were
    // found.
    builder.append(template, templateStart, template.length)
    // i is below args.size only when placeholders ran out. The first leftover is appended without
    // a separator and the rest are preceded by ", ".
    if (i < args.size) {
        builder.append(" [")
        builder.append(safeToString(args[i++]))
        while (i < args.size) {
            builder.append(", ")
            builder.append(safeToString(args[i++]))
        }
        builder.append(']')
    }

    return builder.toString()
}

/**
 * Converts a value for simpleFormat without letting its toString failure escape. null becomes the
 * text "null".
 */
fun safeToString(o: Any?): String {
    if (o == null) {
        return "null"
    }
    return try {
        o.toString()
    } catch (e: Exception) {
        // The fallback text is built from the class name and the identity hash, so it does not
        // call the failing toString again. Example: "java.lang.Object@1b6d3586", returned wrapped
        // as "<... threw ExceptionClass>". The failure is also logged at WARNING level with the
        // exception attached.
        val objectToString = o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
        Logger.getLogger("com.google.uploader.shaded.guava.base.Strings").log(
            Level.WARNING,
            "Exception during lenientFormat for $objectToString",
            e
        )
        "<$objectToString threw ${e.javaClass.name}>"
    }
}

/**
 * Validates the mediation configuration and builds a b_2 banner request, without starting a load
 * itself. A banner size is chosen through j_2.a. A failure result is returned when the size is
 * unsupported outside bidding, or when the slot id is missing or empty. Otherwise a BigoAdView is
 * built that fills the parent width, wraps its content height and is centered, and it is wrapped
 * with the size, slot and optional bid data in b_2.
 */
fun createBigoBannerAd(
    mediationAdConfiguration: MediationBannerAdConfiguration,
    mediationAdLoadCallback: MediationAdLoadCallback<*, *>,
    bigoAdapter: com.google.ads.mediation.bigo.k_2,
    isBiddingQuery: Boolean
): Result<com.google.ads.mediation.bigo.b_2> {
    val context = mediationAdConfiguration.context
    val serverParameters = mediationAdConfiguration.serverParameters
    val requestedAdSize: AdSize
    // When bidding, a size that j_2.a cannot match does not fail the request, and AdSize.BANNER is
    // used instead.
    if (isBiddingQuery) {
        requestedAdSize = com.google.ads.mediation.bigo.j_2.a(
            context, mediationAdConfiguration.adSize, bigoAdapter
        ) ?: AdSize.BANNER
    } else {
        // Outside bidding, an unmatched size ends the function early. Error code 103, its message,
        // a domain string and the callback are handed to u7.m, and the string form of the result
        // becomes the exception message.
        requestedAdSize = com.google.ads.mediation.bigo.j_2.a(
            context, mediationAdConfiguration.adSize, bigoAdapter
        ) ?: run {
            val error = com.explorestack.protobuf.u7.m(
                103, "The requested banner size does not match any of Bigo's supported banner sizes.", "com.google.ads.mediation.bigo", mediationAdLoadCallback)
            return Result.failure(
                IllegalArgumentException(
                    error.toString()
                )
            )
        }
    }
    // The bid response and watermark are passed on only for bidding requests, and are null
    // otherwise.
    val bidResponse = mediationAdConfiguration.bidResponse.takeIf { isBiddingQuery }
    val slotId = serverParameters.getString("slot_id")
    val watermark = mediationAdConfiguration.watermark.takeIf { isBiddingQuery }

    // The slot id is checked after the size, so a request with both problems reports only the size
    // error, 103.
    if (slotId.isNullOrEmpty()) {
        val error = com.explorestack.protobuf.u7.m(
            101, "Missing or empty Bigo Slot Id", "com.google.ads.mediation.bigo", mediationAdLoadCallback)
        return Result.failure(
            IllegalArgumentException(
                error.toString()
            )
        )
    }

    // The ad view is built only after every check has passed, so failed requests never create a
    // view.
    val bigoAdView = BigoAdView(context)
    val params = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    params.gravity = Gravity.CENTER
    bigoAdView.layoutParams = params

    return Result.success(
        com.google.ads.mediation.bigo.b_2(
            mediationAdLoadCallback, requestedAdSize, bidResponse, slotId, bigoAdView, watermark
        )
    )
}

fun parseVersion(version: String?): io.bidmachine.util.version.a_2? {
    if (version == null || version.isEmpty()) {
        return null
    }
    return try {
        // Trailing empty pieces are dropped, so "1.2." parses like "1.2". Inner empties remain,
        // and "1..2" then fails in toInt and returns null.
        val separatedVersionParts = version.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Reached for input made only of dots, such as "...", where every piece is empty and
        // dropped.
        if (separatedVersionParts.isEmpty()) {
            return null
        }

        var major = 0
        var minor = 0
        var patch = 0

        for (i in separatedVersionParts.indices) {
            when (i) {
                0 -> {
                    major = separatedVersionParts[0].toInt()
                }
                1 -> {
                    minor = separatedVersionParts[1].toInt()
                }
                2 -> {
                    patch = separatedVersionParts[2].toInt()
                }
                else -> {
                    patch = patch * 100 + separatedVersionParts[i].toInt()
                }
            }
        }
        // Any exception above, such as a NumberFormatException for "1.a", is caught below and
        // turned into null.
        io.bidmachine.util.version.a_2(major, minor, patch)
    } catch (e: Throwable) {
        null
    }
}

/**
 * Switches the window's status bar appearance according to the API level. The two newest ranges
 * delegate to coreshims a_2.i and a_2.h. Older devices have their decor view's system UI flags
 * edited in place.
 */
@Suppress("DEPRECATION")
fun setLightStatusBar(window: Window, isLight: Boolean) {
    when {
        // Checks run from the newest API level down, so a device at level 35 or above never
        // reaches the level-30 branch.
        Build.VERSION.SDK_INT >= 35 -> {
            androidx.compose.ui.platform.coreshims.a_2.i(window, isLight)
        }
        Build.VERSION.SDK_INT >= 30 -> {
            androidx.compose.ui.platform.coreshims.a_2.h(window, isLight)
        }
        else -> {
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // For isLight, the three layout flags are cleared with and-not masks, and every other
            // bit in systemUiVisibility is kept.
            decorView.systemUiVisibility = if (isLight) {
                systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv() and
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() and
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
            } else {
                // For a dark bar the same three layout flags are set with or, again leaving the
                // other bits untouched.
                systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }
}

/**
 * Wraps upstream and the scheduler in an observable a_2 and does nothing else.
 */
fun createObservable(
    upstream: io.ktor.util.pipeline.k_2,
    scheduler: ru.rustore.sdk.reactive.core.a_2
): ru.rustore.sdk.reactive.observable.a_2 {
    return ru.rustore.sdk.reactive.observable.a_2(upstream, scheduler)
}

/**
 * Packs two floats into one Long: f1's raw IEEE bits fill the high 32 bits and f2's fill the low
 * 32. Example: (1f, 2f) gives 0x3F80000040000000. halvePackedFloats unpacks this same layout.
 */
fun packFloats(f1Raw: Float, f2Raw: Float): Long {
    // The mask is applied before shifting because infix calls of equal precedence run left to
    // right. The sign extension from toLong is removed, then the 32 bits move to the top.
    val f1 = f1Raw.toRawBits().toLong() and 0xffffffffL shl 32
    // Without the mask, a negative raw pattern such as -1f's 0xBF800000 would sign-extend. All
    // upper 32 bits would then be set, and the or would overwrite f1.
    val f2 = f2Raw.toRawBits().toLong() and 0xffffffffL
    return f1 or f2
}

/**
 * Turns a name of the form "R.<type>.<name>" into a resource id. 0 is returned for a null context,
 * an empty or malformed name, or an id that cannot be found. Example: "R.drawable.icon" looks up
 * "icon" of type "drawable".
 */
fun resolveResourceId(context: Context?, resourceName: String?): Int {
    if (context == null || TextUtils.isEmpty(resourceName)) {
        return 0
    }
    // With limit 3 the name part keeps any further dots, so "R.style.A.B" splits into "R", "style"
    // and "A.B".
    val resourceSplit : Array<String> = resourceName!!.split(".", limit = 3).toTypedArray()
    // Rejects inputs with fewer than three parts, a first part other than "R", or an empty type or
    // name. Examples are "drawable.icon" and "R..icon".
    if (resourceSplit.size != 3 || "R" != resourceSplit[0] || TextUtils.isEmpty(resourceSplit[1]) || TextUtils.isEmpty(resourceSplit[2])) {
        return 0
    }

    val id : Int = findResourceIdentifier(context, resourceSplit[2], resourceSplit[1])
    // findResourceIdentifier signals failure with -1, which is mapped to 0 here. The result is
    // then also 0 when getIdentifier itself finds nothing.
    return if (id == -1) 0 else id
}

// find resource identifier
fun findResourceIdentifier(context: Context?, name: String, type: String): Int {
    // Looks up name of type type through context resources, in a package name taken first from
    // a_2.g().h(). Exceptions from that call are swallowed and the name stays empty. Any later
    // exception, or a missing context, yields -1. The -1 differs from getIdentifier's own 0 for an
    // unknown resource.
    try {
        var packageName: String? = ""
        try {
            packageName = com.mbridge.msdk.foundation.controller.a_2.g().h()
        } catch (e : Exception) {
        }
        // Falls back to the context's own package
        if (io.ktor.util.pipeline.k_2.k(packageName) && context != null) {
            packageName = context.packageName
        }
        // The lookup runs only when k_2.k rejects the final packageName and a context exists.
        // Otherwise the function falls through to -1.
        if (!io.ktor.util.pipeline.k_2.k(packageName) && context != null) {
            return context.resources.getIdentifier(name, type, packageName)
        }
        return -1
    } catch (e2 : Exception) {
        return -1
    }
}

/**
 * Reads the named JSON asset and returns the "ROOT" address of the serving whose
 * countryOrAreaGroup is "DR3". The expected layout is services[0].servings[*].addresses.ROOT. An
 * empty string is returned when no serving matches or the asset cannot be read or parsed.
 */
fun loadDefaultUrl(context: Context, name: String): String {
    var defaultUrl = ""
    try {
        // Only the first entry of "services" is searched, and any missing key or a bad index
        // throws into the catch below.
        val servings = JSONObject(context.loadJsonFromAsset(name))
            .getJSONArray("services")
            .getJSONObject(0)
            .getJSONArray("servings")
        // The loop does not stop at a match, so with several "DR3" servings the last one wins.
        for (i in 0 until servings.length()) {
            val jsonObject: JSONObject = servings.getJSONObject(i)
            // TextUtils.equals is an exact, case-sensitive match, so "dr3" does not count.
            if (TextUtils.equals("DR3", jsonObject.getString("countryOrAreaGroup"))) {
                defaultUrl = jsonObject.getJSONObject("addresses").getString("ROOT")
            }
        }
        return defaultUrl
    } catch (e: Exception) {
        // The error is logged, and defaultUrl is returned as it stood when the throw happened.
        // That is empty, unless a serving had already matched before a later entry failed.
        _COROUTINE.c.k("JsonPareUrl", "Failed to obtain the default url.")
        return defaultUrl
    }
}

/**
 * Rewrites a statement into "SELECT filePath FROM FileDB" followed by its WHERE clause, runs it
 * through s0.a_2.n().S, and collects the filePath column of every row. Example: "DELETE FROM
 * FileDB WHERE id = 3" runs "SELECT filePath FROM FileDB WHERE  id = 3". A null or empty sql
 * returns an empty list without any query.
 */
fun queryFilePaths(sql: String?): ArrayList<String> {
    val filePathList = ArrayList<String>()
    if (!sql.isNullOrEmpty()) {
        var whereSql: String
        // Only the exact spellings "WHERE" and "where" are found, with uppercase tried first. A
        // mixed case "Where" is not recognised, and the query then selects every row.
        val whereIndex = sql.indexOf("WHERE")
        var isNeedQuery = false
        if (whereIndex >= 0) {
            whereSql = sql.substring(whereIndex + 5)
            isNeedQuery = true
        } else {
            // The offset 5 is the length of the keyword, so the clause text starts right after it,
            // keeping its leading space.
            val whereIndexLowerCase = sql.indexOf("where")
            if (whereIndexLowerCase >= 0) {
                whereSql = sql.substring(whereIndexLowerCase + 5)
                isNeedQuery = true
            } else {
                whereSql = ""
            }
        }

        // Without a recognised WHERE, the rest of the original statement is dropped entirely
        // rather than appended.
        if (isNeedQuery) {
            whereSql = "SELECT filePath FROM FileDB WHERE $whereSql"
        } else {
            whereSql = "SELECT filePath FROM FileDB"
        }

        // The query result is indexed with the key returned by d_2.x("data"), and only a List
        // value is read.
        val data = com.mbridge.msdk.internal.s0.a_2.n().S(whereSql)
            .get(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.x("data"))
        // Rows that are null or have no "filePath" entry are skipped. Present values are stored
        // with toString, so non-string paths still become text.
        if (data is List<*>) {
            for (row in data) {
                val map = row as Map<*, *>?
                if (map != null) {
                    val filePath = map["filePath"]
                    if (filePath != null) {
                        filePathList.add(filePath.toString())
                    }
                }
            }
        }
    }
    return filePathList
}

// Compiled composable: full-screen web view ad with a skip state and back handling.
fun ComposeWebViewScreen(
    activity: Activity?,
    webView: WebView,
    initialSkipOffset: Int,
    onButtonEvent: kotlin.jvm.functions.l_2,
    onBack: kotlin.jvm.functions.a_2,
    onEvent: kotlin.jvm.functions.b_2,
    sdkAdPresentListener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2?,
    onAction: kotlin.jvm.functions.a_2,
    composer: androidx.compose.runtime.m_2,
    changed: Int
) {
    // Emits a full-size box holding the web view ad, remembering a skip flag, a view factory and a
    // back handler across recompositions. It also passes activity to f.d and registers g_2 for
    // re-invocation. Every value is re-created only when one of its inputs changes, or when the
    // slot holds the empty marker l_2.a.
    val composerImpl = composer as androidx.compose.runtime.s
    composerImpl.Z(-204806360)
    // dirty adds two alternative bits per parameter to changed, the higher one when the composer's
    // f or d check returns true. For example, activity contributes 4 when f(activity) is true and
    // 2 when it is false. onAction is not part of dirty.
    val dirty = changed or (if (composerImpl.f(activity)) 4 else 2) or (if (composerImpl.f(webView)) 32 else 16) or
            (if (composerImpl.d(initialSkipOffset)) 256 else 128) or (if (composerImpl.f(onButtonEvent)) 2048 else 1024) or
            (if (composerImpl.f(onBack)) 16384 else 8192) or (if (composerImpl.f(onEvent)) 131072 else 65536) or
            (if (composerImpl.f(sdkAdPresentListener)) 1048576 else 524288)
    // When the masked dirty bits equal 4793490 and A() returns true, only R() runs and no content
    // is emitted. The scope registration below still runs.
    if ((0x492493 and dirty) == 4793490 && composerImpl.A()) {
        composerImpl.R()
    } else {
        val boxModifier = androidx.compose.foundation.f.c(
            androidx.compose.foundation.layout.i_2.e,
            androidx.compose.ui.graphics.q_2.b, androidx.compose.ui.graphics.t.a
        )
        composerImpl.Y(733328855)
        val measurePolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.b, false, composerImpl, 0)
        composerImpl.Y(-1323940314)
        val density = composerImpl.j(androidx.compose.ui.platform.b1.h) as androidx.compose.ui.unit.c
        val layoutDirection = composerImpl.j(androidx.compose.ui.platform.b1.n) as androidx.compose.ui.unit.l_2
        val viewConfiguration = composerImpl.j(androidx.compose.ui.platform.b1.s) as androidx.compose.ui.platform.x1
        val nodeFactory: androidx.compose.ui.node.z = androidx.compose.ui.node.h_2.b
        val content = androidx.compose.ui.layout.s.h(boxModifier)
        composerImpl.a0()
        // When Q is set, a new node is created from nodeFactory, and otherwise j0() is called.
        // Measure policy, density and layout direction are then written with b_2.q in both cases.
        if (composerImpl.Q) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        androidx.compose.runtime.b_2.q(composerImpl, measurePolicy, androidx.compose.ui.node.h_2.f)
        androidx.compose.runtime.b_2.q(composerImpl, density, androidx.compose.ui.node.h_2.d)
        androidx.compose.runtime.b_2.q(composerImpl, layoutDirection, androidx.compose.ui.node.h_2.g)
        content.invoke(
            androidx.privacysandbox.ads.adservices.java.internal.a_2.g(
                composerImpl, viewConfiguration, androidx.compose.ui.node.h_2.h, composerImpl
            ), composerImpl, 0
        )
        composerImpl.Y(2058660585)
        composerImpl.Y(-2137368960)
        composerImpl.Y(1610057283)
        // The skip flag is tied to initialSkipOffset: a new offset always replaces the stored
        // flow, so a new ad resets it.
        val offsetChanged = composerImpl.d(initialSkipOffset)
        var skipState = composerImpl.L()
        val empty = androidx.compose.runtime.l_2.a
        if (offsetChanged || skipState === empty) {
            // The flag starts true only for an offset of exactly 0. An offset of 5 starts false,
            // and so does -1.
            skipState = MutableStateFlow(initialSkipOffset == 0)
            composerImpl.g0(skipState)
        }
        val skipFlow = skipState as MutableStateFlow<*>
        composerImpl.r(false)
        composerImpl.Y(1610064872)
        // The factory captures every callback and the skip flow. Any of them changing rebuilds it,
        // so the hosted view never keeps a stale callback.
        val factoryChanged = composerImpl.f(onEvent) or composerImpl.f(webView) or composerImpl.d(initialSkipOffset) or
                composerImpl.f(skipFlow) or composerImpl.f(onButtonEvent) or composerImpl.f(onBack) or
                composerImpl.f(onAction) or composerImpl.f(sdkAdPresentListener)
        var factory = composerImpl.L()
        if (factoryChanged || factory === empty) {
            factory = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.f(
                onEvent, webView, initialSkipOffset, skipFlow, onButtonEvent, onAction, sdkAdPresentListener, onBack
            )
            composerImpl.g0(factory)
        }
        val viewFactory = factory as kotlin.jvm.functions.l_2
        composerImpl.r(false)
        // The remembered factory is the only content handed to viewinterop i_2.b, so the web view
        // is embedded through it.
        androidx.compose.ui.viewinterop.i_2.b(viewFactory, null, null, composerImpl, 0, 6)
        composerImpl.Y(1610078840)
        // The back handler depends only on the skip flow and onBack, so changes to other callbacks
        // keep the same handler.
        val backChanged = composerImpl.f(skipFlow) or composerImpl.f(onBack)
        var backHandler = composerImpl.L()
        if (backChanged || backHandler === empty) {
            // The byte argument 2 selects the webview.c variant used here, and
            // MraidContainerScreen passes 1.
            backHandler = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c(skipFlow, onBack, 2.toByte())
            composerImpl.g0(backHandler)
        }
        val onBackPressed = backHandler as kotlin.jvm.functions.a_2
        composerImpl.r(false)
        android.adservices.topics.a_2.i(false, onBackPressed, composerImpl, 0)
        com.facebook.appevents.ml.f.d(activity, composerImpl, dirty and 0xe)
        composerImpl.r(false)
        composerImpl.r(false)
        composerImpl.r(true)
        composerImpl.r(false)
        composerImpl.r(false)
    }
    // This runs on both paths, including when the body was skipped, and it stores the original
    // changed value rather than dirty.
    val scope = composerImpl.t()
    if (scope != null) {
        // g_2 receives exactly this function's arguments in the same order, so a re-invocation
        // reproduces this call.
        scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.g_2(
            activity, webView, initialSkipOffset, onButtonEvent, onBack, onEvent, sdkAdPresentListener, onAction, changed
        )
    }
}

// Compiled composable: MRAID ad container with a skip state, the ad content and back handling.
fun MraidContainerScreen(
    activity: Activity?,
    adContainer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2,
    mraidController: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v?,
    initialSkipOffset: Int,
    onButtonEvent: kotlin.jvm.functions.l_2,
    onBack: kotlin.jvm.functions.a_2,
    onEvent: kotlin.jvm.functions.b_2,
    sdkAdPresentListener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2?,
    overlay: kotlin.jvm.functions.c?,
    content: androidx.compose.runtime.internal.j_2?,
    onAction: kotlin.jvm.functions.a_2,
    composer: androidx.compose.runtime.m_2,
    changed: Int
) {
    // Emits a full-size box tagged "MraidAdContainerScreen". It remembers the same kind of skip
    // flag and back handler as ComposeWebViewScreen. It passes the ad state read from
    // adContainer.g both to an animated host (built around a j_2 holding the callbacks) and to
    // m0.a with the content and overlay.
    val composerImpl = composer as androidx.compose.runtime.s
    composerImpl.Z(772404782)
    // Each parameter adds one of two bits, as in ComposeWebViewScreen. onButtonEvent and onAction
    // take no part in dirty here.
    val dirty = changed or (if (composerImpl.f(activity)) 4 else 2) or (if (composerImpl.f(adContainer)) 32 else 16) or
            (if (composerImpl.f(mraidController)) 256 else 128) or (if (composerImpl.d(initialSkipOffset)) 2048 else 1024) or
            (if (composerImpl.f(onBack)) 131072 else 65536) or (if (composerImpl.f(onEvent)) 1048576 else 524288) or
            (if (composerImpl.f(sdkAdPresentListener)) 8388608 else 4194304) or
            (if (composerImpl.f(overlay)) 67108864 else 33554432) or (if (composerImpl.f(content)) 536870912 else 268435456)
    // With the masked bits equal to 306783378 and A() true, R() runs and the box is not emitted.
    if ((0x12492493 and dirty) == 306783378 && composerImpl.A()) {
        composerImpl.R()
    } else {
        // The string "MraidAdContainerScreen" is passed to h0.y together with the background
        // modifier.
        val boxModifier = androidx.compose.ui.platform.h0.y(
            androidx.compose.foundation.f.c(
                androidx.compose.foundation.layout.i_2.e,
                androidx.compose.ui.graphics.q_2.b, androidx.compose.ui.graphics.t.a
            ), "MraidAdContainerScreen"
        )
        composerImpl.Y(733328855)
        val measurePolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.b, false, composerImpl, 0)
        composerImpl.Y(-1323940314)
        val density = composerImpl.j(androidx.compose.ui.platform.b1.h) as androidx.compose.ui.unit.c
        val layoutDirection = composerImpl.j(androidx.compose.ui.platform.b1.n) as androidx.compose.ui.unit.l_2
        val viewConfiguration = composerImpl.j(androidx.compose.ui.platform.b1.s) as androidx.compose.ui.platform.x1
        val nodeFactory: androidx.compose.ui.node.z = androidx.compose.ui.node.h_2.b
        val boxContent = androidx.compose.ui.layout.s.h(boxModifier)
        composerImpl.a0()
        if (composerImpl.Q) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        androidx.compose.runtime.b_2.q(composerImpl, measurePolicy, androidx.compose.ui.node.h_2.f)
        androidx.compose.runtime.b_2.q(composerImpl, density, androidx.compose.ui.node.h_2.d)
        androidx.compose.runtime.b_2.q(composerImpl, layoutDirection, androidx.compose.ui.node.h_2.g)
        boxContent.invoke(
            androidx.privacysandbox.ads.adservices.java.internal.a_2.g(
                composerImpl, viewConfiguration, androidx.compose.ui.node.h_2.h, composerImpl
            ), composerImpl, 0
        )
        composerImpl.Y(2058660585)
        composerImpl.Y(-2137368960)
        composerImpl.Y(1204690202)
        val offsetChanged = composerImpl.d(initialSkipOffset)
        var skipState = composerImpl.L()
        val empty = androidx.compose.runtime.l_2.a
        // As in ComposeWebViewScreen, a new offset replaces the skip flow, and it starts true only
        // when initialSkipOffset is 0.
        if (offsetChanged || skipState === empty) {
            skipState = MutableStateFlow(initialSkipOffset == 0)
            composerImpl.g0(skipState)
        }
        val skipFlow = skipState as MutableStateFlow<*>
        composerImpl.r(false)
        // The state is read through adContainer.g on every composition. Both consumers below cast
        // its value to vast.render.ad.s, so any other type would throw ClassCastException.
        val adState = androidx.compose.runtime.b_2.e(adContainer.g, composerImpl, 0)
        androidx.compose.animation.l_2.e(
            adState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.s,
            null, null,
            androidx.compose.runtime.internal.k_2.b(
                composerImpl, -448887432,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.j_2(
                    initialSkipOffset, sdkAdPresentListener, mraidController, onBack, onAction, onEvent, onButtonEvent, skipFlow
                )
            ), composerImpl, 3072, 6
        )
        // The flags forward this function's bits to m0.a. dirty and 0x70 keeps adContainer's bits,
        // and shifting right by 18 moves content's bits into 0x1c00: 536870912 becomes 2048.
        // Shifting right by 12 moves overlay's bits into 0xe000: 67108864 becomes 16384.
        m0.a(
            adContainer, adState.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.s,
            content, overlay, null, composerImpl,
            (dirty and 0x70) or 6 or ((dirty shr 18) and 0x1c00) or ((dirty shr 12) and 0xe000), 16
        )
        composerImpl.Y(1204755663)
        val backChanged = composerImpl.f(skipFlow) or composerImpl.f(onBack)
        var backHandler = composerImpl.L()
        if (backChanged || backHandler === empty) {
            // Same back handler construction as the web view screen, with the byte argument 1.
            backHandler = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c(skipFlow, onBack, 1.toByte())
            composerImpl.g0(backHandler)
        }
        val onBackPressed = backHandler as kotlin.jvm.functions.a_2
        composerImpl.r(false)
        android.adservices.topics.a_2.i(false, onBackPressed, composerImpl, 0)
        com.facebook.appevents.ml.f.d(activity, composerImpl, dirty and 0xe)
        composerImpl.r(false)
        composerImpl.r(false)
        composerImpl.r(true)
        composerImpl.r(false)
        composerImpl.r(false)
    }
    // Re-invocation uses an e_2 built from all arguments and the original changed value.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.e_2(
            activity, adContainer, mraidController, initialSkipOffset, onButtonEvent, onBack, onEvent,
            sdkAdPresentListener, overlay, content, onAction, changed
        )
    }
}

// Compiled composable: web view ad on a colored background, an optional skip indicator and the ad info button.
fun MolocoAdContent(
    webView: WebView,
    initialSkipOffset: Int,
    showSkipIndicator: androidx.compose.runtime.i1,
    onButtonEvent: kotlin.jvm.functions.l_2,
    onBack: kotlin.jvm.functions.a_2,
    onSkip: kotlin.jvm.functions.a_2,
    modifier: androidx.compose.ui.n_2,
    backgroundColor: Long,
    skipIndicator: kotlin.jvm.functions.c?,
    sdkAdPresentListener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.a_2,
    adInfoPadding: Float,
    isAdCached: Boolean,
    showFlow: Flow<*>?,
    composer: androidx.compose.runtime.m_2,
    changed: Int
) {
    // Emits a full-size box with the given background color holding the web view. When
    // skipIndicator is present, a countdown and skip control are added. An ad info button is
    // aligned with its own padding. Its parameter bits are split over dirty and dirty1, and the
    // modifier actually used is reported back to e_2 for re-invocation.
    val composerImpl = composer as androidx.compose.runtime.s
    composerImpl.Z(-1361070397)
    val viewDirty = changed or (if (composerImpl.f(webView)) 4 else 2)
    val dirty = viewDirty or (if (composerImpl.d(initialSkipOffset)) 32 else 16) or
            (if (composerImpl.f(onButtonEvent)) 2048 else 1024) or (if (composerImpl.f(onBack)) 16384 else 8192) or
            (if (composerImpl.f(onSkip)) 131072 else 65536) or 0x180000 or
            (if (composerImpl.e(backgroundColor)) 8388608 else 4194304) or
            (if (composerImpl.f(skipIndicator)) 67108864 else 33554432) or
            (if (composerImpl.f(sdkAdPresentListener)) 536870912 else 268435456)
    // dirty1 tracks the parameters that did not fit into dirty: adInfoPadding, isAdCached and
    // showFlow, each as a 2/4, 16/32 or 128/256 pair.
    val dirty1 = (if (composerImpl.c(adInfoPadding)) 4 else 2) or (if (composerImpl.g(isAdCached)) 32 else 16) or
            (if (composerImpl.f(showFlow)) 256 else 128)
    val appliedModifier: androidx.compose.ui.n_2
    // Both masked values must match their constants and A() must be true before the body is
    // skipped. In that case the caller's modifier is kept as appliedModifier.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composerImpl.A()) {
        composerImpl.R()
        appliedModifier = modifier
    } else {
        composerImpl.T()
        val defaultModifier: androidx.compose.ui.n_2 = androidx.compose.ui.k_2.a
        // The caller's modifier is used only when bit 1 of changed is set and y() is false. In
        // every other case it is replaced by k_2.a.
        if ((changed and 1) != 0 && !composerImpl.y()) {
            composerImpl.R()
            appliedModifier = modifier
        } else {
            appliedModifier = defaultModifier
        }
        composerImpl.s()
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.i_2.e
        // The fill element is combined with appliedModifier before the background, so any sizing
        // the caller adds comes first.
        val boxModifier = androidx.compose.foundation.f.c(
            appliedModifier.d(fillMaxSize), backgroundColor, androidx.compose.ui.graphics.t.a
        )
        composerImpl.Y(733328855)
        val measurePolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.b, false, composerImpl, 0)
        composerImpl.Y(-1323940314)
        val density = composerImpl.j(androidx.compose.ui.platform.b1.h) as androidx.compose.ui.unit.c
        val layoutDirection = composerImpl.j(androidx.compose.ui.platform.b1.n) as androidx.compose.ui.unit.l_2
        val viewConfiguration = composerImpl.j(androidx.compose.ui.platform.b1.s) as androidx.compose.ui.platform.x1
        val nodeFactory: androidx.compose.ui.node.z = androidx.compose.ui.node.h_2.b
        val boxContent = androidx.compose.ui.layout.s.h(boxModifier)
        composerImpl.a0()
        if (composerImpl.Q) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        androidx.compose.runtime.b_2.q(composerImpl, measurePolicy, androidx.compose.ui.node.h_2.f)
        androidx.compose.runtime.b_2.q(composerImpl, density, androidx.compose.ui.node.h_2.d)
        androidx.compose.runtime.b_2.q(composerImpl, layoutDirection, androidx.compose.ui.node.h_2.g)
        boxContent.invoke(
            androidx.privacysandbox.ads.adservices.java.internal.a_2.g(
                composerImpl, viewConfiguration, androidx.compose.ui.node.h_2.h, composerImpl
            ), composerImpl, 0
        )
        composerImpl.Y(2058660585)
        composerImpl.Y(-2137368960)
        // (dirty shr 21) and 0x380 moves sdkAdPresentListener's bits down. For example, 536870912
        // becomes 256, and these are combined with webView's bits and the constant 0x30.
        org.chromium.support_lib_boundary.util.b_2.k(
            webView, fillMaxSize, sdkAdPresentListener, composerImpl,
            (dirty and 0xe) or 0x30 or ((dirty shr 21) and 0x380)
        )
        composerImpl.Y(-1422909397)
        val empty = androidx.compose.runtime.l_2.a
        // Without a skipIndicator none of the countdown or skip state is created, and
        // showSkipIndicator and onSkip are not used.
        if (skipIndicator != null) {
            composerImpl.Y(1485650709)
            val offsetChanged = composerImpl.d(initialSkipOffset)
            var countdown = composerImpl.L()
            if (offsetChanged || countdown === empty) {
                // Negative offsets are clamped to zero seconds, so -3 becomes 0 while 10 stays 10.
                // The countdown is rebuilt only when initialSkipOffset changes.
                val seconds = if (initialSkipOffset < 0) 0 else initialSkipOffset
                countdown = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v(kotlin.u(seconds))
                composerImpl.g0(countdown)
            }
            val countdownState = countdown as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v
            composerImpl.r(false)
            val isSkipVisible = showSkipIndicator.value as Boolean
            composerImpl.Y(1485663628)
            // The skip click handler is rebuilt when showSkipIndicator or onSkip changes, and is
            // built by h_2 with byte argument 0.
            val skipChanged = composerImpl.f(showSkipIndicator) or composerImpl.f(onSkip)
            var skipHandler = composerImpl.L()
            if (skipChanged || skipHandler === empty) {
                // showSkipIndicator.value is cast to Boolean, so any other stored type would throw
                // ClassCastException.
                skipHandler = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.h_2(
                    showSkipIndicator, onSkip, 0.toByte()
                )
                composerImpl.g0(skipHandler)
            }
            val onSkipClick = skipHandler as kotlin.jvm.functions.a_2
            composerImpl.r(false)
            val shiftedDirty1 = dirty1 shl 21
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.p_2.a(
                countdownState, isSkipVisible, onSkipClick, onBack, onButtonEvent, skipIndicator,
                isAdCached, showFlow, composerImpl,
                ((dirty shl 3) and 0x70000) or 0x186 or ((dirty shl 9) and 0x380000) or
                        (0xe000000 and shiftedDirty1) or (shiftedDirty1 and 0x70000000)
            )
        }
        composerImpl.r(false)
        // The ad info placement is derived from defaultModifier, not appliedModifier, so the
        // caller's modifier does not reach the button. Alignment b_2.h goes through r_2.a, and
        // i_2.i applies adInfoPadding.
        val adInfoModifier = androidx.compose.foundation.layout.i_2.i(
            r_2.a(defaultModifier, androidx.compose.ui.b_2.h), adInfoPadding
        )
        composerImpl.Y(-1806921710)
        val configService: f1 = com.moloco.sdk.service_locator.k_2.a()
        composerImpl.Y(-763794906)
        // The handler from d0 is remembered against the service object returned by service_locator
        // k_2.a() and a constant policy string. A different service instance rebuilds it.
        val policyChanged = composerImpl.f(configService) or
                composerImpl.f("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html")
        var adInfoHandler = composerImpl.L()
        if (policyChanged || adInfoHandler === empty) {
            adInfoHandler = d0(configService, 1.toByte())
            composerImpl.g0(adInfoHandler)
        }
        val onAdInfoClick = adInfoHandler as kotlin.jvm.functions.l_2
        composerImpl.r(false)
        // The ad info content is a group keyed -652534615 around f0, built from the placement
        // modifier and the click handler.
        val adInfo = androidx.compose.runtime.internal.k_2.b(composerImpl, -652534615, f0(adInfoModifier, onAdInfoClick))
        composerImpl.r(false)
        // (dirty shr 6) and 0x70 moves onButtonEvent's bits into the second slot: 2048 becomes 32.
        adInfo.invoke(r_2.a, onButtonEvent, composerImpl, ((dirty shr 6) and 0x70) or 6)
        androidx.privacysandbox.ads.adservices.java.internal.a_2.A(composerImpl, false, false, true, false)
        composerImpl.r(false)
    }
    // The modifier chosen above, either the caller's or k_2.a, is what e_2 will use on
    // re-invocation.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.i_2(
            webView, initialSkipOffset, showSkipIndicator, onButtonEvent, onBack, onSkip, appliedModifier,
            backgroundColor, skipIndicator, sdkAdPresentListener, adInfoPadding, isAdCached, showFlow, changed
        )
    }
}

// Applies the attributes of a dynamically inflated layout element to its view.
fun applyAttributes(view: View?, attributeSet: AttributeSet?) {
    // Walks every attribute of a dynamically inflated element and applies those known to the
    // attribute map from c3.b_2.v().L(). Common view properties come first, then the element
    // type's own properties. Every exception is swallowed. The outer try encloses the whole loop,
    // so a throw outside the inner tries skips all remaining attributes.
    if (view != null && attributeSet != null) {
        try {
            // A null or empty map means no attribute is recognised, and the view is left
            // unchanged.
            val attributeMap = com.mbridge.msdk.internal.c3.b_2.v().L()
            if (attributeMap != null && !attributeMap.isEmpty()) {
                val attributeCount = attributeSet.attributeCount
                var paddingLeft = 0
                var paddingTop = 0
                var paddingRight = 0
                var paddingBottom = 0
                // Attributes are handled in document order, and several cases below depend on that
                // order.
                for (index in 0 until attributeCount) {
                    val attribute = attributeMap.get(attributeSet.getAttributeName(index)) as com.mbridge.msdk.internal.c3.c?
                    if (attribute != null) {
                        // The enum constant found for the attribute name chooses the case by its
                        // ordinal. Names missing from the map are skipped entirely, including the
                        // type-specific step.
                        when (attribute.ordinal) {
                            0 -> {
                                val attributeValue = attributeSet.getAttributeValue(index)
                                try {
                                    var idName = ""
                                    // "@+id/foo" and "@id/foo" both give "foo", and its hashCode
                                    // becomes the view id. Elements that declare and reference the
                                    // same name therefore share one id.
                                    if (attributeValue.startsWith("@+id/")) {
                                        idName = attributeValue.substring(5)
                                    } else if (attributeValue.startsWith("@id/")) {
                                        idName = attributeValue.substring(4)
                                    }
                                    if (!TextUtils.isEmpty(idName)) {
                                        view.id = idName.hashCode()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            48 -> {
                                val attributeValue = attributeSet.getAttributeValue(index)
                                try {
                                    if (!TextUtils.isEmpty(attributeValue)) {
                                        // substring(8) drops the first eight characters, so
                                        // "@string/title" looks up "title" in e3.a_2.a. Values
                                        // shorter than eight characters throw and are ignored, and
                                        // a missing entry leaves the description unchanged.
                                        val description = com.mbridge.msdk.internal.e3.a_2.a.get(attributeValue.substring(8)) as String?
                                        if (!TextUtils.isEmpty(description)) {
                                            view.contentDescription = description
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            41 -> {
                                val attributeValue = attributeSet.getAttributeValue(index)
                                try {
                                    if (!TextUtils.isEmpty(attributeValue)) {
                                        // "invisible" must match exactly, while "gone" ignores
                                        // case. "visible" or any other value leaves visibility as
                                        // it was.
                                        if (attributeValue == "invisible") {
                                            view.visibility = View.INVISIBLE
                                        } else if (attributeValue.equals("gone", ignoreCase = true)) {
                                            view.visibility = View.GONE
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            42 -> applyBackground(view, attributeSet.getAttributeValue(index))
                            59 -> {
                                // The shared padding is not stored in the local edge values. A
                                // later single-edge attribute resets the other edges to the
                                // locals, so padding 8 followed by paddingTop 4 ends as (0, 4, 0,
                                // 0).
                                val padding = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(index))
                                view.setPadding(padding, padding, padding, padding)
                            }
                            60 -> {
                                // Cases 60 to 63 store their edge and reapply all four, so edges
                                // given earlier in the element are kept.
                                paddingTop = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(index))
                                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                            }
                            61 -> {
                                paddingBottom = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(index))
                                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                            }
                            62 -> {
                                paddingLeft = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(index))
                                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                            }
                            63 -> {
                                paddingRight = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(index))
                                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                            }
                            // Cases 64 and 65 set the left or right edge without storing it. A
                            // later edge case then restores that side from its local value.
                            64 -> view.setPadding(
                                com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(index)),
                                paddingTop, paddingRight, paddingBottom
                            )
                            65 -> view.setPadding(
                                paddingLeft, paddingTop,
                                com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(index)),
                                paddingBottom
                            )
                            else -> {
                            }
                        }
                        // This step runs for every recognised attribute, including those already
                        // handled above. EditText gets no type-specific handling at all.
                        if (view !is EditText) {
                            // Button is tested before TextView because a Button is also a
                            // TextView, and each must get its own handler.
                            if (view is Button) {
                                applyButtonAttribute(view, attribute, attributeSet, index)
                            } else if (view is TextView) {
                                applyTextViewAttribute(view, attribute, attributeSet, index)
                            } else if (view is ImageView) {
                                applyImageViewAttribute(view, attribute, attributeSet, index)
                            } else if (view is ListView) {
                                applyListViewAttribute(view, attribute, attributeSet, index)
                            } else if (view is GridView) {
                                applyGridViewAttribute(view, attribute, attributeSet, index)
                            } else if (view !is ScrollView) {
                                // PlayerView is handled as a LinearLayout, and only ordinal 3
                                // applies. "horizontal" in any case sets horizontal orientation,
                                // and every other value sets vertical.
                                if (view is PlayerView) {
                                    val layout: LinearLayout = view
                                    try {
                                        // ScrollView and MBHorizontalScrollView are excluded
                                        // before this branch, so they get no orientation handling.
                                        if (attribute.ordinal == 3) {
                                            if ("horizontal".equals(attributeSet.getAttributeValue(index), ignoreCase = true)) {
                                                layout.orientation = LinearLayout.HORIZONTAL
                                            } else {
                                                layout.orientation = LinearLayout.VERTICAL
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                } else if (view !is MBHorizontalScrollView) {
                                    if (view is LinearLayout) {
                                        try {
                                            if (attribute.ordinal == 3) {
                                                if ("horizontal".equals(attributeSet.getAttributeValue(index), ignoreCase = true)) {
                                                    view.orientation = LinearLayout.HORIZONTAL
                                                } else {
                                                    view.orientation = LinearLayout.VERTICAL
                                                }
                                            }
                                        } catch (e: Exception) {
                                        }
                                    } else if (view is RelativeLayout) {
                                        try {
                                            // For RelativeLayout only ordinal 46 applies, and its
                                            // gravity is the value returned by b_2.H for the
                                            // attribute text.
                                            if (attribute.ordinal == 46) {
                                                com.mbridge.msdk.internal.c3.b_2.v()
                                                val gravity = attributeSet.getAttributeValue(index)
                                                view.gravity = com.mbridge.msdk.internal.c3.b_2.H(gravity)
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}

// Applies a color ("#..." or "#start-#end-orientation" gradient), a color resource or a drawable resource.
fun applyBackground(view: View, value: String) {
    // Sets a view background from "#..." color text, a three-part "start-end-orientation"
    // gradient, "@color/..." or "@drawable/...". Other values are ignored, and every exception is
    // swallowed.
    try {
        if (value.startsWith("#")) {
            var gradient: GradientDrawable? = null
            var parts: Array<String>? = null
            try {
                // The value is split on "-". "#ff0000" gives one part, and "#ff0000-#0000ff-x"
                // gives three, with x passed to p_2.a as the gradient orientation.
                parts = value.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (e: Exception) {
            }
            if (parts != null) {
                // One or two parts pass the whole value, not just its first part, to b_2.K for a
                // solid color. Four or more parts change nothing.
                if (parts.size <= 2) {
                    com.mbridge.msdk.internal.c3.b_2.v()
                    view.setBackgroundColor(com.mbridge.msdk.internal.c3.b_2.K(value))
                } else if (parts.size == 3) {
                    com.mbridge.msdk.internal.c3.b_2.v()
                    try {
                        // Both end colors must parse with Color.parseColor. Any failure here
                        // leaves gradient null, which triggers the solid-color fallback below.
                        val orientation = com.mbridge.msdk.out.p_2.a(parts[2])
                        val colors = intArrayOf(Color.parseColor(parts[0]), Color.parseColor(parts[1]))
                        val drawable = GradientDrawable(orientation, colors)
                        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradient = drawable
                    } catch (e: Exception) {
                    }
                    // The fallback passes the whole hyphenated string to b_2.K, which may throw
                    // into the outer catch, leaving the background unchanged.
                    if (gradient != null) {
                        view.background = gradient
                    } else {
                        com.mbridge.msdk.internal.c3.b_2.v()
                        view.setBackgroundColor(com.mbridge.msdk.internal.c3.b_2.K(value))
                    }
                }
            }
        } else {
            // Color references go through b_2.K with the full "@color/..." text.
            if (value.startsWith("@color/")) {
                com.mbridge.msdk.internal.c3.b_2.v()
                view.setBackgroundColor(com.mbridge.msdk.internal.c3.b_2.K(value))
                return
            }
            if (value.startsWith("@drawable/")) {
                // The offset 10 is the length of "@drawable/", so "@drawable/bg" looks up "bg" in
                // the package of the context held by a_2.g().c.
                val drawableName = value.substring(10)
                view.setBackgroundResource(
                    com.mbridge.msdk.foundation.controller.a_2.g().c.resources.getIdentifier(
                        drawableName, "drawable",
                        com.mbridge.msdk.foundation.controller.a_2.g().c.packageName
                    )
                )
                return
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Applies Button-specific attributes by ordinal. Ordinals the Button ignores, and any exception,
 * leave the button unchanged.
 */
@Suppress("DEPRECATION")
fun applyButtonAttribute(button: Button, enBindingAttr: com.mbridge.msdk.internal.c3.c, attributeSet: AttributeSet, attributeIndex: Int) {
    try {
        when (enBindingAttr.ordinal) {
            32 -> button.text = com.mbridge.msdk.internal.c3.b_2.v().N(attributeSet.getAttributeValue(attributeIndex))
            // For a Button, ordinal 33 is read as a boolean. true turns on a single-line marquee
            // with 1000 repeats and requests focus, and false does nothing.
            33 -> if (attributeSet.getAttributeBooleanValue(attributeIndex, false)) {
                button.isFocusable = true
                button.isFocusableInTouchMode = true
                button.setSingleLine(true)
                button.ellipsize = TextUtils.TruncateAt.MARQUEE
                button.marqueeRepeatLimit = 1000
                button.setSingleLine()
                button.setHorizontallyScrolling(true)
                button.requestFocus()
            }

            43 -> if ("bold".equals(attributeSet.getAttributeValue(attributeIndex), ignoreCase = true)) {
                button.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            44 -> {
                val styleValue = attributeSet.getAttributeValue(attributeIndex)
                // Everything after the first "/" is the style name, so "@style/Title" gives
                // "Title". Text without "/" is used whole, because indexOf returns -1.
                val styleName = styleValue.substring(styleValue.indexOf("/") + 1)
                val inflater = com.mbridge.msdk.internal.c3.b_2.v()
                val resourceName = "R.style.$styleName"
                val inflaterContext = inflater.b as Context?
                var styleId = 0
                if (inflaterContext != null) {
                    try {
                        // resolveResourceId gives 0 when the style is not found, and the same
                        // happens when the b context is null.
                        styleId = resolveResourceId(inflaterContext, resourceName)
                    } catch (e: Throwable) {
                    }
                }
                // setTextAppearance is called even when styleId is 0, using the context held by
                // a_2.g().c.
                button.setTextAppearance(com.mbridge.msdk.foundation.controller.a_2.g().c, styleId)
            }

            46 -> {
                // The attribute value is not read, so any gravity given for a Button becomes
                // CENTER_HORIZONTAL.
                button.gravity = Gravity.CENTER_HORIZONTAL
            }

            50 -> {
                val tagValue = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(tagValue)) {
                    // As with content descriptions, the first eight characters are dropped and the
                    // rest is looked up in e3.a_2.a. Only non-empty results become the tag.
                    val resourceFormat = com.mbridge.msdk.internal.e3.a_2.a.get(tagValue.substring(8)) as String?
                    if (!TextUtils.isEmpty(resourceFormat)) {
                        button.tag = resourceFormat
                    }
                }
            }

            37 -> button.isHorizontalFadingEdgeEnabled = attributeSet.getAttributeBooleanValue(attributeIndex, false)
            38 -> button.setHorizontallyScrolling(attributeSet.getAttributeBooleanValue(attributeIndex, false))
            39 -> {
                com.mbridge.msdk.internal.c3.b_2.v()
                val colorValue = attributeSet.getAttributeValue(attributeIndex)
                button.setTextColor(com.mbridge.msdk.internal.c3.b_2.K(colorValue))
            }
            40 -> {
                val textSize = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(textSize)) {
                    val size = com.mbridge.msdk.internal.c3.b_2.v().f(textSize)
                    // The value from f(...) goes to setTextSize(float), which the platform reads
                    // as scaled pixels.
                    button.textSize = size.toFloat()
                }
            }

            else -> {
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Applies GridView-specific attributes by ordinal, ignoring any others. Exceptions leave the grid
 * as far as it got.
 */
fun applyGridViewAttribute(gridView: GridView, enBindingAttr: com.mbridge.msdk.internal.c3.c, attributeSet: AttributeSet, attributeIndex: Int) {
    try {
        when (enBindingAttr.ordinal) {
            0 -> {
                val idName = attributeSet.getAttributeValue(attributeIndex)
                // Only the "@+id/" form sets an id here. "@id/" names are ignored for grids,
                // unlike in applyAttributes.
                if (idName.startsWith("@+id/")) {
                    gridView.id = idName.substring(5).hashCode()
                }
            }

            // A value that is not an integer gives 2 columns.
            47 -> gridView.numColumns = attributeSet.getAttributeIntValue(attributeIndex, 2)

            28 -> {
                val splittingValue: String = attributeSet.getAttributeValue(attributeIndex)
                // Only the exact text "false" disables splitting, so "False" or any other text
                // enables it.
                gridView.isMotionEventSplittingEnabled = splittingValue != "false"
            }

            29 -> {
                com.mbridge.msdk.internal.c3.b_2.v()
                val colorHint = attributeSet.getAttributeValue(attributeIndex)
                gridView.cacheColorHint = com.mbridge.msdk.internal.c3.b_2.K(colorHint)
            }

            30 -> {
                val context: Context = com.mbridge.msdk.foundation.controller.a_2.g().c
                // The spacing value from f(...) is divided by the default display density, then
                // rounded half up.
                val spacingValue = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(attributeIndex)).toFloat()
                @Suppress("DEPRECATION")
                val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val outMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                display.getMetrics(outMetrics)
                // Example: a value of 45 at density 2.0 gives 45/2 + 0.5 = 23. At density 3.0 a
                // value of 30 gives 10.
                gridView.verticalSpacing = (spacingValue / outMetrics.density + 0.5f).toInt()
            }

            31 -> {
                val context: Context = com.mbridge.msdk.foundation.controller.a_2.g().c
                val spacingValue = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(attributeIndex)).toFloat()
                @Suppress("DEPRECATION")
                val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val outMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                display.getMetrics(outMetrics)
                gridView.horizontalSpacing = (spacingValue / outMetrics.density + 0.5f).toInt()
            }

            else -> {
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Applies ImageView attributes, with ordinal 45 for the image source and 49 for the scale type.
 * Other ordinals are ignored, and exceptions are swallowed.
 */
fun applyImageViewAttribute(imageView: ImageView, enBindingAttr: com.mbridge.msdk.internal.c3.c, attributeSet: AttributeSet, attributeIndex: Int) {
    try {
        when (enBindingAttr.ordinal) {
            45 -> {
                val resName = attributeSet.getAttributeValue(attributeIndex)
                // The image source name is handed with the view to b_2.v().G, which does the
                // loading.
                com.mbridge.msdk.internal.c3.b_2.v().G(imageView, resName)
            }

            49 -> {
                val scaleType = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(scaleType)) {
                    // Only fitXY, centerInside, centerCrop and fitStart are recognised, with exact
                    // case. Any other value keeps the current scale type.
                    if (scaleType == "fitXY") {
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                    }
                    if (scaleType == "centerInside") {
                        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    if (scaleType == "centerCrop") {
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    if (scaleType == "fitStart") {
                        imageView.scaleType = ImageView.ScaleType.FIT_START
                    }
                }
            }

            else -> {
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Applies ListView attributes by ordinal: divider, scrollbars, selector, event splitting and cache
 * color hint. Unknown ordinals and all exceptions leave the list unchanged.
 */
fun applyListViewAttribute(listView: ListView, enBindingAttr: com.mbridge.msdk.internal.c3.c, attributeSet: AttributeSet, attributeIndex: Int) {
    try {
        when (enBindingAttr.ordinal) {
            25 -> {
                val divider = attributeSet.getAttributeValue(attributeIndex)
                // Only values starting with "@null" remove the divider, and any other divider
                // value is ignored.
                if (!TextUtils.isEmpty(divider) && divider.startsWith("@null")) {
                    listView.divider = null
                }
            }

            26 -> {
                val scrollbars = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(scrollbars)) {
                    // "none" hides the vertical scrollbar, and "false" instead turns off scrollbar
                    // fading. These are two separate settings.
                    if (scrollbars == "none") {
                        listView.isVerticalScrollBarEnabled = false
                    }
                    if (scrollbars == "false") {
                        listView.isScrollbarFadingEnabled = false
                    }
                }
            }

            27 -> {
                val selector = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(selector)) {
                    com.mbridge.msdk.internal.c3.b_2.v()
                    listView.setSelector(com.mbridge.msdk.internal.c3.b_2.K(selector))
                }
            }

            28 -> {
                val splittingValue: String = attributeSet.getAttributeValue(attributeIndex)
                // As for grids, only the exact text "false" disables splitting.
                listView.isMotionEventSplittingEnabled = splittingValue != "false"
            }

            29 -> {
                com.mbridge.msdk.internal.c3.b_2.v()
                val colorHint = attributeSet.getAttributeValue(attributeIndex)
                listView.cacheColorHint = com.mbridge.msdk.internal.c3.b_2.K(colorHint)
            }

            else -> {
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Applies TextView attributes by ordinal, ignoring unknown ones and swallowing all exceptions.
 * Buttons never reach this function, because applyAttributes sends them to applyButtonAttribute
 * first.
 */
@Suppress("DEPRECATION")
fun applyTextViewAttribute(textView: TextView, enBindingAttr: com.mbridge.msdk.internal.c3.c, attributeSet: AttributeSet, attributeIndex: Int) {
    try {
        when (enBindingAttr.ordinal) {
            32 -> {
                val text = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(text)) {
                    // "@string/..." references are resolved through b_2.v().N, and any other
                    // non-empty text is shown as written.
                    if (text.startsWith("@string/")) {
                        textView.text = com.mbridge.msdk.internal.c3.b_2.v().N(attributeSet.getAttributeValue(attributeIndex))
                    } else {
                        textView.text = text
                    }
                }
            }

            33 -> {
                // For a TextView, ordinal 33 is read as text. Only end, start, middle and marquee
                // are recognised, with exact case.
                val ellipsize = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(ellipsize)) {
                    if (ellipsize == "end") {
                        textView.ellipsize = TextUtils.TruncateAt.END
                    }
                    if (ellipsize == "start") {
                        textView.ellipsize = TextUtils.TruncateAt.START
                    }
                    if (ellipsize == "middle") {
                        textView.ellipsize = TextUtils.TruncateAt.MIDDLE
                    }
                    if (ellipsize == "marquee") {
                        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                    }
                }
            }

            34 -> textView.setSingleLine(attributeSet.getAttributeBooleanValue(attributeIndex, false))
            // A value that is not an integer falls back to 1 line.
            36 -> textView.setLines(attributeSet.getAttributeIntValue(attributeIndex, 1))
            37 -> textView.setHorizontalFadingEdgeEnabled(attributeSet.getAttributeBooleanValue(attributeIndex, false))
            38 -> textView.setHorizontallyScrolling(attributeSet.getAttributeBooleanValue(attributeIndex, false))
            39 -> {
                com.mbridge.msdk.internal.c3.b_2.v()
                val colorValue = attributeSet.getAttributeValue(attributeIndex)
                textView.setTextColor(com.mbridge.msdk.internal.c3.b_2.K(colorValue))
            }

            40 -> {
                val size = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(size)) {
                    // As for buttons, the size from f(...) is passed to the scaled-pixel setter.
                    textView.textSize = com.mbridge.msdk.internal.c3.b_2.v().f(size).toFloat()
                }
            }

            43 -> if ("bold".equals(attributeSet.getAttributeValue(attributeIndex), ignoreCase = true)) {
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            44 -> {
                val styleValue = attributeSet.getAttributeValue(attributeIndex)
                val styleName = styleValue.substring(styleValue.indexOf("/") + 1)
                val inflater = com.mbridge.msdk.internal.c3.b_2.v()
                val resourceName = "R.style.$styleName"
                val inflaterContext = inflater.b as Context?
                var styleId = 0
                if (inflaterContext != null) {
                    try {
                        styleId = resolveResourceId(inflaterContext, resourceName)
                    } catch (e: Throwable) {
                    }
                }
                if (styleId != 0) {
                    textView.setTextAppearance(com.mbridge.msdk.foundation.controller.a_2.g().c, styleId)
                }
            }

            46 -> {
                com.mbridge.msdk.internal.c3.b_2.v()
                val gravity = attributeSet.getAttributeValue(attributeIndex)
                // Gravity is the value b_2.H returns for the attribute text.
                textView.gravity = com.mbridge.msdk.internal.c3.b_2.H(gravity)
            }

            50 -> {
                val tagValue = attributeSet.getAttributeValue(attributeIndex)
                if (!TextUtils.isEmpty(tagValue)) {
                    // Tags are looked up in e3.a_2.a after dropping eight characters, as in
                    // applyButtonAttribute.
                    val resourceFormat = com.mbridge.msdk.internal.e3.a_2.a.get(tagValue.substring(8)) as String?
                    if (!TextUtils.isEmpty(resourceFormat)) {
                        textView.tag = resourceFormat
                    }
                }
            }

            52 -> {
                // Only "@drawable/name" values set a left drawable, and other forms leave realName
                // empty.
                val leftIcon = attributeSet.getAttributeValue(attributeIndex)
                var realName = ""
                if (leftIcon.startsWith("@drawable/")) {
                    realName = leftIcon.substring(10)
                }
                if (!TextUtils.isEmpty(realName)) {
                    // findResourceIdentifier returns -1 on failure, and getDrawable then throws
                    // Resources.NotFoundException, which is caught below.
                    val id = findResourceIdentifier(com.mbridge.msdk.foundation.controller.a_2.g().c, realName, "drawable")
                    val drawable = textView.resources.getDrawable(id)
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }

            53 -> {
                val padding = com.mbridge.msdk.internal.c3.b_2.v().f(attributeSet.getAttributeValue(attributeIndex))
                textView.compoundDrawablePadding = padding
            }

            else -> {
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Fills the Regs builder from the restriction storage: publisher values from c, CMP values from d,
 * the persisted mode from b, the device signals and the restriction kinds from e. Order matters
 * for early exits. An unknown mode or kind calls k_2.f() and returns, with only the earlier
 * sections already set.
 */
fun applyPrivacyRegs(
    builder: Regs.Builder,
    deviceBuilder: MaskedSignals.Builder,
    restrictionsStorage: u0
) {
    // PUB
    val gdpr = restrictionsStorage.c
    // Each nullable field is copied only when present, converted by b_2.H or b_2.G, so absent
    // values stay unset in the protobuf message.
    val pubBuilder = Regs.Pub.newBuilder()
    gdpr.a?.let { pubBuilder.setConsentString(android.support.v4.media.session.b_2.H(it)) }
    gdpr.b?.let { pubBuilder.setGdprZone(android.support.v4.media.session.b_2.G(it)) }
    gdpr.c?.let { pubBuilder.setGdprConsent(android.support.v4.media.session.b_2.G(it)) }
    gdpr.d?.let { pubBuilder.setCoppa(android.support.v4.media.session.b_2.G(it)) }
    gdpr.e?.let { pubBuilder.setCcpa(android.support.v4.media.session.b_2.H(it)) }
    gdpr.f?.let { pubBuilder.setGpp(android.support.v4.media.session.b_2.H(it)) }
    gdpr.h?.let { pubBuilder.setNonPersonalized(android.support.v4.media.session.b_2.G(it)) }
    // GPP section ids are added only for a non-empty list, and each element must be a Number.
    // Others throw ClassCastException.
    gdpr.g?.takeIf { it.isNotEmpty() }?.forEach { value ->
        pubBuilder.addGppSid((value as Number).toInt())
    }
    // setPub runs before any possible early return, so the publisher section is always present.
    builder.setPub(pubBuilder)

    // CMP
    val tcf = restrictionsStorage.d
    // The CMP section mirrors the publisher section, using TCF v1 and v2 strings and zones in
    // place of GDPR consent fields.
    val cmpBuilder = Regs.CMP.newBuilder()
    tcf.a?.let { cmpBuilder.setTcfV1String(android.support.v4.media.session.b_2.H(it)) }
    tcf.b?.let { cmpBuilder.setTcfV1Zone(android.support.v4.media.session.b_2.G(it)) }
    tcf.c?.let { cmpBuilder.setTcfV2String(android.support.v4.media.session.b_2.H(it)) }
    tcf.d?.let { cmpBuilder.setTcfV2Zone(android.support.v4.media.session.b_2.G(it)) }
    tcf.e?.let { cmpBuilder.setCcpa(android.support.v4.media.session.b_2.H(it)) }
    tcf.f?.let { cmpBuilder.setGpp(android.support.v4.media.session.b_2.H(it)) }
    tcf.g?.takeIf { it.isNotEmpty() }?.forEach { value ->
        cmpBuilder.addGppSid((value as Number).toInt())
    }
    // The CMP section is also attached before the mode is checked.
    builder.setCmp(cmpBuilder)

    // Persisted mode
    val restrictionMode = when (io.bidmachine.internal.c.b[androidx.compose.animation.core.f.e(restrictionsStorage.b)]) {
        // Only 1, 2 and 3 map to a mode. Any other value from the c.b lookup leaves the persisted
        // mode, masked signals and kinds unset.
        1 -> RestrictionMode.RESTRICTION_MODE_STRICT
        2 -> RestrictionMode.RESTRICTION_MODE_MODERATE
        3 -> RestrictionMode.RESTRICTION_MODE_OPEN
        else -> {
            io.bidmachine.core.k_2.f()
            return
        }
    }
    // deviceBuilder is attached after the mode, so an early return also leaves the masked signals
    // unset.
    builder.setPersistedMode(restrictionMode)

    // Masked signals
    builder.setMaskedSignals(deviceBuilder)

    // Persisted kinds list
    restrictionsStorage.e.takeIf { it.isNotEmpty() }?.run {
        // map finishes before forEach starts, so one unknown kind returns from the whole function
        // before any kind is added.
        map { restriction ->
            when ((restriction as io.bidmachine.internal.b_2).ordinal) {
                0 -> RestrictionKind.RESTRICTION_KIND_COPPA
                1 -> RestrictionKind.RESTRICTION_KIND_NON_PERSONALIZED
                2 -> RestrictionKind.RESTRICTION_KIND_GDPR_NO_CONSENT
                3 -> RestrictionKind.RESTRICTION_KIND_CCPA_OPT_OUT
                4 -> RestrictionKind.RESTRICTION_KIND_NONE
                else -> {
                    // This return exits applyPrivacyRegs itself, not just the lambda, because map
                    // is inline.
                    io.bidmachine.core.k_2.f()
                    return
                }
            }
        }.forEach {
            // Kinds are added in storage order, so duplicates in e are added as duplicates.
            builder.addRestrictionKinds(it)
        }
    }
}

/**
 * Sets the custom user agent header on request from the SDK token, the mediator name and the OS
 * release.
 */
fun addUserAgentHeader(
    request: y,
    mediationInfo: MediationInfo?
) {
    val osVersion: String? = Build.VERSION.RELEASE
    // Every segment ends with ";", so the header value always ends with a semicolon.
    val platformInfo = StringBuilder("MolocoSDK/4.15.0;")
    // The mediator segment is left out when mediationInfo is null.
    mediationInfo?.let { platformInfo.append("Mediator/${it.name};") }
    // The Android segment is left out when Build.VERSION.RELEASE is null.
    osVersion?.let { platformInfo.append("Android/$it;") }
    // The header name and the built value are handed to request.O1.
    request.O1("X-Moloco-User-Agent", platformInfo.toString())
}

/** Deletes each path together with its unzipped folder and its ".etag" file. */
fun deleteCachedFiles(cachedFilePaths: java.util.ArrayList<String>) {
    // Example: "/c/a.zip" removes "/c/a.zip", the folder "/c/a" and "/c/a.zip.etag". Empty paths
    // are skipped, and failures to delete are not reported.
    if (cachedFilePaths.isNotEmpty()) {
        cachedFilePaths.forEach { path ->
            if (!TextUtils.isEmpty(path)) {
                deleteRecursively(File(path))
                // replace removes every ".zip" in the path, so "/x.zip/a.zip" maps to "/x/a"
                // rather than "/x.zip/a".
                if (path.contains(".zip")) {
                    val removePath = path.replace(".zip", "")
                    if (!TextUtils.isEmpty(removePath)) {
                        deleteRecursively(File(removePath))
                    }
                }
                // The ".etag" name is built from the original path, including ".zip", and it is
                // deleted even when the main file did not exist.
                deleteRecursively(File("$path.etag"))
            }
        }
    }
}

/**
 * Deletes a file, or a directory with all its contents, depth first. A missing path is a no-op,
 * and the Boolean results of delete are ignored.
 */
fun deleteRecursively(file: File) {
    if (!file.exists()) {
        return
    }

    if (file.isFile) {
        file.delete()
        return
    }

    // File.delete only removes empty directories, so children are deleted first. listFiles returns
    // null on an I/O error, and then the final delete is simply attempted.
    val list = file.listFiles()
    if (list != null) {
        for (child in list) {
            deleteRecursively(File(child.absolutePath))
        }
    }
    file.delete()
}

/**
 * True only for a color that is not exactly WHITE, has a non-zero alpha byte and a non-zero red
 * byte. Example: 0xFFFF0000 gives true, while opaque black 0xFF000000 and opaque green 0xFF00FF00
 * give false.
 */
fun Int.isValidColorInt(): Boolean = this != Color.WHITE && this and -0x1000000 != 0 && this and 0x00ff_0000 != 0

/**
 * Reads an entire asset as UTF-8 text. A missing asset throws IOException, and loadDefaultUrl
 * catches it.
 */
@Throws(IOException::class)
fun Context.loadJsonFromAsset(name: String): String {
    val inputStream = this.assets.open(name)
    // The buffer size comes from available(), and the text is built from the whole buffer whatever
    // read returns.
    val size = inputStream.available()
    val buffer = ByteArray(size)
    // Only one read call is made, and its count is just logged. Bytes it did not fill stay zero
    // and still appear in the decoded string.
    val readCode = inputStream.read(buffer)
    _COROUTINE.c.o("JsonPareUrl", "loadJSONFromAsset code: $readCode")
    inputStream.close()
    return String(buffer, Charset.forName("UTF-8"))
}

// Failures while sending the close frame are ignored.
suspend fun WebSocketSession.sendCloseFrame(reason: CloseReason) {
    // Sends a close frame with reason and then flushes, so the frame is written out before the
    // caller continues.
    try {
        send(Frame.Close(reason))
        flush()
    } catch (e: Throwable) {
    }
}

/**
 * Closes with the NORMAL code and an empty message through sendCloseFrame, so send failures are
 * ignored here too.
 */
suspend fun WebSocketSession.sendNormalClose() = sendCloseFrame(CloseReason(CloseReason.Codes.NORMAL, ""))

/**
 * Builds an observer for the given tables. The tracker b resolves the names to final names and
 * ids, an l1 flow over them is passed through FlowKt.q and FlowKt.d with -1, and the result is
 * wrapped in coroutines.c with the database, transaction flag and block.
 */
@Suppress("UNCHECKED_CAST")
fun observeTables(
    database: androidx.room.q0,
    inTransaction: Boolean,
    tables: Array<String>,
    block: kotlin.jvm.functions.l_2
): androidx.room.coroutines.c {
    val invalidationTracker = database.invalidationTracker
    // copyOf gives g its own array, so later changes to the caller's tables array do not reach it.
    val tableNames = tables.copyOf()
    val trackerImplementation = invalidationTracker.b
    // g returns a pair: the first element holds the resolved names and the second the matching int
    // ids. Both are cast unchecked below.
    val resolved = trackerImplementation.g(tableNames)
    val resolvedTableNames = resolved.first as Array<String>
    val tableIds = resolved.second as IntArray
    // The ids and resolved names must stay paired, since both are handed to l1 together.
    val flow = FlowKt.d(
        FlowKt.q(androidx.room.l1(trackerImplementation, tableIds, resolvedTableNames, null, 0.toByte())), -1
    )
    // The database and inTransaction are passed through untouched along with block.
    return androidx.room.coroutines.c(flow, database, inTransaction, block)
}

/**
 * Halves both floats packed by packFloats and repacks them. Example: 0x3F80000040000000, holding
 * 1f and 2f, becomes the packing of 0.5f and 1f.
 */
fun halvePackedFloats(packed: Long): Long {
    // The high half is shifted down before toInt. The low half is masked, and toInt keeps only
    // those 32 bits as float bits.
    val f1 = Float.fromBits((packed shr 32).toInt()) / 2f
    val f2 = Float.fromBits((packed and 0xffffffffL).toInt()) / 2f
    return packFloats(f1, f2)
}

/**
 * Returns the ColorStateList of the attribute, resolving a resource reference through the context
 * and falling back to the TypedArray's own value.
 */
fun getColorStateListAttr(context: Context, attrs: TypedArray, index: Int): ColorStateList? {
    // Unlike resolveColorStateList, every fallback here reads the TypedArray's own
    // getColorStateList for the same index.
    if (attrs.hasValue(index)) {
        val resourceId = attrs.getResourceId(index, 0)
        if (resourceId != 0) {
            // A non-zero resource id is resolved with ContextCompat first, and a null result falls
            // back to the TypedArray.
            return ContextCompat.getColorStateList(context, resourceId) ?: attrs.getColorStateList(index)
        }
    }
    // Reached for an index with no value or a resource id of 0, and for no value this can be null.
    return attrs.getColorStateList(index)
}
