@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [t.emit]; resuming sets the high bit of [A] and calls emit again. */
internal class s(
  @JvmField val B: t,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  @JvmField var A: Int = 0

  @JvmField var z: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // Kept so the emit call can read the resumed value.
    this.z = result.value
    // Sets only the sign bit; the lower bits of A keep their value.
    this.A = (this.A or Integer.MIN_VALUE)
    return B.emit(null, this)
  }
}
