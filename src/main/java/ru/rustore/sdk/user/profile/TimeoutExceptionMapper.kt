/*
 * Converts java.util.concurrent timeouts into the SDK's RuStoreTimeoutException, passing every
 * other throwable through unchanged.
 */
package ru.rustore.sdk.user.profile

import java.util.concurrent.TimeoutException
import ru.rustore.sdk.core.exception.RuStoreTimeoutException

internal object TimeoutExceptionMapper : (Throwable) -> Throwable {
    override fun invoke(e: Throwable): Throwable =
        when (e) {
            is TimeoutException -> RuStoreTimeoutException()
            else -> e
        }
}
