/*
 * Bundles many unrelated actions into one function reference, whose invoke picks a branch by the
 * byte c_3 and applies it to the bound receiver. Branch 0 is the only large one: it assigns states
 * to a root's node and its ancestor chain, marks every other tracked entry Inactive, then empties
 * both working sets and clears the receiver's e flag. Most other branches cast the receiver and
 * make a single call, flag write or string choice, while 3, 4, 5, 20 and 21 ignore it. Each branch
 * casts the receiver itself, so a c_3 that does not match the receiver's type throws
 * ClassCastException.
 */
package androidx.compose.ui.focus

import android.os.Looper
import androidx.appcompat.widget.d1
import androidx.compose.ui.node.g0
import androidx.compose.ui.node.w1
import androidx.room.q0
import com.moloco.sdk.internal.services.b0
import com.moloco.sdk.internal.services.d0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.C
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.x
import com.tappx.ads.n1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.d

/**
 * The reflection arguments pass through to FunctionReferenceImpl unchanged; only c_3 is kept here,
 * and it must name the branch that fits the bound receiver's type.
 */
class f(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val c_3: Byte
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Returns Unit for action branches, a Boolean for 3 to 5, a String for 7 and 8, and the call's
     * result for 1, 6 and 11; c_3 widens to Int with its sign, so negative codes fall to the else
     * branch.
     */
    override fun invoke(): Any? {
        return when (this.c_3.toInt()) {
            0 -> {
                val target = this.receiver as g_2
                // pending and active are both emptied at the end of this branch on every path, so
                // their entries last only until the next run.
                val pending = target.c
                val active = target.d
                val root: j_2 = target.a
                val node = root.e as t?
                val inactive = r_2.Inactive
                // With no e on the root, no node can take a resolved state, so every tracked entry
                // is set Inactive.
                if (node == null) {
                    // Visit every occupied slot of the set; control bytes below 0x80 mark full slots
                    run {
                        val slots = active.b
                        val bits = active.a
                        // last is the index of the final group; an array shorter than two longs
                        // makes last negative and the scan is skipped.
                        val last = bits.size - 2
                        if (last >= 0) {
                            var group = 0
                            while (true) {
                                var l = bits[group]
                                // Groups that fail this mask test hold no full slot and are
                                // skipped whole.
                                if (((l.inv() shl 7) and l and -9187201950435737472L) != -9187201950435737472L) {
                                    // Worked numbers: group below last, say group - last = -3,
                                    // gives inv() = 2, ushr 31 yields 0 and count 8; at group ==
                                    // last, 0.inv() = -1, ushr 31 yields 1 and count 7.
                                    val count = 8 - ((group - last).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        if ((l and 0xffL) < 128L) {
                                            (slots[(group shl 3) + slot] as d_2).L(inactive)
                                        }
                                        // Brings the next slot's control byte into the low eight
                                        // bits.
                                        l = l shr 8
                                    }
                                    // A count below eight happens only on the last group, so this
                                    // ends the scan there.
                                    if (count != 8) break
                                }
                                if (group == last) break
                                group++
                            }
                        }
                    }
                } else {
                    // When node.o is false nothing in this block runs and tracked entries keep
                    // their states, though the cleanup below still empties both sets.
                    if (node.o) {
                        // q0 runs only when pending.c(node) holds, and always before p0 is read
                        // into resolved.
                        if (pending.c(node)) {
                            node.q0()
                        }
                        val resolved = node.p0()

                        // The walk below needs node.b.o; when it is false, a_2.b is called with
                        // the unattached-node message.
                        if (!node.b.o) { androidx.compose.ui.internal.a_2.b("visitAncestors called on an unattached node") }

                        var b: androidx.compose.ui.m_2? = node.b
                        // b starts at node.b and g at m_2.s(node), so node itself is the first
                        // entry the walk can match.
                        var g: g0? = androidx.compose.ui.node.m_2.s(node)
                        var i = 0
                        while (g != null) {
                            // A g whose F.k aggregate has none of the 0x1400 bits is skipped
                            // without walking its chain.
                            if ((g.F.k as androidx.compose.ui.m_2).e and 0x1400 != 0) {
                                while (b != null) {
                                    val d2 = b.d
                                    if (d2 and 0x1400 != 0) {
                                        if (d2 and 0x400 != 0) {
                                            // i counts the entries carrying the 0x400 bit seen so
                                            // far, including b itself.
                                            i++
                                        }
                                        if (b is d_2 && active.c(b)) {
                                            // Example: node has the 0x400 bit, i becomes 1 and
                                            // node gets resolved; the next such entry up makes i
                                            // 2, so it and every later match get ActiveParent.
                                            // Matches met before any 0x400 entry have i 0 and also
                                            // get resolved.
                                            if (i <= 1) {
                                                b.L(resolved)
                                            } else {
                                                b.L(r_2.ActiveParent)
                                            }
                                            // After its state is set, b is passed to active.k;
                                            // entries never reached here are handled by the sweep
                                            // below.
                                            active.k(b)
                                        }
                                    }
                                    // f_3 steps b along the chain; once it is null the walk moves
                                    // to g's parent.
                                    b = b.f_3
                                }
                            }
                            g = g.p()
                            // b restarts at the new g's F.j, and the walk ends once g.p() returns
                            // null.
                            b = g?.F?.j as w1?
                        }

                        // Nodes not reached through the ancestors become inactive
                        run {
                            val slots = active.b
                            val bits = active.a
                            val last = bits.size - 2
                            if (last >= 0) {
                                var group = 0
                                while (true) {
                                    var l = bits[group]
                                    if (((l.inv() shl 7) and l and -9187201950435737472L) != -9187201950435737472L) {
                                        val count = 8 - ((group - last).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((l and 0xffL) < 128L) {
                                                (slots[(group shl 3) + slot] as d_2).L(inactive)
                                            }
                                            l = l shr 8
                                        }
                                        if (count != 8) break
                                    }
                                    if (group == last) break
                                    group++
                                }
                            }
                        }
                    }
                }

                // root.q() runs when the root has no e, or when root.d's p0 is Inactive; root.d is
                // cast as non-null, so it must be set whenever e is.
                if ((root.e as t?) == null ||
                    (root.d as t).p0() == inactive) {
                    root.q()
                }
                pending.b()
                active.b()
                // e is cleared only after both sets are emptied, on every path through this
                // branch.
                target.e = false
                Unit
            }
            1 -> {
                val target = this.receiver as android.view.View
                // The two SDK_INT checks are independent: API 30 and up makes both calls, API 29
                // only the second, and older levels return null.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    androidx.compose.ui.platform.coreshims.a_2.j(target)
                }
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    val session = d1.g(target)
                    // Returns null when d1.g gives null; otherwise a new n1 built from that
                    // result, the view and 2.
                    if (session != null) n1(session, target, 2) else null
                } else null
            }
            2 -> {
                q0.`_access$onClosed`(this.receiver as q0)
                Unit
            }
            // Both thread checks match the current thread's name by case-sensitive prefix, since
            // ignoreCase is false.
            3 -> Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
            4 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
            // True on any thread other than the main looper's thread.
            5 -> !Looper.getMainLooper().isCurrentThread
            // Returns whatever d0.b returns; branch 11 makes the same call through a b0 receiver
            // that must also be a d0.
            6 -> (this.receiver as d0).b()
            7 -> {
                val target = this.receiver as com.moloco.sdk.internal.publisher.n_2
                // Static read kept as in the compiled code; its value is not used
                val ignored = com.moloco.sdk.internal.publisher.n_2.z
                // The string is chosen by target.t.f alone; branch 8 repeats this exactly.
                if (target.t.f) "frame_accurate" else "view_visibility"
            }
            8 -> {
                val target = this.receiver as com.moloco.sdk.internal.publisher.n_2
                val ignored = com.moloco.sdk.internal.publisher.n_2.z
                if (target.t.f) "frame_accurate" else "view_visibility"
            }
            9 -> {
                (this.receiver as com.moloco.sdk.internal.publisher.nativead.c).handleGeneralAdClick()
                Unit
            }
            10 -> {
                // The receiver must be both a_2 and m_2, and g() runs before i is given c.f.
                val target = (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2
                target.g()
                target.i(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c.f)
                Unit
            }
            11 -> ((this.receiver as b0) as d0).b()
            12 -> {
                val target: C = this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C
                val ignored = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C.o
                target.setAdView(null)
                Unit
            }
            13 -> {
                val target = this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C
                val ignored = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C.o
                target.d()
                Unit
            }
            14 -> {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2).destroy()
                Unit
            }
            15 -> {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2).o.value = true
                Unit
            }
            16 -> {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2).h.value = false
                Unit
            }
            17 -> {
                val target = this.receiver as a0
                target.j.value = true
                // Sets j true first, then h false; unlike branch 16 this writes two flags on an a0
                // receiver.
                target.h.value = false
                Unit
            }
            18 -> {
                val target = (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k_2) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.n_2
                // Passes target.c and an i_2 built for SkipOrClose to d, then calls c on e; branch
                // 19 is identical.
                d(target.c, null, null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(target, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2.SkipOrClose, null, 3), 3)
                // e is read into a local so the null check and the call see the same value.
                val e = target.e
                e?.c("")
                Unit
            }
            19 -> {
                val target = (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.k_2) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.n_2
                d(target.c, null, null, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2(target, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2.SkipOrClose, null, 3), 3)
                val e = target.e
                e?.c("")
                Unit
            }
            20 -> {
                // Writes the shared StaticAdActivity.m, not anything on the receiver; branch 21
                // does the same.
                StaticAdActivity.m.value = true
                Unit
            }
            21 -> {
                StaticAdActivity.m.value = true
                Unit
            }
            22 -> {
                ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2).d()
                Unit
            }
            23 -> {
                ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2).d()
                Unit
            }
            24 -> {
                ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2).d()
                Unit
            }
            25 -> {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2).m.g?.invoke()
                Unit
            }
            26 -> {
                val renderState: x = (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2).m
                val clickUrl = renderState.c

                // With a null c nothing happens; otherwise f, if set, runs before e.a receives c.
                // Branch 28 is identical.
                if (clickUrl != null) {
                    renderState.f?.invoke()
                    renderState.e.a(clickUrl)
                }
                Unit
            }
            27 -> {
                (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2).m.g?.invoke()
                Unit
            }
            28 -> {
                val renderState: x = (this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2).m
                val clickUrl = renderState.c

                if (clickUrl != null) {
                    renderState.f?.invoke()
                    renderState.e.a(clickUrl)
                }
                Unit
            }
            else -> {
                ((this.receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2).G.g?.invoke()
                Unit
            }
        }
    }
}
