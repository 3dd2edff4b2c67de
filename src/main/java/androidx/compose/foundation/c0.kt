/*
 * Bundles two captured values and a kind code into one no-argument function; invoke casts first
 * and second to the types that kind expects and runs one action. One class serves many unrelated
 * callers: layout and semantics passes over Compose nodes, view event forwarding, preferences
 * access, filling ad-request protobuf builders, building log text, tearing down ad views, and
 * resuming a coroutine. Callers must pair each kind with matching argument types, because a
 * mismatch fails with ClassCastException only when invoke runs, not at construction. Branches that
 * only act return Unit, and the others return the value they build.
 */
package androidx.compose.foundation

import kotlinx.coroutines.CancellableContinuationImpl

/**
 * first and second are stored unchanged and read only inside invoke. kind picks the branch, and
 * any kind outside 0 to 28, including negative bytes, falls to the final continuation branch.
 */
class c0(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Byte
) : Function0<Any?> {

    /**
     * Stores the reference argument as first, so branches that cast first to g0 work for either
     * argument order: (x, ref, k) builds the same object as the primary constructor given (ref, x,
     * k).
     */
    constructor(second: Any?, ref: kotlin.jvm.internal.g0, kind: Byte) : this(ref, second, kind)

    override fun invoke(): Any? = when (kind) {
        // Writes the result of m_2.f for the d0 node into field b of first, the holder that d0.M
        // checks for null afterwards.
        0.toByte() -> {
            (first as kotlin.jvm.internal.g0).b =
                androidx.compose.ui.node.m_2.f(
                    second as d0,
                    androidx.compose.ui.layout.z.a
                )
            Unit
        }
        1.toByte() -> {
            val drawNode = first as androidx.compose.ui.draw.b_2
            val drawTarget = second as androidx.compose.ui.draw.c
            drawNode.r.invoke(drawTarget)
            Unit
        }
        2.toByte() -> {
            (first as kotlin.jvm.internal.g0).b = (second as androidx.compose.ui.focus.t).o0()
            Unit
        }
        3.toByte() -> {
            (first as androidx.compose.ui.input.pointer.c).d(second as androidx.compose.ui.m_2)
            Unit
        }
        4.toByte() -> {
            val node = second as androidx.compose.ui.node.g0
            val ref = first as kotlin.jvm.internal.g0
            // The whole walk runs only when the aggregate mask e of the head node has bit value 8.
            // Otherwise ref is left untouched.
            if (((node.F.k as androidx.compose.ui.m_2).e and 8) != 0) {
                var currentHead: androidx.compose.ui.m_2? = node.F.j as androidx.compose.ui.node.w1?
                while (currentHead != null) {
                    // Each node on the f_3 chain starts its own depth walk only when its own mask
                    // d has bit value 8.
                    if ((currentHead.d and 8) != 0) {
                        var current: androidx.compose.ui.m_2? = currentHead
                        // Created lazily, this vector is allocated only when a node has two or
                        // more matching children, so single-child chains never allocate.
                        var parent = null as androidx.compose.runtime.collection.e_2<androidx.compose.ui.m_2?>?
                        while (current != null) {
                            when {
                                current is androidx.compose.ui.node.u1 -> {
                                    val semanticsNode = current as androidx.compose.ui.node.u1
                                    // When I() is true, a fresh h_2 with e set replaces whatever
                                    // ref held. A() then sets d on the current ref value, and O
                                    // receives that same object.
                                    if (semanticsNode.I()) {
                                        ref.b = androidx.compose.ui.semantics.h_2()
                                        (ref.b as androidx.compose.ui.semantics.h_2).e = true
                                    }
                                    if (semanticsNode.A()) {
                                        (ref.b as androidx.compose.ui.semantics.h_2).d = true
                                    }
                                    semanticsNode.O(ref.b as androidx.compose.ui.semantics.h_2)
                                }
                                (current.d and 8) != 0 && current is androidx.compose.ui.node.l_2 -> {
                                    // Scans the child list through q and g, counting children
                                    // whose mask has bit value 8. Example with three matches: the
                                    // first becomes current; the second creates the vector, moves
                                    // current into it, clears current and is added itself; the
                                    // third is added, so all three are queued.
                                    var child: androidx.compose.ui.m_2? =
                                        (current as androidx.compose.ui.node.l_2).q
                                    var childCount = 0
                                    while (child != null) {
                                        if ((child.d and 8) != 0) {
                                            childCount++
                                            if (childCount == 1) {
                                                current = child
                                            } else {
                                                if (parent == null) {
                                                    parent = androidx.compose.runtime.collection.e_2(
                                                        arrayOfNulls(16)
                                                    )
                                                }
                                                if (current != null) {
                                                    parent.d(current)
                                                    current = null
                                                }
                                                parent.d(child)
                                            }
                                        }
                                        child = child.g
                                    }
                                    // With exactly one match, current already points at that
                                    // child, so the loop goes on without touching the vector. Zero
                                    // matches fall through to take the next node from it.
                                    if (childCount == 1) {
                                        continue
                                    }
                                }
                            }
                            // The next node comes from m_2.q over the vector. This step also
                            // follows a u1 node or a non-matching node, and the inner loop ends
                            // when it yields null.
                            current = androidx.compose.ui.node.m_2.q(parent)
                        }
                    }
                    currentHead = currentHead.f_3
                }
            }
            Unit
        }
        5.toByte() -> {
            val passDelegate = first as androidx.compose.ui.node.t0
            val layoutState = passDelegate.g
            // Resets counter g to 0 before any child is visited.
            layoutState.g = 0
            val vector = layoutState.a.u()
            val content = vector.b
            var index = 0
            val size = vector.d
            if (size > 0) {
                do {
                    val lookaheadPassDelegate =
                        (content[index] as androidx.compose.ui.node.g0).G.p
                    // First pass: each child's old j is saved in i and j is set to Int.MAX_VALUE,
                    // so a later pass can tell whether j was assigned again. A k of InLayoutBlock
                    // is downgraded to NotUsed.
                    lookaheadPassDelegate.i = lookaheadPassDelegate.j
                    lookaheadPassDelegate.j = Int.MAX_VALUE
                    if (lookaheadPassDelegate.k == androidx.compose.ui.node.e0.InLayoutBlock) {
                        lookaheadPassDelegate.k = androidx.compose.ui.node.e0.NotUsed
                    }
                    index++
                } while (index < size)
            }
            val vector1 = layoutState.a.u()
            val content1 = vector1.b
            index = 0
            val size1 = vector1.d
            if (size1 > 0) {
                do {
                    val lookaheadPassDelegate =
                        (content1[index] as androidx.compose.ui.node.g0).G.p
                    lookaheadPassDelegate.r
                    index++
                } while (index < size1)
            }
            // When P exists, its k is copied to every child's lookahead before the i0().e() call
            // and set back to false right after it, so the flag holds only during that call.
            // Children whose B0() is null are skipped both times.
            val lookahead = passDelegate.H().P
            if (lookahead != null) {
                val isShallowPlacing = lookahead.k
                val children = layoutState.a.k()
                for (index in 0 until children.size) {
                    val modifierNodeElementSafe =
                        (children[index] as androidx.compose.ui.node.g0).F.i
                    val childLookahead =
                        (modifierNodeElementSafe as androidx.compose.ui.node.f1).B0()
                    if (childLookahead != null) {
                        childLookahead.k = isShallowPlacing
                    }
                }
            }
            (second as androidx.compose.ui.node.r_2).i0().e()
            if (passDelegate.H().P != null) {
                val children = layoutState.a.k()
                for (index in 0 until children.size) {
                    val modifierNodeElementSafe =
                        (children[index] as androidx.compose.ui.node.g0).F.i
                    val childLookahead =
                        (modifierNodeElementSafe as androidx.compose.ui.node.f1).B0()
                    if (childLookahead != null) {
                        childLookahead.k = false
                    }
                }
            }
            val vector2 = layoutState.a.u()
            val content2 = vector2.b
            index = 0
            val size3 = vector2.d
            if (size3 > 0) {
                do {
                    val lookaheadPassDelegate =
                        (content2[index] as androidx.compose.ui.node.g0).G.p
                    // Worked example: a child with j 3 gets i 3 and j Int.MAX_VALUE in the first
                    // pass. If the call left j at Int.MAX_VALUE, i (3) differs and Z(true) runs. A
                    // child whose j was already Int.MAX_VALUE ends with i equal to j and is
                    // skipped.
                    val wasLookaheadRootPlacedBeforeRemeasure =
                        (lookaheadPassDelegate.i != lookaheadPassDelegate.j) &&
                            (lookaheadPassDelegate.j == Int.MAX_VALUE)
                    if (wasLookaheadRootPlacedBeforeRemeasure) {
                        lookaheadPassDelegate.Z(true)
                    }
                    index++
                } while (index < size3)
            }
            val vector3 = layoutState.a.u()
            val content3 = vector3.b
            index = 0
            val size4 = vector3.d
            if (size4 > 0) {
                do {
                    val lookaheadPassDelegate =
                        (content3[index] as androidx.compose.ui.node.g0).G.p
                    lookaheadPassDelegate.r
                    index++
                } while (index < size4)
            }
            Unit
        }
        6.toByte() -> {
            // Forwards the key event to the static helper b and returns whatever it returns.
            androidx.compose.ui.platform.AndroidComposeView.b(
                first as androidx.compose.ui.platform.AndroidComposeView,
                second as android.view.KeyEvent
            )
        }
        7.toByte() -> {
            // Same for motion events, but this helper takes the event before the view.
            androidx.compose.ui.platform.AndroidComposeView.a(
                second as android.view.MotionEvent,
                first as androidx.compose.ui.platform.AndroidComposeView
            )
        }
        // Returns the SharedPreferences named by second in mode 0, the private mode. The name is
        // cast as nullable and passed straight through.
        8.toByte() -> {
            (first as android.content.Context).getSharedPreferences(
                second as String?,
                0
            )
        }
        9.toByte() -> {
            // Appends the file suffix to the name in field b and returns the result of j_2.p, so a
            // name of settings becomes settings.preferences_pb.
            com.facebook.appevents.j_2.p(
                first as android.content.Context,
                ((second as androidx.datastore.preferences.a_2).b as String) +
                    ".preferences_pb"
            )
        }
        // Kinds 10 to 13 differ only in the receiver type: each passes the adapter's versionString
        // to that receiver's a method and returns Unit.
        10.toByte() -> {
            (first as com.google.ads.mediation.bigo.a_2).a(
                (second as com.google.ads.mediation.bigo.BigoMediationAdapter).versionString
            )
            Unit
        }
        11.toByte() -> {
            (first as com.google.ads.mediation.bigo.b_2).a(
                (second as com.google.ads.mediation.bigo.BigoMediationAdapter).versionString
            )
            Unit
        }
        12.toByte() -> {
            (first as com.google.ads.mediation.bigo.c).a(
                (second as com.google.ads.mediation.bigo.BigoMediationAdapter).versionString
            )
            Unit
        }
        13.toByte() -> {
            (first as com.google.ads.mediation.bigo.g_2).a(
                (second as com.google.ads.mediation.bigo.BigoMediationAdapter).versionString
            )
            Unit
        }
        // Returns text rather than Unit: the action value, a fixed label, then the map as rendered
        // by n_2.c0.
        14.toByte() -> {
            (first as io.bidmachine.m_2).c.actionValue +
                ". Collected cache params: " +
                io.bidmachine.util.n_2.c0(
                    second as kotlin.collections.builders.e_2
                )
        }
        15.toByte() -> {
            // The builder is touched only when the stored value is non-null and m_2.o0 returns
            // false for it; in every other case setIfv is never called.
            val ifv = (first as io.bidmachine.r1).n.b as String?
            if (ifv != null) {
                val builder = second as io.bidmachine.protobuf.sdk.Device.Builder
                if (!kotlin.text.m_2.o0(ifv)) {
                    builder.setIfv(ifv)
                }
            }
            Unit
        }
        16.toByte() -> {
            val device = first as com.explorestack.protobuf.adcom.Context.Device.Builder
            device.setIfa(
                io.bidmachine.u.a(second as android.content.Context)
            )
            // Lmt is true only when d is non-null and reports tracking limited. A null d yields
            // false rather than leaving the field unset.
            val data = io.bidmachine.u.d
            val limitAdTracking =
                data != null &&
                    data.isLimitAdTrackingEnabled()
            device.setLmt(limitAdTracking)
            Unit
        }
        17.toByte() -> {
            val android = second as com.explorestack.protobuf.adcom.Context.Device.Builder
            val deviceInfo = first as io.bidmachine.DeviceInfo
            val phoneMCCMNC = deviceInfo.phoneMCCMNC
            // Each field is set on its own and only when its value is non-null and passes the same
            // o0 check, so a missing carrier does not block mccmnc.
            if (phoneMCCMNC != null &&
                !kotlin.text.m_2.o0(phoneMCCMNC)
            ) {
                android.setMccmnc(phoneMCCMNC)
            }
            val phoneCarrier = deviceInfo.phoneCarrier
            if (phoneCarrier != null &&
                !kotlin.text.m_2.o0(phoneCarrier)
            ) {
                android.setCarrier(phoneCarrier)
            }
            Unit
        }
        18.toByte() -> {
            // Returns log text; for a point of 0.5 and 0.25 the text ends with normalized=(0.5,
            // 0.25).
            val normalized = second as android.graphics.PointF
            "SimulateClick: distribution=" +
                (first as io.bidmachine.iab.utils.i_2) +
                ", normalized=(" +
                normalized.x +
                ", " +
                normalized.y +
                ')'
        }
        19.toByte() -> {
            var source = first as String?
            if (source != null &&
                source.length != 0
            ) {
                source = " at $source"
            } else {
                source = ""
            }
            val consoleMessage = second as android.webkit.ConsoleMessage
            consoleMessage.message() +
                source +
                ":" +
                consoleMessage.lineNumber()
        }
        20.toByte() -> {
            // The location comes from invoking p0, and a null result leaves the builder as it was.
            // Latitude and longitude are narrowed to Float, accuracy is truncated toward zero
            // (12.9 becomes 12), and lastfix takes the fix time.
            val location =
                (first as io.bidmachine.p0).invoke() as android.location.Location?
            if (location != null) {
                val geo = second as com.explorestack.protobuf.adcom.Context.Geo.Builder
                geo.setLat(location.latitude.toFloat())
                geo.setLon(location.longitude.toFloat())
                geo.setAccur(location.accuracy.toInt())
                geo.setLastfix(location.time)
            }
            Unit
        }
        21.toByte() -> {
            val geo = second as com.explorestack.protobuf.adcom.Context.Geo.Builder
            val data = first as io.bidmachine.TargetingParams.Data
            // City, zip and coordinates are each copied only when present. Unlike kind 20, this
            // branch sets no accuracy or fix time.
            val city = data.city
            if (city != null) {
                geo.setCity(city)
            }
            val zip = data.zip
            if (zip != null) {
                geo.setZip(zip)
            }
            val location = data.deviceLocation
            if (location != null) {
                geo.setLat(location.latitude.toFloat())
                geo.setLon(location.longitude.toFloat())
            }
            Unit
        }
        22.toByte() -> {
            val phaseController = first as io.bidmachine.rendering.internal.controller.y
            // Calls o(true) before logging. The controller is then removed from the collection f
            // and only after that passed to the method f.
            phaseController.o(true)
            val controller = second as io.bidmachine.rendering.internal.controller.c
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(
                controller.c,
                "removeAndDestroyAdPhaseController (%s)",
                false,
                phaseController
            )
            controller.f.remove(phaseController)
            controller.f(phaseController)
            Unit
        }
        23.toByte() -> {
            // The ad view is held weakly. If it has been collected, the error report and a() are
            // skipped, but the callback in second is invoked either way.
            val adView = ((first as io.bidmachine.rendering.internal.controller.c).b.a
                as java.lang.ref.WeakReference<*>).get()
                as io.bidmachine.rendering.ad.view.AdView?
            if (adView != null) {
                adView.d(
                    io.bidmachine.util.d_2(
                        "Ad loading timeout after display"
                    )
                )
                adView.a()
            }
            (second as io.bidmachine.rendering.internal.event.d_2).invoke()
            Unit
        }
        24.toByte() -> {
            val placeholder = first as io.bidmachine.rendering.internal.view.f
            // o(true) on c_3 always runs. The log entry and the new c handed to m_2.a happen only
            // while the ad view is still reachable.
            placeholder.c_3.o(true)
            val controller = second as io.bidmachine.rendering.internal.controller.c
            val adView = (controller.b.a as java.lang.ref.WeakReference<*>).get()
                as io.bidmachine.rendering.ad.view.AdView?
            if (adView != null) {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0.m(
                    adView.c,
                    "removePlaceholder (%s)",
                    false,
                    placeholder
                )
                io.bidmachine.util.m_2.a(
                    io.bidmachine.rendering.ad.view.c(
                        placeholder,
                        0.toByte()
                    )
                )
            }
            Unit
        }
        25.toByte() -> {
            val phaseController = first as io.bidmachine.rendering.internal.controller.y
            // Returns a new o_2 built from the controller's a and e, the current value of f_3, and
            // the model in second.
            io.bidmachine.rendering.internal.o_2(
                phaseController.a,
                phaseController.e,
                phaseController.f_3.value as io.bidmachine.rendering.d_2,
                second as io.bidmachine.rendering.model.d_2
            )
        }
        26.toByte() -> {
            // Y runs only if the weakly held view is still alive, while the callback in second
            // runs in every case.
            val view =
                (first as java.lang.ref.WeakReference<*>).get() as android.view.View?
            if (view != null) {
                io.bidmachine.util.n_2.Y(view)
            }
            (second as coil.compose.b_2).invoke()
            Unit
        }
        // Returns text such as target - home, lockVisibility - true, where the last part is
        // whatever field b of first holds.
        27.toByte() -> {
            "target - " +
                (second as String?) +
                ", lockVisibility - " +
                (first as kotlin.jvm.internal.g0).b
        }
        28.toByte() -> {
            // Passes the model in second to the function in first and returns Unit.
            val el = first as androidx.compose.animation.r_2
            el.invoke(
                second as io.bidmachine.rendering.model.q0
            )
            Unit
        }
        else -> {
            // Any unmatched kind ends here: the continuation in first is resumed with second as a
            // successful View, and Unit is returned.
            @Suppress("UNCHECKED_CAST")
            val continuation = first as CancellableContinuationImpl<android.view.View>
            continuation.resumeWith(
                Result.success(
                    second as android.view.View
                )
            )
        }
    }
}
