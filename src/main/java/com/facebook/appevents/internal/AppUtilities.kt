/*
 * Gathers unrelated static helpers: access-token lookup and JSON parsing, string, reader and file
 * utilities, zip extraction, event and impression reporting, an icon ImageView builder and two
 * Compose buttons. The largest group measures how much of a view is really on screen.
 * isViewVisible checks attachment, visibility, alpha and size, then builds one state object from
 * the view's area and the wanted fraction. addOverlappingSiblings walks every sibling drawn above
 * the view and above each of its ancestors, and passes each one to computeViewVisibility. That
 * method unions the covered rectangles into a shared Region and raises a stop flag once the
 * uncovered part falls under the fraction.
 */
package com.facebook.appevents.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import androidx.compose.animation.core.b1
import androidx.compose.foundation.layout.e0
import androidx.compose.runtime.i1
import androidx.compose.runtime.q0
import androidx.compose.runtime.s
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.t2
import androidx.compose.ui.graphics.i0
import androidx.compose.ui.graphics.q_2
import androidx.compose.ui.graphics.t
import androidx.compose.ui.platform.x1
import androidx.core.content.ContextCompat

import com.chartboost.sdk.impl.xn
import com.facebook.AccessToken
import com.facebook.internal.a0
import com.lanletra.R

import quasavel.v1.q1

import io.ktor.http.s0

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.util.Collections
import java.util.Date
import java.util.zip.ZipFile

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import org.json.JSONArray
import org.json.JSONObject

abstract class AppUtilities {

    companion object {
        /**
         * The result may be null. isAccessTokenValid treats null as having no valid token.
         */
        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? {
            return com.facebook.f.f_3.J().c_3
        }

        /**
         * True only when a token exists and the current time is not after the Date in its b field.
         * Date.after is strict, so a token whose Date equals the current millisecond still counts
         * as valid.
         */
        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val accessToken: AccessToken? = getCurrentAccessToken()
            return accessToken != null && !Date().after(accessToken.b)
        }

        /**
         * The safe-call chain returns null for a null activity, window or decor view. When
         * AppUtilities is already in the set crashshield.a_2.a, null is returned without touching
         * the activity. An Exception also yields null. Any other Throwable is first passed to
         * crashshield.a_2.a together with this class, and then null is returned.
         */
        @JvmStatic
        fun getRootView2(activity: Activity?): View? {
            if (com.facebook.internal.instrument.crashshield.a_2.a.contains(AppUtilities::class.java)) {
                return null
            }
            return try {
                activity?.window?.decorView?.rootView
            } catch (e: Exception) {
                null
            } catch (th: Throwable) {
                com.facebook.internal.instrument.crashshield.a_2.a(AppUtilities::class.java, th)
                null
            }
        }

        /**
         * Only format version 1 or lower is accepted; a higher version throws i_2. Required keys
         * are read with the org.json getX methods, so a missing or mistyped key throws
         * JSONException. A missing expired_permissions gives an empty list. A missing
         * data_access_expiration_time gives Date(0), the epoch. The constructor takes
         * applicationId and userId before the permission lists, which is a different order from
         * the order of the reads.
         */
        @JvmStatic
        fun parseAccessToken(json: JSONObject): AccessToken {
            val version = json.getInt("version")
            if (version > 1) {
                throw com.facebook.i_2("Unknown AccessToken serialization format.")
            }
            val token: String = json.getString("token")
            val expires: Date = Date(json.getLong("expires_at"))
            val permissions: JSONArray = json.getJSONArray("permissions")
            val declinedPermissions: JSONArray = json.getJSONArray("declined_permissions")
            val expiredPermissions: JSONArray? = json.optJSONArray("expired_permissions")
            val lastRefresh: Date = Date(json.getLong("last_refresh"))
            val source = com.facebook.g_2.valueOf(json.getString("source"))
            val applicationId: String = json.getString("application_id")
            val userId: String = json.getString("user_id")
            val dataAccessExpiration = Date(json.optLong("data_access_expiration_time", 0L))
            val graphDomain = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.F("graph_domain", json)
            val permissionList = a0.L(permissions)
            val declinedList = a0.L(declinedPermissions)
            val expiredList = if (expiredPermissions == null) ArrayList() else a0.L(expiredPermissions)
            return AccessToken(token, applicationId, userId, permissionList, declinedList, expiredList, source, expires, lastRefresh, dataAccessExpiration, graphDomain)
        }

        /**
         * Alternates characters, starting with first. first must be as long as second or exactly
         * one character longer. For example, "ace" and "bd" give "abcde". "ab" with "abc"
         * (difference -1) or "abcd" with "a" (difference 3) take the early path and return null.
         */
        @JvmStatic
        fun interleave(first: String, second: String): String? {
            val length: Int = first.length - second.length
            if (length < 0 || length > 1) {
                io.ktor.http.m_2.B("Invalid input received")
                return null
            }
            // The capacity is the full output length, so the builder never has to grow.
            val sb = StringBuilder(first.length + second.length)
            val length2: Int = first.length
            var i: Int = 0
            while (i < length2) {
                sb.append(first.get(i))
                // This guard matters only on the last step when first is one character longer,
                // because second has no character at that index.
                if (second.length > i) {
                    sb.append(second.get(i))
                }
                i++
            }
            return sb.toString()
        }

