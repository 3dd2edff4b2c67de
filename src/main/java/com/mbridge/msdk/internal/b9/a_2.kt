/*
 * Wraps one object in c and reacts to callbacks from many libraries on its behalf: each override
 * casts c to the type its role needs and forwards the call, reads that object's fields, or updates
 * them. A byte tag b, fixed at construction, chooses the branch where one method serves several
 * roles (a, l, v). The constructor taking only a kind fills c with a fresh container, which n, o,
 * k, w and y then use as a map, set or registry. The constructor must therefore match the methods
 * that will later be called. The largest method, i, binds campaign data into a template view tree
 * and reports the result to a callback. The companion keeps one lazily created shared instance.
 */
package com.mbridge.msdk.internal.b9

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.z
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.y
import androidx.compose.animation.core.e1
import androidx.compose.foundation.layout.k_2
import androidx.core.view.accessibility.o_2
import androidx.core.view.g0
import androidx.core.view.z0
import androidx.media3.exoplayer.source.s0
import androidx.media3.exoplayer.text.c

import com.android.volley.p_2
import com.android.volley.r_2
import com.lanrania.sdk.iap.j_2
import com.google.android.gms.measurement.internal.i0
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.play.core.assetpacks.internal.f
import com.google.firebase.sessions.q0
import com.google.firebase.sessions.w0
import com.mbridge.msdk.click.entity.JumpLoaderResult
import com.mbridge.msdk.dycreator.baseview.MBHeatLevelLayoutView
import com.mbridge.msdk.dycreator.baseview.MBStarLevelLayoutView
import com.mbridge.msdk.dycreator.baseview.cusview.MBCusRoundImageView
import com.mbridge.msdk.dycreator.baseview.cusview.MBRotationView
import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeImageView
import com.mbridge.msdk.dycreator.wrapper.d_2
import com.mbridge.msdk.foundation.download.DownloadProgress
import com.mbridge.msdk.internal.click.e_2
import com.mbridge.msdk.internal.click.i_2
import com.mbridge.msdk.nativex.view.LegacyBaseMBMediaView
import com.mbridge.msdk.thrid.okhttp.c0
import com.mbridge.msdk.video.dynview.widget.MBridgeLevelLayoutView
import com.mbridge.msdk.videocommon.view.MyImageView
import com.mbridge.msdk.videocommon.view.RoundImageView
import com.lanletra.App

import io.bidmachine.AdRequest
import io.bidmachine.AdResponse
import io.bidmachine.NetworkAdUnitManager
import io.bidmachine.f1
import io.bidmachine.h1
import io.bidmachine.i1
import io.bidmachine.nativead.tasks.g_2
import io.bidmachine.nativead.view.MediaView
import io.bidmachine.protobuf.AdCachePlacementControl

import java.lang.ref.WeakReference
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.collections.q_2

import ru.rustore.sdk.imaging.internal.m_2

/**
 * Because this one class implements all these interfaces, an instance can be handed out as any of
 * those callbacks. Only the overrides that match the object stored in c work: calling any other
 * override casts c to the wrong type and throws ClassCastException.
 */
