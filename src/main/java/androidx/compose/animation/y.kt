/*
 * Passes the negation of flag to d on the receiver.
 */
package androidx.compose.animation

class y(val flag: Boolean) : (Any) -> Any? {

    override fun invoke(it: Any): Any? {
        (it as androidx.compose.ui.graphics.f0).d(!flag)
        return Unit
    }
}
