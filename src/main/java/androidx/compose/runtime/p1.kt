/*
 * Supplies frames to suspended callers and also acts as a single-element coroutine context. Tag b
 * picks the mode. With b at 1, frames come from a Choreographer: they are batched through a shared
 * q0 pump when the pump drives that same Choreographer, and posted directly otherwise. With b at
 * 0, a caller first waits on a b1 gate until it is open and then asks the wrapped f1 for the
 * frame. Cancelling a waiting caller unregisters its callback or queued continuation.
 */
package androidx.compose.runtime

import android.view.Choreographer

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

// b == 1: frames come from a Choreographer; b == 0: waits on a latch, then defers to another clock.
class p1 : f1 {
    /**
     * Mode tag: the Choreographer constructor sets it to 1 and the delegating one to 0, and m
     * branches on whether it is zero.
     */
    @JvmField
    val b: Byte
    /**
     * Holds the Choreographer in mode 1 and the wrapped f1 in mode 0, while d holds the matching
     * q0 pump or b1 gate.
     */
    @JvmField
    val c_3: Any?
    @JvmField
    val d: Any?

    constructor(receiver: Choreographer, callback: androidx.compose.ui.platform.q0) {
        this.b = 1
        this.c_3 = receiver
        this.d = callback
    }

    constructor(delegate: f1) {
        this.b = 0

        val safeDelegate = delegate
        this.c_3 = safeDelegate
        // Each delegating instance gets its own new gate.
        this.d = b1(0.toByte())
    }

    /**
     * Folding visits only this element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        io.bidmachine.media3.common.audio.c.q(this, key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        io.bidmachine.media3.common.audio.c.v(this, key)

    override fun plus(context: CoroutineContext): CoroutineContext =
        io.bidmachine.media3.common.audio.c.w(this, context)

    override suspend fun <R> m(onFrame: (Long) -> R): R {
        if (b.toInt() != 0) {
            return suspendCancellableCoroutine { continuation ->
                val dispatcher = c_3 as Choreographer
                val pump = d as androidx.compose.ui.platform.q0
                val callback = androidx.compose.ui.platform.r0(continuation, this@p1, onFrame)

                // Callbacks are added to the pump's list h under lock f, and only an add made
                // while k is false posts the pump's l callback, so one Choreographer post serves
                // every callback queued meanwhile.
                if (pump.d == dispatcher) {
                    synchronized(pump.f) {
                        pump.h.add(callback)
                        if (!pump.k) {
                            pump.k = true
                            pump.d.postFrameCallback(pump.l)
                        }
                    }

                    continuation.invokeOnCancellation(
                        androidx.compose.animation.core.t0(pump, callback, 15.toByte())
                    )
                } else {
                    // A pump bound to another Choreographer cannot serve this request, so the
                    // callback is posted directly to this one.
                    dispatcher.postFrameCallback(callback)

                    continuation.invokeOnCancellation(
                        androidx.compose.animation.core.t0(this@p1, callback, 16.toByte())
                    )
                }
            }
        } else {
            val parent = c_3 as f1
            val controller = d as b1

            // The open flag c is read under lock d; once it is true, callers skip the wait
            // entirely.
            val acquired = synchronized(controller.d) { controller.c }

            if (!acquired) {
                // A closed gate parks the continuation in e under the same lock, and cancellation
                // hands it to a1 together with the gate.
                suspendCancellableCoroutine<Unit> { continuation ->
                    synchronized(controller.d) {
                        (controller.e as ArrayList<Any?>).add(continuation)
                    }

                    continuation.invokeOnCancellation(a1(controller, continuation, 0.toByte()))
                }
            }

            // Once past the gate, the frame and onFrame's result come from the wrapped clock.
            return parent.m(onFrame)
        }
    }
}