        /**
         * An existing non-directory and a failed mkdirs each go to a helper with a message built
         * from the file. An existing directory is left untouched. mkdirs also creates any missing
         * parent directories.
         */
        @JvmStatic
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                if (!file.isDirectory) {
                    io.ktor.http.m_2.f(file, " is not a directory")
                }
            } else if (!file.mkdirs()) {
                com.smaato.sdk.ng.utils.g_2.f(androidx.compose.runtime.l1.k(file, "Can't create "))
            }
        }

        /**
         * Copies the whole reader into a String in chunks of 8192 chars until read returns -1. A
         * read that returns 0 just loops again. The reader is not closed here, so the caller still
         * owns it.
         */
        @JvmStatic
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun defaultDensity(): androidx.compose.ui.unit.d_2 {
            return androidx.compose.ui.unit.d_2(1.0f, 1.0f)
        }

        /**
         * A negative width or height, as from an inverted rect, counts as 0. The width is widened
         * to Long before the multiply, so 50000 by 50000 gives 2500000000 instead of overflowing
         * Int.
         */
        @JvmStatic
        fun getRectArea(rect: Rect): Long {
            return Math.max(0, rect.width()).toLong() * Math.max(0, rect.height())
        }

        /**
         * Returns true when the part of visibleArea not covered by occludedArea is smaller than
         * the wanted fraction of totalArea. A total or visible area of zero or less counts as
         * below. Example: total 10000, visible 8000, occluded 3000 and fraction 0.5 give
         * 5000/10000 = 0.5, which is not below, so the result is false. With occluded 3001 the
         * result is true.
         */
        @JvmStatic
        fun isAreaBelowThreshold(minVisibleFraction: Float, totalArea: Long, visibleArea: Long, occludedArea: Long): Boolean {
            if (totalArea <= 0 || visibleArea <= 0) {
                return true
            }
            // Negative occlusion is treated as 0. Occlusion larger than visibleArea leaves 0
            // uncovered instead of a negative area.
            val unoccludedArea = Math.max(0L, visibleArea - Math.max(0L, occludedArea))
            // A NaN or negative fraction falls back to 0.5, and anything above 1 is capped at 1.
            // This matches the normalisation isViewVisible applies before building the state.
            val threshold = if (java.lang.Float.isNaN(minVisibleFraction) || minVisibleFraction < 0.0f) 0.5f else Math.min(minVisibleFraction, 1.0f)
            // No ratio can fall below a zero fraction, so with 0 the view counts as below only
            // when nothing at all is left uncovered.
            if (threshold == 0.0f) {
                return unoccludedArea == 0L
            }
            return unoccludedArea.toFloat() / totalArea < threshold
        }

        // Walks the siblings drawn above the view (and those of its ancestors) and collects what covers it.
        @JvmStatic
        fun addOverlappingSiblings(view: View, state: com.mbridge.msdk.internal.m2.c) {
            // overlayAlpha starts as the product of the alphas of the parent and its ancestors,
            // because siblings drawn above the view are faded by those same containers. The walk
            // stops as soon as the product reaches 0.5 or less.
            val parent = view.parent
            var overlayAlpha: Float = 1.0f
            if (parent is View) {
                var ancestor: View? = parent
                while (ancestor != null) {
                    overlayAlpha *= ancestor.getAlpha()
                    if (overlayAlpha <= 0.5f) {
                        break
                    }
                    ancestor = ancestor.getParent() as? View
                }
            }
            // Each pass handles one level. anchorView starts as the view and then climbs to its
            // parent, so siblings above every ancestor are checked too. The loop ends at the first
            // parent that is not a ViewGroup.
            var anchorView: View = view
            while (true) {
                val parentGroup = anchorView.getParent() as? ViewGroup ?: break
                val indexOfChild: Int = parentGroup.indexOfChild(anchorView)
                // A negative index means the parent does not list anchorView among its children,
                // and the whole walk stops.
                if (indexOfChild < 0) {
                    return
                }
                val childCount: Int = parentGroup.getChildCount()
                // state.h holds a reusable int buffer. It is reallocated only when it is missing
                // or shorter than childCount.
                var order: IntArray? = state.h
                var drawingOrder: IntArray? = null
                // From API 29, getChildDrawingOrder(i) returns the index of the child drawn at
                // position i. The loops invert that mapping, so order[child] becomes the child's
                // drawing position. The array is first filled with the identity, so a child absent
                // from the mapping keeps its own index. Below API 29, drawingOrder stays null and
                // state.h is cleared.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (order == null || order.size < childCount) {
                        order = IntArray(childCount)
                    }
                    for (i in 0 until childCount) {
                        order[i] = i
                    }
                    for (i2 in 0 until childCount) {
                        val childDrawingOrder: Int = parentGroup.getChildDrawingOrder(i2)
                        if (childDrawingOrder >= 0 && childDrawingOrder < childCount) {
                            order[childDrawingOrder] = i2
                        }
                    }
                    drawingOrder = order
                }
                state.h = drawingOrder
                for (i3 in 0 until childCount) {
                    if (i3 != indexOfChild) {
                        val childAt: View = parentGroup.getChildAt(i3)
                        // A sibling with a greater z is always above. With equal z, the later
                        // drawing position wins, or the later child index when no order is known.
                        // Example: anchor at index 1 and a sibling at index 3 with equal z and no
                        // order: 3 > 1, so the sibling is checked as a cover.
                        val compare: Int = java.lang.Float.compare(childAt.z, anchorView.z)
                        val isAbove: Boolean = if (compare != 0) {
                            compare > 0
                        } else if (drawingOrder == null) {
                            i3 > indexOfChild
                        } else {
                            if (i3 >= 0 && i3 < drawingOrder.size && indexOfChild >= 0 && indexOfChild < drawingOrder.size && drawingOrder[i3] > drawingOrder[indexOfChild]) {
                                true
                            } else {
                                false
                            }
                        }
                        if (isAbove) {
                            computeViewVisibility(childAt, overlayAlpha, state)
                            // state.l is raised inside computeViewVisibility once the view is
                            // judged below the fraction. No further sibling can change that
                            // result, so the walk returns at once.
                            if (state.l) {
                                return
                            }
                        }
                    }
                }
                // The parent's own alpha is divided back out before climbing, because siblings at
                // the next level are not inside this parent and its fading no longer applies to
                // them. Example: parent 0.8 and grandparent 1.0 give 0.8, then 0.8/0.8 = 1.0. A
                // parent with alpha 0 sets overlayAlpha to 0, so every higher cover is ignored.
                val alpha: Float = parentGroup.getAlpha()
                overlayAlpha = if (alpha > 0.0f) overlayAlpha / alpha else 0.0f
                anchorView = parentGroup
            }
        }

        // Adds the part of the target rect covered by this view (or its children) to the occluded region.
        @JvmStatic
        fun computeViewVisibility(view: View?, parentAlpha: Float, state: com.mbridge.msdk.internal.m2.c) {
            // Only views whose visibility is View.VISIBLE (0) are counted. INVISIBLE and GONE
            // views, and all their children, never cover anything.
            if (view != null && view.getVisibility() == 0) {
                if (state.l) {
                    return
                }
                val occludedRegion: Region = state.e
                val overlayClip: Rect = state.c
                val targetRect: Rect = state.a
                val tmp: Rect = state.b
                // The view's alpha is multiplied by the alpha inherited from the caller. At 0.5 or
                // less, the view and its whole subtree are treated as see-through.
                val effectiveAlpha: Float = view.getAlpha() * parentAlpha
                if (effectiveAlpha <= 0.5f) {
                    return
                }
                // tmp receives the view's on-screen rect, and overlayClip becomes the part of the
                // target rect that it covers. Rect.setIntersect returns false and leaves
                // overlayClip unchanged when the rects do not meet, so later steps test intersects
                // instead of reading overlayClip.
                tmp.setEmpty()
                val intersects: Boolean
                if (view.getGlobalVisibleRect(tmp) && !tmp.isEmpty()) {
                    intersects = overlayClip.setIntersect(targetRect, tmp)
                } else {
                    intersects = false
                }
                // A ViewGroup with clipChildren off can draw children outside its own rect, so it
                // is searched even when its rect misses the target. Every other view is bounded by
                // its own rect.
                val clipsChildren: Boolean
                if (view !is ViewGroup || view.getClipChildren()) {
                    clipsChildren = true
                } else {
                    clipsChildren = false
                }
                if (intersects || !clipsChildren) {
                    // Decides whether the view itself hides what lies beneath it. A view tagged
                    // with the string "mb_wm" never does. A WebView or an opaque view always does,
                    // and so does a view whose background alpha is above 127. Otherwise only leaf
                    // views count, which leaves transparent containers to be judged by their
                    // children.
                    val contentOccludes: Boolean = if (effectiveAlpha <= 0.5f) {
                        false
                    } else if (view.getTag() is String && "mb_wm" == view.getTag()) {
                        false
                    } else if (view !is WebView) {
                        if (!view.isOpaque()) {
                            val background: Drawable? = view.getBackground()
                            if (background == null || background.getAlpha() <= 127) {
                                view !is ViewGroup
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                    if (contentOccludes) {
                        // The covered rect is added to the Region. state.i is a quick running sum
                        // capped at the target's area; it over-counts where covers overlap, so it
                        // serves only as a trigger. state.k marks that the Region has grown since
                        // the last exact count.
                        if (intersects && !overlayClip.isEmpty() && !state.l) {
                            occludedRegion.op(overlayClip, Region.Op.UNION)
                            state.i = Math.min(getRectArea(targetRect), state.i + getRectArea(overlayClip))
                            state.k = true
                            // Once the running sum suggests the view is below the fraction, the
                            // Region's disjoint rectangles are summed, which removes the overlaps.
                            // Example: target 100x100, fraction 0.5, covers on columns 0-29 and
                            // 10-39. The running sum is 6000, leaving 4000 uncovered (0.4), so the
                            // check triggers. The exact area is 4000, leaving 0.6 uncovered, so
                            // state.l stays false and state.i drops back to 4000.
                            if (isAreaBelowThreshold(state.g, state.f, getRectArea(targetRect), state.i)) {
                                val tmpRect: Rect = state.d
                                var calculatedArea: Long = 0
                                if (!occludedRegion.isEmpty) {
                                    val regionIterator = RegionIterator(occludedRegion)
                                    while (regionIterator.next(tmpRect)) {
                                        calculatedArea += getRectArea(tmpRect)
                                    }
                                }
                                state.j = calculatedArea
                                state.i = calculatedArea
                                state.k = false
                                state.l = isAreaBelowThreshold(state.g, state.f, getRectArea(targetRect), state.j)
                            }
                        }
                        // A covering view that clips its children hides them inside the same rect,
                        // so its subtree adds nothing and is skipped. A covering view that does
                        // not clip falls through, because its children may reach outside it.
                        if (clipsChildren || state.l) {
                            return
                        }
                    }
                    if (view !is ViewGroup) {
                        return
                    }
                    // Children are visited in index order with this view's effective alpha. The
                    // loop stops as soon as the stop flag is raised.
                    var i: Int = 0
                    while (i < view.getChildCount()) {
                        computeViewVisibility(view.getChildAt(i), effectiveAlpha, state)
                        if (state.l) {
                            return
                        } else {
                            i++
                        }
                    }
                }
            }
        }

        /**
         * A result of true means the view does not reach the wanted visible fraction. False is
         * returned only after every check passes. An unattached view, a view that is not shown, a
         * hidden window, zero size and any Throwable all give true.
         */
        @JvmStatic
        fun isViewVisible(view: View, minVisibleFraction: Float): Boolean {
            try {
                if (view.getParent() != null && view.isShown() && view.getWindowVisibility() == 0) {
                    var viewAlphaMultiplier: Float = 1.0f
                    var parent: View? = view
                    while (parent != null) {
                        // Walks from the view up to the root. An ancestor that is not VISIBLE, or
                        // a running alpha product below 0.5, returns true. The also block stores
                        // the product back into viewAlphaMultiplier, so alphas 0.8 and then 0.6
                        // give 0.48 at the second step and return true.
                        if (parent.getVisibility() != 0 || (parent.getAlpha() * viewAlphaMultiplier).also({ viewAlphaMultiplier = it }) < 0.5f) {
                            return true
                        }
                        parent = parent.getParent() as? View
                    }
                    var calculatedArea: Long
                    val width: Int = view.width
                    val height: Int = view.height
                    // The laid-out size, not the on-screen part, is the total. For example,
                    // 200x100 gives 20000, even when the view is partly scrolled off.
                    val totalArea: Long = Math.max(0, width).toLong() * Math.max(0, height).toLong()
                    if (totalArea <= 0) {
                        return true
                    }
                    // Both walks share the state object built here from the total area and the
                    // normalised fraction. Its rect a is filled next and serves as the target.
                    val state = com.mbridge.msdk.internal.m2.c(
                        totalArea,
                        if (java.lang.Float.isNaN(minVisibleFraction) || minVisibleFraction < 0.0f) 0.5f else Math.min(minVisibleFraction, 1.0f)
                    )
                    val visibleRect: Rect = state.a
                    // The target rect is the view's on-screen part in window coordinates. If none
                    // of the view is on screen, it counts as not visible.
                    if (!view.getGlobalVisibleRect(visibleRect) || visibleRect.isEmpty()) {
                        return true
                    }
                    // Clipping by the screen and by parents is checked first, with no occlusion.
                    // For example, a total of 20000 with only 8000 on screen and fraction 0.5
                    // gives 0.4 and returns true before any sibling is examined.
                    val initialVisibleArea: Long = getRectArea(visibleRect)
                    if (isAreaBelowThreshold(state.g, totalArea, initialVisibleArea, 0)) {
                        return true
                    }
                    addOverlappingSiblings(view, state)
                    // If covers were added after the last exact count, state.k is still set. The
                    // Region is then measured here, so the final check uses the exact,
                    // overlap-free area.
                    if (state.k) {
                        val occludedRegion: Region = state.e
                        val tmpRect: Rect = state.d
                        calculatedArea = 0
                        if (!occludedRegion.isEmpty) {
                            val regionIterator = RegionIterator(occludedRegion)
                            while (regionIterator.next(tmpRect)) {
                                calculatedArea += getRectArea(tmpRect)
                            }
                        }
                        state.j = calculatedArea
                        state.i = calculatedArea
                        state.k = false
                    }
                    // state.j stays 0 when no exact count ever ran, which leaves only the
                    // on-screen check in effect.
                    return isAreaBelowThreshold(state.g, totalArea, initialVisibleArea, state.j)
                }
                return true
            } catch (th: Throwable) {
                return true
            }
        }

        @JvmStatic
        fun logError(tag: String?, error: Throwable?) {
            error.toString()
        }

        /**
         * The lookup in s0.g uses the string after D has normalised it, so inputs that normalise
         * to the same key get the same stored instance. Unknown keys get a new s0 with 0 as its
         * second argument.
         */
        @JvmStatic
        fun parseContentType(str: String): s0 {
            val normalized: String = com.mbridge.msdk.internal.q8.j_2.D(str)
            return s0.g.get(normalized) as s0? ?: s0(normalized, 0)
        }

        /**
         * The message names the serial name and the runtime class of the decoder, so the error
         * shows which format was tried instead of the saved-state one. simpleName is null for
         * anonymous classes and then appears as the text null.
         */
        @JvmStatic
        fun deserializationErrorMessage(serialName: String, decoder: Decoder): String {
            return "Cannot deserialize " + serialName + " with '" + decoder::class.simpleName +
                "'. This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead."
        }

        /**
         * Mirrors the decoder message for encoding and names the encoder's runtime class in the
         * same way.
         */
        @JvmStatic
        fun serializationErrorMessage(encoder: Encoder, serialName: String): String {
            return "Cannot serialize " + serialName + " with '" + encoder::class.simpleName +
                "'. This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead."
        }

        /**
         * Identity is tested first, so two nulls are equal and equals is never called on null. A
         * null compared with a non-null value gives false.
         */
        @JvmStatic
        fun equalsNullable(obj: Any?, obj2: Any?): Boolean {
            return obj === obj2 || obj != null && obj == obj2
        }

        /**
         * walkBottomUp yields a directory's contents before the directory itself, so each
         * directory is already empty when its delete runs. An entry counts as done when delete
         * succeeds or the entry no longer exists. The delete call sits left of &&, so it runs
         * whatever earlier entries returned. A file that does not exist is a no-op.
         */
        @JvmStatic
        fun deleteRecursively(file: File) {
            if (file.exists()) {
                // Every entry is tried even after a failure.
                val deleted = file.walkBottomUp().fold(true) { result, item ->
                    (item.delete() || !item.exists()) && result
                }
                if (!deleted) {
                    com.smaato.sdk.ng.utils.g_2.f(androidx.compose.runtime.l1.k(file, "Can't delete "))
                }
            }
        }

        /**
         * Any one matching build property marks the device as an emulator. BRAND and DEVICE must
         * both start with generic for that pair to count. PRODUCT is checked last, on its own.
         */
        @JvmStatic
        fun isEmulator(): Boolean {
            val str = Build.FINGERPRINT
            if (str.startsWith("generic") || str.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                return true
            }
            return "google_sdk" == Build.PRODUCT
        }

        @JvmStatic
        fun lineSequence(reader: BufferedReader): kotlin.sequences.i_2 {
            val lines = kotlin.collections.o_2(reader, 2.toByte())
            return kotlin.sequences.a_2(lines)
        }

        /**
         * An empty payload is turned into null, so callers test one case. h() is called twice,
         * once for the test and once for the result.
         */
        @JvmStatic
        fun getNonEmptyPayload(message: q1): com.google.protobuf.i_2? {
            return if (message.h().isEmpty()) null else message.h()
        }

        /**
         * Resolves colorControlHighlight through the theme and follows references. If the
         * attribute is missing or resolves to data 0, the fallback color resource is used, so a
         * fully transparent highlight is replaced as well.
         */
        @JvmStatic
        fun getRippleColor(context: Context): Int {
            val typedValue = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true)) {
                val i: Int = typedValue.data
                if (i != 0) {
                    i
                } else {
                    ContextCompat.getColor(context, R.color.moloco_icon_button_ripple_fallback)
                }
            } else {
                ContextCompat.getColor(context, R.color.moloco_icon_button_ripple_fallback)
            }
        }

        /**
         * Looks for a content provider that answers the emoji-font action and builds a font
         * request from its authority, package and signing certificates. It then wraps that request
         * in a config. The result is null when no system provider is found or its package cannot
         * be read.
         */
        @JvmStatic
        fun createEmojiFontConfig(context: Context): androidx.emoji2.text.t? {
            // The signature helper depends on the API level: one class is used from 28 on and
            // another below. Both are built with the same byte argument.
            val signatureHelper: com.mbridge.msdk.internal.d1.a_2 = if (Build.VERSION.SDK_INT >= 28) androidx.emoji2.text.c(2.toByte()) else com.mbridge.msdk.internal.d1.a_2(2.toByte())

            val packageManager = context.packageManager
            io.bidmachine.media3.common.audio.b_2.r(packageManager, "Package manager required to locate emoji font provider")

            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val list = packageManager.queryIntentContentProviders(intent, 0)

            // Only a provider from a system app is accepted.
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in list) {
                val candidate = resolveInfo.providerInfo ?: continue
                val applicationInfo = candidate.applicationInfo
                // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM. Providers from user-installed
                // apps are passed over even when the query lists them first.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = candidate
                    break
                }
            }

            var fontRequest: androidx.core.provider.e_2? = null
            if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // Every signature of the provider's package becomes one byte array. Together
                    // the arrays form a single certificate set inside the outer list that the font
                    // request takes.
                    val signatures = signatureHelper.B(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    val singletonList = Collections.singletonList(certificates)
                    fontRequest = androidx.core.provider.e_2(authority, packageName, "emojicompat-emoji-font", singletonList, null, null)
                } catch (e2: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e2)
                }
            }

            if (fontRequest != null) {
                return androidx.emoji2.text.t(androidx.emoji2.text.s(context, fontRequest))
            }
            return null
        }

        // Returns 0 on success, -1 without a zip path, 1 if the zip is missing, 2 for a rejected entry, 3 on an I/O error.
        @JvmStatic
        fun extractZip(zipPath: String?, output: String?): Int {
            if (zipPath == null) {
                return -1
            }
            // The trailing slash matters for the prefix check below. Without it, targetDir
            // "/data/out" would also match a path inside "/data/out2".
            var targetDir = output
            if (!targetDir!!.endsWith("/")) {
                targetDir = "$targetDir/"
            }
            val zip = File(zipPath)
            if (!zip.exists()) {
                return 1
            }

            var fileOutputStream: FileOutputStream? = null
            var inputStream: InputStream? = null
            var zipFile: ZipFile? = null
            try {
                zipFile = ZipFile(zip)
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val nextElement = entries.nextElement() ?: return 2
                    val name = nextElement.name
                    // Names that are empty or start with .. are rejected before any path is built.
                    if (TextUtils.isEmpty(name) || name.startsWith("..") || name.startsWith("../")) {
                        return 2
                    }
                    // The canonical path resolves .. segments inside the name, so "a/../../x"
                    // lands outside targetDir and fails the prefix test. An IOException leaves the
                    // path empty, which fails the test too.
                    val file3 = File("$targetDir$name")
                    var canonicalPath = ""
                    try {
                        canonicalPath = file3.canonicalPath
                    } catch (th: IOException) {
                        // an unresolvable path is rejected below
                    }
                    if (TextUtils.isEmpty(canonicalPath) || !canonicalPath.startsWith(targetDir) ||
                        canonicalPath.startsWith("..") || canonicalPath.startsWith("../")) {
                        // Rejection ends the extraction at that entry, and files already written
                        // stay on disk.
                        return 2
                    }

                    if (nextElement.isDirectory) {
                        file3.mkdirs()
                    } else {
                        // Parent directories are created for file entries because an archive need
                        // not list a directory entry before the files inside it.
                        if (!file3.parentFile.exists()) {
                            file3.parentFile.mkdirs()
                        }
                        fileOutputStream = FileOutputStream(file3)
                        inputStream = zipFile.getInputStream(nextElement)
                        // Copies in 1024-byte chunks until read returns -1, and flushes after
                        // every chunk.
                        val bArr = ByteArray(1024)
                        while (true) {
                            val read = inputStream.read(bArr, 0, 1024)
                            if (read == -1) {
                                break
                            }
                            fileOutputStream.write(bArr, 0, read)
                            fileOutputStream.flush()
                        }
                        fileOutputStream.close()
                        inputStream.close()
                    }
                }
                zipFile.close()
                return 0
            } catch (e2: IOException) {
                e2.message
                return 3
            } finally {
                try {
                    inputStream?.close()
                } catch (e3: IOException) {
                    e3.message
                }
                try {
                    fileOutputStream?.close()
                } catch (e4: IOException) {
                    e4.message
                }
                try {
                    zipFile?.close()
                } catch (e5: IOException) {
                    e5.message
                }
            }
        }

        /**
         * s selects an element of bid.b. Nothing happens when bid or its list is null or empty, or
         * when that element is null.
         */
        @JvmStatic
        fun fireImpression(bid: com.mbridge.msdk.foundation.entity.h_2?, s: Int, ts: Int) {
            if (bid == null || bid.b == null || bid.b.size <= 0 || bid.b.get(s) == null) {
                return
            }
            // The uid is read from the campaign's i0 under mof_testuid, then under mof_uid. When
            // both are empty, the fixed default is used.
            var mofUid = org.chromium.support_lib_boundary.util.b_2.j((bid.b.get(s) as com.mbridge.msdk.foundation.entity.g_2).i0, "mof_testuid")
            if (TextUtils.isEmpty(mofUid)) {
                mofUid = org.chromium.support_lib_boundary.util.b_2.j((bid.b.get(s) as com.mbridge.msdk.foundation.entity.g_2).i0, "mof_uid")
            }
            val mofUidFinal = if (TextUtils.isEmpty(mofUid)) "117361" else mofUid

            // ts selects the URL and the report type. 0 uses impressionURL with type 1, and 1 uses
            // onlyImpressionURL with type 2. Any other value yields an empty URL, so no report is
            // sent.
            var reportType = 1
            val url: String?
            if (ts != 0) {
                if (ts != 1) {
                    url = ""
                    reportType = 0
                } else {
                    url = (bid.b.get(s) as com.mbridge.msdk.foundation.entity.g_2).onlyImpressionURL
                    reportType = 2
                }
            } else {
                url = (bid.b.get(s) as com.mbridge.msdk.foundation.entity.g_2).impressionURL
            }
            // An empty or null URL also skips the report.
            if (!TextUtils.isEmpty(url)) {
                com.mbridge.msdk.click.a_2.m(
                    com.mbridge.msdk.foundation.controller.a_2.g().c,
                    bid.b.get(s) as com.mbridge.msdk.foundation.entity.g_2,
                    mofUidFinal, url, false, true, reportType
                )
            }
        }

        /**
         * Builds one JSON event and passes it on only when context is non-null and both reason and
         * unitId are non-empty; otherwise it returns without doing anything. Any Throwable raised
         * while building or sending is swallowed, so callers never see a failure.
         */
        @JvmStatic
        fun reportEvent(campaign: com.mbridge.msdk.foundation.entity.g_2?, context: Context?, reason: String?, unitId: String?, requestId: String?) {
            try {
                if (context != null) {
                    if (!TextUtils.isEmpty(reason)) {
                        if (!TextUtils.isEmpty(unitId)) {
                            val jSONObject = JSONObject()
                            jSONObject.put("key", "2000091")
                            jSONObject.put("network_type", com.mbridge.msdk.internal.k4.l0.q0())
                            jSONObject.put("unit_id", unitId)
                            // The b and c keys are added only when the shared values in s3.a_2 are
                            // non-empty, so the event leaves them out instead of sending blanks.
                            if (!TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.C)) {
                                jSONObject.put("b", com.mbridge.msdk.internal.s3.a_2.C)
                            }
                            if (!TextUtils.isEmpty(com.mbridge.msdk.internal.s3.a_2.b)) {
                                jSONObject.put("c", com.mbridge.msdk.internal.s3.a_2.b)
                            }
                            jSONObject.put("hb", 0)
                            jSONObject.put("rid_n", requestId)
                            jSONObject.put("reason", reason)
                            if (campaign != null) {
                                // dyview is added only when the campaign is non-null and carries a
                                // K1 value.
                                val dynamicView: com.mbridge.msdk.foundation.entity.f? = campaign.K1
                                if (dynamicView != null) {
                                    jSONObject.put("dyview", com.mbridge.msdk.internal.k4.o_2.f0(dynamicView.f))
                                }
                            }
                            com.mbridge.msdk.internal.f4.a_2.p()
                            com.mbridge.msdk.internal.f4.a_2.o(jSONObject)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.message
            }
        }

        /**
         * Builds a square ImageView of sizePx and centers the icon with equal padding. For
         * example, sizePx 48 and iconSizePx 24 give 12 on each side. An icon larger than the
         * button gets padding 0, and FIT_CENTER scales it down.
         */
        @JvmStatic
        fun createIconButton(context: Context, iconResId: Int, iconTint: Int, sizePx: Int, iconSizePx: Int, buttonName: String?, backgroundColor: Int?, onClick: kotlin.jvm.functions.a_2): ImageView {
            var padding = (sizePx - iconSizePx) / 2
            if (padding < 0) padding = 0

            return ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(sizePx, sizePx)
                // With a background color, the button gets a ripple over an oval of that color,
                // and the white oval mask keeps the ripple inside the circle. Without a color, a
                // drawable resource is used as it is.
                background = if (backgroundColor != null) {
                    val contentShape = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(backgroundColor)
                    }
                    val maskShape = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.WHITE)
                    }
                    RippleDrawable(ColorStateList.valueOf(getRippleColor(context)), contentShape, maskShape)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.moloco_icon_button_background)
                }
                setPadding(padding, padding, padding, padding)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(iconResId)
                // A single-color ColorStateList is used, so the tint is the same in every state.
                imageTintList = ColorStateList.valueOf(iconTint)
                setEnabled(true)
                setFocusable(true)
                setContentDescription(buttonName)
                // The view is enabled and focusable, so it accepts clicks and keyboard focus. The
                // content description is the button name and may be null.
                setOnClickListener(xn(onClick, 3.toByte()))
            }
        }

        // Compiled composable: elevated button drawn as a surface whose elevation follows the interactions.
        @JvmStatic
        fun materialButton(
            onClick: kotlin.jvm.functions.a_2,
            modifier: androidx.compose.ui.n_2?,
            enabled: Boolean,
            interactionSource: androidx.compose.foundation.interaction.f?,
            elevation: androidx.compose.material.n_2?,
            shape: i0?,
            border: androidx.compose.foundation.n_2?,
            colors: androidx.compose.material.j_2,
            contentPadding: e0?,
            content: androidx.compose.runtime.internal.j_2?,
            composer: androidx.compose.runtime.m_2?,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as s
            composerImpl.Z(-2116133464)
            var isEnabled = enabled
            var source = interactionSource
            var buttonElevation = elevation
            var padding = contentPadding
            // Each parameter owns a three-bit group in dirty. When the caller's changed bits for a
            // group are zero, the group is filled from composerImpl.f, or from g for the Boolean.
            // True sets the higher of two values (4, 32, 256, ...) and false the lower (2, 16,
            // 128, ...). A defaulted parameter gets both values, for example 0x180 for enabled.
            var dirty = if (changed and 0xe == 0) (if (composerImpl.f(onClick)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if (changed and 0x380 == 0) {
                dirty = dirty or (if (composerImpl.g(isEnabled)) 256 else 128)
            }
            val sourceDefault = defaults and 8
            if (sourceDefault != 0) {
                dirty = dirty or 0xc00
            } else if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composerImpl.f(interactionSource)) 2048 else 1024)
            }
            if (changed and 0xe000 == 0) {
                dirty = dirty or (if (defaults and 0x10 == 0 && composerImpl.f(elevation)) 16384 else 8192)
            }
            if (changed and 0x70000 == 0) {
                dirty = dirty or (if (composerImpl.f(shape)) 131072 else 65536)
            }
            if (changed and 0x380000 == 0) {
                dirty = dirty or (if (composerImpl.f(border)) 1048576 else 524288)
            }
            if (changed and 0x1c00000 == 0) {
                dirty = dirty or (if (composerImpl.f(colors)) 8388608 else 4194304)
            }
            val paddingDefault = defaults and 0x100
            if (paddingDefault != 0) {
                dirty = dirty or 0x6000000
            } else if (changed and 0xe000000 == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 67108864 else 33554432)
            }
            if (changed and 0x70000000 == 0) {
                dirty = dirty or (if (composerImpl.f(content)) 536870912 else 268435456)
            }
            var resolvedSource: androidx.compose.foundation.interaction.f? = source
            // 306783378 is 0x12492492, the sum of 2, 16, 128 and so on up to 268435456, which is
            // the lower value of every group. When the masked flags equal it and A() is true, the
            // drawing path is bypassed and the previous source is kept.
            if (dirty and 0x5b6db6db == 306783378 && composerImpl.A()) {
                composerImpl.R()
                resolvedSource = source
            } else {
                composerImpl.T()
                val empty = androidx.compose.runtime.l_2.a
                // When bit 0 of changed is set and y() is false, defaults are not recomputed and
                // the values passed in are used. Only the elevation group is cleared if elevation
                // was defaulted.
                if (changed and 1 != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    if (defaults and 0x10 != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                } else {
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    if (sourceDefault != 0) {
                        // A defaulted interaction source is built only when L() returns the marker
                        // l_2.a, and the new instance is then handed to g0. On later passes, L()'s
                        // value is reused, so the same instance persists.
                        composerImpl.Y(-492369756)
                        var cached = composerImpl.L()
                        if (cached === empty) {
                            cached = androidx.compose.foundation.interaction.f()
                            composerImpl.g0(cached)
                        }
                        composerImpl.r(false)
                        source = cached as androidx.compose.foundation.interaction.f
                    }
                    if (defaults and 0x10 != 0) {
                        composerImpl.Y(-737170518)
                        // The five values 2, 8, 0, 4 and 4 are each passed through f. A new
                        // elevation object is built when any of them reports true or nothing is
                        // stored yet.
                        val keys = arrayOf<Any>(
                            androidx.compose.ui.unit.f(2.0f), androidx.compose.ui.unit.f(8.0f),
                            androidx.compose.ui.unit.f(0.0f), androidx.compose.ui.unit.f(4.0f),
                            androidx.compose.ui.unit.f(4.0f)
                        )
                        composerImpl.Y(-568225417)
                        var keysChanged = false
                        for (k in 0 until 5) {
                            keysChanged = keysChanged or composerImpl.f(keys[k])
                        }
                        var cached = composerImpl.L()
                        if (keysChanged || cached === empty) {
                            cached = androidx.compose.material.n_2()
                            composerImpl.g0(cached)
                        }
                        composerImpl.r(false)
                        buttonElevation = cached as androidx.compose.material.n_2
                        composerImpl.r(false)
                        dirty = dirty and 0xe000.inv()
                    }
                    if (paddingDefault != 0) {
                        padding = androidx.compose.material.a_2.a
                    }
                }
                composerImpl.s()
                val shifted = dirty shr 6
                composerImpl.Y(-2133647540)
                // The enabled state selects the colors: b for content and a for background, or d
                // and c when disabled. The values read back from the b_2.o states feed the
                // surface.
                val contentColorValue = if (isEnabled) colors.b else colors.d
                val contentColorState = androidx.compose.runtime.b_2.o(q_2(contentColorValue), composerImpl)
                composerImpl.r(false)
                composerImpl.Y(-655254499)
                val backgroundColorValue = if (isEnabled) colors.a else colors.c
                val backgroundColorState = androidx.compose.runtime.b_2.o(q_2(backgroundColorValue), composerImpl)
                composerImpl.r(false)
                val backgroundColor = (backgroundColorState.value as q_2).a
                val contentColor = q_2.b((contentColorState.value as q_2).a, 1.0f)
                val elevationAnimation: androidx.compose.animation.core.j_2?
                if (buttonElevation == null) {
                    elevationAnimation = null
                    resolvedSource = source
                } else {
                    // An interaction source is required in this branch. The effect keyed on it
                    // fills the stored interactions list, and the list's last entry selects the
                    // target.
                    val activeSource = source!!
                    composerImpl.Y(-1588756907)
                    composerImpl.Y(-492369756)
                    var cached = composerImpl.L()
                    if (cached === empty) {
                        cached = SnapshotStateList<androidx.compose.foundation.interaction.e_2>()
                        composerImpl.g0(cached)
                    }
                    composerImpl.r(false)
                    @Suppress("UNCHECKED_CAST")
                    val interactions = cached as SnapshotStateList<androidx.compose.foundation.interaction.e_2>
                    resolvedSource = activeSource
                    q0.c(composerImpl, activeSource, androidx.compose.foundation.a_2(activeSource, interactions, null, 3.toByte()))
                    val lastInteraction = interactions.lastOrNull()
                    // The target elevation is 0 when disabled, 8 when the last interaction is an
                    // h_2, and 4 when it is a c or an a_2. Otherwise it is 2, including when there
                    // has been no interaction.
                    val target: Float = if (!isEnabled) {
                        0.0f
                    } else if (lastInteraction is androidx.compose.foundation.interaction.h_2) {
                        8.0f
                    } else if (lastInteraction !is androidx.compose.foundation.interaction.c &&
                        lastInteraction !is androidx.compose.foundation.interaction.a_2) {
                        2.0f
                    } else {
                        4.0f
                    }
                    composerImpl.Y(-492369756)
                    var animationCached = composerImpl.L()
                    if (animationCached === empty) {
                        // The animation holder is built once, with the first target. Later targets
                        // reach it through the effect keyed on target: the disabled branch builds
                        // l_2 with it, and the enabled branch builds m_2, which also receives the
                        // elevation object and the last interaction.
                        animationCached = androidx.compose.animation.core.d_2(androidx.compose.ui.unit.f(target), b1.c, null)
                        composerImpl.g0(animationCached)
                    }
                    composerImpl.r(false)
                    val animatable = animationCached as androidx.compose.animation.core.d_2
                    if (!isEnabled) {
                        composerImpl.Y(-1598807481)
                        q0.c(composerImpl, androidx.compose.ui.unit.f(target), androidx.compose.material.l_2(animatable, target, null))
                        composerImpl.r(false)
                    } else {
                        composerImpl.Y(-1598807310)
                        q0.c(composerImpl, androidx.compose.ui.unit.f(target),
                            androidx.compose.material.m_2(animatable, buttonElevation, target, lastInteraction, null))
                        composerImpl.r(false)
                    }
                    elevationAnimation = animatable.c
                    composerImpl.r(false)
                }
                // The surface receives the resolved values and the animation's current value, or
                // 0. Its flags reuse the first three groups of dirty in place and move the others
                // by 6 or 15 bits into the order of this call's parameters.
                com.google.firebase.b_2.c(
                    onClick, modifier, isEnabled, shape, backgroundColor, contentColor, border,
                    if (elevationAnimation != null) ((elevationAnimation.g as i1 as t2).value as androidx.compose.ui.unit.f).b else 0.0f,
                    resolvedSource,
                    androidx.compose.runtime.internal.k_2.b(composerImpl, 7524271,
                        androidx.compose.material.c(0.toByte(), dirty, contentColorState, padding, content)),
                    composerImpl,
                    (dirty and 0xe) or 0x30000000 or (dirty and 0x70) or (dirty and 0x380) or (shifted and 0x1c00) or
                        (dirty and 0x380000) or ((dirty shl 15) and 0xe000000)
                )
            }
            // When t() returns a scope, its d receives a d_2 that holds this call's resolved
            // arguments together with changed and defaults. With no scope, nothing more happens.
            val scope = composerImpl.t() ?: return
            scope.d = androidx.compose.material.d_2(onClick, modifier, isEnabled, resolvedSource, buttonElevation, shape, border, colors, padding, content, changed, defaults)
        }

        // Compiled composable: clickable box with a background that shows a centered icon.
        @JvmStatic
        fun iconButton(
            painter: androidx.compose.ui.graphics.painter.c,
            onClick: kotlin.jvm.functions.a_2,
            modifier: androidx.compose.ui.n_2?,
            enabled: Boolean,
            contentDescription: String?,
            tint: Long,
            size: Long,
            iconSize: Long,
            shape: i0?,
            backgroundColor: Long,
            composer: androidx.compose.runtime.m_2?,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as s
            composerImpl.Z(-2002285559)
            var resolvedModifier = modifier
            var isEnabled = enabled
            var buttonSize = size
            var iconSizeValue = iconSize
            var background = backgroundColor
            // Unlike materialButton, the painter and onClick groups are always filled and merged
            // with changed, without checking it first. The Long parameters go through e, and the
            // others go through f or g.
            var dirty = (if (composerImpl.f(painter)) 4 else 2) or changed or (if (composerImpl.f(onClick)) 32 else 16)
            val modifierDefault = defaults and 4
            dirty = if (modifierDefault != 0) {
                dirty or 0x180
            } else {
                dirty or (if (composerImpl.f(modifier)) 256 else 128)
            }
            val enabledDefault = defaults and 8
            dirty = if (enabledDefault != 0) {
                dirty or 0xc00
            } else {
                dirty or (if (composerImpl.g(isEnabled)) 2048 else 1024)
            }
            if (changed and 0x6000 == 0) {
                dirty = dirty or (if (composerImpl.f(contentDescription)) 16384 else 8192)
            }
            if (changed and 0x30000 == 0) {
                dirty = dirty or (if (composerImpl.e(tint)) 131072 else 65536)
            }
            val sizeDefault = defaults and 0x40
            dirty = if (sizeDefault != 0) {
                dirty or 0x180000
            } else {
                dirty or (if (composerImpl.e(buttonSize)) 1048576 else 524288)
            }
            dirty = dirty or (if (defaults and 0x80 == 0 && composerImpl.e(iconSizeValue)) 8388608 else 4194304)
            val shapeDefault = defaults and 0x100
            dirty = if (shapeDefault != 0) {
                dirty or 0x6000000
            } else {
                dirty or (if (composerImpl.f(shape)) 67108864 else 33554432)
            }
            val backgroundDefault = defaults and 0x200
            dirty = if (backgroundDefault != 0) {
                dirty or 0x30000000
            } else {
                dirty or (if (composerImpl.e(background)) 536870912 else 268435456)
            }
            val resolvedShape: i0?
            if (dirty and 0x12492493 == 306783378 && composerImpl.A()) {
                composerImpl.R()
                resolvedShape = shape
            } else {
                composerImpl.T()
                val companion = androidx.compose.ui.k_2.a
                if (changed and 1 != 0 && !composerImpl.y()) {
                    composerImpl.R()
                    if (defaults and 0x80 != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                    resolvedShape = shape
                } else {
                    if (modifierDefault != 0) {
                        resolvedModifier = companion
                    }
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                    // Defaults resolve in order: buttonSize first, and then a defaulted icon size
                    // copies the resolved button size, so an icon left at its default matches the
                    // button. Shape and background take fixed values from ui.utils.a_2.
                    if (sizeDefault != 0) {
                        buttonSize = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.b
                    }
                    if (defaults and 0x80 != 0) {
                        dirty = dirty and 0x1c00000.inv()
                        iconSizeValue = buttonSize
                    }
                    resolvedShape = if (shapeDefault != 0) {
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.d
                    } else {
                        shape
                    }
                    if (backgroundDefault != 0) {
                        background = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2.c
                    }
                }
                composerImpl.s()
                // The clickable modifier is applied last and wraps the steps built from
                // buttonSize, the shape and the background, which are layered in that order.
                val backgroundModifier = androidx.compose.foundation.f.c(
                    t.m(androidx.compose.foundation.layout.i_2.p(resolvedModifier, a0.E(buttonSize), a0.z(buttonSize)), resolvedShape, 518143),
                    background, t.a
                )
                val indication = androidx.compose.material.ripple.k_2.a(composerImpl, 6, 6)
                composerImpl.Y(-1646968890)
                // The interaction source is kept with the same L and g0 pattern as in
                // materialButton, so one instance serves every pass. It feeds the clickable
                // together with the indication from the ripple package.
                var cached = composerImpl.L()
                if (cached === androidx.compose.runtime.l_2.a) {
                    cached = androidx.compose.foundation.interaction.f()
                    composerImpl.g0(cached)
                }
                val interactionSource = cached as androidx.compose.foundation.interaction.f
                composerImpl.r(false)
                val clickableModifier = androidx.compose.foundation.f.d(backgroundModifier, interactionSource, indication, isEnabled,
                    contentDescription, androidx.compose.ui.semantics.f(0), onClick)
                val alignment = androidx.compose.ui.b_2.f
                composerImpl.Y(733328855)
                val measurePolicy = androidx.compose.foundation.layout.n_2.e(alignment, false, composerImpl, 6)
                composerImpl.Y(-1323940314)
                val density = composerImpl.j(androidx.compose.ui.platform.b1.h) as androidx.compose.ui.unit.c
                val layoutDirection = composerImpl.j(androidx.compose.ui.platform.b1.n) as androidx.compose.ui.unit.l_2
                val viewConfiguration = composerImpl.j(androidx.compose.ui.platform.b1.s) as x1
                val nodeFactory = androidx.compose.ui.node.h_2.b
                val skippableContent = androidx.compose.ui.layout.s.h(clickableModifier)
                composerImpl.a0()
                // When Q is true, a node is created through k with nodeFactory; otherwise j0 is
                // called. Either way, the measure policy, density and layout direction are then
                // applied through b_2.q.
                if (composerImpl.Q) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                androidx.compose.runtime.b_2.q(composerImpl, measurePolicy, androidx.compose.ui.node.h_2.f)
                androidx.compose.runtime.b_2.q(composerImpl, density, androidx.compose.ui.node.h_2.d)
                androidx.compose.runtime.b_2.q(composerImpl, layoutDirection, androidx.compose.ui.node.h_2.g)
                skippableContent.invoke(
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.g(composerImpl, viewConfiguration, androidx.compose.ui.node.h_2.h, composerImpl),
                    composerImpl, Integer.valueOf(0)
                )
                composerImpl.Y(2058660585)
                composerImpl.Y(-2137368960)
                // The icon is drawn with iconSizeValue and the tint. Its flags keep the painter
                // group and shift the other groups down: the content-description value 16384
                // becomes 32, and the tint value 131072 becomes 2048.
                androidx.compose.material.t.a(
                    painter, contentDescription,
                    androidx.compose.foundation.layout.i_2.p(companion, a0.E(iconSizeValue), a0.z(iconSizeValue)), tint,
                    composerImpl, (dirty and 0xe) or ((dirty shr 9) and 0x70) or ((dirty shr 6) and 0x1c00)
                )
                androidx.privacysandbox.ads.adservices.java.internal.a_2.A(composerImpl, false, false, true, false)
                composerImpl.r(false)
            }
            // A scope, when present, receives an a_2 built from the resolved modifier, size, icon
            // size, shape and background, together with the original changed and defaults.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2(painter, onClick, resolvedModifier, isEnabled,
                    contentDescription, tint, buttonSize, iconSizeValue, resolvedShape, background, changed, defaults)
            }
        }
    }

    /**
     * The items arrive as ArrayList<*>, so each element reads as Any? and implementations have to
     * check the element types themselves.
     */
    abstract fun handleItems(items: ArrayList<*>)
}
