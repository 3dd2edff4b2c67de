/*
 * Collects unrelated static helpers behind one abstract class whose abstract members are
 * typeface-creation hooks for subclasses. The companion holds mutable shared state for an
 * in-app-purchase service binding (context, connection, client, bound flag), which
 * onBindIapFinished and dispose read and reset. The other helpers are stateless converters:
 * building a configured serializer from a builder action, unpacking packed floats into a
 * rectangle, creating icon buttons as a View and as a Compose function, parsing JSON bid units,
 * URLs, bundles and doubles, and computing card padding. The state-free helpers can be called in
 * any order; the IAP ones expect context and serviceConnection to have been set first.
 */
package com.bytedance.ads.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.i_2
import androidx.compose.material.t
import androidx.compose.runtime.m_2
import androidx.compose.runtime.s
import androidx.compose.ui.graphics.l0
import androidx.compose.ui.graphics.w
import androidx.compose.ui.k_2
import androidx.compose.ui.n_2
import androidx.compose.ui.platform.b1
import androidx.compose.ui.platform.y1
import androidx.core.content.ContextCompat
import androidx.room.x0

import com.lanletra.R
import com.tappx.core.p5

import io.bidmachine.AdsFormat
import io.ktor.http.n0
import io.ktor.http.p0
import io.ktor.http.q0

import java.io.IOException
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor

import kotlinx.serialization.json.g_2
import kotlinx.serialization.json.h_2
import kotlinx.serialization.json.o_2

import org.json.JSONObject

abstract class AppUtils {

    abstract fun createFromResourcesFamilyXml(context: Context, familyEntry: androidx.core.content.res.e_2, resources: Resources, style: Int): Typeface?
    abstract fun createFromFontInfo(context: Context, fonts: Array<androidx.core.provider.i_2>, style: Int):
            Typeface?
    open fun createFromFontInfoWithFallback(context: Context, style: Int, list: List<*>): Typeface? {
        // The base implementation always throws, so callers can use this method only on subclasses
        // that override it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }
    abstract fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String): Typeface?
    companion object {
        // Shared executor slot; nothing here assigns or reads it.
        @JvmField
        var executor: ThreadPoolExecutor? = null

        // Cleared to null by dispose together with serviceConnection and bound.
        @JvmField
        var iapClient: com.samsung.android.iap.c? = null

        // dispose passes this to unbindService before nulling it, so it must still hold the bound
        // connection when dispose runs.
        @JvmField
        var serviceConnection: com.samsung.android.sdk.iap.lib.service.d_2? = null

        @JvmField
        var bound: Boolean = false

        // onBindIapFinished dereferences this with !! on its error path, so it must be set before
        // a failed bind is reported; dispose does not clear it.
        @JvmField
        var context: Context? = null

        @JvmField
        var fullscreenAd: io.bidmachine.rendering.ad.fullscreen.f? = null

        // Returns null instead of throwing when the indent left in the builder fails validation;
        // otherwise builds the config from the builder fields and wraps it with the module taken
        // from builder.k.
        @JvmStatic
        fun createJson(builderAction: (g_2) -> Unit): o_2? {
            // Every builder field starts as a copy of the matching field of the shared default
            // instance, so a builderAction that touches nothing yields the default settings.
            val defaultJson = kotlinx.serialization.json.c.d
            val builder = g_2()
            val defaultConfig = defaultJson.a
            builder.a = defaultConfig.a
            builder.b = defaultConfig.f
            builder.c = defaultConfig.b
            builder.d = defaultConfig.c
            builder.e = defaultConfig.e
            val prettyPrintIndent = defaultConfig.g
            builder.f = prettyPrintIndent
            builder.g = defaultConfig.h
            builder.h = defaultConfig.j
            builder.i = defaultConfig.i
            builder.j = defaultConfig.d
            builder.k = defaultJson.b
            // Runs after all defaults are copied, so the caller can overwrite any field, including
            // the module in k and the indent in f.
            builderAction(builder)
            // The indent checked here is the one left in the builder after builderAction
            // ran. Outside the pretty-print mode, anything but the four-space
            // default fails; inside it, every character must be space, tab, CR or LF. Either
            // failure returns null instead of a Json.
            if (!builder.e) {
                if (builder.f != "    ") {
                    io.bidmachine.media3.extractor.ts.a_2.u("Indent should not be specified when default printing mode is used")
                    return null
                }
            } else if (builder.f != "    ") {
                for (ch in builder.f) {
                    if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                        okio.g_2.m(
                            "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had "
                                .plus(builder.f)
                        )
                        return null
                    }
                }
            }
            // The constructor argument order differs from the builder field order (a, c, d, j, e,
            // b, f, g, i, h), so new fields must be placed by position, not by letter.
            val config = h_2(builder.a, builder.c, builder.d, builder.j, builder.e, builder.b, builder.f, builder.g, builder.i, builder.h)
            val module = builder.k
            val json = o_2(config, module)
            // module.b(x0(config)) runs only when the module is not the same instance as
            // kotlinx.serialization.modules.g_2.a.
            if (module !== kotlinx.serialization.modules.g_2.a) {
                module.b(x0(config))
            }
            return json
        }

