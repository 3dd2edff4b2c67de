/*
 * Runs one suspending call on the holder's nested-scroll dispatcher b, passing velocity C and 0 in
 * the other slot; A decides which slot gets C. create copies the captured values into a fresh
 * instance, and invoke starts that instance with Unit, so each run has its own label state.
 */
package androidx.compose.ui.viewinterop;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class e_2 extends SuspendLambda implements Function2 {
    // Coroutine state: 0 = not started, 1 and 2 = suspended in one of the two calls.
    public byte z;
    // When set, C is passed as the first argument of the dispatch call instead of the second.
    public final boolean A;
    public final AndroidViewHolder B;
    public final long C;

    public e_2(boolean flag, AndroidViewHolder holder, long velocity, Continuation completion) {
        super(2, completion);
        A = flag;
        B = holder;
        C = velocity;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        AndroidViewHolder holder = B;
        long velocity = C;
        return new e_2(A, holder, velocity, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((e_2) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 makes the call. Labels 1 and 2 mean the call suspended earlier and this is its
        // resumption, where only a failure carried in result needs rethrowing.
        byte label = this.z;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            androidx.compose.ui.input.nestedscroll.c dispatcher = B.b;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (!A) {
                this.z = 1;
                // z is set before the call so that, if the dispatcher suspends, the resume reaches
                // the matching branch instead of making the call again.
                Object outcome = dispatcher.a(0L, C, this);
                if (outcome == suspended) {
                    return suspended;
                }
            } else {
                this.z = 2;
                Object outcome = dispatcher.a(C, 0L, this);
                if (outcome == suspended) {
                    return suspended;
                }
            }
        } else if (label != 1) {
            if (label != 2) {
                // Any other label means the coroutine was resumed without being started; the
                // message goes to a_2.t and null is returned.
                io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                return null;
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
        }
        // The dispatcher's value is discarded: the coroutine ends with Unit whether the call
        // returned at once or after suspension.
        return Unit.INSTANCE;
    }
}
