/*
 * Packs many unrelated zero-argument actions into one Function0: the constructors store two
 * operands and a byte opcode, and invoke casts the operands to the types that opcode expects and
 * runs the matching branch. The branches write into a Ref.ObjectRef held in first, fill a protobuf
 * device or geo builder, call Compose node or platform helpers, release rendering components, or
 * build log strings. Branches with a value return it directly, and the rest fall through to return
 * Unit. Operand types are enforced only by the casts, so a wrong pair for an opcode fails at the
 * cast when invoke runs.
 */
package androidx.compose.foundation

import android.content.Context
import android.graphics.PointF
import android.location.Location
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage

import androidx.compose.ui.node.f1
import androidx.compose.ui.node.t0
import androidx.compose.ui.node.v1
import androidx.compose.ui.node.x1

import io.bidmachine.DeviceInfo
import io.bidmachine.TargetingParams
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.rendering.model.p0

import java.io.File
import java.lang.ref.WeakReference

/**
 * Zero-argument action whose [opcode] selects what is done with [first] and [second].
 */
class c0 : kotlin.jvm.internal.Lambda<Any?>, Function0<Any?> {
    /**
     * Selects the branch in invoke: values 0 through 26 each have their own branch, and any other
     * value takes the final download-failure message.
     */
    val opcode: Byte
    val first: Any?
    val second: Any?

    constructor(t1: Any?, t2: Any?, opcode: Byte) : super(0) {
        this.opcode = opcode
        this.first = t1
        this.second = t2
    }

    /**
     * Takes the ref as the second parameter yet still stores it in first, so invoke sees the same
     * layout from both constructors; Kotlin picks this overload only when the second argument is
     * statically a Ref.ObjectRef.
     */
    constructor(t2: Any?, t1: kotlin.jvm.internal.Ref.ObjectRef<*>, opcode: Byte) : super(0) {
        this.opcode = opcode
        this.first = t1
        this.second = t2
    }