open class a_2 : y, c, r_2, o_2, f, com.google.firebase.sessions.dagger.internal.b_2,
    com.mbridge.msdk.playercommon.exoplayer2.upstream.a_2, com.mbridge.msdk.internal.x.c,
    com.mbridge.msdk.foundation.same.image.a_2, i_2, com.mbridge.msdk.foundation.feedback.a_2, com.lanrania.sdk.iap.a_2,
    g_2, io.bidmachine.rendering.internal.screenshot.a_2 {

    /**
     * The kind tag, set once by every constructor. a() checks for 17, and l() and v() check for
     * 25; every other value takes their default branch. The no-argument-value constructor also
     * uses it to pick which container goes into c.
     */
    @JvmField
    val b: Byte

    /**
     * The wrapped object that every method casts and acts on. It is replaced only by the
     * constructors and at the end of the type-1 path in i(), where it becomes renderer.h. After
     * that, later casts see the new object.
     */
    @JvmField
    var c: Any? = null

    /**
     * Stores a caller-supplied object as is, for roles whose target already exists, such as a
     * jumper, a detector, a view or a delegate.
     */
    constructor(value: Any?, kind: Byte) {
        b = kind
        c = value
    }

    /**
     * c stays null and the Boolean is not read. This is the form the companion's f() uses, with
     * kind 0.
     */
    constructor(kind: Byte, marker: Boolean) {
        b = kind
    }

    /**
     * Fixes the kind at 4 and wraps the given TextView in a new androidx.emoji2 g_2.
     */
    constructor(view: TextView) {
        b = 4
        c = androidx.emoji2.viewsintegration.g_2(view)
    }

    /**
     * Creates the container that later methods expect. Kind 6 gives the LinkedHashMap used by o(),
     * 14 the HashMap used by n(), 16 the LinkedHashSet used by k(), and 24 the ConcurrentHashMap
     * used by w() and y(). Kind 15 gives the u3.c that d() wraps, 21 an empty IntArray, and any
     * other kind d_2(4).
     */
    constructor(kind: Byte) {
        b = kind
        c = when (kind.toInt()) {
            6 -> LinkedHashMap<Any?, Any?>()
            14 -> HashMap<Any?, Any?>()
            15 -> com.mbridge.msdk.internal.u3.c(18.toByte())
            16 -> LinkedHashSet<Any?>()
            21 -> IntArray(0)
            24 -> ConcurrentHashMap<Any, Any>()
            else -> d_2(4.toByte())
        }
    }

    /**
     * Reads a Context from c through f() and returns a new assetpacks b_2 built on it.
     */
    final override fun a_9(): Any {
        val context = (c as com.mbridge.msdk.internal.l9.b_2).f()
        return com.google.android.play.core.assetpacks.internal.b_2(context)
    }

    /**
     * Passes s to the jumper's c(s) and ignores the Boolean it returns, unlike b() and c(). It
     * then clears the result's content and calls r(), which marks success and releases the jumper.
     */
    final override fun a(s: String?) {
        val jumper = c as e_2
        jumper.c(s)
        jumper.p.setContent(null)
        r()
    }

    /**
     * Kind 17 forwards to e() on the stored object. Every other kind treats c as the
     * broken-creative detector and runs its callback g with k, unless the detector's c flag is
     * set.
     */
    final override fun a() {
        when (b.toInt()) {
            17 -> {
                (c as com.mbridge.msdk.internal.k.c).e()
                return
            }

            else -> {
                val detector = c as io.bidmachine.rendering.internal.detector.brokencreative.b_2
                // This is the same AtomicBoolean that a(bitmap) reads as its released flag. Once
                // it is set, neither path runs the callback.
                if (!detector.c.get()) {
                    detector.g.invoke(detector.k)
                }
                return
            }
        }
    }

    /**
     * Stores message as the result's exception text only when it is non-empty; TextUtils.isEmpty
     * treats both null and "" as empty. After that it finishes the same way as a(s), including
     * r().
     */
    final override fun a(s: String?, message: String?) {
        val jumper = c as e_2
        if (!TextUtils.isEmpty(message)) {
            jumper.p.setExceptionMsg(message)
        }
        jumper.c(s)
        r()
    }

    /**
     * Intentionally a no-op for this interface.
     */
    final override fun A(s: String?, s1: String?) {}

    /**
     * Forwards to c() on the v7 object held in c.
     */
    final override fun G() {
        (c as com.mbridge.msdk.internal.v7.i_2).c()
    }

    /**
     * Calls e() on the v7 object, as close() does.
     */
    final override fun I() {
        (c as com.mbridge.msdk.internal.v7.i_2).e()
    }

    /**
     * Feeds one captured bitmap to the detector. If the detector is released, the bitmap is
     * recycled and nothing runs. Otherwise the bitmap is optionally shrunk by the factor e and one
     * task is queued per algorithm in f, with every task tracked in the pending collection j. The
     * completion callback g(k) fires when that collection runs empty while the detector is not
     * released.
     */
    final override fun a(bitmap: Bitmap) {
        val detector = c as io.bidmachine.rendering.internal.detector.brokencreative.b_2
        val pending = detector.j
        val released = detector.c
        // A late bitmap after release is recycled immediately. Errors from recycle() are swallowed
        // so the callback never throws.
        if (released.get()) {
            try {
                bitmap.recycle()
            } catch (e: Throwable) {
            }
            return
        }
        val scale = detector.e
        val scaled: Bitmap
        // Both sides are divided by the same factor and truncated by toInt(). With scale 2.0, a
        // 1080x1920 bitmap becomes 540x960; with scale 3.0, a width of 1000 becomes 333. A scale
        // of 1.0 or less keeps the original bitmap.
        if (scale > 1.0) {
            var candidate: Bitmap? = null
            try {
                candidate = Bitmap.createScaledBitmap(
                    bitmap, (bitmap.width / scale).toInt(),
                    (bitmap.height / scale).toInt(), true
                )
            } catch (e: Throwable) {
            }
            // If scaling throws, the original bitmap is used, so analysis still runs, just at full
            // size.
            scaled = candidate ?: bitmap
        } else {
            scaled = bitmap
        }
        // This is a reference comparison. The original is recycled only when a separate scaled
        // copy was made, so the bitmap given to the tasks is not the one recycled here.
        if (scaled != bitmap) {
            try {
                bitmap.recycle()
            } catch (e: Throwable) {
            }
        }
        // Checks the released flag again, because release can happen while scaling runs. If it is
        // set, no tasks are created.
        if (released.get()) {
            try {
                scaled.recycle()
            } catch (e: Throwable) {
            }
        } else {
            val algorithms = detector.f
            // The list holds one task per algorithm. Every element of f is cast to the algorithm
            // type, so a foreign element throws here.
            val tasks = ArrayList<io.bidmachine.rendering.internal.detector.brokencreative.a_2>(q_2.O(algorithms, 10))
            for (item in algorithms) {
                val algorithm = item as io.bidmachine.rendering.internal.detector.brokencreative.algorithm.b_2
                tasks.add(
                    io.bidmachine.rendering.internal.detector.brokencreative.a_2(
                        algorithm, scaled,
                        k_2(detector, 6.toByte())
                    )
                )
            }
            // Every task enters pending before the first one is submitted, so pending already
            // holds the whole batch when submission starts.
            pending.addAll(tasks)
            for (task in tasks) {
                // A task that h.a refuses is taken back out of pending. For example, if pending
                // held only these three tasks and all three are refused, it shrinks from 3 to 0
                // and g(k) fires once, at the last removal.
                if (!detector.h.a(task)) {
                    pending.remove(task)
                    if (pending.isEmpty() && !released.get()) {
                        detector.g.invoke(detector.k)
                    }
                }
            }
        }
    }

    /**
     * Used as a request filter. It matches only requests whose tag is the very object held in c
     * (identity, not equals), so other requests are left alone.
     */
    final override fun apply(request: p_2): Boolean {
        return request.tag === c
    }

    /**
     * Returns whatever the jumper's c(s) reports. Only a true result also runs r() to mark success
     * and release the jumper.
     */
    final override fun b(s: String?): Boolean {
        val finished = (c as e_2).c(s)
        if (finished) {
            r()
        }
        return finished
    }

    /**
     * Behaves exactly like b(s): the jumper's verdict is returned, and r() runs only when that
     * verdict is true.
     */
    final override fun c(s: String?): Boolean {
        val finished = (c as e_2).c(s)
        if (finished) {
            r()
        }
        return finished
    }

    /**
     * Calls e() on the v7 object, as I() does.
     */
    final override fun close() {
        (c as com.mbridge.msdk.internal.v7.i_2).e()
    }

    /**
     * Wraps the u3.c source that the kind-15 constructor created in a new c7.g_2 and returns it.
     */
    final override fun d(): com.mbridge.msdk.playercommon.exoplayer2.upstream.b_2 {
        val source = c as com.mbridge.msdk.internal.u3.c
        return com.mbridge.msdk.internal.c7.g_2(source)
    }

    /**
     * Dismisses view only when behavior.w(view) accepts it. The view is pushed one full width
     * sideways, made fully transparent, and reported to the behavior's listener if one is set. The
     * return value tells the caller whether the dismissal was handled.
     */
    final override fun e(view: View): Boolean {
        val behavior = c as SwipeDismissBehavior<*>
        if (behavior.w(view)) {
            z0.a
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val rtl = view.layoutDirection == 1
            val direction = behavior.f
            // The view moves left (negative width) for direction 0 in RTL or direction 1 in LTR,
            // and right in every other case. For example, a 300-pixel-wide view with direction 0
            // in LTR is offset by +300.
            view.offsetLeftAndRight(
                if (direction.toInt() == 0 && rtl || direction.toInt() == 1 && !rtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.c
            if (listener != null) {
                listener.u(view)
            }
            return true
        }
        return false
    }

    /**
     * Handles a menu closing for the appcompat delegate. It looks for the panel whose menu h is
     * the root menu, or the menu itself when it has no separate root. No matching panel means
     * nothing happens.
     */
    final override fun g(menu: n_2, closingAll: Boolean) {
        val delegate = c as z
        val rootMenu = menu.k()
        // A submenu's k() returns its parent root menu, while a top-level menu returns itself. The
        // identity check tells the two apart.
        val isSubMenu = rootMenu !== menu
        val target = if (isSubMenu) rootMenu else menu
        val panels = delegate.M
        // A null panel array counts as zero panels, so the search loop is skipped.
        val count = panels?.size ?: 0
        var panel: androidx.appcompat.app.y? = null
        var i = 0
        while (i < count) {
            val candidate = panels!![i]
            if (candidate != null && candidate.h === target) {
                panel = candidate
                break
            }
            i++
        }
        if (panel != null) {
            // For a submenu, r() runs with the panel's a, the panel and the root menu, and the
            // panel is then closed with true. A top-level menu is closed passing closingAll
            // through unchanged.
            if (isSubMenu) {
                delegate.r(panel.a, panel, rootMenu)
                delegate.t(panel, true)
                return
            }
            delegate.t(panel, closingAll)
        }
    }

    /**
     * Takes the w0 that the wrapped provider returns and builds a new q0 around it.
     */
    final override fun get(): Any {
        val sessionSource = (c as com.google.firebase.sessions.dagger.internal.b_2).get() as w0
        return q0(sessionSource)
    }

    /**
     * Logs that the media view's video failed to load, calls k(1) on the view and clears its t
     * flag.
     */
    final override fun h(event: i0) {
        io.bidmachine.core.a_2.d("MediaView video is not loaded")
        val mediaView = c as MediaView
        MediaView.E
        mediaView.k(1)
        mediaView.t = false
    }

    /**
     * Binds campaign data into the view tree under root according to config.c. Type 1 is a
     * two-campaign choice, 2 a single reward card, 4 a banner, and 5 a list or grid; any other
     * type binds nothing. Success is reported through callback.q with a binding. Failure is
     * reported through callback.a: 4 for missing campaigns, 1 for a caught exception, 2 for a null
     * context and 6 for a null root.
     */
    fun i(
        root: View?,
        config: com.mbridge.msdk.internal.z8.b_2,
        holder: com.mbridge.msdk.dycreator.bus.d_2,
        map: HashMap<Any?, Any?>
    ) {
        val source = config.o
        val callback = holder.c as com.mbridge.msdk.internal.d9.a_2
        val templateType = config.c
        val fullClickArea = config.k
        val orientation = config.f
        val campaigns = config.i
        val adContext: Context? = config.a
        // Types 2, 4 and 5 and the fallback are handled first; type 1 takes the final else branch.
        if (templateType.toInt() != 1) {
            if (templateType.toInt() == 2) {
                val renderer = com.mbridge.msdk.internal.p9.a_2()
                // An "is_dy_success" entry in map overwrites the static p9.a_2.i. That static is
                // shared by every renderer and persists across calls, and it selects which
                // resource ids a() resolves. A value that is not a Boolean throws
                // ClassCastException here.
                if (map.containsKey("is_dy_success")) {
                    com.mbridge.msdk.internal.p9.a_2.i = map["is_dy_success"] as Boolean
                }
                val dynamic = com.mbridge.msdk.internal.p9.a_2.i
                val heatLayout: LinearLayout?
                if (dynamic) {
                    heatLayout = root!!.findViewById<LinearLayout>(
                        com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_heat_mllv", dynamic)
                    )
                } else {
                    heatLayout = null
                }
                // For type 2, root must not be null. root!! throws NullPointerException here,
                // outside any try, so the callback is not reached.
                val iconView = root!!.findViewById<ImageView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_icon_riv", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val titleView = root.findViewById<TextView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_title_tv", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val starsLayout = root.findViewById<LinearLayout>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_stars_mllv", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val buttonView = root.findViewById<TextView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_click_tv", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val backgroundView = root.findViewById<ImageView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_videoview_bg", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val descriptionView = root.findViewById<TextView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_desc_tv", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val bottomLayout: View? = root.findViewById<RelativeLayout>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_bottom_layout", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val clickViews = ArrayList<View>()
                // Only the first campaign is used. A null or empty list ends in callback.a(4) at
                // the outer else, and a null first element ends in callback.a(4) at the inner
                // else.
                if (campaigns != null && campaigns.size > 0) {
                    val campaign = campaigns[0] as com.mbridge.msdk.foundation.entity.g_2?
                    if (campaign != null) {
                        if (iconView != null) {
                            if (com.mbridge.msdk.internal.p9.a_2.i) {
                                // With the flag set, a custom round icon gets fixed corner and
                                // border values. Without it, the icon is cast to RoundImageView,
                                // which throws if the layout holds another type.
                                if (iconView is MBCusRoundImageView) {
                                    iconView.t = true
                                    iconView.u = true
                                    iconView.n = 10
                                    iconView.o = -1
                                    iconView.j = 30
                                    iconView.l = 30
                                    iconView.k = 30
                                    iconView.m = 30
                                }
                            } else {
                                (iconView as RoundImageView).setBorderRadius(10)
                            }
                            renderer.e(iconView, campaign.i)
                        }
                        if (titleView != null) {
                            titleView.text = campaign.f_3
                        }
                        if (descriptionView != null) {
                            descriptionView.text = campaign.e
                        }
                        if (starsLayout != null) {
                            var rating = campaign.n
                            // A rating of zero or less shows as 5.0. The dynamic star view
                            // truncates the rating, so 3.7 is shown as setRating(3).
                            if (rating <= 0.0) {
                                rating = 5.0
                            }
                            if (com.mbridge.msdk.internal.p9.a_2.i) {
                                if (starsLayout is MBStarLevelLayoutView) {
                                    starsLayout.setRating(rating.toInt())
                                    starsLayout.orientation = 0
                                }
                                if (heatLayout is MBHeatLevelLayoutView) {
                                    heatLayout.setHeatCount(campaign.l)
                                }
                            } else {
                                val levelView = starsLayout as MBridgeLevelLayoutView
                                val heat = campaign.l
                                levelView.b = rating
                                // A heat of 0 is replaced by a random number. Math.random() lies
                                // in [0, 1), so the result lies in [10000, 100000); for example,
                                // 0.5 gives (4.5 + 1) * 10000 = 55000. Any other heat is used as
                                // given.
                                levelView.c = if (heat == 0) ((Math.random() * 9.0 + 1.0) * 10000.0).toInt() else heat
                                levelView.d = true
                                // The level view gets the rating, the heat and the d flag, then
                                // b() is called on it.
                                levelView.b()
                            }
                        }
                        if (buttonView != null) {
                            buttonView.text = campaign.b
                        }
                        val templateId = config.j
                        // The template id decides which views become click targets. 102, 202 and
                        // 302 use the button. 802 uses the icon and the button and also loads the
                        // background image. 902 and 904 may use the whole root. 5002010 uses the
                        // bottom layout or the icon and button. Any other id leaves the list
                        // empty.
                        when (templateId) {
                            102, 202, 302 -> if (buttonView != null) {
                                clickViews.add(buttonView)
                            }

                            802 -> {
                                if (iconView != null) {
                                    clickViews.add(iconView)
                                }
                                if (buttonView != null) {
                                    clickViews.add(buttonView)
                                }
                                val imageUrl = campaign.k
                                // The background is loaded only when the image URL k is non-empty
                                // and the view exists. The e1 listener receives the renderer, the
                                // template id and the background view.
                                if (!TextUtils.isEmpty(imageUrl) && backgroundView != null) {
                                    backgroundView.context
                                    com.unity3d.services.core.device.p_2.i()
                                    val loadListener = e1(renderer, templateId, backgroundView)
                                    com.unity3d.services.core.device.p_2.o(imageUrl, loadListener)
                                }
                            }

                            // The root becomes clickable unless the source is exactly "dsp" and
                            // the campaign's X is empty. For example, source "dsp" with X "" adds
                            // nothing, while source "api" adds the root.
                            902 -> if (TextUtils.isEmpty(source) || source != "dsp" || !TextUtils.isEmpty(campaign.X)) {
                                clickViews.add(root)
                            }

                            904 -> if (fullClickArea) {
                                clickViews.add(root)
                            }

                            // A visibility of 0 is View.VISIBLE. A hidden or missing bottom
                            // layout, or a false full-area flag, falls back to the icon and
                            // button.
                            5002010 -> if (fullClickArea && bottomLayout != null && bottomLayout.visibility == 0) {
                                clickViews.add(bottomLayout)
                            } else {
                                if (iconView != null) {
                                    clickViews.add(iconView)
                                }
                                if (buttonView != null) {
                                    clickViews.add(buttonView)
                                }
                            }
                        }
                        // Every successful branch builds its binding the same way: d is the root,
                        // e is the click-view list (null in types 1 and 5) and c is b_2.d. The
                        // binding is then handed to callback.q.
                        val binding = com.bumptech.glide.manager.o_2(15.toByte(), false)
                        binding.d = root
                        binding.e = clickViews
                        binding.c = com.iap.common.util.b_2.d
                        callback.q(binding)
                        return
                    }
                    callback.a(4)
                    return
                }
                callback.a(4)
                return
            }
            // Type 4 only gives the two banner image views a background colour and binds the root
            // with no click views. Any exception inside the try, including a null root, is
            // reported as callback.a(1).
            if (templateType.toInt() == 4) {
                com.mbridge.msdk.internal.p9.a_2()
                try {
                    val bannerBackground: View? = root!!.findViewById<ImageView>(
                        m_2.c(com.mbridge.msdk.foundation.controller.a_2.g().c, "mbridge_iv_adbanner_bg", "id")
                    )
                    if (bannerBackground != null) {
                        bannerBackground.setBackgroundColor(-1863521044)
                    }
                    val bannerImage: View? = root.findViewById<ImageView>(
                        m_2.c(com.mbridge.msdk.foundation.controller.a_2.g().c, "mbridge_iv_adbanner", "id")
                    )
                    if (bannerImage != null) {
                        bannerImage.setBackgroundColor(-1863521044)
                    }
                    val clickViews = ArrayList<View>()
                    val binding = com.bumptech.glide.manager.o_2(15.toByte(), false)
                    binding.d = root
                    binding.e = clickViews
                    binding.c = com.iap.common.util.b_2.d
                    callback.q(binding)
                    return
                } catch (e: Exception) {
                    e.message
                    com.mbridge.msdk.internal.k4.e_2.a
                    callback.a(1)
                    return
                }
            }
            // Types other than 1, 2, 4 and 5 bind the root with an empty click list and change no
            // views.
            if (templateType.toInt() != 5) {
                val clickViews = ArrayList<View>()
                val binding = com.bumptech.glide.manager.o_2(15.toByte(), false)
                binding.d = root
                binding.e = clickViews
                binding.c = com.iap.common.util.b_2.d
                callback.q(binding)
                return
            }
            // Type 5 shows every campaign through one f9.b_2 adapter, in a ListView for
            // orientation 1 and in a GridView otherwise. Everything runs inside a try, so a null
            // root (root!!) or any other exception becomes callback.a(1).
            val renderer = com.mbridge.msdk.internal.p9.a_2()
            try {
                // The renderer's b map is created on first use, so later code can rely on it being
                // non-null.
                if (renderer.b == null) {
                    renderer.b = HashMap()
                }
                if (root!!.context == null) {
                    callback.a(2)
                    return
                }
                if (map.containsKey("is_dy_success")) {
                    com.mbridge.msdk.internal.p9.a_2.i = map["is_dy_success"] as Boolean
                }
                // Copies the current static flag onto each campaign's u2; null elements are
                // skipped.
                for (item in campaigns) {
                    val campaign = item as com.mbridge.msdk.foundation.entity.g_2?
                    if (campaign != null) {
                        campaign.u2 = com.mbridge.msdk.internal.p9.a_2.i
                    }
                }
                val listView = root.findViewById<ListView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_order_view_lv", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val gridView = root.findViewById<GridView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_order_view_h_lv", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val closeView: View? = root.findViewById<ImageView>(
                    com.mbridge.msdk.internal.p9.a_2.a("mbridge_order_view_iv_close", com.mbridge.msdk.internal.p9.a_2.i)
                )
                val adapter = com.mbridge.msdk.internal.f9.b_2(campaigns)
                if (orientation == 1) {
                    if (listView != null) {
                        try {
                            val layoutParams = listView.layoutParams as RelativeLayout.LayoutParams?
                            if (layoutParams != null) {
                                layoutParams.height = -1
                                // The list is centred vertically by splitting config.d minus
                                // o_2.Q(context, 720) between the top and bottom margins. For
                                // example, with d = 1920 and Q returning 1440, each margin is 240.
                                // The left and right margins are o_2.Q(context, 10).
                                val verticalMargin = (config.d
                                        - com.mbridge.msdk.internal.k4.o_2.Q(
                                    com.mbridge.msdk.foundation.controller.a_2.g().c,
                                    720.0f
                                )) / 2.0f
                                val horizontalMargin = com.mbridge.msdk.internal.k4.o_2.Q(
                                    com.mbridge.msdk.foundation.controller.a_2.g().c,
                                    10.0f
                                )
                                val top = verticalMargin.toInt()
                                layoutParams.setMargins(horizontalMargin, top, horizontalMargin, top)
                                listView.layoutParams = layoutParams
                            }
                        } catch (e: Exception) {
                            e.message
                            com.mbridge.msdk.internal.k4.e_2.a
                        }
                        listView.adapter = adapter
                        // List clicks go to a p9.c listener built with kind 0; the grid uses kind
                        // 1.
                        listView.onItemClickListener =
                            com.mbridge.msdk.internal.p9.c(renderer, map, campaigns, 0.toByte())
                    }
                } else if (gridView != null) {
                    // The grid puts every campaign in one row. For example, a total of 1080 with 4
                    // campaigns gives column 270, gap 30 and spacing 15. The grid width becomes
                    // 1080 - 60 = 1020 and each column 270 - 30 - 7 = 233. An empty list divides
                    // by zero, and the exception is caught as callback.a(1).
                    val totalWidth = config.e.toInt()
                    val columnWidth = totalWidth / campaigns.size
                    val gap = columnWidth / 9
                    val spacing = gap / 2
                    val layoutParams = gridView.layoutParams as LinearLayout.LayoutParams
                    // gap shl 1 is twice the gap, so one gap is removed from each side.
                    layoutParams.width = totalWidth - (gap shl 1)
                    gridView.layoutParams = layoutParams
                    gridView.setColumnWidth(columnWidth - gap - spacing / 2)
                    gridView.setHorizontalSpacing(spacing)
                    // Stretch mode 0 is GridView.NO_STRETCH, so the computed column width is kept
                    // exactly.
                    gridView.setStretchMode(0)
                    gridView.setNumColumns(campaigns.size)
                    gridView.adapter = adapter
                    gridView.onItemClickListener =
                        com.mbridge.msdk.internal.p9.c(renderer, map, campaigns, 1.toByte())
                }
                if (closeView != null) {
                    // The close button gets a p9.d_2 listener built from the renderer and map with
                    // kind 0.
                    closeView.setOnClickListener(com.mbridge.msdk.internal.p9.d_2(renderer, map, 0.toByte()))
                }
                val binding = com.bumptech.glide.manager.o_2(15.toByte(), false)
                binding.d = root
                binding.e = null
                binding.c = com.iap.common.util.b_2.d
                callback.q(binding)
            } catch (e: Exception) {
                callback.a(1)
            }
        } else {
            // Type 1 has no try block, so exceptions here propagate to the caller instead of
            // reaching the callback.
            val renderer = com.mbridge.msdk.internal.p9.a_2()
            if (renderer.b == null) {
                renderer.b = HashMap()
            }
            // A null root is reported as 6 and a null context as 2. Even then, c is replaced with
            // renderer.h at the end of this branch.
            if (root == null) {
                callback.a(6)
            } else {
                val viewContext = root.context
                if (viewContext == null) {
                    callback.a(2)
                } else {
                    val first: com.mbridge.msdk.foundation.entity.g_2?
                    val second: com.mbridge.msdk.foundation.entity.g_2?
                    if (campaigns != null && campaigns.size > 1) {
                        first = campaigns[0] as com.mbridge.msdk.foundation.entity.g_2
                        first.o2 = 1
                        second = campaigns[1] as com.mbridge.msdk.foundation.entity.g_2
                        second.o2 = 2
                    } else {
                        second = null
                        first = null
                    }
                    if (first == null) {
                        callback.a(4)
                    } else if (second == null) {
                        callback.a(4)
                    } else {
                        if (map.containsKey("is_dy_success")) {
                            com.mbridge.msdk.internal.p9.a_2.i = map["is_dy_success"] as Boolean
                        }
                        val topItem: View? = root.findViewById<RelativeLayout>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_top_item_rl", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val topImage = root.findViewById<MBridgeImageView>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_top_iv", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val topRotation = root.findViewById<MBRotationView>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_top_ration", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val topTitle = root.findViewById<TextView>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_top_title_tv", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val bottomItem: View? = root.findViewById<RelativeLayout>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_bottom_item_rl", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val bottomRotation = root.findViewById<MBRotationView>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_bottom_ration", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val bottomImage = root.findViewById<MBridgeImageView>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_bottom_iv", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val dynamic = com.mbridge.msdk.internal.p9.a_2.i
                        val topCusIcon: MBCusRoundImageView?
                        val topIcon: RoundImageView?
                        val bottomIcon: RoundImageView?
                        val bottomCusIcon: MBCusRoundImageView?
                        if (dynamic) {
                            topCusIcon = root.findViewById<MBCusRoundImageView>(
                                com.mbridge.msdk.internal.p9.a_2.a("mbridge_top_icon_iv", dynamic)
                            )
                            bottomCusIcon = root.findViewById<MBCusRoundImageView>(
                                com.mbridge.msdk.internal.p9.a_2.a("mbridge_bottom_icon_iv", com.mbridge.msdk.internal.p9.a_2.i)
                            )
                            topIcon = null
                            bottomIcon = null
                        } else {
                            topIcon = root.findViewById<RoundImageView>(
                                com.mbridge.msdk.internal.p9.a_2.a("mbridge_top_icon_iv", dynamic)
                            )
                            bottomIcon = root.findViewById<RoundImageView>(
                                com.mbridge.msdk.internal.p9.a_2.a("mbridge_bottom_icon_iv", com.mbridge.msdk.internal.p9.a_2.i)
                            )
                            bottomCusIcon = null
                            topCusIcon = null
                        }
                        val bottomTitle = root.findViewById<TextView>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_bottom_title_tv", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        val likeView = root.findViewById<ImageView>(
                            com.mbridge.msdk.internal.p9.a_2.a("mbridge_reward_choice_one_like_iv", com.mbridge.msdk.internal.p9.a_2.i)
                        )
                        if (topItem != null) {
                            // Both items share one b_2 listener type. The index argument 0 selects
                            // the top campaign and 1 the bottom one.
                            topItem.setOnClickListener(com.mbridge.msdk.internal.p9.b_2(renderer, map, campaigns, 0.toByte()))
                        }
                        if (topImage != null) {
                            topImage.p = true
                            topImage.q = true
                            topImage.j = 10
                            topImage.k = -16777216
                            topImage.f = 20
                            topImage.h = 0
                            topImage.g = 20
                            topImage.i = 0
                            val imageUrl = first.k
                            topImage.context
                            com.unity3d.services.core.device.p_2.i()
                            // The load listener is a d_2 of kind 19 holding the renderer, the
                            // image view, the URL, config and root. p_2.o receives it together
                            // with the URL k.
                            val loadListener = androidx.compose.ui.text.android.d_2(
                                renderer,
                                topImage, imageUrl, config, root, 19.toByte()
                            )
                            com.unity3d.services.core.device.p_2.o(imageUrl, loadListener)
                            // Allocates a 1x1 placeholder bitmap; the view is only prepared when that succeeds.
                            var bitmap: Bitmap? = null
                            // If a placeholder is created, p9.a_2.c(root, config) runs. Any
                            // exception it throws is caught and ignored, so the rotation setup
                            // below still happens.
                            try {
                                try {
                                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
                                    bitmap.eraseColor(-1863521044)
                                } catch (e: Exception) {
                                    if (com.mbridge.msdk.b_2.a) {
                                        e.printStackTrace()
                                    }
                                }
                                if (bitmap != null && !bitmap.isRecycled) {
                                    com.mbridge.msdk.internal.p9.a_2.c(root, config)
                                }
                            } catch (e: Exception) {
                                e.message
                                com.mbridge.msdk.internal.k4.e_2.a
                            }
                            if (topRotation != null) {
                                // When R is set and the icon URL i is non-empty, the rotation view
                                // gets a full-width, centre-cropped ImageView loaded from i, with
                                // a height of o_2.Q(context, 200). It then uses ratios 0.45 and
                                // 0.9 with autoscroll on. In every other case it uses ratio 1.0
                                // with autoscroll off.
                                if (first.R) {
                                    if (!TextUtils.isEmpty(first.i)) {
                                        val banner = ImageView(adContext)
                                        banner.layoutParams = FrameLayout.LayoutParams(
                                            -1,
                                            com.mbridge.msdk.internal.k4.o_2.Q(adContext, 200.0f)
                                        )
                                        banner.scaleType = ImageView.ScaleType.CENTER_CROP
                                        topRotation.addView(banner)
                                        renderer.e(banner, first.i)
                                        topRotation.setWidthRatio(0.45f)
                                        topRotation.setHeightRatio(0.9f)
                                        topRotation.setAutoscroll(true)
                                    } else {
                                        topRotation.setWidthRatio(1.0f)
                                        topRotation.setHeightRatio(1.0f)
                                        topRotation.setAutoscroll(false)
                                    }
                                } else {
                                    topRotation.setWidthRatio(1.0f)
                                    topRotation.setHeightRatio(1.0f)
                                    topRotation.setAutoscroll(false)
                                }
                            }
                        }
                        if (topIcon != null) {
                            topIcon.setType(0)
                            renderer.e(topIcon, first.i)
                        }
                        if (topCusIcon != null) {
                            renderer.e(topCusIcon, first.i)
                        }
                        if (topTitle != null) {
                            // An empty top title hides the view (8 is View.GONE). The bottom title
                            // at the end is always set, even when empty.
                            if (!TextUtils.isEmpty(first.f_3)) {
                                topTitle.text = first.f_3
                            } else {
                                topTitle.visibility = 8
                            }
                        }
                        if (bottomItem != null) {
                            bottomItem.setOnClickListener(com.mbridge.msdk.internal.p9.b_2(renderer, map, campaigns, 1.toByte()))
                        }
                        if (bottomImage != null) {
                            bottomImage.p = true
                            bottomImage.q = true
                            bottomImage.j = 10
                            bottomImage.k = -16777216
                            bottomImage.f = 20
                            bottomImage.h = 0
                            bottomImage.g = 20
                            bottomImage.i = 0
                            val imageUrl = second.k
                            bottomImage.context
                            com.unity3d.services.core.device.p_2.i()
                            val loadListener = androidx.compose.ui.text.android.d_2(
                                renderer,
                                bottomImage, imageUrl, config, root, 19.toByte()
                            )
                            com.unity3d.services.core.device.p_2.o(imageUrl, loadListener)
                            // Allocates a 1x1 placeholder bitmap; the view is only prepared when that succeeds.
                            var bitmap: Bitmap? = null
                            try {
                                try {
                                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)
                                    bitmap.eraseColor(-1863521044)
                                } catch (e: Exception) {
                                    if (com.mbridge.msdk.b_2.a) {
                                        e.printStackTrace()
                                    }
                                }
                                if (bitmap != null && !bitmap.isRecycled) {
                                    com.mbridge.msdk.internal.p9.a_2.c(root, config)
                                }
                            } catch (e: Exception) {
                                e.message
                                com.mbridge.msdk.internal.k4.e_2.a
                            }
                            // The bottom rotation follows the same R and icon-URL rule as the top
                            // one, using the second campaign.
                            if (bottomRotation != null) {
                                if (second.R) {
                                    if (!TextUtils.isEmpty(second.i)) {
                                        val banner = ImageView(adContext)
                                        banner.layoutParams = FrameLayout.LayoutParams(
                                            -1,
                                            com.mbridge.msdk.internal.k4.o_2.Q(adContext, 200.0f)
                                        )
                                        banner.scaleType = ImageView.ScaleType.CENTER_CROP
                                        bottomRotation.addView(banner)
                                        renderer.e(banner, second.i)
                                        bottomRotation.setWidthRatio(0.45f)
                                        bottomRotation.setHeightRatio(0.9f)
                                        bottomRotation.setAutoscroll(true)
                                    } else {
                                        bottomRotation.setWidthRatio(1.0f)
                                        bottomRotation.setHeightRatio(1.0f)
                                        bottomRotation.setAutoscroll(false)
                                    }
                                } else {
                                    bottomRotation.setWidthRatio(1.0f)
                                    bottomRotation.setHeightRatio(1.0f)
                                    bottomRotation.setAutoscroll(false)
                                }
                            }
                        }
                        if (bottomIcon != null) {
                            bottomIcon.setType(0)
                            renderer.e(bottomIcon, second.i)
                        }
                        if (bottomCusIcon != null) {
                            renderer.e(bottomCusIcon, second.i)
                        }
                        if (bottomTitle != null) {
                            bottomTitle.text = second.f_3
                        }
                        // Both texts are read from the first campaign's y through the b_2.j
                        // lookup. A non-empty "cltp" value must be numeric; parseLong throws
                        // NumberFormatException otherwise, and nothing here catches it.
                        val extra = first.y
                        val countdownText = org.chromium.support_lib_boundary.util.b_2.j(extra, "cltp")
                        val skipText = org.chromium.support_lib_boundary.util.b_2.j(extra, "xt")
                        val countdownSeconds: Long
                        if (!TextUtils.isEmpty(countdownText)) {
                            countdownSeconds = java.lang.Long.parseLong(countdownText)
                        } else {
                            countdownSeconds = 0L
                        }
                        // A value of 0 (missing or empty "cltp") skips the countdown, the link
                        // view and the ad-choice setup entirely.
                        if (countdownSeconds != 0L) {
                            if (map.containsKey("is_dy_success")) {
                                com.mbridge.msdk.internal.p9.a_2.i = map["is_dy_success"] as Boolean
                            }
                            val countdownView = root.findViewById<TextView>(
                                com.mbridge.msdk.internal.p9.a_2.a("mbridge_choice_one_countdown_tv", com.mbridge.msdk.internal.p9.a_2.i)
                            )
                            if (countdownView != null) {
                                // The countdown label gets white 11-sp text on a rounded
                                // background with a border in the same colour. It is made visible
                                // and, when clicked, fires a b_2 listener built for the first
                                // campaign.
                                countdownView.textSize = 11.0f
                                countdownView.setTextColor(-1)
                                val drawable = GradientDrawable()
                                drawable.setColor(1610612736)
                                drawable.cornerRadius =
                                    com.mbridge.msdk.internal.k4.o_2.Q(countdownView.context, 12.0f).toFloat()
                                drawable.setStroke(
                                    com.mbridge.msdk.internal.k4.o_2.Q(countdownView.context, 1.0f),
                                    1610612736
                                )
                                countdownView.background = drawable
                                countdownView.visibility = 0
                                countdownView.setOnClickListener(com.mbridge.msdk.internal.p9.b_2(renderer, first, map))
                                val timerListener = androidx.compose.ui.text.android.d_2(
                                    renderer,
                                    countdownView, skipText, first, map, 18.toByte()
                                )
                                // The renderer keeps both the tick listener (e) and the timer
                                // holder (a), so it can reach them after i() returns.
                                renderer.e = timerListener
                                // Countdown of countdownSeconds with one-second ticks.
                                val timer = s0(7.toByte())
                                // The duration is in milliseconds with a fixed one-second
                                // interval. For example, "cltp" = "5" gives c = 5000 and d = 1000,
                                // which means five ticks.
                                timer.c = countdownSeconds * 1000L
                                timer.d = 1000L
                                timer.e = timerListener
                                renderer.a = timer
                                var countDown = timer.f as com.mbridge.msdk.internal.n9.a_2?
                                if (countDown == null) {
                                    if (countDown != null) {
                                        countDown.cancel()
                                        timer.f = null
                                    }
                                    if (timer.d <= 0L) {
                                        timer.d = timer.c + 1000L
                                    }
                                    // Creates the n9.a_2 countdown from the total c and interval
                                    // d, stores it in the holder's f and gives it the d_2 listener
                                    // before start().
                                    countDown = com.mbridge.msdk.internal.n9.a_2(timer.c, timer.d)
                                    timer.f = countDown
                                    countDown.a = timer.e as androidx.compose.ui.text.android.d_2
                                }
                                countDown.start()
                            }
                            val linkView = root.findViewById<ImageView>(
                                com.mbridge.msdk.internal.p9.a_2.a("mbridge_iv_link", com.mbridge.msdk.internal.p9.a_2.i)
                            )
                            val adChoice = first.G
                            if (adChoice != null) {
                                adChoice.d = ""
                            }
                            com.mbridge.msdk.foundation.controller.a_2.g().c
                            com.mbridge.msdk.internal.k4.o_2.Z(
                                4, linkView, first, false,
                                com.mbridge.msdk.internal.e9.a_2(renderer, 18.toByte())
                            )
                        }
                        // The like image depends on orientation: b_2.b is asked for variant 1 when
                        // orientation is 1 and variant 2 otherwise. The returned name is resolved
                        // as a drawable id in the application context.
                        if (likeView != null) {
                            if (orientation == 1) {
                                val drawableName = android.support.v4.media.b_2.b(viewContext, 1)
                                likeView.setImageResource(m_2.c(viewContext.applicationContext, drawableName, "drawable"))
                            } else {
                                val drawableName = android.support.v4.media.b_2.b(viewContext, 2)
                                likeView.setImageResource(m_2.c(viewContext.applicationContext, drawableName, "drawable"))
                            }
                        }
                        val binding = com.bumptech.glide.manager.o_2(15.toByte(), false)
                        binding.d = root
                        binding.e = null
                        binding.c = com.iap.common.util.b_2.d
                        callback.q(binding)
                    }
                }
            }
            // Runs after every type-1 outcome, including the error codes, so this instance now
            // wraps renderer.h rather than its earlier c.
            c = renderer.h
        }
    }

    /**
     * Stores the loaded video's uri into the native media data's o, when that data exists, and
     * then calls f() on the media view.
     */
    final override fun j(event: i0, uri: Uri?) {
        io.bidmachine.core.a_2.d("MediaView video is loaded")
        val mediaView = c as MediaView
        val nativeMediaData = mediaView.nativeMediaData
        if (nativeMediaData != null) {
            (nativeMediaData as io.bidmachine.nativead.e_2).o = uri
        }
        mediaView.f()
    }

    /**
     * Removes a call from the kind-16 LinkedHashSet. Synchronizing on this instance keeps removals
     * serial; other code that touches the set must hold the same lock.
     */
    @Synchronized
    fun k(call: c0?) {
        (c as LinkedHashSet<Any?>).remove(call)
    }

    /**
     * For kind 25, the failure goes straight to the AdRequest. Otherwise, the network ad-unit
     * manager is sent a null auction result and cleared, the pending request listener (if any) is
     * told the load failed, and loader.m() runs last.
     */
    fun l(error: io.bidmachine.utils.a_2?) {
        when (b.toInt()) {
            25 -> {
                (c as AdRequest<*, *>).processApiRequestFail(error)
                return
            }

            else -> {
                val loader = c as com.google.firebase.crashlytics.internal.persistence.d_2
                val manager = loader.f_3 as NetworkAdUnitManager
                manager.notifyNetworkAuctionResult(null)
                manager.notifyNetworkClearAuction()
                val listener: f1? = loader.p()
                if (listener != null) {
                    val request = listener as io.bidmachine.g_2
                    request.c.processApiRequestLoadedFail(request.b, error)
                }
                loader.m()
                return
            }
        }
    }

    /**
     * Reports a non-zero billing code as an error but does not stop. d() is then called on the
     * first element of the array held in c regardless of the code. Errors from either step are
     * printed and reported through App.reportError, never rethrown.
     */
    final override fun m(result: com.jaldatia.bazaar.billing.q_2) {
        try {
            if (result.b != 0) {
                // The message joins the code and the text, so b = 3 with c = "x" reads "Billing
                // error 3 | x".
                throw Exception("Billing error " + result.b + " | " + result.c)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
        try {
            (c as Array<j_2>)[0].d()
        } catch (e: Throwable) {
            e.printStackTrace()
            App.reportError(null, e)
        }
    }

    /**
     * Only entries where both key and value are non-empty are stored. A repeated key overwrites
     * the old value, and any exception from the put is swallowed.
     */
    fun n(key: String?, value: String?) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                (c as HashMap<String?, String?>)[key] = value
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Registers a migration in a two-level index: start version maps to a TreeMap of end version
     * to migration, and the inner map keeps end versions in ascending order. For example, adding
     * 1→2 and 1→3 gives {1: {2: m12, 3: m13}}. Registering 1→2 again logs a warning and replaces
     * the first one.
     */
    fun o(migration: androidx.room.migration.b_2) {
        val startVersion = migration.startVersion
        val endVersion = migration.endVersion
        val migrations = c as LinkedHashMap<Int, Any?>
        var versions = migrations[startVersion]
        if (versions == null) {
            versions = TreeMap<Int, Any?>()
            migrations[startVersion] = versions
        }
        val map = versions as TreeMap<Int, Any?>
        if (map.containsKey(endVersion)) {
            Log.w("ROOM", "Overriding migration " + map[endVersion] + " with " + migration)
        }
        map[endVersion] = migration
    }

    /**
     * Applies a loaded bitmap only when the media view's image view B exists and a0 is 1;
     * otherwise the bitmap is ignored. S and T store the bitmap's size. B then gets the url, the
     * bitmap and a p5.g_2 click listener wrapping this object.
     */
    final override fun p(bitmap: Bitmap, url: String?) {
        val mediaView = c as LegacyBaseMBMediaView
        if (mediaView.B != null && mediaView.a0 == 1) {
            mediaView.S = bitmap.width
            mediaView.T = bitmap.height
            mediaView.B.setImageUrl(url)
            mediaView.B.setImageBitmap(bitmap)
            val imageView: MyImageView? = mediaView.B
            val campaign = mediaView.N
            // kotlin.math.a_2.j receives the image view, the campaign's a1 and E2 fields, and
            // null.
            kotlin.math.a_2.j(imageView, campaign.a1, campaign.E2, null)
            mediaView.B.setOnClickListener(com.mbridge.msdk.internal.p5.g_2(this, 0.toByte()))
        }
    }

    /**
     * Reacts only to a top-level menu (one that is its own root) while the delegate's G flag is
     * set. The window callback is notified with feature 108 unless R is set. The method returns
     * true in every case.
     */
    final override fun q(menu: n_2): Boolean {
        val delegate = c as z
        if (menu === menu.k() && delegate.G) {
            val callback: Window.Callback? = delegate.m.callback
            if (callback != null && !delegate.R) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    /**
     * Finishes a jump. Under this object's lock, the result is marked successful and handed to the
     * listener's c object as e, when a listener q exists; then release() is called on the jumper's
     * e. a(s), a(s, message), b(s) and c(s) all end here.
     */
    fun r() {
        synchronized(this) {
            (c as e_2).p.setSuccess(true)
            val jumper = c as e_2
            val listener = jumper.q
            if (listener != null) {
                val result: JumpLoaderResult? = jumper.p
                (listener.c as com.mbridge.msdk.internal.i3.c).e = result
            }
            jumper.e.release()
        }
    }

    /**
     * Builds a di.c key from the name and type and looks it up through w(). The result is null
     * when nothing is registered under that key.
     */
    fun s(name: String, type: kotlin.jvm.internal.e_2): Any? {
        return w(com.unity3d.services.core.di.c(name, type))
    }

    /**
     * Hides the soft keyboard for the window of the view held in c; a null view does nothing.
     * Subclasses may override it.
     */
    open fun t() {
        val view = c as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Records download progress on the task in c: bytes loaded go to o and the d value to l. When
     * the percentage first reaches the ready rate r (and r is not 100), the ready handling runs
     * once, guarded by the d flag. For example, with r = 30, progress 10 only records numbers; 35
     * triggers it; 50 finds d already set and does nothing more.
     */
    fun u(progress: DownloadProgress) {
        val loaded = progress.b
        val task = c as com.mbridge.msdk.videocommon.download.a_2
        try {
            val metrics = com.mbridge.msdk.foundation.same.report.metrics.b_2()
            metrics.c(task.w.a("cache", "2"), "cache")
            task.w(task.i, metrics)
            task.o = loaded
            task.l = progress.d
            val percent = progress.c
            val readyRate = task.r
            if (readyRate != 100 && percent >= readyRate) {
                com.mbridge.msdk.internal.k4.e_2.a
                if (!task.d) {
                    task.d = true
                    // While x is clear, the ready state is reported through z(task, 1, "") and
                    // then O(loaded, false).
                    if (!task.x) {
                        com.mbridge.msdk.videocommon.download.a_2.z(task, 1, "")
                        task.O(loaded, false)
                    }
                    val downloader = task.w
                    // With A equal to 2 and x clear, the downloader's p is set to 5 and its
                    // pending future is cancelled. cancel(false) does not interrupt work that is
                    // already running.
                    if (downloader != null && task.A == 2 && !task.x) {
                        downloader.p = 5
                        val future = downloader.i
                        if (future != null) {
                            future.cancel(false)
                        }
                    }
                }
            }
            return
        } catch (e: Exception) {
            e.message
            com.mbridge.msdk.internal.k4.e_2.a
            return
        }
    }

    /**
     * For kind 25, the response goes straight to the AdRequest. Otherwise the response is marked
     * Busy or Idle depending on whether the loader still wants it. It may be added to the shared
     * cache, and it is then either released or delivered to the pending request.
     */
    fun v(response: AdResponse) {
        when (b.toInt()) {
            25 -> {
                (c as AdRequest<*, *>).processApiRequestSuccess(response)
                return
            }

            else -> {
                val loader = c as com.google.firebase.crashlytics.internal.persistence.d_2
                // The response counts as outdated when flag i or flag h is set, or when the weak
                // reference g has been cleared. For example, i false, h false and g still holding
                // its object gives not outdated, so the status is Busy.
                val outdated = !(!(loader.i as AtomicBoolean).get() && !(loader.h as AtomicBoolean).get()
                        && (loader.g as WeakReference<*>).get() != null)
                response.status = if (outdated) i1.Idle else i1.Busy
                val cache = h1.a()
                if (response.canCache()) {
                    io.bidmachine.core.a_2.b("AdResponseManager", io.bidmachine.c(response, 18.toByte()))
                    val lock = cache.a
                    // Decides which cached response for the same request parameters is kept or replaced.
                    synchronized(lock) {
                        val parameters = response.adRequestParameters
                        var firstBusy: AdResponse? = null
                        var cheapestIdle: AdResponse? = null
                        var busyCount = 0
                        var matchedCount = 0
                        // Counts cached responses whose request parameters match. It keeps the
                        // lowest-priced Idle one, keeping the earlier on ties, and the first Busy
                        // one in iteration order. For example, Idle prices 2.0, 1.5, 1.5 select
                        // the first 1.5.
                        for (item in cache.b) {
                            val candidate = item as AdResponse
                            if (parameters.isParametersMatched(candidate.adRequestParameters)) {
                                matchedCount++
                                if (candidate.status == i1.Idle) {
                                    if (cheapestIdle != null && !(cheapestIdle.price > candidate.price)) {
                                        continue
                                    }
                                    cheapestIdle = candidate
                                    continue
                                }
                                if (candidate.status == i1.Busy) {
                                    busyCount++
                                    if (firstBusy == null) {
                                        firstBusy = candidate
                                    }
                                }
                            }
                        }
                        val selected: AdResponse?
                        if (response.status == i1.Busy && firstBusy != null) {
                            val typeName = parameters.getAdsType().getName()
                            val retainControl = h1.d.get(typeName) as AdCachePlacementControl?
                            val maxRetainCount: Int
                            if (retainControl != null) {
                                maxRetainCount = retainControl.getMaxRetainCount()
                            } else {
                                maxRetainCount = 0
                            }
                            if (busyCount >= (if (maxRetainCount <= 0) 2 else maxRetainCount)) {
                                firstBusy.setStatus(i1.Idle)
                                if (cheapestIdle != null && !(cheapestIdle.price > firstBusy.price)) {
                                    selected = cheapestIdle
                                } else {
                                    selected = firstBusy
                                }
                            } else {
                                selected = cheapestIdle
                            }
                        } else {
                            selected = cheapestIdle
                        }
                        val cacheTypeName = parameters.getAdsType().getName()
                        val cacheControl = h1.d.get(cacheTypeName) as AdCachePlacementControl?
                        val maxCacheSize: Int
                        if (cacheControl != null) {
                            maxCacheSize = cacheControl.getMaxCacheSize()
                        } else {
                            maxCacheSize = 0
                        }
                        // Once the matching entries reach the cache size limit (default 8), the
                        // new response goes in only if its price is at least the selected one's;
                        // the selected one is then notified as expired and removed. For example,
                        // at 8 entries with a selected price of 1.0, a new price of 0.8 is not
                        // added, while 1.2 replaces it. Below the limit, it is always added.
                        if (matchedCount >= (if (maxCacheSize <= 0) 8 else maxCacheSize) && selected != null) {
                            if (!(response.price >= selected.price)) {
                                // This leaves only the synchronized block; delivery or release
                                // below still happens.
                                return@synchronized
                            }
                            selected.notifyExpired(true)
                            cache.b.remove(selected)
                        }
                        cache.b.add(response)
                    }
                }
                // An outdated response is released. Otherwise, the manager is told the winning
                // network ad unit, and the response goes to the pending listener with its auction
                // URL, or is set back to Idle when no listener is waiting. loader.m() runs last.
                if (outdated) {
                    response.release()
                } else {
                    (loader.f_3 as NetworkAdUnitManager)
                        .notifyNetworkAuctionResult(response.winnerNetworkAdUnit)
                    val listener: f1? = loader.p()
                    if (listener != null) {
                        val request = listener as io.bidmachine.g_2
                        val adRequest = request.c
                        adRequest.setAuctionUrl(request.a)
                        adRequest.processApiRequestSuccess(response)
                    } else {
                        response.setStatus(i1.Idle)
                    }
                    loader.m()
                }
                return
            }
        }
    }

    /**
     * Looks the key up in the kind-24 registry. A registered Lazy is evaluated on first access and
     * returns the same value afterwards. For a missing key, m_2.h is called with the key and a
     * message, and null is returned.
     */
    fun w(key: com.unity3d.services.core.di.c): Any? {
        val service = (c as ConcurrentHashMap<Any, Any>)[key] as Lazy<*>?
        if (service != null) {
            return service.value
        }
        io.ktor.http.m_2.h(key, "No service instance found for ")
        return null
    }

    /**
     * Chooses a view and posts a g0 action to it. For an ordinary view outside edit mode, the
     * target is whatever currently has focus in its hierarchy. A text editor, or a view in edit
     * mode, requests focus and becomes the target itself.
     */
    open fun x() {
        val root = c as View?
        if (root != null) {
            var target: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                target = root.rootView.findFocus()
            } else {
                root.requestFocus()
                target = root
            }
            // With no focused view, the window's android.R.id.content view is used instead.
            // Nothing is posted unless the target's window has focus.
            if (target == null) {
                target = root.rootView.findViewById<View>(android.R.id.content)
            }
            if (target != null && target.hasWindowFocus()) {
                target.post(g0(target, 0.toByte()))
            }
        }
    }

    /**
     * The first registration for a key wins; a duplicate key leaves the stored Lazy unchanged and
     * passes the key and a message to m_2.y.
     */
    fun y(key: com.unity3d.services.core.di.c, service: Lazy<*>) {
        val registry = c as ConcurrentHashMap<Any, Any>
        if (!registry.containsKey(key)) {
            registry[key] = service
            return
        }
        io.ktor.http.m_2.y(key, "Cannot have multiple identical services: ")
    }

    /**
     * Holds the shared instance. d is volatile, so an instance published by one thread is seen
     * fully built by others.
     */
    companion object {
        @Volatile
        @JvmField
        var d: a_2? = null

        @JvmStatic
        fun f(): a_2 {
            // Double-checked locking on the class object: the lock is taken only while d is still
            // null, and the inner check stops two threads from each creating an instance. The
            // result has kind 0 and a null c.
            if (d == null) {
                val instance = synchronized(a_2::class.java) {
                    if (d == null) {
                        d = a_2(0.toByte(), false)
                    }
                    d!!
                }
                return instance
            }
            return d!!
        }
    }
}
