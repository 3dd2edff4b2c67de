/*
 * Pairs a callback with an optional lifecycle owner and gives the pair value equality, so two
 * instances with equal callback and owner compare and hash alike.
 */
package androidx.activity

import androidx.lifecycle.LifecycleOwner

class OnBackPressedCallbackInfo(
    val callback: y,
    val owner: LifecycleOwner?
) : androidx.navigationevent.g_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBackPressedCallbackInfo) return false
        if (callback != other.callback) return false
        if (owner != other.owner) return false
        return true
    }

    override fun hashCode(): Int {
        var result = callback.hashCode()
        // A null owner adds 0 to the hash, which matches equals, where two null owners count as
        // equal.
        result = 31 * result + (owner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
}
