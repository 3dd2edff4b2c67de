/*
 * Implements x by forwarding most calls to g.b and answering its flags and id from constructor
 * values. It also records composers in e and observed sets in d. This lets each composer's c be
 * removed from every recorded set, either one composer at a time through p or all at once through
 * r.
 */
package androidx.compose.runtime

import java.util.HashSet
import java.util.LinkedHashSet

import kotlin.coroutines.CoroutineContext

class q_2(
    @JvmField val g: s,
    @JvmField val a: Long,
    @JvmField val b: Boolean,
    @JvmField val c: Boolean,
    value: e1
) : x() {

    /**
     * Created on the first l call, so it stays null until a set is recorded.
     */
    @JvmField
    var d: HashSet<MutableSet<Any?>>? = null
    @JvmField
    val e = LinkedHashSet<s>()
    /**
     * h reads this state's value, which starts as p_2.e.
     */
    @JvmField
    val f: i1 = ParcelableSnapshotMutableState(androidx.compose.runtime.internal.p_2.e, e1.e)

    override fun a(target: a0, reusedState: androidx.compose.runtime.internal.k_2) {
        g.b.a(target, reusedState)
    }

    /**
     * b and o move g.z_2 down and up by one, so the calls must pair to return it to its prior
     * value.
     */
    override fun b() {
        g.z_2 -= 1
    }

    override fun c(): Boolean = g.b.c()

    override fun d(): Boolean = b

    override fun e(): Boolean = c

    override fun f(): Long = a

    override fun g(): w = g.g

    override fun h(): androidx.compose.runtime.internal.p_2 =
        (f as s2).value as androidx.compose.runtime.internal.p_2

    override fun i(): CoroutineContext = g.b.i()

    /**
     * g.g is passed to j before target.
     */
    override fun j(target: a0) {
        g.b.j(g.g)
        g.b.j(target)
    }

    override fun k(scope: h1): g1 = g.b.k(scope)

    override fun l(data: MutableSet<Any?>) {
        val sets = d ?: HashSet<MutableSet<Any?>>().also { d = it }
        sets.add(data)
    }

    override fun m(reusedState: s) {
        e.add(reusedState)
    }

    override fun n(target: a0) {
        g.b.n(target)
    }

    override fun o() {
        g.z_2 += 1
    }

    /**
     * Removes this composer's c from each recorded set, if any, then forgets the composer.
     */
    override fun p(currentComposer: s) {
        val changes = d
        changes?.forEach { scoped ->
            scoped.remove(currentComposer.c)
        }
        e.remove(currentComposer)
    }

    override fun q(target: a0) {
        g.b.q(target)
    }

    /**
     * Returns at once when there are no composers; otherwise strips every composer's c from every
     * set in d, then empties e, which is cleared even when d is null.
     */
    fun r() {
        if (e.isEmpty()) {
            return
        }
        d?.forEach { scoped ->
            e.forEach { composer ->
                scoped.remove(composer.c)
            }
        }
        e.clear()
    }
}
