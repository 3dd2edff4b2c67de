/*
 * Runs a loop that waits until the owner reports work, recomposes through a2 and reports the
 * result to the frame source, then collects the owner's pending composition changes under its
 * lock. owner.b is the lock around every shared collection read here, and owner.q holds the
 * continuation parked while idle. The working collections are created once per invocation and
 * reused on every pass. The companion copies owner.j into a caller's list and tears down
 * recomposer and set state after a pass.
 */
package androidx.compose.runtime

import java.util.ArrayList

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A suspending function value taking a scope and an f1; owner is the only state kept between
 * calls.
 */
class b2(private val owner: c2) : suspend (CoroutineScope, f1) -> Unit {

    /**
     * The loop has no exit, so invoke ends only by an exception, including cancellation while
     * suspended.
     */
    override suspend fun invoke(scope: CoroutineScope, frameSource: f1) {
        // These lists and sets live for the whole invocation and are handed to a2 each pass
        // instead of being rebuilt.
        val recomposers = ArrayList<Any?>()
        val recomposersToApply = ArrayList<Any?>()
        val lateChanges = ArrayList<Any?>()
        val pendingRemoves = androidx.collection.g0<Any?>()
        val unusedSet = androidx.collection.g0<Any?>()
        val invalidatedScopes = androidx.collection.g0<Any?>()
        val scopeSetWrapper = androidx.compose.runtime.collection.g_2(invalidatedScopes)
        val abandonedSet = androidx.collection.g0<Any?>()

        while (true) {
            // The lock is only taken and released here.
            synchronized(owner.b) {
            }

            // Suspend until work is available
            if (!owner.v()) {
                // owner.v() is checked again under owner.b: if work appeared after the unlocked
                // check, the continuation resumes at once; otherwise it is stored in owner.q and
                // stays suspended. The resume call runs after the synchronized block has been
                // left.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val resumable = synchronized(owner.b) {
                        if (owner.v()) {
                            continuation
                        } else {
                            owner.q = continuation
                            null
                        }
                    }
                    resumable?.resume(Unit)
                }
            }

            // When B() returns false the pass is skipped and the loop goes back to waiting.
            if (!owner.B()) {
                continue
            }

            // a2 gets owner and every working collection; its Boolean result goes straight to
            // frameSource.A.
            val recomposerChanged = a2(
                owner,
                invalidatedScopes,
                abandonedSet,
                recomposers,
                recomposersToApply,
                pendingRemoves,
                lateChanges,
                unusedSet,
                scopeSetWrapper
            )
            frameSource.A(recomposerChanged)

            // When owner.k.j() is true, k's changes are copied out, then k, both maps of owner.l
            // and owner.n are cleared, and each copied composition is paired with the value m.g
            // returns before m is cleared, all in one lock hold. Otherwise the shared l0.b value
            // is used.
            val compositionChangeIterator: androidx.collection.e0<*> = synchronized(owner.b) {
                if (owner.k.j()) {
                    val changes = androidx.compose.runtime.collection.a_2.b(owner.k)
                    owner.k.a()

                    val lookup = owner.l
                    (lookup.c_3 as androidx.collection.f0<*, *>).a()
                    (lookup.d as androidx.collection.f0<*, *>).a()
                    owner.n.a()

                    // Capacity equals the number of copied changes, one pair per composition.
                    val pairs = androidx.collection.e0<Any?>(changes.b)
                    val changeContent = changes.a
                    val changeCount = changes.b
                    for (index in 0 until changeCount) {
                        val compositionToChange = changeContent[index] as h1
                        val state = owner.m.g(compositionToChange)
                        pairs.a(Pair(compositionToChange, state))
                    }
                    owner.m.a()
                    pairs
                } else {
                    androidx.collection.l0.b // nothing to do
                }
            }

