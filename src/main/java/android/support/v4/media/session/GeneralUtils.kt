/*
 * Collects unrelated static helpers in a companion object and exposes them to Java through
 * JvmStatic. The protobuf helpers turn plain maps, lists, strings, numbers and booleans into
 * Struct and Value messages: toStructBuilder and toValueBuilder call each other for nested data,
 * and numberValueBuilder handles every number. parseViewabilityConfiguration turns a configuration
 * message into tracker rules, converting each requirement through toMetric. The MRAID setters and
 * fireChangeEvent all build javascript: URLs and send them through loadUrlSafely, and
 * parseCacheEntry passes header dates to parseHttpDate. Other helpers tint text-field icons, close
 * streams while swallowing errors, query SQLite change counts, cover EdgeEffect and text-measuring
 * API differences, and unparcel bundles; the only shared state is the mutable settings fields.
 */
package android.support.v4.media.session

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.solver.h_2
import androidx.core.view.b1
import androidx.core.view.z0
import androidx.media3.exoplayer.source.u0

import com.explorestack.protobuf.BoolValue
import com.explorestack.protobuf.ListValue
import com.explorestack.protobuf.StringValue
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import com.facebook.internal.a0
import com.google.android.gms.ads.AdError
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView
import com.mbridge.msdk.thrid.okhttp.b0
import com.mbridge.msdk.thrid.okhttp.z
import com.smaato.sdk.ng.utils.Logger

import io.bidmachine.media3.exoplayer.dash.e_2
import io.bidmachine.protobuf.sdk.MetricRequirement
import io.bidmachine.protobuf.sdk.OverlapMetric
import io.bidmachine.protobuf.sdk.ViewabilityConfiguration
import io.bidmachine.protobuf.sdk.VisibilityMetric
import io.bidmachine.util.n_2
import io.bidmachine.util.viewabilitytracker.metric.d_2
import io.bidmachine.util.viewabilitytracker.metric.f
import io.bidmachine.util.viewabilitytracker.metric.i_2
import io.bidmachine.util.viewabilitytracker.metric.k_2

import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URLEncoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

import kotlin.collections.q_2
import kotlin.jvm.internal.l_2

import okio.i0

import org.json.JSONObject

abstract class GeneralUtils {
    companion object {

        // Parses an octal number, skipping leading spaces and zeros; stops at a NUL byte or a trailing space
        @JvmStatic
        fun parseOctal(offset: Int, length: Int, bytes: ByteArray): Long {
            // Worked example: the bytes ' 017 ' with offset 0 and length 5 skip the space and the
            // zero. Then '1' gives 1 and '7' gives 1*8+7 = 15, and the trailing space stops the
            // loop, so 15 is returned.
            var index: Int = offset
            // Stays true until the first digit that isn't a leading zero, so zeros and spaces are
            // dropped only before the number begins; a zero after that counts as a digit.
            var leading = true
            // Exclusive end index; the caller must keep offset + length within the array, or
            // reading past its end throws.
            val end: Int = offset + length
            var result = 0L
            while (index < end && bytes[index].toInt() != 0) {
                val value = bytes[index].toInt()
                if (value == 32 || value == 48) {
                    if (leading) {
                        index++
                        continue
                    }
                    if (value == 32) {
                        break
                    }
                }
                // Shifting left by three multiplies by 8, so each byte's distance from the
                // character '0' is appended as one more octal digit.
                result = (result shl 3) + (value - 48)
                index++
                leading = false
            }
            // An empty range, a NUL at offset, or a field of only spaces and zeros yields 0.
            return result
        }

        /**
         * Stores a number in the struct under key, converted by numberValueBuilder; a field
         * already stored under the same key is replaced.
         */
        @JvmStatic
        fun putNumberField(struct: Struct.Builder, key: String, number: Number) {
            val value: Value = numberValueBuilder(number).build()
            struct.putFields(key, value)
        }

        /**
         * Stores the text as a string Value under key, replacing any field already under that key.
         */
        @JvmStatic
        fun putStringField(builder: Struct.Builder, key: String, text: String) {
            builder.putFields(key, Value.newBuilder().setStringValue(text).build())
        }

        /**
         * Recomputes a tint for the button's icon from the layout's and the button's current
         * drawable states. With no drawable, a null list or a stateless list it changes nothing.
         */
        @JvmStatic
        fun updateIconTint(textInputLayout: TextInputLayout, checkableImageButton: CheckableImageButton, colorStateList: ColorStateList?) {
            val drawable = checkableImageButton.getDrawable()
            if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
                val layoutState = textInputLayout.getDrawableState()
                val drawableState = checkableImageButton.getDrawableState()
                val length = layoutState.size
                // The combined state lists the layout's states first and the button's after them;
                // e.g. [focused] plus [checked] gives [focused, checked], so a state on either
                // view can select the color.
                val combinedState = Arrays.copyOf(layoutState, layoutState.size + drawableState.size)
                System.arraycopy(drawableState, 0, combinedState, length, drawableState.size)
                // Falls back to the list's default color when no entry matches the combined
                // states.
                val colorForState = colorStateList.getColorForState(combinedState, colorStateList.getDefaultColor())
                // mutate gives this drawable its own state, so setting the tint does not change
                // other drawables built from the same resource.
                val mutate = drawable.mutate()
                // The chosen color is wrapped in a single-color list, so the tint stays fixed
                // until this method runs again.
                mutate.setTintList(ColorStateList.valueOf(colorForState))
                // Setting the mutated drawable back makes the button show the tinted instance.
                checkableImageButton.setImageDrawable(mutate)
            }
        }

