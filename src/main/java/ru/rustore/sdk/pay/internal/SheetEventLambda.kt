/*
 * Wraps two callbacks in one function object whose branch is fixed by mode when it is built.
 */
package ru.rustore.sdk.pay.internal

import kotlin.jvm.internal.Lambda

// Mode 0 passes a command to the handler, any other mode forwards an event to the holder's target.
class SheetEventLambda(val owner: SheetEventHandler, val mode: Byte) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (mode.toInt()) {
            // The cast throws ClassCastException unless p0 is a SheetCommand, and the handler's
            // result is returned unchanged.
            0 -> owner.handler.handle(p0 as SheetCommand)
            else -> {
                (owner.holder.value as com.mbridge.msdk.internal.x0.b_2).q(p0 as PaySheetEvent)
                // This branch always returns Unit.
                Unit
            }
        }
    }
}
