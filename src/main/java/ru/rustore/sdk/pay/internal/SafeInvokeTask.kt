/*
 * Runs the action once and stores its return value or thrown error in the shared holder. It then
 * counts down the latch in both cases.
 */
package ru.rustore.sdk.pay.internal

internal class SafeInvokeTask(
    private val action: () -> Any?,
    private val result: ComponentFactory<Any?>,
): () -> Unit {
    override fun invoke() {
        action.runCatching {
            invoke()
        }.also { o ->
            o.onSuccess {
                result.value = it
            }

            o.onFailure { v ->
                result.error = v
            }

            // Releases threads waiting for the result
            result.latch.countDown()
        }
    }
}
