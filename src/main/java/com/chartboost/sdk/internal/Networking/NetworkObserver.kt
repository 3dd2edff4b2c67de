/*
 * Defines a callback that receives each completed request's URL, method, bodies and response code,
 * plus one process-wide holder for it. The holder starts with a no-op observer, readers take it
 * through `current`, and `install` may replace it only once.
 */
package com.chartboost.sdk.internal.Networking

import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicReference

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface NetworkObserver {

    fun onRequestComplete(
        url: String,
        method: String,
        requestBody: ByteArray?,
        responseCode: Int,
        responseBody: ByteArray?,
    )

    private object NoOpNetworkObserver : NetworkObserver {
        override fun onRequestComplete(
            url: String,
            method: String,
            requestBody: ByteArray?,
            responseCode: Int,
            responseBody: ByteArray?,
        ) = Unit
    }

    companion object {
        private val observerRef: AtomicReference<NetworkObserver> =
            AtomicReference(NoOpNetworkObserver)

        val current: NetworkObserver
            get() = observerRef.get()

        fun install(observer: NetworkObserver) {
            val expected: NetworkObserver = NoOpNetworkObserver

            while (true) {
                // The swap succeeds only while the no-op observer is still held, so the first
                // installer wins.
                if (observerRef.compareAndSet(expected, observer)) return

                // If already installed, don't allow overwriting silently.
                if (observerRef.get() === expected) continue

                // Reached once any observer is in place, including a repeat install of the same
                // one, and throws IllegalStateException.
                error("NetworkObserver already installed")
            }
        }
    }
}