        /**
         * Keeps the button's interaction flags in step with its listeners. It takes focus when it
         * has a click listener or a long-click listener is given, but it is clickable and
         * pressable only with a click listener.
         */
        @JvmStatic
        fun updateIconClickability(imageButton: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            val viewMap: WeakHashMap<*, *> = z0.a
            val hasOnClickListeners = imageButton.hasOnClickListeners()
            // Only the given listener decides long-clickability; long-click listeners already on
            // the button are not consulted.
            val longClickable = onLongClickListener != null
            val focusable = if (hasOnClickListeners || longClickable) true else false
            imageButton.setFocusable(focusable)
            imageButton.setClickable(hasOnClickListeners)
            imageButton.setPressable(hasOnClickListeners)
            imageButton.setLongClickable(longClickable)
            // 1 and 2 are View's accessibility-importance constants for yes and no, so a button
            // that can't take focus is hidden from accessibility services.
            imageButton.setImportantForAccessibility(if (!focusable) 2 else 1)
        }

        @JvmStatic
        fun boolValueOf(value: Boolean): BoolValue {
            return BoolValue.newBuilder().setValue(value).build()
        }

        @JvmStatic
        fun stringValueOf(text: String): StringValue {
            return StringValue.newBuilder().setValue(text).build()
        }

        /**
         * Protobuf Values hold numbers only as double, so every Number ends up as one. E.g. Int 3
         * becomes 3.0, and a Long above 2^53 can lose its low digits.
         */
        @JvmStatic
        fun numberValueBuilder(number: Number): Value.Builder {
            val builder = Value.newBuilder()
            val d = n_2.e.J(number, null) as Double?
            return builder.setNumberValue(d ?: number.toDouble())
        }

        /**
         * Converts a map into a Struct builder, the map counterpart of toValueBuilder; the two
         * call each other for nested maps and lists.
         */
        @JvmStatic
        fun toStructBuilder(map: Map<*, *>?): Struct.Builder? {
            // A null or empty map yields null rather than an empty builder, so an empty nested map
            // is dropped from its parent instead of appearing as an empty struct.
            if (map != null && !map.isEmpty()) {
                val builder = Struct.newBuilder()
                for (entry in map.entries) {
                    val key: Any? = entry.key
                    // Keys are turned into strings with toString; null keys, and keys whose string
                    // is empty, are skipped.
                    if (key != null) {
                        val name: String = key.toString()
                        if (name.length != 0) {
                            // Entries whose values can't be converted, such as null or an
                            // unsupported type, are left out. E.g. {"a" to 1, "" to 2, "b" to
                            // null} yields only a = 1.0.
                            val valueBuilder: Value.Builder? = toValueBuilder(entry.value)
                            if (valueBuilder != null) {
                                builder.putFields(name, valueBuilder.build())
                            }
                        }
                    }
                }
                // The builder is returned even if every entry was skipped, so a non-empty map can
                // still give an empty struct.
                return builder
            }
            return null
        }

        /**
         * Converts a supported object into a Value builder, or returns null when the object is
         * null or of an unsupported type; callers treat null as leave this out.
         */
        @JvmStatic
        fun toValueBuilder(o: Any?): Value.Builder? {
            if (o == null) {
                return null
            }
            return if (o is Value) {
                // An existing Value is copied into a new builder, so changing the result leaves
                // the original message untouched.
                o.toBuilder()
            } else if (o is Value.Builder) {
                // A builder passed in is returned as the same instance, so later changes made by
                // the caller show up in it.
                o
            } else if (o is String) {
                Value.newBuilder().setStringValue(o)
            } else if (o is Number) {
                // Every Number subtype, integral or not, becomes a double value here.
                numberValueBuilder(o)
            } else if (o is Boolean) {
                Value.newBuilder().setBoolValue(o)
            } else if (o is List<*>) {
                var broj: ListValue.Builder? = null
                // An empty list yields null, which drops it from an enclosing struct or list
                // instead of storing an empty list value.
                if (!o.isEmpty()) {
                    val listValue = ListValue.newBuilder()
                    for (item in o) {
                        val itemBuilder = toValueBuilder(item)
                        if (itemBuilder != null) {
                            listValue.addValues(itemBuilder)
                        }
                    }
                    broj = listValue
                }
                broj?.let { Value.newBuilder().setListValue(it) }
            } else if (o is Map<*, *>) {
                // Nested maps go through toStructBuilder, which returns null for an empty map, so
                // an empty nested map also disappears.
                toStructBuilder(o)?.let { Value.newBuilder().setStructValue(it) }
            } else {
                null
            }
        }

