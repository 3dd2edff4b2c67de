/*
 * Adapts a three-argument suspend function type onto one class whose kind byte picks the
 * behaviour. Each call to invoke builds a fresh instance of the same kind, copies the arguments it
 * needs into the fields A and B, and runs invokeSuspend at once with a successful Unit. Kinds 0
 * and 1 call a suspending method on the stored object and may return COROUTINE_SUSPENDED. The
 * other kinds finish in one step, either pairing the flag with the stored object or deciding the
 * result from the flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.datastore.core

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Several three-argument suspend lambdas sharing one class; [z] selects the body that runs. */
internal class r_2 : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
  /**
   * Fixed at construction; values 0 to 6 have their own branches, and any other value falls into
   * the else branches.
   */
  @JvmField val z: Byte
  /**
   * The object captured for the body; its runtime type depends on z and is cast back in
   * invokeSuspend.
   */
  @JvmField var B: Any? = null
  // For kinds 0 and 1 this marks that the call has already been started.
  @JvmField var A: Boolean = false
  /**
   * invoke uses this constructor for kinds 1 to 7 with arity 3, then fills A and B before running.
   */
  constructor(arity: Int, completion: Continuation<Any?>?, kind: Byte) : super(arity, completion) {
    this.z = kind
  }
  /**
   * Builds kind 0 holding the action; A starts false, so the first invokeSuspend takes the calling
   * branch.
   */
  constructor(action: i0, completion: Continuation<Any?>?) : super(3, completion) {
    this.z = 0
    B = action
  }

  /**
   * The third argument is always cast to the continuation, so passing anything else throws
   * ClassCastException.
   */
  public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? { return when (z.toInt()) {
    // Kind 0 ignores p1 and p2 and reuses only the stored action.
    0 -> (r_2((B as i0), (p3 as Continuation<Any?>)).invokeSuspend(Result.success(Unit)))
    1 -> {
      val k: k0 = (p1 as k0)
      val lambdaInstance = r_2(3, (p3 as Continuation<Any?>), 1)
      lambdaInstance.B = k
      lambdaInstance.invokeSuspend(Result.success(Unit))
    }
    2 -> {
      val booleanValue = (p1 as Boolean)
      val error = (p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2)
      val lambdaInstance =
        r_2(3, (p3 as Continuation<Any?>), 2)
      lambdaInstance.A = booleanValue
      lambdaInstance.B = error
      lambdaInstance.invokeSuspend(Result.success(Unit))
    }
    3 -> {
      val b = (p1 as Boolean)
      val error = (p2 as g_2)
      val lambdaInstance =
        r_2(3, (p3 as Continuation<Any?>), 3)
      lambdaInstance.A = b
      lambdaInstance.B = error
      lambdaInstance.invokeSuspend(Result.success(Unit))
    }
    4 -> {
      val b = (p1 as Boolean)
      val renderError = (p2 as f0)
      val lambdaInstance =
        r_2(3, (p3 as Continuation<Any?>), 4)
      lambdaInstance.A = b
      lambdaInstance.B = renderError
      lambdaInstance.invokeSuspend(Result.success(Unit))
    }
    5 -> {
      val b = (p1 as Boolean)
      val render = (p2 as p_2)
      val lambdaInstance =
        r_2(3, (p3 as Continuation<Any?>), 5)
      lambdaInstance.A = b
      lambdaInstance.B = render
      lambdaInstance.invokeSuspend(Result.success(Unit))
    }
    6 -> {
      val b = (p1 as Boolean)
      val render = (p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s)
      val lambdaInstance =
        r_2(3, (p3 as Continuation<Any?>), 6)
      lambdaInstance.A = b
      lambdaInstance.B = render
      lambdaInstance.invokeSuspend(Result.success(Unit))
    }
    else -> {
      // Here the object comes first and the Boolean second, the reverse of kinds 2 to 6.
      val player = (p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2)
      val currentState = (p2 as Boolean)
      val lambdaInstance = r_2(3, (p3 as Continuation<Any?>), 7)
      lambdaInstance.B = player
      lambdaInstance.A = currentState
      lambdaInstance.invokeSuspend(Result.success(Unit))
    }
  }}

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when (z.toInt()) {
      0 -> {
          // On resumption after a suspension only a failure is rethrown, and the resumed value is
          // discarded in favour of Unit.
          if (A) {
            result.getOrThrow()
          } else {
            result.getOrThrow()
            // A is set before the call, so a later resumption takes the first branch instead of
            // calling again.
            A = true
            if ((B as i0).a(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
          }
          return Unit
        }
      1 -> {
          // On resumption the value delivered to this continuation becomes the result.
          if (A) return result.getOrThrow()
          result.getOrThrow()
          A = true
          return k0.a((B as k0), this).let {
            if (it == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else it
          }
        }
      2 ->  {
        result.getOrThrow()
        val error = (B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2)
        return Pair(A, error)
      }
      3 -> {
        result.getOrThrow()
        val error = (B as g_2)
        return Pair(A, error)
      }

      4 -> {
        result.getOrThrow()
        val f = (B as f0)
        return Pair(A, f)
      }
      5 ->  {
        result.getOrThrow()
        val p = (B as p_2)
        // Any render object that is not an l_2 yields true whatever the flag is; an l_2 with A
        // false yields false.
        if (p !is l_2) return true
        return A
      }
      6 -> {
        result.getOrThrow()
        val s = (B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s)
        // For example, A false gives null, and A true gives the stored object.
        return if (A) s else null
      }
      else -> {
          result.getOrThrow()
          return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2.a(
            (B as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2), A)
      }
    }
  }
}
