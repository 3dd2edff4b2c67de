/*
 * Called with either a SessionResult (kind 0) or a Throwable (any other kind), and both paths
 * perform the same reset. Each reads the request last stored in authState and tries to swap it for
 * executor.idleRequest in executor.activeRequest.
 */
package ru.rustore.sdk.pay.internal

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda

// Puts the executor back to its idle request unless another request has already replaced the one seen here.
class StateResetLambda(
    @JvmField val executor: RequestExecutor,
    @JvmField val authState: AtomicReference<*>,
    @JvmField val kind: Byte,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val authState = this.authState
        val executor = this.executor
        when (kind.toInt()) {
            0 -> {
                o as SessionResult
                val activeRequest = executor.activeRequest
                val expected = authState.get()
                val idleRequest = executor.idleRequest
                // The swap is retried only while activeRequest still holds expected, so a
                // compareAndSet that fails because a different request is active ends the loop
                // without overwriting it.
                while (!activeRequest.compareAndSet(expected, idleRequest) && activeRequest.get() === expected) {
                }
                return Unit
            }
            else -> {
                o as Throwable
                val activeRequest = executor.activeRequest
                val expected = authState.get()
                val idleRequest = executor.idleRequest
                while (!activeRequest.compareAndSet(expected, idleRequest) && activeRequest.get() === expected) {
                }
                return Unit
            }
        }
    }
}