        /**
         * Builds a finished Value from any supported object. Unlike toValueBuilder, it returns an
         * existing Value as the same instance and builds a passed builder directly.
         */
        @JvmStatic
        fun toValue(o: Any?): Value? {
            if (o == null) {
                return null
            }
            if (o is Value) {
                return o
            }
            if (o is Value.Builder) {
                return o.build()
            }
            // All other types go through toValueBuilder, so the same null-for-empty and
            // skip-unsupported rules apply.
            val builder: Value.Builder? = toValueBuilder(o)
            if (builder != null) {
                return builder.build()
            }
            return null
        }

        /**
         * Translates a viewability configuration into the tracker's model: one entry per rule,
         * each holding its event with the billable flag, its measurement timing and the list of
         * metrics it requires.
         */
        @JvmStatic
        fun parseViewabilityConfiguration(configuration: ViewabilityConfiguration): e_2? {
            // Protobuf messages compare by content, so a configuration with no fields set equals
            // the default instance, and null is returned for it.
            if (configuration == ViewabilityConfiguration.getDefaultInstance()) {
                return null
            }
            val rulesList = configuration.rulesList
            val rules: MutableList<io.bidmachine.util.viewabilitytracker.model.b_2> = ArrayList(q_2.O(rulesList, 10))
            for (rule in rulesList) {
                val ruleEvent = io.bidmachine.util.viewabilitytracker.model.a_2(rule.event, rule.billable)
                val measurement = rule.measurement
                // The failure timeout is optional: when the field is unset it is passed as null
                // instead of its zero default, so 'not set' stays distinct from 0 ms.
                val measurementSpec = u0(measurement.count, measurement.intervalMs, if (measurement.hasFailureTimeoutMs()) measurement.failureTimeoutMs else null)
                // The required metrics are sorted with the comparator built by h_2 before
                // conversion, so the metric list follows that order rather than the incoming
                // order.
                val requirements = rule.requiredMetricsList.sortedWith(h_2(27.toByte()))
                val metrics = ArrayList<Any>()
                for (requirement in requirements) {
                    // Requirements that toMetric can't map give null and are dropped; a rule is
                    // still added even when none of its metrics remain.
                    val metric = toMetric(requirement)
                    if (metric != null) {
                        metrics.add(metric)
                    }
                }
                rules.add(io.bidmachine.util.viewabilitytracker.model.b_2(ruleEvent, measurementSpec, metrics))
            }
            // Rules keep the order they had in the configuration.
            return e_2(rules)
        }

