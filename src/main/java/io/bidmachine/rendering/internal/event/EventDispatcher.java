/*
 * Turns event sequences and actions into EventTask objects and hands them to coroutine jobs on the
 * shared scope. EventTask calls back into startTasks and dispatch to expand each sequence into
 * nested batches. startSequence and startTasks only build task lists. dispatch starts one job over
 * the whole list with the chosen order mode, using dispatchers.b(), while launch uses
 * dispatchers.a().
 */
package io.bidmachine.rendering.internal.event;

import io.bidmachine.rendering.internal.v;
import io.bidmachine.rendering.model.w;
import io.bidmachine.rendering.model.x;
import io.bidmachine.rendering.model.y;
import io.bidmachine.rendering.model.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.q_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class EventDispatcher {
    public final io.bidmachine.rendering.internal.groups.a_2 groups;
    public final Map handlers;
    public final String namespace;
    public final io.bidmachine.rendering.internal.state.b_2 scope;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 templateHandler;
    public final v dispatchers;

    public EventDispatcher(String namespace, io.bidmachine.rendering.internal.groups.a_2 groups,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 templateHandler,
            io.bidmachine.rendering.internal.state.b_2 scope, v dispatchers, Map handlers) {
        this.namespace = namespace;
        this.groups = groups;
        this.templateHandler = templateHandler;
        this.scope = scope;
        this.dispatchers = dispatchers;
        this.handlers = handlers;
    }

    /**
     * Starts one job on the scope that carries this dispatcher, the request, invoke and params;
     * the method returns without waiting for that job.
     */
    public final void launch(y request, Object invoke, List params) {
        CoroutineDispatcher dispatcher = this.dispatchers.a();
        com.moloco.sdk.internal.services.init.f task = new com.moloco.sdk.internal.services.init.f(this, request, invoke, params, null, (byte) 7);
        BuildersKt.d(this.scope, dispatcher, null, task, 2);
    }

    // Runs the tasks in the given order mode and reports completion to the callback.
    public final void dispatch(z strategy, List tasks, kotlin.jvm.functions.a_2 callback) {
        CoroutineDispatcher dispatcher = this.dispatchers.b();
        // The job gets the tasks, the strategy and the callback together, so the callback belongs
        // to the whole batch rather than to single tasks.
        androidx.datastore.core.h_2 job = new androidx.datastore.core.h_2(tasks, strategy, callback, this, null);
        BuildersKt.d(this.scope, dispatcher, null, job, 2);
    }

    /**
     * Wraps each sequence in a kind-0 EventTask, which first checks that sequence's groups, and
     * runs the list in Sequence mode with the fixed callback e_2.i.
     */
    public final void startSequence(List list, y request, List params) {
        ArrayList arrayList = new ArrayList<>(q_2.K(list, 10));
        for (w sequence : (List<w>) list) {
            arrayList.add(new EventTask(this, sequence, request, params, (byte) 0));
        }
        dispatch(z.Sequence, arrayList, e_2.i);
    }

    /**
     * Wraps each action in a kind-4 EventTask and runs them with the caller's strategy; callback
     * is passed to dispatch unchanged.
     */
    public final void startTasks(List list, z strategy, y request, List params, kotlin.jvm.functions.a_2 callback) {
        ArrayList arrayList = new ArrayList<>(q_2.K(list, 10));
        for (x action : (List<x>) list) {
            arrayList.add(new EventTask(this, request, action, params));
        }
        dispatch(strategy, arrayList, callback);
    }
}