        // Each Long packs two float bit patterns, with the high 32 bits as x or width and the low
        // 32 bits as y or height. The result is built from left, top, left+width and top+height;
        // for example, offset (10f, 20f) with size (5f, 6f) gives 10, 20, 15, 26.
        @JvmStatic
        fun toRect(offset: Long, size: Long): androidx.compose.ui.geometry.c {
            val xBits = (offset shr 32).toInt()
            val left = Float.fromBits(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            val top = Float.fromBits(yBits)
            val right = Float.fromBits((size shr 32).toInt()) + Float.fromBits(xBits)
            val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + Float.fromBits(yBits)
            return androidx.compose.ui.geometry.c(left, top, right, bottom)
        }

        // Resolves colorControlHighlight through the theme, following references. A resolved value
        // of 0 counts as missing, so a fully transparent highlight also falls back to the resource
        // color.
        @JvmStatic
        fun getRippleColor(context: Context): Int {
            val value = TypedValue()
            if (context.theme.resolveAttribute(
                    android.R.attr.colorControlHighlight,
                    value, true
                ) && value.data != 0
            ) {
                return value.data
            }
            return ContextCompat.getColor(context, R.color.moloco_icon_button_ripple_fallback)
        }

        // The padding argument is the space left for the image, not the inset: each side gets half
        // of what remains. For example, elementSize 48 and padding 24 give 12 on every side, and
        // any padding above elementSize clamps the inset to 0.
        @JvmStatic
        fun createIconButton(
            context: Context,
            drawable: Int,
            colorFilter: Int,
            elementSize: Int,
            padding: Int,
            contentDescription: String?,
            background: Int?,
            onClick: () -> Unit
        ): ImageView {
            val actualPadding = ((elementSize - padding) / 2).coerceAtLeast(0)
            return ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(elementSize, elementSize)
                setBackground(
                    background?.let {
                        RippleDrawable(
                            ColorStateList.valueOf(getRippleColor(context)),
                            GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                setColor(it)
                            },
                            GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                setColor(Color.WHITE)
                            }
                        )
                    } ?: ContextCompat.getDrawable(
                        context,
                        R.drawable.moloco_icon_button_background
                    )
                )
                setEnabled(true)
                setFocusable(true)
                setContentDescription(contentDescription)
                setOnClickListener { onClick() }
                setPadding(
                    actualPadding,
                    actualPadding,
                    actualPadding,
                    actualPadding
                )
                setScaleType(ImageView.ScaleType.FIT_CENTER)
                setImageResource(drawable)
                // Tints the image with colorFilter, so the drawable's own colors are replaced by
                // that single color.
                setImageTintList(ColorStateList.valueOf(colorFilter))
            }
        }

        // Compiled Compose body: the dirty bits record which arguments changed, and the
        // restart scope re-invokes the function with the resolved arguments.
        @JvmStatic
        fun IconButton(
            painter: androidx.compose.ui.graphics.painter.c,
            onClick: () -> Unit,
            modifier: n_2,
            enabled: Boolean,
            contentDescription: String?,
            iconColor: Long,
            size: Long,
            iconSize: Long,
            shape: l0,
            backgroundColor: Long,
            composer: m_2,
            changed: Int,
            defaults: Int
        ) {
            // Each parameter takes a three-bit slot in dirty starting at bit 1 (painter bits 1–3,
            // onClick 4–6, … backgroundColor 28–30), with bit 0 reserved. The smaller of each pair
            // of constants marks the argument as unchanged.
            var modifierValue = modifier
            var isEnabled = enabled
            var buttonSize = size
            var iconSizeValue = iconSize
            var background = backgroundColor
            val composerImpl = composer as s
            composerImpl.Z(-2002285559)
            var dirty = (if (composerImpl.f(painter)) 4 else 2) or changed or (if (composerImpl.f(onClick)) 32 else 16)
            // A set bit in defaults means the caller omitted that argument: 4 for modifier, 8 for
            // enabled, 0x40 for size, 0x80 for iconSize, 0x100 for shape and 0x200 for
            // backgroundColor.
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else {
                dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00
            } else {
                dirty = dirty or (if (composerImpl.g(enabled)) 2048 else 1024)
            }
            // contentDescription and iconColor have no default bit; their slots are probed only
            // when the caller's changed bits for that slot are empty.
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.f(contentDescription)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.e(iconColor)) 131072 else 65536)
            }
            val sizeDefault = defaults and 0x40
            if (sizeDefault != 0) {
                dirty = dirty or 0x180000
            } else {
                dirty = dirty or (if (composerImpl.e(size)) 1048576 else 524288)
            }
            // An omitted iconSize always gets the unchanged pattern, and that slot is later
            // cleared with 0xfe3fffff (bits 22–24), because its value is derived from buttonSize.
            dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.e(iconSize)) 8388608 else 4194304)
            val shapeDefault = defaults and 0x100
            if (shapeDefault != 0) {
                dirty = dirty or 0x6000000
            } else {
                dirty = dirty or (if (composerImpl.f(shape)) 67108864 else 33554432)
            }
            val backgroundDefault = defaults and 0x200
            if (backgroundDefault != 0) {
                dirty = dirty or 0x30000000
            } else {
                dirty = dirty or (if (composerImpl.e(backgroundColor)) 536870912 else 268435456)
            }
            val shapeValue: l0
            // The mask selects bit 0 and the low bit of each of the ten slots. The body is skipped
            // only when bit 0 is clear, every slot reads unchanged, and A() returns true; then R()
            // is called and shape is kept as given.
            if ((dirty and 0x12492493) == 306783378 && composerImpl.A()) {
                composerImpl.R()
                shapeValue = shape
            } else {
                composerImpl.T()
                val emptyModifier = k_2.a
                // When bit 0 of changed is set and y() returns false, the passed arguments are
                // kept as they are. Otherwise every omitted argument is replaced by its default
                // below.
                if ((changed and 1) != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    shapeValue = shape
                } else {
                    if (modifierDefault != 0) {
                        modifierValue = emptyModifier
                    }
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    if (sizeDefault != 0) {
                        buttonSize = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b
                    }
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0xfe3fffff.toInt()
                        // An omitted iconSize falls back to the resolved buttonSize, so it must
                        // come after the size default above.
                        iconSizeValue = buttonSize
                    }
                    shapeValue = if (shapeDefault != 0) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.d
                    } else {
                        shape
                    }
                    if (backgroundDefault != 0) {
                        background = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.c
                    }
                }
                composerImpl.s()
                // Sizes the caller's modifier to buttonSize in both dimensions, then applies
                // shapeValue and the background color on top of that size.
                val containerModifier = androidx.compose.foundation.f.c(
                    w.m(
                        i_2.p(
                            modifierValue,
                            com.unity3d.ads.core.domain.capability.c.o(buttonSize),
                            com.unity3d.ads.core.domain.capability.c.k(buttonSize)
                        ),
                        shapeValue,
                        518143
                    ),
                    background,
                    w.a
                )
                val ripple = androidx.compose.material.ripple.l_2.a(composerImpl, 6, 6)
                composerImpl.Y(-1646968890)
                // The interaction source is created only when the slot still holds the empty
                // marker. It is then stored with g0 so the same instance survives recompositions.
                var remembered = composerImpl.L()
                if (remembered == androidx.compose.runtime.l_2.a) {
                    remembered = androidx.compose.foundation.interaction.f()
                    composerImpl.g0(remembered)
                }
                val interactionSource = remembered as androidx.compose.foundation.interaction.f
                composerImpl.r(false)
                val clickableModifier = androidx.compose.foundation.f.d(
                    containerModifier,
                    interactionSource,
                    ripple,
                    isEnabled,
                    contentDescription,
                    androidx.compose.ui.semantics.f(0),
                    onClick
                )
                val center = androidx.compose.ui.b_2.f
                composerImpl.Y(733328855)
                val measurePolicy = androidx.compose.foundation.layout.n_2.e(center, false, composerImpl, 6)
                composerImpl.Y(-1323940314)
                val density = composerImpl.j(b1.h) as androidx.compose.ui.unit.c
                val layoutDirection = composerImpl.j(b1.n) as androidx.compose.ui.unit.l_2
                val viewConfiguration = composerImpl.j(b1.s) as y1
                val nodeFactory = androidx.compose.ui.node.h_2.b
                val materialized = androidx.compose.ui.layout.s.h(clickableModifier)
                composerImpl.a0()
                // Q selects between creating a new layout node from nodeFactory and reusing the
                // existing one. The measure policy, density and layout direction are then written
                // into the node in that order.
                if (composerImpl.Q) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                androidx.compose.runtime.b_2.q(composerImpl, measurePolicy, androidx.compose.ui.node.h_2.f)
                androidx.compose.runtime.b_2.q(composerImpl, density, androidx.compose.ui.node.h_2.d)
                androidx.compose.runtime.b_2.q(composerImpl, layoutDirection, androidx.compose.ui.node.h_2.g)
                materialized.invoke(
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.g(
                        composerImpl,
                        viewConfiguration,
                        androidx.compose.ui.node.h_2.h,
                        composerImpl
                    ),
                    composerImpl,
                    0
                )
                composerImpl.Y(2058660585)
                composerImpl.Y(-2137368960)
                // The last argument repacks dirty into the callee's slot order. Painter bits stay
                // at 0xe, contentDescription moves from bits 13–15 to 4–6 (for example, 8192
                // becomes 16), and iconColor moves from bits 16–18 to 10–12 (65536 becomes 1024).
                t.a(
                    painter,
                    contentDescription,
                    i_2.p(
                        emptyModifier,
                        com.unity3d.ads.core.domain.capability.c.o(iconSizeValue),
                        com.unity3d.ads.core.domain.capability.c.k(iconSizeValue)
                    ),
                    iconColor,
                    composerImpl,
                    (dirty and 0xe) or ((dirty shr 9) and 0x70) or ((dirty shr 6) and 0x1c00)
                )
                androidx.privacysandbox.ads.adservices.java.internal.a_2.A(composerImpl, false, false, true, false)
                composerImpl.r(false)
            }
            // The restart lambda captures the resolved values, not the raw arguments, but still
            // passes the original changed and defaults so that a re-invocation resolves defaults
            // the same way.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2(
                    painter,
                    onClick,
                    modifierValue,
                    isEnabled,
                    contentDescription,
                    iconColor,
                    buttonSize,
                    iconSizeValue,
                    shapeValue,
                    background,
                    changed,
                    defaults
                )
            }
        }

        // A null argument does nothing, and only IOException is swallowed; any other exception
        // from close propagates to the caller.
        @JvmStatic
        fun closeQuietly(closeable: com.google.android.exoplayer2.upstream.k_2?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                    // do nothing
                }
            }
        }

        // Any Throwable, including a missing format, ad_unit_id or units key, is caught and turned
        // into null. A format that byRemoteName does not recognise also yields null.
        @JvmStatic
        fun parseGamBidUnits(obj: JSONObject): io.bidmachine.ads.networks.gam.j_2? {
            try {
                val adsFormat = AdsFormat.byRemoteName(obj.getString("format"))
                if (adsFormat != null) {
                    val adUnitId = obj.getString("ad_unit_id")
                    val demandList = ArrayList<io.bidmachine.ads.networks.gam.k_2?>()
                    val units = obj.getJSONArray("units")

                    (0 until units.length()).forEach { i ->
                        val unitObj = units.getJSONObject(i)
                        // A unit with an empty map, a missing or empty score or price, or a number
                        // that toFloat rejects becomes null instead of failing the whole list.
                        val demand = runCatching<io.bidmachine.ads.networks.gam.k_2?> {
                            val map = io.bidmachine.core.j_2.m(unitObj)
                            if (map.isNotEmpty()) {
                                val score = map["score"] as String?
                                if (!TextUtils.isEmpty(score)) {
                                    val price = map["price"] as String?

                                    return@runCatching if (!TextUtils.isEmpty(price)) {
                                        io.bidmachine.ads.networks.gam.k_2(adUnitId, score!!.toFloat(), price!!.toFloat(), map)
                                    } else {
                                        null
                                    }
                                }
                            }
                            return@runCatching null
                        }.getOrNull()
                        // Null demands are added too, so the list is empty only when the units
                        // array is empty, and it keeps one entry per unit index.
                        demandList.add(demand)
                    }

                    if (demandList.isNotEmpty()) {
                        return io.bidmachine.ads.networks.gam.j_2(
                            adsFormat,
                            demandList,
                            obj.optInt("cache_size", 2)
                        )
                    }
                }
            } catch (ignored: Throwable) {
            }

            return null
        }


        // Logs and swallows any exception from cancelling or unbinding, so the finally block
        // always resets the shared binding state and runs both cleanup calls.
        @JvmStatic
        fun dispose() {
            com.samsung.android.sdk.iap.lib.util.d_2.b("a", "dispose")
            try {
                val helper = com.samsung.android.sdk.iap.lib.service.e_2.b
                if (helper != null) {
                    val task = helper.c
                    // The helper's task is cancelled, with interruption, only while it has not
                    // reached FINISHED.
                    if (task != null && task.status != AsyncTask.Status.FINISHED) {
                        helper.c.cancel(true)
                    }
                }
                // Unbinding happens only when both context and serviceConnection are non-null; the
                // connection is nulled in finally, after this call.
                val currentContext = context
                if (currentContext != null) {
                    val connection = serviceConnection
                    if (connection != null) {
                        currentContext.unbindService(connection)
                    }
                }
            } catch (e: Exception) {
                com.samsung.android.sdk.iap.lib.util.d_2.a("a", "dispose: " + e.message)
            } finally {
                bound = false
                serviceConnection = null
                iapClient = null
                com.samsung.android.sdk.iap.lib.service.e_2.a()
                com.samsung.android.sdk.iap.lib.util.d_2.i()
            }
        }

        // Opens the private preferences file named after the package name with the suffix
        // "_preferences".
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getHostFromUrl(url: String?): String? {
            if (TextUtils.isEmpty(url)) {
                Log.i("UriUtil", com.huawei.secure.android.common.util.a_2.a("url is null"))
                return url
            }
            return try {
                if (!URLUtil.isNetworkUrl(url)) {
                    com.huawei.secure.android.common.util.a_2.b("UriUtil", "url don't starts with http or https")
                    return ""
                }
                URL(requireNotNull(url).replace("[\\\\#]".toRegex(), "/")).host
            } catch (se: MalformedURLException) {
                com.huawei.secure.android.common.util.a_2.b(
                    "UriUtil", "getHostByURI error  MalformedURLException : " + se.message
                )
                ""
            }
        }

        // A missing key is detected by reading twice with two different defaults. A stored
        // Int.MIN_VALUE passes because the second read returns it rather than Int.MAX_VALUE; only
        // a key that yields both defaults throws.
        @JvmStatic
        fun getIntOrThrow(bundle: Bundle, key: String): Int {
            val int = bundle.getInt(key, Int.MIN_VALUE)
            if (int == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                com.facebook.appevents.g_2.u(key)
                throw NullPointerException()
            }
            return int
        }

        // A missing key or a null value calls g_2.u(key) and then throws NullPointerException.
        @JvmStatic
        fun getBundleOrThrow(bundle: Bundle, key: String): Bundle {
            val bundle1 = bundle.getBundle(key)
            if (bundle1 == null) {
                com.facebook.appevents.g_2.u(key)
                throw NullPointerException()
            }
            return bundle1
        }

        // Significand bits of the value, with the implicit leading bit added for normal values.
        @JvmStatic
        fun getMantissaBits(value: Double): Long {
            // Checks the value with isNormal first and passes the message "not a normal value".
            _COROUTINE.b_2.m(isNormal(value), "not a normal value")
            val e: Int = Math.getExponent(value)
            val bits: Long = java.lang.Double.doubleToRawLongBits(value) and 0xfffffffffffffL
            // At exponent -1023 the raw significand is shifted left once; otherwise bit 52 is set.
            // For example, 1.0 has raw bits 0 and exponent 0, so it returns 0x10000000000000.
            return if (e == -1023) bits shl 1 else bits or 0x10000000000000L
        }

        // Only NaN and the infinities have exponent 1024, so this returns true for every finite
        // value, including zero.
        @JvmStatic
        fun isNormal(value: Double): Boolean {
            return Math.getExponent(value) <= 1023
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null &&
                    "content" == uri.scheme &&
                    "media" == uri.authority
        }

        // Without a current helper, it tears the binding down through dispose. A result of 0 runs
        // the helper, and any other result ends it.
        @JvmStatic
        fun onBindIapFinished(result: Int) {
            com.samsung.android.sdk.iap.lib.util.d_2.b("a", "onBindIapFinished: $result")
            val helper = com.samsung.android.sdk.iap.lib.service.e_2.b
            if (helper == null) {
                com.samsung.android.sdk.iap.lib.util.d_2.b("a", "onBindIapFinished: no current service to run")
                dispose()
                return
            }

            if (result == 0) {
                helper.c()
            } else {
                context!!.getString(R.string.mids_sapps_pop_unknown_error_occurred)
                // The current helper is captured before the static slot is nulled and e_2.b() is
                // called, so b() can still be called on it afterwards.
                val current = com.samsung.android.sdk.iap.lib.service.e_2.b
                com.samsung.android.sdk.iap.lib.util.d_2.b("b", "onEndProcess: -1000")
                com.samsung.android.sdk.iap.lib.service.e_2.b = null
                com.samsung.android.sdk.iap.lib.service.e_2.b()
                current.b()
            }
        }

        // Clears indices from start up to but not including end. An empty or reversed range does
        // nothing, and out-of-range indices throw.
        @JvmStatic
        fun fillNulls(array: Array<Any?>, start: Int, end: Int) {
            (start until end).forEach { i ->
                array[i] = null
            }
        }

        // The drawable's stored values are rewritten, and b(null) and invalidateSelf are called,
        // only when radius, compat padding or corner-overlap prevention differ from what it holds.
        @JvmStatic
        fun updateCardPadding(setter: p5, radius: Float) {
            val state = setter.c_3 as androidx.cardview.widget.a_2
            val cardView = setter.d as CardView
            val useCompatPadding: Boolean = cardView.getUseCompatPadding()
            val preventCornerOverlap: Boolean = cardView.getPreventCornerOverlap()
            if (radius != state.e || state.f != useCompatPadding || state.g != preventCornerOverlap) {
                state.e = radius
                state.f = useCompatPadding
                state.g = preventCornerOverlap
                state.b(null)
                state.invalidateSelf()
            }
            // Without compat padding, the content padding is set to zero on all sides, regardless
            // of the radius.
            if (!cardView.getUseCompatPadding()) {
                setter.H(0, 0, 0, 0)
                return
            }
            val state2 = setter.c_3 as androidx.cardview.widget.a_2
            val padding: Float = state2.e
            val cornerRadius: Float = state2.a
            val prevent2: Boolean = cardView.getPreventCornerOverlap()
            // 0.29289... is 1 - cos(45deg), the part of the corner that overlaps the content.
            val horizontal = if (prevent2) (0.2928932188134524 * cornerRadius + padding).toFloat() else padding
            // Both insets are rounded up. For example, with e = 4, a = 8 and overlap prevention
            // on, the horizontal inset is 4 + 2.343 = 6.343, which becomes 7. The vertical inset
            // comes from b_2.a and is applied to both top and bottom.
            val i = Math.ceil(horizontal.toDouble()).toInt()
            val i1 = Math.ceil(
                androidx.cardview.widget.b_2.a(padding, cornerRadius, cardView.getPreventCornerOverlap()).toDouble()
            ).toInt()
            setter.H(i, i1, i, i1)
        }

        // Formats size elements starting at offset i as "[a, b]"; a size of 0 gives "[]". The
        // capacity 2 + 3 × size is only an initial estimate.
        @JvmStatic
        fun arrayToString(array: Array<Any?>, i: Int, size: Int, collection: kotlin.collections.g_2<*>): String {
            val sb = StringBuilder(2 + 3 * size)
            sb.append("[")
            (0 until size).forEach { index ->
                if (index > 0) {
                    sb.append(", ")
                }
                val element = array[i + index]
                // An element that is the collection itself is printed as a placeholder, which
                // prevents toString from recursing into itself.
                if (element === collection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }

            }
            val append = sb.append("]")
            return append.toString()
        }

        // Copies each part of the URL into the builder. The query is parsed into a parameter map,
        // and the path is passed unchanged to y0.
        @JvmStatic
        @Throws(URISyntaxException::class)
        fun parseUrlInto(builder: p0, url: URL) {
            val host = url.host
            // Hosts containing '_' take the string-based route through q0.b, because java.net.URI
            // treats such hosts as registry-based and reports a null host.
            val contains = host.contains('_')
            if (contains) {
                q0.b(builder, url.toString())
                return
            }
            val uri = url.toURI()
            uri.scheme?.let {
                // Setting the scheme also sets the port to that scheme's value from builder.c().c,
                // which the explicit-port branch below can override.
                builder.d = com.bumptech.glide.c.j(it)
                builder.e(
                    builder.c().c
                )
            }
            // An explicit port wins, and http and https otherwise fall back to 80 and 443. Any
            // other scheme without a port keeps the value set from the scheme.
            if (uri.port > 0) {
                builder.e(uri.port)
            } else if (uri.scheme == "http") {
                builder.e(80)
            } else if (uri.scheme == "https") {
                builder.e(443)
            }
            // User info is split on ':': the first part goes to e and the second, if present, to
            // f. For example, "user:pw" gives "user" and "pw", while "user" gives "user" and null.
            if (uri.rawUserInfo != null && uri.rawUserInfo.length > 0) {
                val strings = uri.rawUserInfo.split(":")
                builder.e = strings.first()
                builder.f = strings.getOrNull(1)
            }
            uri.host?.let {
                builder.a = it
            }
            val rawPath = uri.rawPath
            android.support.v4.media.session.b_2.y0(builder, rawPath)
            uri.rawQuery?.let { rawQuery ->
                val map = n0(13.toByte())
                map.i(
                    android.support.v4.media.b_2.B(rawQuery)
                )
                builder.d(map)
            }
            val query = uri.query
            // A URL ending in a bare '?' has an empty but non-null query, and only that case sets
            // b.
            if (query != null && query.isEmpty()) {
                builder.b = true
            }
            uri.rawFragment?.let {
                builder.g = it
            }
        }

        // Reads the attribute from the Animation_Activity style, not from the context's theme, and
        // returns -1 when the style does not resolve it.
        @JvmStatic
        fun getThemeResourceId(attr: Int, context: Context): Int {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr)
            )
            val resourceId = obtainStyledAttributes.getResourceId(0, -1)
            // The attribute array must be recycled after the id is read and before returning,
            // since the id is the only value kept from it.
            obtainStyledAttributes.recycle()
            return resourceId
        }

    }
}