        // Maps a metric requirement to its tracker metric; unsupported values are reported and yield null
        private fun toMetric(requirement: MetricRequirement): Any? {
            // Stays null unless a branch builds a metric. The first field present, checked in the
            // order geometry, visibility, lifecycle, overlap, decides the branch.
            var obj: Any? = null
            if (requirement.hasGeometry()) {
                val geometry = requirement.geometry
                // Unset geometry thresholds become null instead of 0, so a missing minimum can be
                // told apart from an explicit zero.
                val minAlpha = if (geometry.hasMinAlpha()) geometry.minAlpha.toFloat() else null
                val minWidth = if (geometry.hasMinWidth()) geometry.minWidth.toFloat() else null
                val minHeight = if (geometry.hasMinHeight()) geometry.minHeight.toFloat() else null
                obj = d_2(geometry.visible, minAlpha, minWidth, minHeight)
            } else if (requirement.hasVisibility()) {
                val visibility = requirement.visibility
                val visibilityScope = visibility.scope
                // 0 marks an unmapped scope. PARENT_VIEW, SCREEN and SAFE_AREA map to 1, 2 and 3;
                // any other value is reported through a_2.e and leaves the metric null.
                var scope = 0
                when (visibilityScope) {
                    VisibilityMetric.VisibilityScope.PARENT_VIEW -> {
                        scope = 1
                    }
                    VisibilityMetric.VisibilityScope.SCREEN -> {
                        scope = 2
                    }
                    VisibilityMetric.VisibilityScope.SAFE_AREA -> {
                        scope = 3
                    }
                    else -> {
                        io.bidmachine.core.a_2.e(
                            io.bidmachine.media3.exoplayer.trackselection.d_2(visibilityScope, 9.toByte())
                        )
                    }
                }
                if (scope != 0) {
                    // The minimum visible percentage is passed on as a float, with no range check
                    // here.
                    obj = k_2(scope, visibility.minVisiblePercentage.toFloat())
                }
            } else if (requirement.hasLifecycle()) {
                val lifecycle = requirement.lifecycle
                val requiredStates = lifecycle.requiredStatesList
                // Collects the lifecycle states the tracker understands; only a state whose mapped
                // value is 1 becomes HAS_WINDOW_FOCUS.
                var states: ArrayList<io.bidmachine.util.viewabilitytracker.metric.e_2>? = null
                if (requiredStates != null) {
                    states = ArrayList()
                    for (state in requiredStates) {
                        var metricState: io.bidmachine.util.viewabilitytracker.metric.e_2? = null
                        // A null state maps to -1. Like any other state not mapped to 1, it is
                        // reported and skipped, and the loop goes on.
                        if ((if (state == null) -1 else io.bidmachine.utils.h_2.`$EnumSwitchMapping$1`[state.ordinal]) == 1) {
                            metricState = io.bidmachine.util.viewabilitytracker.metric.e_2.HAS_WINDOW_FOCUS
                        } else {
                            io.bidmachine.core.a_2.e(
                                io.bidmachine.media3.exoplayer.trackselection.d_2(state, 11.toByte())
                            )
                        }
                        if (metricState != null) {
                            states.add(metricState)
                        }
                    }
                }
                // If no state survives, no lifecycle metric is created; e.g. a list of only
                // unrecognised states gives null.
                if (states != null && states.isNotEmpty()) {
                    obj = f(states)
                }
            } else if (requirement.hasOverlap()) {
                val overlap = requirement.overlap
                val overlapScope = overlap.scope
                // VIEW_SIBLINGS, ALL_VIEWS and WINDOWS map to 1, 2 and 3; any other value is
                // reported and leaves the metric null.
                var scope = 0
                when (overlapScope) {
                    OverlapMetric.OverlapScope.VIEW_SIBLINGS -> {
                        scope = 1
                    }
                    OverlapMetric.OverlapScope.ALL_VIEWS -> {
                        scope = 2
                    }
                    OverlapMetric.OverlapScope.WINDOWS -> {
                        scope = 3
                    }
                    else -> {
                        io.bidmachine.core.a_2.e(
                            io.bidmachine.media3.exoplayer.trackselection.d_2(overlapScope, 10.toByte())
                        )
                    }
                }
                if (scope != 0) {
                    // The maximum overlap percentage is passed through as a float, unchecked.
                    obj = i_2(scope, overlap.maxOverlapPercentage.toFloat())
                }
            } else {
                // A requirement with none of the four fields set is reported and yields null.
                io.bidmachine.core.a_2.e(
                    io.bidmachine.media3.exoplayer.trackselection.d_2(requirement, 8.toByte())
                )
            }
            return obj
        }

        /**
         * These settings are exposed as plain static Java fields through JvmField, so any caller
         * can read or reassign them at runtime; nothing in this code reads or writes them.
         */
        @JvmField
        var defaultThreadCount: Int = 10

        @JvmField
        var defaultPoolSize: Int = 10

        @JvmField
        var defaultQueueSize: Int = 10

        @JvmField
        var defaultBufferSize: Int = 8192

        @JvmField
        var minLogLevel: Int = 1

        @JvmField
        var maxRetryCount: Int = 50

        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        var sdkComponent: com.bykv.vk.openvk.gmm.gmm.gmm.gmm.a_2? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var autoEnabled: Boolean = true

        @JvmField
        var suspended: Boolean = false

        /**
         * Returns the bundle only if its contents can be unparceled with this class's class
         * loader; a bundle that fails is logged and null is returned.
         */
        @JvmStatic
        fun ensureUnparceled(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }
            // The class loader must be set before the first access, since unparceling uses the
            // loader present at that moment to find Parcelable classes.
            applyClassLoader(bundle)
            try {
                // Reading isEmpty forces a lazily parceled bundle to unparcel now, so a
                // BadParcelableException surfaces here rather than at a later get call.
                bundle.isEmpty
                return bundle
            } catch (e: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
        }

