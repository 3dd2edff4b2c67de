/*
 * A shared no-argument lambda, held in alwaysFalse, that always returns false.
 */
package androidx.compose.ui.focus

import kotlin.jvm.internal.Lambda

class h_2(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override operator fun invoke(): Any = false

    companion object {
        @JvmField
        val alwaysFalse = h_2(0)
    }
}
