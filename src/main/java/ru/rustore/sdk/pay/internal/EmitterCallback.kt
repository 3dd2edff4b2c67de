/*
 * Forwards each value to the emitter by kind. Kinds 0 and 2 cast it to Throwable and pass it to d;
 * every other kind passes it to e unchanged.
 */
package ru.rustore.sdk.pay.internal

internal class EmitterCallback(
    private val emitter: io.bidmachine.y1,
    private val kind: Byte
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0, 2 -> {
                emitter.d(value as Throwable)
            }
            else -> {
                emitter.e(value)
            }
        }
    }
}