        /**
         * Walks the response headers' caching directives. It returns null when the headers are
         * missing or Cache-Control forbids caching, and a new entry object otherwise.
         */
        @JvmStatic
        fun parseCacheEntry(networkResponse: com.mbridge.msdk.internal.b0.c): com.mbridge.msdk.internal.z8.a_2? {
            System.currentTimeMillis()
            // The headers come from the response's d field as a String-to-String map; without them
            // no entry is made.
            val map = networkResponse.d as MutableMap<String, String>?
            if (map != null) {
                if (map.get("Date") != null) {
                    parseHttpDate(map.get("Date") as String)
                }
                val cacheControl = map.get("Cache-Control")
                if (cacheControl != null) {
                    // Directives are separated by commas and then trimmed; e.g. 'no-transform,
                    // max-age=3600' gives 'no-transform' and 'max-age=3600'.
                    val split = cacheControl.split(",".toRegex(), 0).toTypedArray()
                    var i = 0
                    while (i < split.size) {
                        val directive = split[i].trim { it <= ' ' }
                        // The first no-cache or no-store directive ends the method with null,
                        // whatever comes after it.
                        if (directive != "no-cache" && directive != "no-store") {
                            if (directive.startsWith("max-age=")) {
                                try {
                                    // The number starts after the eight characters of 'max-age=';
                                    // a malformed value such as 'max-age=abc' throws, and the
                                    // exception is ignored.
                                    java.lang.Long.parseLong(directive.substring(8))
                                } catch (e: java.lang.Exception) {
                                }
                            } else if (directive.startsWith("stale-while-revalidate=")) {
                                try {
                                    // 'stale-while-revalidate=' is 23 characters long, so the
                                    // substring begins at its number; parse errors are ignored the
                                    // same way.
                                    java.lang.Long.parseLong(directive.substring(23))
                                } catch (e2: java.lang.Exception) {
                                }
                            } else if (directive != "must-revalidate") {
                                directive == "proxy-revalidate"
                            }
                            i++
                        } else {
                            return null
                        }
                    }
                }
                // Expires and Last-Modified go through parseHttpDate like Date; unparseable values
                // are logged there and don't stop this method.
                if (map.get("Expires") != null) {
                    parseHttpDate(map.get("Expires") as String)
                }
                if (map.get("Last-Modified") != null) {
                    parseHttpDate(map.get("Last-Modified") as String)
                }
                map.get("ETag")
                return com.mbridge.msdk.internal.z8.a_2(28.toByte())
            }
            return null
        }

        /**
         * Reads the charset parameter from the Content-Type header. It defaults to ISO-8859-1 when
         * the map, the header or the parameter is missing.
         */
        @JvmStatic
        fun getContentCharset(map: Map<*, *>?): String {
            val contentType: String?
            var i = 1
            val defaultCharset = "ISO-8859-1"
            if (map != null) {
                contentType = map.get("Content-Type") as String?
            } else {
                contentType = null
            }
            if (contentType != null) {
                val split = contentType.split(";".toRegex(), 0).toTypedArray()
                while (i < split.size) {
                    val pair = split[i].trim { it <= ' ' }.split("=".toRegex(), 0).toTypedArray()
                    // The parameter name must be exactly 'charset' in lower case, and a part with
                    // other than one '=' is ignored; the value is returned as written, quotes
                    // included.
                    if (pair.size == 2 && pair[0] == "charset") {
                        return pair[1]
                    }
                    i++
                }
                return defaultCharset
            } else {
                return "ISO-8859-1"
            }
        }