            // The pairs are only unpacked here; nothing further is done with them.
            val pairContent = compositionChangeIterator.a
            val pairCount = compositionChangeIterator.b
            for (index in 0 until pairCount) {
                val pendingPair = pairContent[index] as Pair<*, *>
                val composition = pendingPair.first as h1
                val pendingChanges = pendingPair.second as g1?
            }
        }
    }

    companion object {
        @JvmStatic
        fun drainPendingChanges(changes: ArrayList<Any?>, owner: c2) {
            // The target is cleared first, then every item of owner.j is copied and j is emptied
            // within one lock hold, so other holders of owner.b never see j half-copied.
            changes.clear()
            synchronized(owner.b) {
                val pending = owner.j
                val size = pending.size
                for (index in 0 until size) {
                    changes.add(pending[index] as h1)
                }
                owner.j.clear()
            }
        }

        @JvmStatic
        fun applyChanges(
            owner: c2,
            recomposersToApply: ArrayList<Any?>,
            lateChanges: ArrayList<Any?>,
            recomposers: ArrayList<Any?>,
            pendingRemoves: androidx.collection.g0<*>,
            unusedSet: androidx.collection.g0<*>,
            invalidatedScopes: androidx.collection.g0<*>,
            abandonedSet: androidx.collection.g0<*>
        ) {
            // Runs entirely under owner.b. Each entry of recomposers gets a() and is passed to
            // owner.C before the list is cleared; the other two lists are only cleared.
            synchronized(owner.b) {
                recomposersToApply.clear()
                lateChanges.clear()
                val size = recomposers.size
                for (i in 0 until size) {
                    val recomposer = recomposers[i] as a0
                    recomposer.a()
                    owner.C(recomposer)
                }
                recomposers.clear()

                // Each loop below walks the occupied slots of a set.
                val pendingElements = pendingRemoves.b
                val pendingMetadata = pendingRemoves.a
                val pendingLast = pendingMetadata.size - 2
                if (pendingLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = pendingMetadata[group]
                        // Metadata packs eight one-byte slot marks per long, and a byte below 0x80
                        // marks an occupied slot. The mask test fails only when every byte has its
                        // high bit set, so groups with no occupied slot are skipped.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for each group before the last and 7 for the last: with
                            // group 2 and last 5, (-3).inv() is 2 and 2 ushr 31 is 0; with group
                            // 5, 0.inv() is -1 and -1 ushr 31 is 1. A count below 8 therefore ends
                            // the walk.
                            val count = 8 - ((group - pendingLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 0x80L) {
                                    // The element index is group * 8 + slot, and slots shifts
                                    // right one byte per step to bring the next mark into the low
                                    // byte.
                                    val instance = pendingElements[(group shl 3) + slot] as a0
                                    instance.a()
                                    owner.C(instance)
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == pendingLast) {
                            break
                        }
                        group++
                    }
                }
                pendingRemoves.b()

                val unusedElements = unusedSet.b
                val unusedMetadata = unusedSet.a
                val unusedLast = unusedMetadata.size - 2
                if (unusedLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = unusedMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - unusedLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                // Unused elements only get g(); unlike the other two sets, they
                                // are not passed to owner.C.
                                if ((slots and 0xffL) < 0x80L) {
                                    (unusedElements[(group shl 3) + slot] as a0).g()
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == unusedLast) {
                            break
                        }
                        group++
                    }
                }
                unusedSet.b()
                // invalidatedScopes is not walked; only b() is called on it.
                invalidatedScopes.b()

                val abandonedElements = abandonedSet.b
                val abandonedMetadata = abandonedSet.a
                val abandonedLast = abandonedMetadata.size - 2
                if (abandonedLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = abandonedMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - abandonedLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 0x80L) {
                                    // Abandoned elements are handled like pending removes: a()
                                    // first, then owner.C.
                                    val scope = abandonedElements[(group shl 3) + slot] as a0
                                    scope.a()
                                    owner.C(scope)
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == abandonedLast) {
                            break
                        }
                        group++
                    }
                }
                abandonedSet.b()
            }
        }
    }
}
