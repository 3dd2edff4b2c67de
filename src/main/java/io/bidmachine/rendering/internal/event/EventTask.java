/*
 * Runs one unit of an event sequence, chosen by kind. Kind 0 checks the sequence's groups and, if
 * allowed, runs three stage tasks. Kinds 1 to 3 each expand one list of actions from the sequence
 * through the owner's startTasks, and any other kind performs a single action. Each stage and
 * action reports back through a d_2 built from the dispatcher argument and tagged with the task's
 * kind, giving a tree: startSequence → kind 0 → kinds 1, 2, 3 → kind-4 action tasks. The owner's
 * groups and templateHandler are the shared state read here.
 */
package io.bidmachine.rendering.internal.event;

import com.lanletra.MultiRoleHolder;
import com.tappx.core.w1;

import io.bidmachine.internal.s;
import io.bidmachine.media3.exoplayer.audio.q_2;
import io.bidmachine.rendering.internal.controller.n_2;
import io.bidmachine.rendering.internal.controller.t;
import io.bidmachine.rendering.model.w;
import io.bidmachine.rendering.model.x;
import io.bidmachine.rendering.model.y;
import io.bidmachine.rendering.model.z;
import io.bidmachine.util.m_2;

import java.util.List;

import kotlin.collections.p_2;

import kotlinx.coroutines.BuildersKt;

public final class EventTask {
    public final byte kind;
    public final EventDispatcher owner;
    public final Object payload;
    public final y request;
    public final List params;

    /**
     * Builds sequence-backed tasks. kind must be 0 to 3 for payload to be read as a sequence,
     * since execute sends every other kind down the action branch and casts payload to an action
     * there.
     */
    public EventTask(EventDispatcher owner, w sequence, y request, List params, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = sequence;
        this.request = request;
        this.params = params;
    }

    /**
     * Action tasks always get kind 4, which falls past every sequence check in execute.
     */
    public EventTask(EventDispatcher owner, y request, x event, List params) {
        this.kind = (byte) 4;
        this.owner = owner;
        this.request = request;
        this.payload = event;
        this.params = params;
    }

