/*
 * A one-argument lambda whose branch is picked by i: the shared j and k instances only cast their
 * argument to a_2 and return Unit, while l returns t.r0(7).
 */
package androidx.compose.ui.focus

import kotlin.jvm.internal.Lambda

class l_2(arity: Int, @JvmField val i: Byte) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (i.toInt()) {
        0 -> {
            val focusState = p1 as a_2
            Unit
        }
        1 -> {
            val focusState = p1 as a_2
            Unit
        }
        else -> (p1 as t).r0(7)
    }

    companion object {
        @JvmField
        val j = l_2(1, 0)

        @JvmField
        val k = l_2(1, 1)

        @JvmField
        val l = l_2(1, 2)
    }
}
