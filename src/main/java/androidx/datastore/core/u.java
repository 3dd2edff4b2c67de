/*
 * A Flow that collects an upstream flow `c` through a wrapping collector, and the kind byte `b`
 * picks which wrapper. Each case builds a `t` or `d2` around the downstream collector with its own
 * code, collects the upstream with it, and passes the result on. Kind 9 wraps another instance of
 * this class, so wrappers can be chained. The upstream cast in each case must match the kind
 * chosen in the constructor.
 */
package androidx.datastore.core;

import coil.compose.l_2;

import com.unity3d.ads.adplayer.d2;
import com.unity3d.ads.core.data.repository.r0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Flow that collects an upstream flow through a wrapping collector chosen by {@code b}.
 */
public final class u implements Flow {
    public final byte b;
    public final Flow c;

    /**
     * Fixes the kind at 11, which collects `source` through the one-argument `d2` wrapper.
     */
    public u(l_2 source) {
        this.b = (byte) 11;
        int defaultValue = r0.d;
        this.c = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Every branch returns the COROUTINE_SUSPENDED marker when the upstream collect suspends,
        // so the caller resumes later. When it finishes synchronously, the branch returns Unit.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object collect;
        switch (this.b) {
            case (byte) 0:
                // Kind 0 expects a dropWhile flow, and kind 1 expects a StateFlow. The rest expect
                // `l_2`, a combine flow or another `u`.
                collect = ((FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1) this.c).collect(new t(flowCollector, (byte) 0), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 1:
                collect = ((StateFlow) this.c).collect(new t(flowCollector, (byte) 10), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 2:
                collect = ((l_2) this.c).collect(new t(flowCollector, (byte) 25), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 3:
                collect = ((l_2) this.c).collect(new t(flowCollector, (byte) 26), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 4:
                collect = ((l_2) this.c).collect(new t(flowCollector, (byte) 27), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 5:
                collect = ((l_2) this.c).collect(new t(flowCollector, (byte) 28), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 6:
                collect = ((l_2) this.c).collect(new t(flowCollector, (byte) 29), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 7:
                collect = ((l_2) this.c).collect(new d2(flowCollector, (byte) 0), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 8:
                collect = ((FlowKt__ZipKt$combine$$inlined$unsafeFlow$1) this.c).collect(new d2(flowCollector, (byte) 1), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 9:
                // The nested `u` runs its own wrapper first. The downstream collector here is
                // wrapped in `d2` code 2 before being handed to it.
                collect = ((u) this.c).collect(new d2(flowCollector, (byte) 2), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 10:
                collect = ((l_2) this.c).collect(new d2(flowCollector, (byte) 4), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            case (byte) 11:
                l_2 upstream = (l_2) this.c;
                int defaultValue = r0.d;
                collect = upstream.collect(new d2(flowCollector), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
            // The default catches any kind above 11 and wraps the collector with `d2` code 9.
            default:
                collect = ((l_2) this.c).collect(new d2(flowCollector, (byte) 9), continuation);
                return collect == suspended ? collect : Unit.INSTANCE;
        }
    }

    /**
     * General constructor. `kind` must match the runtime type of `flow` as `collect` casts it.
     */
    public u(Flow flow, byte kind) {
        this.b = kind;
        this.c = flow;
    }
}
