/*
 * Holds seven unrelated coroutine bodies, chosen by z, that share one pattern. On the first run a
 * body does its setup, sets A and starts one suspending call; on resumption it only checks result
 * and finishes. C is the object each body works on, and B is a long it reads, or in variants 4 and
 * 5 the start mark saved for timing. The bodies cover a nested-scroll dispatcher call, fetching a
 * string and passing it on, two timeout-wrapped blocks, two timed jobs that report elapsed time as
 * events, and a repeating view check that launches its own next round.
 */
package androidx.compose.ui.viewinterop;

import android.view.View;

import androidx.compose.foundation.w;
import androidx.media3.exoplayer.source.u0;

import com.google.protobuf.q0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.z;
import com.unity3d.ads.core.data.datasource.i0;
import com.unity3d.ads.core.data.datasource.x0;
import com.unity3d.ads.core.data.repository.e0;
import com.unity3d.ads.core.domain.f6;
import com.unity3d.ads.core.domain.r1;
import com.unity3d.ads.core.domain.t2;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class f extends SuspendLambda implements Function2 {
    // Set once the body has suspended, so the next call resumes instead of starting over.
    public boolean A;
    // Selects which of the merged coroutine bodies runs.
    public final byte z;
    /**
     * Long input for the body: a velocity, timestamp, timeout or millisecond delay. Variants 4 and
     * 5 overwrite it with their start mark so a resumed run can still compute elapsed time.
     */
    public long B;
    /**
     * The captured receiver, cast back to its concrete type for each variant in create and
     * invokeSuspend.
     */
    public final Object C;

    public f(Object captured, long value, Continuation completion, byte variant) {
        super(2, completion);
        z = variant;
        C = captured;
        B = value;
    }

    /**
     * The three constructors differ only in argument order and in whether B is set; this one
     * leaves B at 0 until a body stores a start mark in it.
     */
    public f(Object captured, Continuation completion, byte variant) {
        super(2, completion);
        z = variant;
        C = captured;
    }

    public f(long value, Object captured, Continuation completion, byte variant) {
        super(2, completion);
        z = variant;
        B = value;
        C = captured;
    }

    /**
     * Rebuilds a fresh instance with the same variant, captured object and B, so each run starts
     * with A false regardless of earlier runs.
     */
    @Override
    public final Continuation create(Object o, Continuation completion) {
        byte variant = z;
        Object captured = C;
        switch (variant) {
            case 0:
                return new f((AndroidViewHolder) captured, B, completion, (byte) 0);
            case 1:
                return new f((com.moloco.sdk.internal.services.analytics.b_2) captured, B, completion, (byte) 1);
            case 2:
                return new f(B, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2) captured, completion, (byte) 2);
            case 3:
                return new f(B, (z) captured, completion, (byte) 3);
            case 4:
                return new f((r1) captured, completion, (byte) 4);
            case 5:
                return new f((t2) captured, completion, (byte) 5);
            default:
                return new f(B, (io.bidmachine.util.viewabilitytracker.checker.a_2) captured, completion, (byte) 6);
        }
    }

    /**
     * Every variant does the same thing: it creates a new instance and runs it with Unit as the
     * initial result.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        byte variant = z;
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) o1;
        switch (variant) {
            case 0:
                return ((f) create(o, completion)).invokeSuspend(unit);
            case 1:
                return ((f) create(o, completion)).invokeSuspend(unit);
            case 2:
                return ((f) create(o, completion)).invokeSuspend(unit);
            case 3:
                return ((f) create(o, completion)).invokeSuspend(unit);
            case 4:
                return ((f) create(o, completion)).invokeSuspend(unit);
            case 5:
                return ((f) create(o, completion)).invokeSuspend(unit);
            default:
                return ((f) create(o, completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte variant = z;
        // Only variant 6 uses index, to walk its metric list.
        int index = 0;
        Object unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object captured = C;
        switch (variant) {
            // Variant 0 passes B to b on the holder's dispatcher. The call's own value is dropped,
            // so the body returns COROUTINE_SUSPENDED if the call suspended and Unit otherwise.
            case 0:
                {
                    boolean resumed = A;
                    if (resumed) {
                        if (resumed) {
                            ResultKt.throwOnFailure(result);
                        } else {
                            io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                            unit = null;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                        androidx.compose.ui.input.nestedscroll.c dispatcher = ((AndroidViewHolder) captured).b;
                        long velocity = B;
                        // A is set before the call so that a resume after suspension takes the
                        // first branch and only rethrows failures.
                        A = true;
                        if (dispatcher.b(velocity, this) == suspended) {
                            unit = suspended;
                        }
                    }
                    return unit;
                }
            // Variant 1 asks events service a for a string, using timestamp B, the constant a_2.c
            // and the value at analytics.c.a.d, then hands the result to analytics.a.a.
            case 1:
                {
                    com.moloco.sdk.internal.services.analytics.b_2 analytics = (com.moloco.sdk.internal.services.analytics.b_2) captured;
                    boolean resumed = A;
                    Object outcome;
                    if (resumed) {
                        if (!resumed) {
                            io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                            return null;
                        }
                        ResultKt.throwOnFailure(result);
                        // On resumption the suspended call's value arrives as result, so it
                        // follows the same path as an immediate return.
                        outcome = result;
                    } else {
                        ResultKt.throwOnFailure(result);
                        com.moloco.sdk.internal.services.events.c events = analytics.b;
                        long timestamp = B;
                        String value = analytics.c.a.d;
                        A = true;
                        outcome = events.a(timestamp, com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.c, value, this);
                        if (outcome == suspended) {
                            return suspended;
                        }
                    }
                    // The cast expects the call to yield a String; a null value passes through to
                    // analytics.a.a unchanged.
                    String text = (String) outcome;
                    analytics.a.a(text);
                    return unit;
                }
            // Variant 2 passes timeout B and a w block (kind 16) around the captured object to
            // TimeoutKt.d. It returns whatever that call yields, so the caller receives the
            // block's result or the suspension marker rather than Unit.
            case 2:
                {
                    boolean resumed = A;
                    Object outcome;
                    if (resumed) {
                        if (resumed) {
                            ResultKt.throwOnFailure(result);
                            outcome = result;
                        } else {
                            io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                            outcome = null;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                        long timeout = B;
                        w block = new w((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2) captured, null,
                                (byte) 16);
                        A = true;
                        outcome = TimeoutKt.d(timeout, block, this);
                        if (outcome == suspended) {
                            outcome = suspended;
                        }
                    }
                    return outcome;
                }
            // Variant 3 follows variant 2, but it converts B through DelayKt.e before calling
            // TimeoutKt.b and builds the block with kind 17 around the z instance.
            case 3:
                {
                    boolean resumed = A;
                    Object outcome;
                    if (resumed) {
                        if (resumed) {
                            ResultKt.throwOnFailure(result);
                            outcome = result;
                        } else {
                            io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                            outcome = null;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                        long timeout = B;
                        w block = new w((z) captured, null, (byte) 17);
                        A = true;
                        outcome = TimeoutKt.b(DelayKt.e(timeout), block, this);
                        if (outcome == suspended) {
                            outcome = suspended;
                        }
                    }
                    return outcome;
                }
            // Variant 4 times a request. It takes a start mark, then calls b on the worker's
            // source v with a request built from ((e0) worker.i).d().h(). On success it reports
            // the elapsed time under native_static_device_info_build_time; on failure it only sets
            // worker.y to false.
            case 4:
                {
                    r1 worker = (r1) captured;
                    boolean resumed = A;
                    long mark;
                    Object outcome;
                    // The labeled blocks sort outcomes. Normal completion breaks out of done, a
                    // CancellationException breaks out of cancelled and is rethrown, and any other
                    // Throwable is wrapped as a Result.Failure.
                    done: {
                        CancellationException cancellation;
                        cancelled: {
                            Throwable error;
                            if (resumed) {
                                if (!resumed) {
                                    io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                                    return null;
                                }
                                mark = B;
                                try {
                                    try {
                                        ResultKt.throwOnFailure(result);
                                        outcome = result;
                                        break done;
                                    } catch (CancellationException e) {
                                        cancellation = e;
                                        break cancelled;
                                    }
                                } catch (Throwable e) {
                                    error = e;
                                }
                            } else {
                                ResultKt.throwOnFailure(result);
                                mark = kotlin.time.g_2.b();
                                try {
                                    try {
                                        x0 source = worker.v;
                                        q0 request = ((e0) worker.i).d().h();
                                        // B must hold the mark before suspending because the local
                                        // mark does not survive suspension; the resume branch
                                        // reloads it from B.
                                        B = mark;
                                        A = true;
                                        outcome = ((i0) source).b(request, this);
                                        if (outcome == suspended) {
                                            return suspended;
                                        }
                                        break done;
                                    } catch (CancellationException e) {
                                        cancellation = e;
                                        break cancelled;
                                    }
                                } catch (Throwable e) {
                                    error = e;
                                }
                            }
                            outcome = new Result.Failure(error);
                            break done;
                        }
                        // Cancellation is rethrown instead of wrapped, so it stops the coroutine
                        // and skips both the flag reset and the timing event.
                        throw cancellation;
                    }
                    // A Result.Failure here can only come from the catch above, so a failing
                    // request records no timing.
                    if (outcome instanceof Result.Failure) {
                        worker.y.set(false);
                    } else {
                        f6 events = worker.l;
                        double elapsed = kotlin.time.b_2.k(kotlin.time.h_2.a(mark));
                        com.facebook.appevents.ml.f.u(events, "native_static_device_info_build_time", new Double(elapsed), null,
                                null, null, null, null, 252);
                    }
                    return unit;
                }
            // Variant 5 runs an e_2 block (kind 26) on the warmer's dispatcher b through
            // BuildersKt.g and times it from a start mark. A failure other than cancellation is
            // logged through warmer.e.c with its message. In every non-cancelled case, the elapsed
            // time is sent under the success or failure event name.
            case 5:
                {
                    t2 warmer = (t2) captured;
                    boolean resumed = A;
                    long mark;
                    Object outcome;
                    // Here each catch rethrows cancellation at once, while any other Throwable
                    // leaves the failed block and is wrapped as a Result.Failure.
                    done: {
                        Throwable error;
                        failed: {
                            CancellationException cancellation;
                            if (resumed) {
                                if (!resumed) {
                                    io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                                    return null;
                                }
                                mark = B;
                                try {
                                    ResultKt.throwOnFailure(result);
                                } catch (CancellationException e) {
                                    cancellation = e;
                                    throw cancellation;
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                            } else {
                                ResultKt.throwOnFailure(result);
                                mark = kotlin.time.g_2.b();
                                try {
                                    CoroutineDispatcher dispatcher = warmer.b;
                                    androidx.room.e_2 block = new androidx.room.e_2(warmer, null, (byte) 26);
                                    B = mark;
                                    A = true;
                                    if (BuildersKt.g(block, dispatcher, this) == suspended) {
                                        return suspended;
                                    }
                                } catch (CancellationException e) {
                                    cancellation = e;
                                    throw cancellation;
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            // Reaching this point means the block finished without throwing, so
                            // the outcome is Unit.
                            try {
                                outcome = unit;
                                break done;
                            } catch (CancellationException e) {
                                cancellation = e;
                                throw cancellation;
                            } catch (Throwable e) {
                                error = e;
                            }
                        }
                        outcome = new Result.Failure(error);
                    }
                    // Only a Result.Failure carries an exception; a Unit outcome gives null and
                    // skips the log call.
                    Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                    if (failure != null) {
                        warmer.e.c("Failed to warm non-init signals: " + failure.getMessage(), failure);
                    }
                    f6 events = warmer.d;
                    String eventName = !(outcome instanceof Result.Failure) ? "native_warm_non_init_signals_success_time"
                            : "native_warm_non_init_signals_failure_time";
                    // Elapsed time is measured from the same mark on both paths, so success and
                    // failure timings are directly comparable; only the event name differs.
                    double elapsed = kotlin.time.b_2.k(kotlin.time.h_2.a(mark));
                    com.facebook.appevents.ml.f.u(events, eventName, new Double(elapsed), null, null, null, null, null, 252);
                    return unit;
                }
            // Variant 6 is one round of a repeating view check. After waiting B milliseconds, it
            // runs the metrics against the view held by checker.h. A metric returning false ends
            // the round through checker.c(); if none fails, counter f decides between calling
            // checker.b() and launching the next round.
            default:
                {
                    io.bidmachine.util.viewabilitytracker.checker.a_2 checker = (io.bidmachine.util.viewabilitytracker.checker.a_2) captured;
                    io.bidmachine.util.viewabilitytracker.model.b_2 params = checker.a;
                    ContextScope scope = checker.g;
                    boolean resumed = A;
                    if (resumed) {
                        if (!resumed) {
                            io.bidmachine.media3.extractor.ts.a_2.t("call to 'resume' before 'invoke' with coroutine");
                            return null;
                        }
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        long delayMs = B;
                        // When B is 0 or negative the wait is skipped and A stays false, so the
                        // body runs straight through without suspending.
                        if (delayMs > 0L) {
                            long delay = com.unity3d.services.e_2.R(delayMs, DurationUnit.MILLISECONDS);
                            A = true;
                            if (DelayKt.c(delay, this) == suspended) {
                                return suspended;
                            }
                        }
                    }
                    try {
                        Reference viewRef = checker.h;
                        View view;
                        // A missing reference and a cleared one both give a null view, which skips
                        // the metrics and falls through to JobKt.d on the scope's b.
                        if (viewRef != null) {
                            view = (View) viewRef.get();
                        } else {
                            view = null;
                        }
                        if (view != null) {
                            ArrayList metrics = params.c;
                            int size = metrics.size();
                            // A metric that throws is skipped; the first one that fails ends the check.
                            while (index < size) {
                                Object element = metrics.get(index);
                                index++;
                                io.bidmachine.util.viewabilitytracker.metric.a_2 metric = (io.bidmachine.util.viewabilitytracker.metric.a_2) element;
                                try {
                                    if (metric.a(view)) {
                                        continue;
                                    }
                                } catch (Throwable e) {
                                    continue;
                                }
                                checker.c();
                                return unit;
                            }
                            u0 schedule = params.b;
                            // f counts rounds that reach this point. For example, with schedule.c
                            // at 3 and f at 2, incrementAndGet returns 3, so checker.b() is called
                            // and no further round is scheduled.
                            if (checker.f.incrementAndGet() >= schedule.c) {
                                checker.b();
                                return unit;
                            }
                            long intervalMs = schedule.d;
                            // With a positive interval, the code calls JobKt.d on the scope's b
                            // and launches a new instance of this variant on the main dispatcher,
                            // with the interval as its delay. Rounds therefore chain through fresh
                            // coroutines instead of looping here.
                            if (intervalMs > 0L) {
                                JobKt.d(scope.b);
                                BuildersKt.d(scope, MainDispatcherLoader.a.m(), null, new f(intervalMs, checker, null, (byte) 6), 2);
                                return unit;
                            }
                            // A zero or negative interval cannot schedule the next round, so the
                            // error is passed to b_2.a with checker.c and then to checker.a.
                            io.bidmachine.util.e_2 error = new io.bidmachine.util.e_2("Can't schedule check - intervalMs must be greater than 0");
                            io.bidmachine.util.log.b_2.a(checker.c, error);
                            checker.a(error);
                            return unit;
                        }
                        JobKt.d(scope.b);
                    } catch (Throwable e) {
                        // Any exception while reading the view or scheduling ends the round
                        // through checker.c(), the same call made when a metric fails.
                        checker.c();
                    }
                    return unit;
                }
        }
    }
}
