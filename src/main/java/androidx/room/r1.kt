/*
 * Connection callback that walks the steps in order, passing each second- or third-kind step's
 * array position and the driver to the handler.
 */
package androidx.room

import androidx.room.driver.c
import androidx.room.driver.e_2

class r1(
    private val steps: Array<a0>,
    private val stepHandler: s1,
    private val driver: e_2,
) : suspend (c) -> Unit {
    override suspend fun invoke(connection: c) {
        var handlerIndex = 0
        for (step in steps) {
            // The index advances for every step, skipped ones included, so [first, second] calls d
            // with 1.
            val index = handlerIndex++
            // The first entry needs no work; the other two go to the handler with the step's position.
            when (step.ordinal) {
                0 -> Unit
                1 -> stepHandler.d(driver, index)
                2 -> stepHandler.e(driver, index)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