        /**
         * Loads the URL only when a WebView is given. A throwable from loadUrl is printed and
         * swallowed, so callers never see it.
         */
        @JvmStatic
        fun loadUrlSafely(webView: WebView?, url: String) {
            if (webView != null) {
                try {
                    webView.loadUrl(url)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }

        /**
         * Closes the BufferedOutputStream first, then the RandomAccessFile. The second close runs
         * even if the first throws, and any exception is swallowed.
         */
        @JvmStatic
        fun closeConfigStreams(streams: com.google.firebase.remoteconfig.internal.h_2?) {
            if (streams != null) {
                try {
                    try {
                        (streams.c_3 as BufferedOutputStream).close()
                    } finally {
                        (streams.e as RandomAccessFile).close()
                    }
                } catch (e: java.lang.Exception) {
                    e.localizedMessage
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }

        /**
         * Sends the max size to the page's MRAID bridge as a javascript: URL; e.g. 320f and 50f
         * produce 'javascript:window.mraidbridge.setMaxSize(320.0, 50.0);'.
         */
        @JvmStatic
        fun setMraidMaxSize(windVaneWebView: WindVaneWebView?, width: Float, height: Float) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("javascript:window.mraidbridge.setMaxSize(")
            // Numbers are formatted with one decimal in a fixed locale, so the decimal separator
            // is '.' regardless of the device's language settings.
            stringBuilder.append(String.format(Locale.CHINA, "%.1f, %.1f", width, height))
            stringBuilder.append(");")
            loadUrlSafely(windVaneWebView, stringBuilder.toString())
        }

        /**
         * Same pattern as setMraidMaxSize with four values in x, y, width, height order, each
         * rounded to one decimal; e.g. 10.25f gives 10.3.
         */
        @JvmStatic
        fun setMraidCurrentPosition(windVaneWebView: WindVaneWebView?, x: Float, y: Float, width: Float, height: Float) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("javascript:window.mraidbridge.setCurrentPosition(")
            stringBuilder.append(String.format(Locale.CHINA, "%.1f, %.1f, %.1f, %.1f", x, y, width, height))
            stringBuilder.append(");")
            loadUrlSafely(windVaneWebView, stringBuilder.toString())
        }

        /**
         * Sends the changed properties to the page's MRAID bridge as one JSON object; an empty map
         * sends nothing.
         */
        @JvmStatic
        fun fireChangeEvent(windVaneWebView: WindVaneWebView?, hashMap: HashMap<*, *>) {
            var json: String
            if (hashMap.size == 0) {
                return
            }
            val jSONObject = JSONObject()
            for (entry in hashMap.entries) {
                try {
                    // Keys are cast to String, so a non-String key throws, is printed, and only
                    // that entry is skipped; values go to JSONObject.put unchanged.
                    jSONObject.put(entry.key as String?, entry.value)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            json = jSONObject.toString()
            try {
                // The JSON text is form-URL-encoded in UTF-8 before it is placed in the call; if
                // encoding fails, the raw JSON is used.
                json = URLEncoder.encode(json, "UTF-8")
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
            val stringBuilder = StringBuilder()
            stringBuilder.append("javascript:window.mraidbridge.fireChangeEvent(")
            stringBuilder.append(json)
            stringBuilder.append(");")
            loadUrlSafely(windVaneWebView, stringBuilder.toString())
        }

        /**
         * Closes the body read from h before the response itself; any exception is swallowed, and
         * a null response or body is skipped.
         */
        @JvmStatic
        fun closeResponse(response: z?) {
            if (response != null) {
                try {
                    val body: b0? = response.h
                    if (body != null) {
                        body.close()
                    }
                    response.close()
                } catch (e: java.lang.Exception) {
                    e.localizedMessage
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }

        /**
         * Closes the body unless it is null, swallowing any exception.
         */
        @JvmStatic
        fun closeResponseBody(body: b0?) {
            if (body != null) {
                try {
                    body.close()
                } catch (e: java.lang.Exception) {
                    e.localizedMessage
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }

        /**
         * Closes the stream unless it is null; exceptions from close are swallowed.
         */
        @JvmStatic
        fun closeStream(inputStream: InputStream?) {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: java.lang.Exception) {
                    e.localizedMessage
                    com.mbridge.msdk.internal.k4.e_2.a
                }
            }
        }

        /**
         * Parses an HTTP date in the RFC 1123 form with English day and month names, read in GMT.
         */
        @JvmStatic
        fun parseHttpDate(dateStr: String) {
            try {
                // A new formatter is built on each call, so no parse state is shared between
                // callers.
                val instance: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                instance.setTimeZone(TimeZone.getTimeZone("GMT"))
                val parse = instance.parse(dateStr)
                parse?.time
            } catch (e: ParseException) {
                // Failures for exactly '0' or '-1' are silent; any other unparseable text is
                // logged together with the exception.
                if (!"0".equals(dateStr, ignoreCase = true) && !"-1".equals(dateStr, ignoreCase = true)) {
                    Log.e(
                        "TrackManager_Volley",
                        _COROUTINE.c.d("Unable to parse dateStr: %s, falling back to 0", dateStr),
                        e
                    )
                }
            }
        }

        /**
         * Runs the task on the current thread and logs any throwable under the task name instead
         * of rethrowing it, so the caller continues. An OutOfMemoryError raised while logging is
         * ignored too.
         */
        @JvmStatic
        fun runWithLogging(taskName: String, runnable: Runnable) {
            try {
                runnable.run()
            } catch (th: Throwable) {
                try {
                    Logger.e(taskName, "Uncaught exception in $taskName task", th)
                } catch (ignored: OutOfMemoryError) {
                }
            }
        }

        /**
         * Returns true when the file exists. Otherwise it returns true only if listing the parent
         * with the filter succeeds and file.length() is positive.
         */
        @JvmStatic
        fun isCompleteFile(file: File): Boolean {
            val exists = file.exists()
            if (!exists) {
                val parentFile = file.parentFile
                val filter = com.bykv.vk.openvk.gmm.gmm.es.gmm.es.a_2(1.toByte())
                var listFiles: Array<File?>? = null
                try {
                    // A missing parent makes the !! throw, which the catch absorbs; listFiles
                    // stays null, so the result is false.
                    listFiles = parentFile!!.listFiles(filter)
                } catch (e: java.lang.Exception) {
                    e.localizedMessage
                    com.mbridge.msdk.internal.k4.e_2.a
                }
                return !(listFiles == null || file.length() <= 0)
            }
            return exists
        }

        /**
         * Like updateIconTint, but it also applies stateless or null tint lists directly and sets
         * the tint mode when one is given.
         */
        @JvmStatic
        fun applyIconTint(textInputLayout: TextInputLayout, checkableImageButton: CheckableImageButton, colorStateList: ColorStateList?, mode: PorterDuff.Mode?) {
            var colorStateList = colorStateList
            var mutate = checkableImageButton.getDrawable()
            if (mutate != null) {
                // The drawable is mutated before any tint, so the tint and mode stay private to
                // this button's drawable.
                mutate = mutate.mutate()
                if (colorStateList != null && colorStateList.isStateful()) {
                    val layoutState = textInputLayout.getDrawableState()
                    val drawableState = checkableImageButton.getDrawableState()
                    val length = layoutState.size
                    val combinedState = Arrays.copyOf(layoutState, layoutState.size + drawableState.size)
                    System.arraycopy(drawableState, 0, combinedState, length, drawableState.size)
                    colorStateList = ColorStateList.valueOf(
                        colorStateList.getColorForState(
                            combinedState,
                            colorStateList.getDefaultColor()
                        )
                    )
                    mutate.setTintList(colorStateList)
                } else {
                    // A stateless list is applied as it is, and null clears the tint.
                    mutate.setTintList(colorStateList)
                }
                // A null mode leaves the drawable's current tint mode unchanged.
                if (mode != null) {
                    mutate.setTintMode(mode)
                }
            }
            // The drawable is set again only when mutate returned a different instance, which
            // avoids a needless image reset.
            if (checkableImageButton.getDrawable() !== mutate) {
                checkableImageButton.setImageDrawable(mutate)
            }
        }

        /**
         * Same JavaScript call pattern as setMraidMaxSize, reporting the screen size with one
         * decimal for each value.
         */
        @JvmStatic
        fun setMraidScreenSize(windVaneWebView: WindVaneWebView?, width: Float, height: Float) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("javascript:window.mraidbridge.setScreenSize(")
            stringBuilder.append(String.format(Locale.CHINA, "%.1f, %.1f", width, height))
            stringBuilder.append(");")
            loadUrlSafely(windVaneWebView, stringBuilder.toString())
        }

        /**
         * Reports the default position and size in x, y, width, height order through the same
         * bridge path.
         */
        @JvmStatic
        fun setMraidDefaultPosition(windVaneWebView: WindVaneWebView?, x: Float, y: Float, width: Float, height: Float) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("javascript:window.mraidbridge.setDefaultPosition(")
            stringBuilder.append(String.format(Locale.CHINA, "%.1f, %.1f, %.1f, %.1f", x, y, width, height))
            stringBuilder.append(");")
            loadUrlSafely(windVaneWebView, stringBuilder.toString())
        }

        /**
         * Logs at error level under a tag made of a fixed prefix followed by the given tag.
         */
        @JvmStatic
        fun logSecurityError(tag: String, message: String) {
            val sb = StringBuilder()
            sb.append("SecurityComp10201304: ")
            sb.append(tag)
            Log.e(sb.toString(), message)
        }

        /**
         * Returns silently when both values are positive; otherwise it builds a message and passes
         * it to i0.b.
         */
        @JvmStatic
        fun requireValidSizeAndStep(size: Int, step: Int) {
            if (size > 0 && step > 0) {
                return
            }
            // The two-value message is chosen whenever the values differ, e.g. size 0 with step 3,
            // or size 5 with step -1. Equal values such as 0 and 0 get the message that names only
            // size.
            i0.b(
                if (size != step) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(size, step, "Both size ", " and step ",
                        " must be greater than zero.")
                } else {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.m(size, "size ", " must be greater than zero.")
                }
            )
        }

        /**
         * Maps a stored index to a scale type. 4 and any value outside 0 to 6 fall through to
         * CENTER, so 4 or -1 gives CENTER.
         */
        @JvmStatic
        fun toScaleType(index: Int): ImageView.ScaleType {
            when (index) {
                0 -> return ImageView.ScaleType.FIT_XY
                1 -> return ImageView.ScaleType.FIT_START
                2 -> return ImageView.ScaleType.FIT_CENTER
                3 -> return ImageView.ScaleType.FIT_END
                5 -> return ImageView.ScaleType.CENTER_CROP
                6 -> return ImageView.ScaleType.CENTER_INSIDE
                else -> return ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        fun pullEdgeEffect(
            edgeEffect: EdgeEffect,
            consumed: Float,
            displacement: Float): Float {
            // On API 31 and later the androidx helper's result is returned; older versions call
            // onPull and report the whole consumed amount as used.
            return if (Build.VERSION.SDK_INT >= 31) {
                androidx.core.widget.b_2.c(edgeEffect, consumed, displacement)
            } else {
                edgeEffect.onPull(consumed, displacement)
                consumed
            }
        }

        /**
         * Every error carries the same fixed domain string, so only the code and message vary.
         */
        @JvmStatic
        fun createAdError(code: Int, message: String): AdError {
            return AdError(code, message, "com.google.ads.mediation.inmobi")
        }

        /**
         * Sets this class's class loader on the bundle so later reads can find this app's
         * Parcelable classes; null is ignored.
         */
        @JvmStatic
        fun applyClassLoader(bundle: Bundle?) {
            if (bundle != null) {
                bundle.setClassLoader(GeneralUtils::class.java.classLoader)
            }
        }

        // Measures text bounds span by span so that metric-affecting spans are taken into account
        @JvmStatic
        fun measureTextBounds(textPaint: TextPaint, charSequence: CharSequence, start: Int, end: Int): Rect {
            // index walks from start toward end, one stretch between span boundaries at a time.
            var index: Int
            if (charSequence is Spanned) {
                val spanned: Spanned = charSequence
                // Searching for the next transition from start - 1 returns end only when no
                // metric-affecting span starts or ends inside the range; in that case the
                // single-paint path below is used.
                if (spanned.nextSpanTransition(
                        start - 1,
                        end,
                        MetricAffectingSpan::class.java
                    ) != end
                ) {
                    // rect2 accumulates the result and starts at all zeros, so its top and bottom
                    // always include the baseline at 0 and its left stays 0.
                    val rect2 = Rect()
                    val rect = Rect()
                    // The second paint is reset to a copy of the caller's paint for each stretch,
                    // so the spans never change the caller's paint.
                    val textPaint2 = TextPaint()
                    index = start

                    while (index < end) {
                        val nextSpanTransition = spanned.nextSpanTransition(
                            index,
                            end,
                            MetricAffectingSpan::class.java
                        )
                        val spans = spanned.getSpans(
                            index,
                            nextSpanTransition,
                            MetricAffectingSpan::class.java
                        )
                        textPaint2.set(textPaint)
                        val iterator: b1 = l_2.e(spans)
                        while (iterator.hasNext()) {
                            val metricAffectingSpan = iterator.next() as MetricAffectingSpan
                            // Zero-length spans are skipped, since they cover no text in this
                            // stretch.
                            if (spanned.getSpanStart(metricAffectingSpan) != spanned.getSpanEnd(
                                    metricAffectingSpan
                                )
                            ) {
                                metricAffectingSpan.updateMeasureState(textPaint2)
                            }
                        }

                        // The CharSequence overload of getTextBounds exists only from API 29.
                        // Older versions measure the string form, which drops the spans but keeps
                        // the same indices.
                        if (Build.VERSION.SDK_INT >= 29) {
                            textPaint2.getTextBounds(
                                charSequence,
                                index,
                                nextSpanTransition,
                                rect
                            )
                        } else {
                            textPaint2.getTextBounds(
                                charSequence.toString(),
                                index,
                                nextSpanTransition,
                                rect
                            )
                        }

                        // Widths are added end to end, so stretches 40 px and 25 px wide give
                        // right = 65; top keeps the lowest value seen and bottom the highest.
                        rect2.right += rect.width()
                        rect2.top = Math.min(rect2.top, rect.top)
                        rect2.bottom = Math.max(rect2.bottom, rect.bottom)
                        index = nextSpanTransition
                    }

                    return rect2
                }
            }

            // Plain text, or spanned text with no metric-affecting span boundary in the range, is
            // measured in one call with the caller's paint.
            val rect3 = Rect()

            if (Build.VERSION.SDK_INT >= 29) {
                textPaint.getTextBounds(charSequence, start, end, rect3)
            } else {
                textPaint.getTextBounds(
                    charSequence.toString(),
                    start,
                    end,
                    rect3
                )
            }

            return rect3
        }

        /**
         * Below API 31 the distance is always reported as 0.
         */
        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return androidx.core.widget.b_2.b(edgeEffect)
            }
            return 0.0f
        }

        /**
         * Returns the row id of the last insert on this connection, or -1 when the most recent
         * statement changed no rows.
         */
        @JvmStatic
        fun lastInsertRowId(connection: androidx.sqlite.a_2): Long {
            // changes() is checked first so that an older insert's row id isn't returned after a
            // statement that inserted nothing.
            if (getChangeCount(connection) == 0) {
                return -1
            }
            // The statement is passed to a0.j on both paths: with the thrown error on failure,
            // after which the error is rethrown, and with null on success.
            val statement: androidx.sqlite.b_2 = connection.M("SELECT last_insert_rowid()")
            val rowId: Long
            try {
                statement.L()
                rowId = statement.getLong(0)
            } catch (th: Throwable) {
                a0.j(statement, th)
                throw th
            }
            a0.j(statement, null)
            return rowId
        }

        /**
         * Counts the rows changed by the connection's most recent statement, using the same
         * prepare, step and a0.j pattern as lastInsertRowId.
         */
        @JvmStatic
        fun getChangeCount(connection: androidx.sqlite.a_2): Int {
            val statement: androidx.sqlite.b_2 = connection.M("SELECT changes()")
            val changes: Long
            try {
                statement.L()
                changes = statement.getLong(0)
            } catch (th: Throwable) {
                a0.j(statement, th)
                throw th
            }
            a0.j(statement, null)
            // The count is read as a Long and narrowed to Int.
            return changes.toInt()
        }

        /**
         * Does nothing when there is no input connection or the editor already has hint text.
         * Otherwise it walks up from the text view through parents that are Views.
         */
        @JvmStatic
        fun findTopViewParent(editorInfo: EditorInfo, inputConnection: InputConnection?, textView: TextView) {
            if (inputConnection == null || editorInfo.hintText != null) {
                return
            }
            var viewParent: ViewParent? = textView.getParent()
            // The loop ends at the first parent that isn't a View, such as the view root, or at
            // null.
            while (viewParent is View) {
                viewParent = viewParent.getParent()
            }
        }
    }
}
