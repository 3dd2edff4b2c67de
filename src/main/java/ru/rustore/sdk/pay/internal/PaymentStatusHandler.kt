/*
 * Serves as a mapping step in a reactive payment request chain, with the behaviour chosen by a
 * byte id. Id 0, and every id other than 1, runs the request under the owner's retry policy, keyed
 * by the authorization state. Id 1 passes a network result through unless its code is 401.
 */
package ru.rustore.sdk.pay.internal

import ru.rustore.sdk.reactive.single.SingleFromCallable
import ru.rustore.sdk.reactive.single.SingleTransform

internal class PaymentStatusHandler(
    private val owner: PaymentApi,
    private val request: PaymentRequest,
    private val id: Byte,
): (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (id.toInt()) {
        0 -> (value as AuthorizationState).run {
                owner.retryPolicy.execute(retryKey(), androidx.compose.animation.w(owner, request, this, 13))
            }
        1 -> (value as NetworkRequestResult).run {
            if (code != 401) {
                // Any code other than 401, for example 200 or 500, is wrapped unchanged in a
                // single and goes downstream.
                SingleFromCallable { this }
            } else {
                // Unauthorized: refresh the session, then repeat the request.
                val executor = owner.requestExecutor
                val source = executor.execute { executor.refreshToken() }
                // The repeat reuses the same request object held by this handler, passed to
                // owner.execute.
                SingleTransform(source, { owner.execute(request) }, 1)
            }
        }
        else -> (value as AuthorizationState).run {
                owner.retryPolicy.execute(retryKey(), androidx.compose.animation.w(owner, request, this, 13))
            }
    }

}
