/*
 * Wraps callback as a one-argument function that checks its input's type by kind (Throwable for 0,
 * Unit otherwise) and then always calls callback with the stored argument.
 */
package ru.rustore.sdk.pay.internal

internal class CallbackLambda(
    private val callback: Callback2,
    private val argument: Payload,
    private val kind: Byte
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind.toInt()) {
            0 -> {
                p1 as Throwable
                callback(argument)
            }
            else -> {
                p1 as Unit
                callback(argument)
            }
        }
    }
}
