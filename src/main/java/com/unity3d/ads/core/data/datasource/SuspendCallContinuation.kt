/*
 * Coroutine frame for CacheDataSource.load: resuming stores the result, flags the sign bit of
 * stateBits and re-enters load with this frame.
 */
package com.unity3d.ads.core.data.datasource

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(val dataSource: CacheDataSource, completion: ContinuationImpl?) : ContinuationImpl(completion) {
   var result: Any? = null
   var stateBits: Int = 0

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result
      // The sign-bit flag marks the call as a resumption.
      this.stateBits = this.stateBits or Int.MIN_VALUE
      return this.dataSource.load(this)
   }
}