    /**
     * The casts to ObjectRef with a type argument are unchecked at run time because of erasure, so
     * only the raw ObjectRef class is verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (opcode) {

            // Stores the result of m_2.f for the d0 and z.a in the ref; d0.N passes a fresh ref
            // here and then checks whether the element is still null.
            0.toByte() -> {
                (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element =
                    androidx.compose.ui.node.m_2.f(
                        (second as d0),
                        androidx.compose.ui.layout.z.a
                    )
            }

            1.toByte() -> {
                (first as androidx.compose.ui.draw.b_2).r.invoke(second as androidx.compose.ui.draw.c)
            }

            // Overwrites the ref's element with the result of o0, replacing any earlier value.
            2.toByte() -> (first as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element =
                (second as androidx.compose.ui.focus.t).o0()

            3.toByte() -> (first as androidx.compose.ui.input.pointer.c).d(second as androidx.compose.ui.m_2)

            // Walks the chain that starts at parent.j and follows f_3, visiting only nodes whose d
            // has bit 8 set; each v1 found may start a fresh h_2 in the ref and then writes into
            // the current one through Q.
            4.toByte() -> {
                val parent = (second as androidx.compose.ui.node.g0).E
                (first as kotlin.jvm.internal.Ref.ObjectRef<androidx.compose.ui.semantics.h_2?>).let { objectRef ->
                    val type = 8
                    // When bit 8 is clear in e of the node held in k, the walk is skipped and the
                    // ref keeps whatever element it already had.
                    if ((parent.k as androidx.compose.ui.m_2).e and type == 0) {
                        return@let
                    }
                    var m: androidx.compose.ui.m_2? = parent.j as x1
                    while (m != null) {
                        if (m.d and type != 0) {
                            // Visit the matching nodes; a delegating node hands on its first
                            // matching delegate and stacks the others for later.
                            var stack: androidx.compose.runtime.collection.e_2<androidx.compose.ui.m_2>? = null
                            var thisNode: androidx.compose.ui.m_2? = m
                            while (thisNode != null) {
                                if (thisNode is v1) {
                                    // When J is true, the ref's element is replaced by a new h_2
                                    // with e set, so this and later Q calls write into it; when J
                                    // is false, the element already in the ref is reused.
                                    if (thisNode.J()) {
                                        val config = androidx.compose.ui.semantics.h_2()
                                        objectRef.element = config
                                        config.e = true
                                    }
                                    // B sets d on whichever h_2 is current, whether it was just
                                    // created or inherited.
                                    if (thisNode.B()) {
                                        objectRef.element!!.d = true
                                    }
                                    thisNode.Q(objectRef.element!!)
                                } else if (thisNode.d and type != 0 && (thisNode is androidx.compose.ui.node.l_2)) {
                                    var delegate: androidx.compose.ui.m_2? =
                                        thisNode.q
                                    // Counts matching delegates: with one match, thisNode becomes
                                    // that delegate and continue visits it without touching the
                                    // stack; with matches A, B and C, A is held in thisNode, then
                                    // on B both A and B are pushed and thisNode is cleared, and C
                                    // is pushed too.
                                    var count = 0
                                    while (delegate != null) {
                                        if (delegate.d and type != 0) {
                                            count++
                                            if (count == 1) {
                                                thisNode = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack =
                                                        androidx.compose.runtime.collection.e_2(
                                                            arrayOfNulls<androidx.compose.ui.m_2>(
                                                                16
                                                            )
                                                        )
                                                }
                                                if (thisNode != null) {
                                                    stack.d(thisNode)
                                                    thisNode = null
                                                }
                                                stack.d(delegate)
                                            }
                                        }
                                        delegate = delegate.g
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // For a v1, a non-matching node, or a delegating node with zero or
                                // several matching delegates, the next node comes from m_2.q
                                // applied to the stack, which may still be null.
                                thisNode =
                                    androidx.compose.ui.node.m_2.q(stack)
                            }
                        }
                        m = m.f_3
                    }
                }
            }

            // Runs second's i0().e() between passes over the children of nodes.a: before the call,
            // each child's F.p gets j copied into i, j set to Int.MAX_VALUE, and k moved from
            // InLayoutBlock to NotUsed; after it, children are checked for flagging.
            5.toByte() -> {
                val delegate = (first as t0)
                val nodes = delegate.g
                // nodes.g is zeroed before any child is visited.
                nodes.g = 0
                val oldZOrder = nodes.a.u()
                val oldZNodes = oldZOrder.b
                repeat(oldZOrder.d) {
                    (oldZNodes[it] as androidx.compose.ui.node.g0).F.p.run {
                        i = j
                        j = Int.MAX_VALUE
                        if (k ==
                            androidx.compose.ui.node.e0.InLayoutBlock
                        ) {
                            k =
                                androidx.compose.ui.node.e0.NotUsed
                        }
                    }
                }
                nodes.a.let { root ->
                    val newZNodes = root.u()
                    newZNodes.apply {
                        // Reads r for every child and drops the value; the same read is repeated
                        // after flagging.
                        repeat(newZNodes.d) {
                            (b[it] as androidx.compose.ui.node.g0).F.p.r
                        }
                    }
                    // The k of I().O is copied into every child's B0() result only when O is
                    // non-null, and the block after the call sets them back to false, so the value
                    // holds only while i0().e() runs.
                    delegate.I().O?.let {
                        val measurePassDelegatableElements = it.k
                        root.k().apply {
                            repeat(size) {
                                (get(it).E.i
                                        as f1).B0()
                                    ?.k = measurePassDelegatableElements
                            }
                        }
                    }
                    (second as androidx.compose.ui.node.r_2).i0().e()
                    if (delegate.I().O != null) {
                        root.k().apply {
                            repeat(size) {
                                (get(it).E.i
                                        as f1).B0()
                                    ?.k = false
                            }
                        }
                    }
                    // Children whose order was reset and not set again get flagged.
                    root.u().apply {
                        repeat(d) {
                            (b[it] as androidx.compose.ui.node.g0).F.p.run {
                                // With j = 3 beforehand, i becomes 3 and j becomes Int.MAX_VALUE;
                                // if the call sets j to 3 again, i equals j and nothing happens,
                                // but if j stays at Int.MAX_VALUE, Z(true) runs. A child whose old
                                // j was already Int.MAX_VALUE is never flagged.
                                if (i != j && j == Int.MAX_VALUE) {
                                    Z(true)
                                }
                            }
                        }
                    }
                    root.u().apply {
                        repeat(d) {
                            (b[it] as androidx.compose.ui.node.g0).F.p.r
                        }
                    }
                }
            }

            // Operand order differs between these two branches: 6 passes the view and then the key
            // event to v.b, while 7 passes the motion event and then the view to v.a.
            6.toByte() -> return androidx.compose.ui.platform.v.b((first
                    as androidx.compose.ui.platform.v), (second as KeyEvent))

            7.toByte() -> return androidx.compose.ui.platform.v.a((second as MotionEvent), (first
                    as androidx.compose.ui.platform.v))

            // Returns the SharedPreferences file named by second, opened with MODE_PRIVATE so only
            // the calling app's user id can access it.
            8.toByte() -> return (first as Context).getSharedPreferences(
                (second as String),
                Context.MODE_PRIVATE
            )

            // Appends the fixed suffix to the a field; for a value of settings, the name passed
            // with the context becomes settings.preferences_pb.
            9.toByte() -> return _COROUTINE.c.i(
                first as Context,
                (second as androidx.datastore.preferences.a_2).a + ".preferences_pb",
            )

            // Builds a log line from the action value, the literal text, and o_2.c0 applied to the
            // collection in second.
            10.toByte() -> return (first as io.bidmachine.m_2).c
                .getActionValue() + ". Collected cache params: " +
                    io.bidmachine.util.o_2.c0(
                        (second as kotlin.collections.builders.e_2)
                    )

            11.toByte() -> {
                // n.b is cast to a nullable String, and setIfv is called only when it is non-null
                // and has a non-whitespace character, so null, empty or space-only values leave
                // the builder unchanged.
                val ifv = (first as io.bidmachine.s1).n.b as String?

                if (ifv != null && (!ifv.isBlank())) {
                    (second as Device.Builder).setIfv(ifv)
                }
            }

            12.toByte() -> {
                (first as com.explorestack.protobuf.adcom
                .Context.Device.Builder).run {
                    setIfa(
                        io.bidmachine.u.a(
                            second as Context
                        )
                    )
                    // When u.d is null, the safe call yields null, which is not equal to true, so
                    // lmt becomes false; setLmt is called in every case.
                    val lmt = io.bidmachine.u.d?.isLimitAdTrackingEnabled() == true
                    setLmt(lmt)
                }
            }

            13.toByte() -> {
                (first as DeviceInfo).run {
                    // Each value is copied only when it is non-null and not blank, checked
                    // separately, so the carrier can be set without MCC/MNC and the reverse.
                    this@run.getPhoneMCCMNC()?.let {
                        if (!it.isBlank()) {
                            (second as com.explorestack.protobuf.adcom.Context.Device.Builder).setMccmnc(it)
                        }
                    }
                    this@run.getPhoneCarrier()?.let {
                        if (!it.isBlank()) {
                            (second as com.explorestack.protobuf.adcom.Context.Device.Builder).setCarrier(it)
                        }
                    }
                }
            }

            // For a PointF of (0.5, 0.25), the text ends with normalized=(0.5, 0.25), after the
            // distribution's string form.
            14.toByte() -> return "SimulateClick: distribution=" + (first as io.bidmachine
            .iab.utils.j_2) + ", normalized=" + "(" + (second as PointF).x +
                    ", " + (second as PointF).y +
                    ')'

            15.toByte() -> return (second as ConsoleMessage).message() +
                    ((first as String?)?.let { if (it.isEmpty()) "" else " at $it" }
                        ?: "") + ":" + (second as ConsoleMessage).lineNumber()

            // Does nothing when the q0 returns null. Latitude and longitude are narrowed from
            // Double to Float and accuracy is truncated to Int, so 12.9 becomes 12; lastfix
            // receives Location.time in milliseconds.
            16.toByte() -> ((first as io.bidmachine.q0).invoke() as Location?)
                ?.let {
                    (second as com.explorestack.protobuf.adcom.Context.Geo.Builder).run {
                        setLat(it.latitude.toFloat())
                        setLon(it.longitude.toFloat())
                        setAccur(it.accuracy.toInt())
                        setLastfix(it.time)
                    }
                }

            // City, zip and device location are each applied only if non-null; unlike branch 16,
            // only latitude and longitude are taken from the location.
            17.toByte() -> (first as TargetingParams.Data).run {
                this@run.getCity()?.let { (second as com.explorestack.protobuf.adcom.Context.Geo.Builder).setCity(it) }
                this@run.getZip()?.let { (second as com.explorestack.protobuf.adcom.Context.Geo.Builder).setZip(it) }
                this@run.getDeviceLocation()?.let {
                    (second as com.explorestack.protobuf.adcom.Context.Geo.Builder).run {
                        setLat(it.latitude.toFloat())
                        setLon(it.longitude.toFloat())
                    }
                }
            }

            18.toByte() -> {
                // o(true) is called before the controller is logged, removed from second's f
                // collection and passed to second's f method; the property f and the method f are
                // different members.
                val component = first as io.bidmachine.rendering.internal.controller.y
                component.o(true)
                (second as io.bidmachine.rendering.internal.controller.c).run {
                    io.bidmachine.media3.common.audio.c.f(
                        c_3,
                        "removeAndDestroyAdPhaseController (%s)",
                        false,
                        component,
                    )
                    f.remove(component)
                    f(component)
                }
            }

            // If the view behind the weak reference is still reachable, d gets the timeout error
            // and then a() runs; the d_2 in second is invoked either way.
            19.toByte() -> {
                (((first as io.bidmachine.rendering.internal.controller.c).b.c_3 as WeakReference<*>)
                    .get() as io.bidmachine.rendering.ad.view.g_2?)?.run {
                        d(
                            io.bidmachine.util.e_2(
                                "Ad loading timeout after display"
                            )
                        )
                        a()
                    }
                (second as io.bidmachine.rendering.internal.event.d_2).invoke()
            }

            // placeholder.c.o(true) runs even if the weak reference was cleared; only the log
            // entry and the n_2.a call built from the placeholder and byte 0 need the view to be
            // reachable.
            20.toByte() -> {
                (first as io.bidmachine
                .rendering.internal.view.l_2).let { placeholder ->
                    placeholder.c.o(true)
                    (((second as io.bidmachine.rendering.internal.controller.c)
                    .b.c_3 as WeakReference<*>).get() as io.bidmachine.rendering.ad.view.g_2?)?.run {
                        io.bidmachine.media3.common.audio.c.f(
                            c_3,
                            "removePlaceholder (%s)",
                            false,
                            placeholder,
                        )
                        io.bidmachine.util.n_2.a(
                            io.bidmachine.rendering.ad.
                            view.c(
                                placeholder,
                                0.toByte()
                            )
                        )
                    }
                }
            }

            // Builds a p_2 from the controller's a and e, the value held in f_3 cast to d_2, and
            // the model in second.
            21.toByte() -> return io.bidmachine.rendering.internal.p_2(
                (first as io.bidmachine.rendering.internal.controller.y).a,
                (first as io.bidmachine.rendering.internal.controller.y)
                    .e,
                (first as io.bidmachine.rendering.internal.controller.y)
                .f_3.getValue() as io.bidmachine.rendering.d_2,
                (second as io.bidmachine.rendering.model.d_2)
            )

            // The weakly held view goes to o_2.Y only while it is still reachable; the b_2 in
            // second runs either way.
            22.toByte() -> {
                ((first as WeakReference<*>).get() as View?)?.let {
                    io.bidmachine.util.o_2.Y(it)
                }
                (second as coil.compose.b_2).invoke()
            }

            // The element goes through string conversion, so a null element prints as null.
            23.toByte() -> return "target - " + (second as String) + ", lockVisibility - " +
                        ((first as kotlin.jvm.internal.Ref.ObjectRef<*>).element)

            24.toByte() -> {
                (first as androidx
                .compose.animation.r_2)
                    .invoke(
                        (second as p0)
                    )
            }

            // Resumes the waiting coroutine with second as a successful View result.
            25.toByte() -> {
                (first as kotlin.coroutines.Continuation<View>).resumeWith(
                    Result.success(second as View),
                )
            }

            // second is added through its string form, so any holder type, or null, is accepted.
            26.toByte() -> {
                return "Hold media file " +
                        (first as File).name + ", holder: " +
                        (second)
            }

            else -> return "Download failed (" +
                    (first as io.bidmachine.util.network.a_2).a.message + "): " +
                    (second as String)
        }
        // Branches that produce no value reach this point, so invoke returns Unit for them.
        return Unit
    }
}