    /**
     * The sequence branches end after handing work to the owner, so their completion comes through
     * the d_2 callback and not from this method returning.
     */
    public final void execute(q_2 dispatcher) {
        byte kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // Stage 3 runs the sequence's e list, always in parallel.
                    if (kind == 3) {
                        EventDispatcher eventDispatcher = this.owner;
                        w sequence = (w) this.payload;
                        y eventRequest = this.request;
                        List eventParams = this.params;
                        eventDispatcher.startTasks(sequence.e, z.Parallel, eventRequest, eventParams, new d_2(dispatcher, (byte) 3));
                        return;
                    }
                    // Action branch, reached for kind 4 and for any kind not matched above. In
                    // many cases the callback is handed to the template handler or to a launched
                    // job, so completion can happen after execute returns.
                    EventDispatcher eventDispatcher = this.owner;
                    y eventRequest = this.request;
                    x action = (x) this.payload;
                    List eventParams = this.params;
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 templates = eventDispatcher.templateHandler;
                    d_2 callback = new d_2(dispatcher, (byte) 4);
                    int type = action.a;
                    String id = action.b;
                    String value = action.c;
                    w1 presenter = action.d;
                    MultiRoleHolder multiRoleHolder = (MultiRoleHolder) templates.b;
                    try {
                        // The raw type is mapped to a case number by f.e. Cases that pass callback
                        // on leave completion to the callee; the others call it themselves.
                        switch (androidx.compose.animation.core.f.e(type)) {
                            case 0:
                                templates.C(type, eventRequest, value, callback);
                                return;
                            case 1:
                                templates.A(type, eventRequest, value, eventParams, callback);
                                return;
                            case 2:
                                templates.v(type, eventRequest, value, eventParams, callback);
                                return;
                            case 3:
                                templates.G(type, eventRequest, presenter, callback);
                                return;
                            case 4:
                                templates.m(type, eventRequest, presenter, callback);
                                return;
                            case 5:
                                templates.x(type, eventRequest, id, eventParams, callback);
                                return;
                            case 6:
                                templates.E(type, eventRequest, id, eventParams, callback);
                                return;
                            // Cases 7, 14, 22 and 23 share one pattern: record the action through
                            // templates.w, start a job with BuildersKt.d on state.i() and
                            // state.r.a(), then call callback at once, so the batch does not wait
                            // for that job.
                            case 7: {
                                templates.w(type, eventRequest, new io.bidmachine.iab.mraid.i_2(id, (byte) 26));
                                io.bidmachine.rendering.internal.controller.y controller = (io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second;
                                io.bidmachine.rendering.internal.state.e_2 state = controller.c;
                                BuildersKt.d(state.i(), state.r.a(), null, new t(controller, id, null, (byte) 2), 2);
                                callback.invoke();
                                return;
                            }
                            // Unlike case 7, callback goes into the launched job, so this action
                            // stays open until that job calls it.
                            case 8: {
                                templates.w(type, eventRequest, new io.bidmachine.iab.mraid.i_2(id, (byte) 28));
                                io.bidmachine.rendering.internal.controller.y controller = (io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second;
                                io.bidmachine.rendering.internal.state.e_2 state = controller.c;
                                BuildersKt.d(state.i(), state.r.a(), null, new n_2(controller, id, callback, null, presenter, callback, (byte) 1), 2);
                                return;
                            }
                            // Same shape as case 8, with the job's last flag 0 instead of 1.
                            case 9: {
                                templates.w(type, eventRequest, new io.bidmachine.iab.mraid.i_2(id, (byte) 19));
                                io.bidmachine.rendering.internal.controller.y controller = (io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second;
                                io.bidmachine.rendering.internal.state.e_2 state = controller.c;
                                BuildersKt.d(state.i(), state.r.a(), null, new n_2(controller, id, callback, null, presenter, callback, (byte) 0), 2);
                                return;
                            }
                            case 10:
                                templates.B(type, eventRequest, id, eventParams, callback);
                                return;
                            case 11:
                                templates.z(type, eventRequest, id, value, callback);
                                return;
                            case 12:
                                templates.H(type, eventRequest, id, value, callback);
                                return;
                            case 13:
                                templates.u(type, eventRequest, id, value, eventParams, callback);
                                return;
                            // The recorded marker here is a j_2 rather than an i_2, but the flow
                            // matches case 7.
                            case 14: {
                                templates.w(type, eventRequest, new j_2(id, (byte) 2));
                                io.bidmachine.rendering.internal.controller.y controller = (io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second;
                                io.bidmachine.rendering.internal.state.e_2 state = controller.c;
                                BuildersKt.d(state.i(), state.r.a(), null, new t(controller, id, null, (byte) 3), 2);
                                callback.invoke();
                                return;
                            }
                            case 15:
                                templates.D(type, eventRequest, id, value, callback);
                                return;
                            case 16:
                                templates.q(type, eventRequest, value, callback);
                                return;
                            case 17:
                                templates.y(type, eventRequest, value, callback);
                                return;
                            // Cases 18 and 19 pass the presenter and callback to the controller's
                            // delegate, which then decides when the action completes.
                            case 18: {
                                templates.w(type, eventRequest, null);
                                io.bidmachine.rendering.internal.controller.z delegate = ((io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second).w;
                                // without a delegate the task finishes right away
                                if (delegate != null) {
                                    delegate.y(presenter, callback);
                                } else {
                                    callback.invoke();
                                }
                                return;
                            }
                            // Same as case 18, but the delegate's G method is used.
                            case 19: {
                                templates.w(type, eventRequest, null);
                                io.bidmachine.rendering.internal.controller.z delegate = ((io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second).w;
                                if (delegate != null) {
                                    delegate.G(presenter, callback);
                                } else {
                                    callback.invoke();
                                }
                                return;
                            }
                            // This action is meant to run alone; inside a batch it only logs a
                            // warning when the j_2.b flag is set and then completes without doing
                            // anything else.
                            case 20:
                                if (com.facebook.appevents.codeless.j_2.b) {
                                    com.facebook.appevents.codeless.j_2.g("Event",
                                            "RequestPermission task must not be executed with other tasks! Check integration!",
                                            true);
                                }
                                callback.invoke();
                                return;
                            case 21: {
                                // Only the first params entry is used, and only if it is an m_2;
                                // when params is null or starts with another type, item is null.
                                Object first = eventParams != null ? p_2.g0(eventParams) : null;
                                m_2 item = first instanceof m_2 ? (m_2) first : null;
                                templates.w(type, eventRequest, new s(item, (byte) 7));
                                // extras is derived from the whole params list, separately from
                                // item.
                                io.bidmachine.rendering.model.q_2 extras = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2.k(eventParams);
                                io.bidmachine.rendering.internal.controller.z delegate = ((io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second).w;
                                if (delegate != null) {
                                    delegate.F(item, extras);
                                }
                                // Callback runs whether or not a delegate exists, so a missing
                                // delegate does not stall the batch.
                                callback.invoke();
                                return;
                            }
                            case 22: {
                                templates.w(type, eventRequest, new io.bidmachine.iab.mraid.i_2(id, (byte) 25));
                                io.bidmachine.rendering.internal.controller.y controller = (io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second;
                                io.bidmachine.rendering.internal.state.e_2 state = controller.c;
                                BuildersKt.d(state.i(), state.r.a(), null, new t(controller, id, null, (byte) 1), 2);
                                callback.invoke();
                                return;
                            }
                            case 23: {
                                templates.w(type, eventRequest, new io.bidmachine.iab.mraid.i_2(id, (byte) 24));
                                io.bidmachine.rendering.internal.controller.y controller = (io.bidmachine.rendering.internal.controller.y) multiRoleHolder.second;
                                io.bidmachine.rendering.internal.state.e_2 state = controller.c;
                                BuildersKt.d(state.i(), state.r.a(), null, new t(controller, id, null, (byte) 0), 2);
                                callback.invoke();
                                return;
                            }
                            // Cases 24 and 25 hand off to the template handler like the other
                            // plain cases, passing the callback along.
                            case 24:
                                templates.s(type, eventRequest, id, value, presenter, callback);
                                return;
                            case 25:
                                templates.t(type, eventRequest, id, value, callback);
                                return;
                            default:
                                return;
                        }
                    } catch (Throwable th) {
                        com.facebook.appevents.codeless.j_2.h(th);
                        try {
                            callback.invoke();
                            return;
                        } catch (Throwable th2) {
                            return;
                        }
                    }
                }
                // Stage 2 runs the sequence's d list with the order mode stored in sequence.a,
                // unlike stages 1 and 3, which are fixed to parallel.
                EventDispatcher eventDispatcher = this.owner;
                w sequence = (w) this.payload;
                y eventRequest = this.request;
                List eventParams = this.params;
                eventDispatcher.startTasks(sequence.d, sequence.a, eventRequest, eventParams, new d_2(dispatcher, (byte) 2));
                return;
            }
            // Stage 1 runs the sequence's c list in parallel.
            EventDispatcher eventDispatcher = this.owner;
            w sequence = (w) this.payload;
            y eventRequest = this.request;
            List eventParams = this.params;
            eventDispatcher.startTasks(sequence.c, z.Parallel, eventRequest, eventParams, new d_2(dispatcher, (byte) 1));
            return;
        }
        // Kind 0 is the gate that decides whether the sequence runs at all.
        EventDispatcher eventDispatcher = this.owner;
        w sequence = (w) this.payload;
        y eventRequest = this.request;
        List eventParams = this.params;
        io.bidmachine.rendering.internal.groups.a_2 groups = eventDispatcher.groups;
        List<String> sequenceOf = sequence.b;
        // a sequence without groups always runs, otherwise one of its groups must be active
        boolean enabled = true;
        // A sequence passes if any listed group is "default" or is present in groups.a. For
        // example, ["promo", "default"] passes even when "promo" is absent, while ["promo"] alone
        // needs "promo" in groups.a. The inner lock on the same object simply re-enters, since
        // Java monitors are reentrant.
        synchronized (groups.a) {
            if (!sequenceOf.isEmpty()) {
                enabled = false;
                for (String group : sequenceOf) {
                    boolean found;
                    synchronized (groups.a) {
                        found = group.equals("default") || groups.a.contains(group);
                    }
                    if (found) {
                        enabled = true;
                        break;
                    }
                }
            }
        }
        if (enabled) {
            // The three stages are built in the order 1, 2, 3 and run in Sequence mode, and the
            // d_2 tagged 0 is the callback for the whole sequence.
            d_2 callback = new d_2(dispatcher, (byte) 0);
            eventDispatcher.dispatch(z.Sequence, android.support.v4.media.b_2.u(new EventTask[]{
                    new EventTask(eventDispatcher, sequence, eventRequest, eventParams, (byte) 1),
                    new EventTask(eventDispatcher, sequence, eventRequest, eventParams, (byte) 2),
                    new EventTask(eventDispatcher, sequence, eventRequest, eventParams, (byte) 3)}), callback);
        } else {
            // When no group matches, no stage task is built and dispatcher.a() is called directly.
            dispatcher.a();
        }
    }
}
