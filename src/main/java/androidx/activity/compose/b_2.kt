/*
 * Packs many unrelated zero-argument actions into one function object. The byte b picks a branch
 * in invoke, and c_3 and d are cast to whatever types that branch needs. Most branches pass both
 * values to a fixed static call or a listener method. A few do real work inline: walking a hashed
 * set's control words, searching a composition slot table for a value, building a tracking object
 * from a wrapper's entries, or attaching a listener once a container is in a window. If b does not
 * match the captured types, the casts throw ClassCastException before any call is made.
 */
package androidx.activity.compose

import androidx.collection.h0
import androidx.compose.runtime.a0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2
import kotlin.text.m_2

// b selects the action; c_3 and d are its two captured values
class b_2(
    val c_3: Any?,
    val d: Any?,
    val b: Byte
) : () -> Any? {

    /**
     * Branches that only act return Unit; the others return the forwarded call's value or a new
     * object. Branch 2 returns a collection or kotlin.collections.w.b, and branch 26 can return
     * null.
     */
    override fun invoke(): Any? {
        // b.toInt() keeps the byte's sign, so a negative b falls through to the else branch along
        // with every value from 29 upward.
        return when (b.toInt()) {

            // ── j_2.c = d ─────────────────────────────────────────────────────────
            0 -> {
                // c_3 must be a j_2 and d a zero-argument function; either wrong type fails the
                // cast and leaves j_2 untouched.
                @Suppress("UNCHECKED_CAST")
                (c_3 as j_2).c = d as () -> Unit
                Unit
            }

            // ── a0.v(element) for every element of the h0 set ──────────────────────
            // c_3 = h0<Any?>, d = a0
            1 -> {
                // Elements sit in set.b and control bytes in set.a, eight bytes to each Long, so
                // byte j of word i belongs to element i*8+j.
                @Suppress("UNCHECKED_CAST")
                val set = c_3 as h0<Any?>
                val state = d as a0
                val elements = set.b
                val metadata = set.a
                // lastIndex is size minus 2, so the final metadata word is never read. With fewer
                // than two words the scan is skipped and v is never called.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Skip metadata words whose eight slots are all empty or deleted
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every word before lastIndex and 7 at lastIndex. With
                            // lastIndex 3, i=2 gives (-1).inv()=0, ushr 31 = 0, count 8. i=3 gives
                            // 0.inv()=-1, ushr 31 = 1, count 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte below 0x80 marks a filled slot
                                if ((slot and 0xffL) < 0x80L) {
                                    // Word 2, byte 5 gives element (2 shl 3) + 5 = 21.
                                    state.v(elements[(i shl 3) + j])
                                }
                                // The shift brings the next slot's control byte into the low eight
                                // bits for the test above.
                                slot = slot shr 8
                            }
                            // A count other than 8 occurs only at lastIndex, so this break ends
                            // the scan after the final word. A skipped final word ends at the i ==
                            // lastIndex check instead.
                            if (count != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                Unit
            }

            // ── Search the slot table for d ───────────────────────────────────────────
            // Finds the first group key or slot holding d (directly or inside an e2)
            // and appends the data read at that position to composition.E()
            2 -> {
                // If composition.B is false, the branch returns kotlin.collections.w.b before any
                // reader is opened.
                val composition = (c_3 as androidx.compose.runtime.tooling.c).b
                if (!composition.B) return kotlin.collections.w.b

                val slotTable = composition.c
                // The reader from slotTable.e() is released by reader.c() in the finally block.
                // That happens whether the search ends by break, by running out of groups, or by
                // an exception.
                val reader = slotTable.e()
                var path: androidx.compose.runtime.tooling.h_2? = null

                try {
                    // Matching is by identity, not equals: either the value itself or the a field
                    // of an e2 wrapper. An equal but distinct object is not found.
                    fun matches(o: Any?): Boolean =
                        o === d ||
                                (o as? androidx.compose.runtime.e2)?.a === d

                    // Each group's key is checked before its slots, and groups are checked in
                    // order, so the first hit wins. A key match in group 0 gives h_2(0, null); a
                    // match in slot si of group ri gives h_2(ri, si).
                    search@ for (ri in 0 until slotTable.c) {
                        // ── group key itself ──────────────────────────────────────
                        if (reader.l(ri) && matches(reader.n(ri))) {
                            path = androidx.compose.runtime.tooling.h_2(ri, null)
                            break
                        }

                        // ── group slots ───────────────────────────────────────────
                        val groupKeys = reader.b
                        // Each group takes five ints in groupKeys. A group's slot range ends where
                        // the next group's slots begin, read from field 4 of group ri+1; for
                        // example, ri=2 reads groupKeys[19]. The last group ends at reader.e
                        // instead.
                        val groupStart = androidx.compose.runtime.l2.c(ri, groupKeys)
                        val nextIdx = if (ri + 1 < reader.c)
                            groupKeys[(ri + 1) * 5 + 4]
                        else reader.e
                        val groupSize = nextIdx - groupStart

                        for (si in 0 until groupSize) {
                            if (matches(reader.h(ri, si))) {
                                path = androidx.compose.runtime.tooling.h_2(ri, si)
                                break@search
                            }
                        }
                    }
                } finally {
                    reader.c()
                }

                // With no path, the branch returns kotlin.collections.w.b. Otherwise composition.B
                // is checked again and a second reader is opened for k_2.w with the path's a and
                // b. The result is composition.E() followed by that data, joined as a new list.
                path?.let {
                    val allData: Any? = if (composition.B) {
                        val reader2 = slotTable.e()
                        try {
                            io.ktor.util.pipeline.k_2.w(reader2, it.a, it.b)
                        } finally {
                            reader2.c()
                        }
                    } else kotlin.collections.w.b
                    (composition.E() as Iterable<*>) + (allData as Collection<*>)
                } ?: kotlin.collections.w.b
            }

            // ── WorkerUpdater.c(workManagerImpl, workRequest) ─────────────────────
            // c_3 = WorkManagerImpl, d = WorkRequest
            3 -> {
                // The casts run before the call, so a mismatched capture throws and
                // WorkerUpdater.c is never reached. The branch returns c's result unchanged.
                val workManagerImpl = c_3 as androidx.work.impl.WorkManagerImpl
                val workRequest = d as androidx.work.WorkRequest
                androidx.work.impl.WorkerUpdater.c(workManagerImpl, workRequest)
            }

            // ── CancelWorkRunnable.g(workManagerImpl, uuid) ────────────────────────
            // c_3 = WorkManagerImpl, d = UUID
            4 -> {
                androidx.work.impl.utils.CancelWorkRunnable.g(
                    c_3 as androidx.work.impl.WorkManagerImpl,
                    d as java.util.UUID
                )
            }

            // ── StatusRunnable.b(function, workDatabase) ───────────────────────────
            // c_3 = (WorkDatabase) -> Any?
            // d = WorkDatabase
            5 -> {
                // The unchecked cast does not verify the function's parameter type, so this line
                // alone does not catch a function meant for a different argument.
                @Suppress("UNCHECKED_CAST")
                val functionRef = c_3 as (androidx.work.impl.WorkDatabase) -> Any?
                androidx.work.impl.utils.StatusRunnable.b(functionRef, d as androidx.work.impl.WorkDatabase)
            }

            // ── c1.a(a8, c1) ──────────────────────────────────────────────────────
            // c_3 = a8, d = c1
            6 -> {
                // Branches 6 to 14 each forward to a static a, passing c_3 then d, and return its
                // result.
                com.chartboost.sdk.impl.c1.a(
                    c_3 as com.chartboost.sdk.impl.a8,
                    d as com.chartboost.sdk.impl.c1
                )
            }

            // ── db.a(interstitialCallback, interstitial) ──────────────────────────
            // c_3 = InterstitialCallback, d = Interstitial
            7 -> {
                com.chartboost.sdk.impl.db.a(
                    c_3 as com.chartboost.sdk.callbacks.InterstitialCallback,
                    d as com.chartboost.sdk.ads.Interstitial
                )
            }

            // ── i_2.a(i_2, c0) ─────────────────────────────────────────────────────
            // c_3 = i_2, d = c0
            8 -> {
                com.chartboost.sdk.impl.i_2.a(
                    c_3 as com.chartboost.sdk.impl.i_2,
                    d as com.chartboost.sdk.impl.c0
                )
            }

            // ── qg.a(rewardedCallback, rewarded) ──────────────────────────────────
            // c_3 = RewardedCallback, d = Rewarded
            9 -> {
                com.chartboost.sdk.impl.qg.a(
                    c_3 as com.chartboost.sdk.callbacks.RewardedCallback,
                    d as com.chartboost.sdk.ads.Rewarded
                )
            }

            // ── s1.a(s1, jf) ───────────────────────────────────────────────────────
            // c_3 = s1, d = com.chartboost.sdk.impl.jf
            10 -> {
                com.chartboost.sdk.impl.s1.a(
                    c_3 as com.chartboost.sdk.impl.s1,
                    d as com.chartboost.sdk.impl.jf
                )
            }

            // ── s1.a(function, s1) ─────────────────────────────────────────────────
            // c_3 = (s1) -> Any?, d = s1
            11 -> {
                // Branches 10 and 11 both call s1.a. They differ only in the argument types
                // captured here: an s1 and a jf in 10, a function and an s1 in 11.
                @Suppress("UNCHECKED_CAST")
                val functionRef = c_3 as (com.chartboost.sdk.impl.s1) -> Any?
                com.chartboost.sdk.impl.s1.a(functionRef, d as com.chartboost.sdk.impl.s1)
            }

            // ── uj.a(context, uj) ──────────────────────────────────────────────────
            // c_3 = Context, d = uj
            12 -> {
                com.chartboost.sdk.impl.uj.a(
                    c_3 as android.content.Context,
                    d as com.chartboost.sdk.impl.uj
                )
            }

            // ── yf.a(m1, ki) ───────────────────────────────────────────────────────
            // c_3 = m1, d = ki
            13 -> {
                com.chartboost.sdk.impl.yf.a(
                    c_3 as com.chartboost.sdk.impl.m1,
                    d as com.chartboost.sdk.impl.ki
                )
            }

            // ── zg.a(startCallback, startError) ────────────────────────────────────
            // c_3 = StartCallback, d = StartError
            14 -> {
                com.chartboost.sdk.impl.zg.a(
                    c_3 as com.chartboost.sdk.callbacks.StartCallback,
                    d as com.chartboost.sdk.events.StartError
                )
            }

            // ── InMobiBanner.a(inMobiBanner, bytes) ───────────────────────────────
            // c_3 = InMobiBanner, d = ByteArray
            15 -> {
                // Branches 15 to 20 likewise forward the two captures to statics and return the
                // result. Only branch 20 calls b instead of a.
                val inMobiBanner = c_3 as com.inmobi.ads.InMobiBanner
                val bytes = d as ByteArray
                com.inmobi.ads.InMobiBanner.a(inMobiBanner, bytes)
            }

            // ── c.a(c, qd) ─────────────────────────────────────────────────────────
            // c_3 = com.inmobi.media.c, d = com.inmobi.media.qd
            16 -> {
                com.inmobi.media.c.a(
                    c_3 as com.inmobi.media.c,
                    d as com.inmobi.media.qd
                )
            }

            // ── gl0.a(view, fl0) ───────────────────────────────────────────────────
            // c_3 = View, d = fl0
            17 -> {
                val view = c_3 as android.view.View
                val argument = d as com.inmobi.media.fl0
                com.inmobi.media.gl0.a(view, argument)
            }

            // ── nn0.a(view, mn0) ───────────────────────────────────────────────────
            // c_3 = View, d = mn0
            18 -> {
                val view = c_3 as android.view.View
                val argument = d as com.inmobi.media.mn0
                com.inmobi.media.nn0.a(view, argument)
            }

            // ── r_2.a(context, l_2) ────────────────────────────────────────────────
            // c_3 = Context, d = com.inmobi.media.l_2
            19 -> {
                com.inmobi.media.r_2.a(
                    c_3 as android.content.Context,
                    d as com.inmobi.media.l_2
                )
            }

            // ── x.b(am, context) ────────────────────────────────────────────────────
            // c_3 = com.inmobi.media.am, d = Context
            20 -> {
                com.inmobi.media.x.b(
                    c_3 as com.inmobi.media.am,
                    d as android.content.Context
                )
            }

            // ── d_2.a(container) once the container is attached ────────────────────
            // c_3 = FrameLayout, d = com.moloco.sdk.internal.d_2
            21 -> {
                // If the container is already attached, listener.a runs at once on the calling
                // thread. Otherwise an attach-state listener is registered, built from the
                // container, the listener and the container again, and nothing else is called now.
                val mContainer = c_3 as android.widget.FrameLayout
                val listener = d as com.moloco.sdk.internal.d_2
                if (mContainer.isAttachedToWindow) {
                    listener.a(mContainer)
                } else {
                    mContainer.addOnAttachStateChangeListener(
                        com.moloco.sdk.internal.c(mContainer, listener, mContainer)
                    )
                }
                Unit
            }

            // ── MolocoInitializationListener.onMolocoInitializationStatus(status) ──
            // c_3 = MolocoInitializationListener, d = MolocoInitStatus
            22 -> {
                // d is cast before c_3, so a wrong status type fails before the listener is
                // touched. The branch returns Unit whatever the callback does.
                val status = d as com.moloco.sdk.publisher.MolocoInitStatus
                (c_3 as com.moloco.sdk.publisher.MolocoInitializationListener)
                    .onMolocoInitializationStatus(status)
                Unit
            }

            // ── View.removeOnAttachStateChangeListener(listener) ───────────────────
            // c_3 = View, d = androidx.appcompat.view.menu.e_2
            23 -> {
                val anchorView = c_3 as android.view.View
                val listener = d as androidx.appcompat.view.menu.e_2
                // View ignores removal of a listener it does not hold, so running this branch
                // twice has no further effect.
                anchorView.removeOnAttachStateChangeListener(listener)
                Unit
            }

            // ── Lifecycle.removeObserver(observer) ─────────────────────────────────
            // c_3 = Lifecycle, d = androidx.savedstate.internal.a_2
            24 -> {
                val lifecycle = c_3 as androidx.lifecycle.Lifecycle
                val observer = d as androidx.savedstate.internal.a_2
                // Removing an observer that is not registered leaves the lifecycle unchanged, so
                // this branch can run more than once.
                lifecycle.removeObserver(observer)
                Unit
            }

            // ── new loader.a_2(str, template.c, template.e) ───────────────────────
            // c_3 = String, d = templates.ad.a_2
            25 -> {
                val str = c_3 as String
                val adTemplate = d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                // Builds and returns a new loader.a_2. Only fields c and e of the template are
                // used, in that order after str.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a_2(
                    str,
                    adTemplate.c,
                    adTemplate.e
                )
            }

            // ── Collects the tracking lists of a wrapper into one vast.f ───────────
            // c_3 = vast.v, d = vast.e_2 (may be null)
            26 -> {
                val self = c_3 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v
                // A null wrapper skips the loop and yields an f whose four lists are all empty.
                val wrapper = d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2?

                val allImpressions = mutableListOf<String>()
                val allErrors = mutableListOf<String>()
                val allClickTrackingUrls = mutableListOf<String>()
                val allLinearTrackingUrls = mutableListOf<MutableList<Any?>>()
                val allCompanionTrackingUrls = mutableListOf<MutableList<Any?>>()

                if (wrapper != null) {
                    // Each entry of wrapper.c is read as one ad list and adds exactly one linear
                    // list and one companion list, even if empty. So a wrapper with two ads leaves
                    // two inner lists in each outer list.
                    for (ad in wrapper.c) {
                        val wrapperLinear = mutableListOf<Any?>()
                        val wrapperCompanion = mutableListOf<Any?>()
                        val candidates = mutableListOf<Any?>()
                        // Only entries whose d text is missing or blank are used
                        for (inLine in ad as List<*>) {
                            val value = (inLine as j_2).d
                            if (value != null && !m_2.l0(value)) continue
                            candidates.add(inLine)
                        }
                        // Entries are filtered first and then read in their original order, so l_2
                        // and k_2 items contribute in the order they appear.
                        for (inLine in candidates) {
                            when (val inner = (inLine as j_2).e) {
                                is l_2 -> {
                                    // For an l_2, a.d is passed to u.S with the impressions list
                                    // and a.f with this ad's linear list. a.e's b and c are passed
                                    // with the error and click lists only when a.e is non-null.
                                    kotlin.collections.u.S(inner.a.d, allImpressions)
                                    inner.a.e?.let { imp ->
                                        kotlin.collections.u.S(imp.b, allErrors)
                                        kotlin.collections.u.S(imp.c, allClickTrackingUrls)
                                    }
                                    kotlin.collections.u.S(inner.a.f, wrapperLinear)
                                }
                                is k_2 -> {
                                    // For a k_2, only its a is passed to u.S, with this ad's
                                    // companion list; nothing goes to the impression, error or
                                    // click lists.
                                    kotlin.collections.u.S(inner.a, wrapperCompanion)
                                }
                                else -> {
                                    // Any other entry type calls e_2.e() and returns null from
                                    // invoke itself. Everything gathered so far is discarded,
                                    // including what earlier ads added.
                                    io.bidmachine.ads.networks.adaptiverendering.e_2.e()
                                    return null
                                }
                            }
                        }
                        allLinearTrackingUrls.add(wrapperLinear)
                        allCompanionTrackingUrls.add(wrapperCompanion)
                    }
                }

                // a_2 gets null first, then the errors and the click URLs. The linear and
                // companion lists keep one inner list per wrapper ad.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f(
                    allImpressions,
                    a_2(
                        null,
                        allErrors,
                        allClickTrackingUrls
                    ),
                    allLinearTrackingUrls,
                    allCompanionTrackingUrls
                )
            }

            // ── Removes the view from the container if it is its parent ───────────
            // c_3 = View?, d = render.compose.b0
            27 -> {
                val maybeBanner = c_3 as android.view.View?
                val adContainer = d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0

                // The parent is compared by identity, so a null view, or one already held by
                // another parent, is left alone.
                if (maybeBanner != null && maybeBanner.parent === adContainer) {
                    adContainer.removeView(maybeBanner)
                }
                Unit
            }

            // ── Removes the a1 pre-draw listener while the observer is alive ───────
            // c_3 = View, d = a1 (OnPreDrawListener)
            28 -> {
                val adView = c_3 as android.view.View
                val bannerView = d as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a1

                // ViewTreeObserver throws IllegalStateException when used after it stops being
                // alive, so removal is skipped for a dead observer.
                if (adView.viewTreeObserver.isAlive) {
                    adView.viewTreeObserver.removeOnPreDrawListener(bannerView)
                }
                Unit
            }

            // ── Countdown finished: log, set the state to true, run the callback ──
            // c_3 = androidx.compose.runtime.i1
            // d = () -> Any?
            else -> {
                // The steps run in a fixed order: log, then set state.value to true, then run the
                // callback. The callback's return value is dropped and Unit is returned.
                val state = c_3 as androidx.compose.runtime.i1
                @Suppress("UNCHECKED_CAST")
                val onCountdownFinished = d as () -> Any?

                com.moloco.sdk.internal.MolocoLogger.info(
                    "AdWebViewRenderer",
                    "Countdown finished - skip button is now available"
                )
                state.value = true
                onCountdownFinished.invoke()
                Unit
            }
        }
    }
}
