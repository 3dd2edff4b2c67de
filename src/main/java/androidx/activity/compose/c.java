/*
 * Runs one of many unrelated one-argument behaviours, chosen by the kind byte fixed at
 * construction, using the captured object as receiver or context. Each invoke casts the captured
 * object and the argument to the types its kind expects, so a mismatched pairing fails with
 * ClassCastException. Most kinds either change the captured object and return the Unit value c0.a,
 * or pass both values to a static helper elsewhere and return its result. Case 8 wraps its
 * argument and hands it to another c held as the captured object, so that instance's own kind
 * decides what follows.
 */
package androidx.activity.compose;

import android.util.Log;

import androidx.collection.d0;
import androidx.collection.g0;
import androidx.compose.runtime.a0;
import androidx.compose.runtime.c2;
import androidx.compose.runtime.snapshots.e0;
import androidx.compose.runtime.snapshots.w;
import androidx.compose.runtime.snapshots.x;
import androidx.compose.runtime.y1;
import androidx.compose.ui.node.n1;
import androidx.compose.ui.text.font.q_2;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.room.b1;
import androidx.room.i0;
import androidx.room.q0;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.StatusRunnable;

import com.chartboost.sdk.impl.b9;
import com.chartboost.sdk.impl.c7;
import com.chartboost.sdk.impl.cb;
import com.chartboost.sdk.impl.q9;
import com.chartboost.sdk.impl.qd;
import com.chartboost.sdk.impl.se;
import com.chartboost.sdk.impl.u2;
import com.chartboost.sdk.impl.ue;
import com.chartboost.sdk.impl.v5;
import com.chartboost.sdk.impl.vb;
import com.chartboost.sdk.impl.wb;
import com.chartboost.sdk.impl.yb;
import com.chartboost.sdk.internal.interruption.InterruptionController;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.firebase.sessions.h0;
import com.inmobi.media.b8;
import com.inmobi.media.c1;
import com.inmobi.media.cp;
import com.inmobi.media.d70;
import com.inmobi.media.dy;
import com.inmobi.media.f1;
import com.inmobi.media.lo;
import com.inmobi.media.lt;
import com.inmobi.media.nd;
import com.inmobi.media.p6;
import com.inmobi.media.ze;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import kotlin.c0;
import kotlin.jvm.functions.l_2;

import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.Job;

/**
 * Both fields are final, so an instance performs the same behaviour on every call; b selects the
 * case and c is the object it acts on.
 */
public final class c implements l_2 {
    public final byte b;
    public final Object c;

    public c(Object obj, byte kind) {
        this.b = kind;
        this.c = obj;
    }

    /**
     * Side-effect cases return Unit; any byte not matched by cases 0 to 28, including negative
     * values, reaches the default branch.
     */
    @Override // kotlin.jvm.functions.l_2
    public final Object invoke(Object obj) {
        c0 unit = c0.a;
        byte kind = this.b;
        Object target = this.c;
        switch (kind) {
            case 0:
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) obj;
                j_2 holder = (j_2) target;
                // Sets both members of the holder to the enabled or true state before building the
                // f that wraps the scope and the holder, which is the value returned.
                holder.a.setEnabled(true);
                holder.b.f(true);
                return new f(scope, holder);
            case 1:
                ((a0) target).u(obj);
                return unit;
            case 2:
                Throwable cause = (Throwable) obj;
                // The cause is wrapped in a CancellationException with a fixed message, so the
                // recomposer records the reason the effect job ended.
                CancellationException cancellation = ExceptionsKt.a("Recomposer effect job completed", cause);
                c2 recomposer = (c2) target;
                // Holding recomposer.b makes the state change and the job bookkeeping one step for
                // any other code that locks the same object.
                synchronized (recomposer.b) {
                    Job job = recomposer.c;
                    // With no job the recomposer goes straight to ShutDown and keeps the
                    // cancellation in d; with a job it moves to ShuttingDown, cancels the job,
                    // clears q and registers d_2 to run when the job completes, passing the
                    // original cause.
                    if (job == null) {
                        recomposer.d = cancellation;
                        recomposer.t.setValue(y1.ShutDown);
                    } else {
                        recomposer.t.setValue(y1.ShuttingDown);
                        job.w(cancellation);
                        recomposer.q = null;
                        job.F(new d_2(recomposer, cause, (byte) 2));
                    }
                }
                return unit;
            case 3:
                g0 collected = (g0) target;
                // Values of type e0 get b(4) called on them before being added to the collection;
                // other values are added unchanged.
                if (obj instanceof e0) {
                    ((e0) obj).b(4);
                }
                collected.a(obj);
                return unit;
            case 4:
                x stateHolder = (x) target;
                synchronized (stateHolder.g) {
                    w current = stateHolder.i;
                    // requireNonNull throws NullPointerException when i or its node b is unset, so
                    // both must be set before this kind is invoked.
                    Objects.requireNonNull(current);
                    n1 node = current.b;
                    Objects.requireNonNull(node);
                    int token = current.d;
                    d0 values = current.c;
                    if (values == null) {
                        // Create and register the value map for this node on first use.
                        values = new d0();
                        current.c = values;
                        current.f.m(node, values);
                    }
                    // Because the map is stored in current.c and registered with f.m under the
                    // node, later calls for the same w reuse it.
                    current.c(obj, token, node, values);
                }
                return unit;
            case 5:
                androidx.compose.ui.text.font.e_2 fontResolver = (androidx.compose.ui.text.font.e_2) target;
                // Resolves a new q_2 that keeps only field b of the incoming one, with null in the
                // first slot, and returns field b of the resolver's result.
                return fontResolver.a(new q_2(null, ((q_2) obj).b)).b;
            case 6:
                i0 room = (i0) target;
                room.e = (androidx.sqlite.db.a_2) obj;
                return unit;
            case 7:
                return ((q0) target).createOpenHelper((androidx.room.i_2) obj);
            case 8:
                // The raw statement is wrapped in a_2 and passed to the nested c, whose return
                // value is dropped in favour of Unit.
                androidx.room.a_2 wrapped = new androidx.room.a_2((androidx.sqlite.b_2) obj);
                ((c) target).invoke(wrapped);
                return unit;
            case 9:
                b1 query = (b1) target;
                androidx.sqlite.b_2 statement = (androidx.sqlite.b_2) obj;
                // Binds positions 1 through query.i inclusive, using the type code in h at each
                // position: 1 binds null, 2 a value from d, 3 a value from e, 4 text from f, 5
                // bytes from g, and any other code binds nothing. If i is below 1, nothing is
                // bound. Example: with i = 2, h[1] = 4 and h[2] = 1, position 1 gets f[1] and
                // position 2 gets null.
                int last = query.i;
                if (1 <= last) {
                    int index = 1;
                    while (true) {
                        int bindType = query.h[index];
                        if (bindType == 1) {
                            statement.B(index);
                        } else if (bindType == 2) {
                            statement.x(index, query.d[index]);
                        } else if (bindType == 3) {
                            statement.C(index, query.e[index]);
                        } else if (bindType == 4) {
                            String[] texts = query.f;
                            String text = texts[index];
                            // Null text or bytes under codes 4 and 5 end the loop: a_2.u is called
                            // and invoke returns null instead of Unit, leaving later positions
                            // unbound.
                            if (text != null) {
                                statement.i0(index, text);
                            } else {
                                io.bidmachine.media3.extractor.ts.a_2.u("Required value was null.");
                                return null;
                            }
                        } else if (bindType == 5) {
                            byte[] bytes = query.g[index];
                            if (bytes != null) {
                                statement.y(index, bytes);
                            } else {
                                io.bidmachine.media3.extractor.ts.a_2.u("Required value was null.");
                                return null;
                            }
                        }
                        // Testing for the last index before incrementing stops the loop exactly at
                        // i.
                        if (index == last) {
                            break;
                        }
                        index++;
                    }
                }
                return unit;
            case 10:
                // Kinds 10 to 12 run a StatusRunnable lookup against the given database, keyed by
                // a UUID, a WorkQuery or a List respectively.
                return StatusRunnable.e((UUID) target, (WorkDatabase) obj);
            case 11:
                return StatusRunnable.f((WorkQuery) target, (WorkDatabase) obj);
            case 12:
                return StatusRunnable.c((List) target, (WorkDatabase) obj);
            case 13:
                // Kinds 13 to 21 and 23 to 28, and the default branch, pass the captured object
                // and the argument to a static helper and return its result unchanged.
                return b9.a((b9) target, (Throwable) obj);
            case 14:
                return q9.a((q9) target, (wb) obj);
            case 15:
                return qd.a((qd) target, (Throwable) obj);
            case 16:
                return se.a((ue) target, (ue) obj);
            case 17:
                return u2.a((u2) target, (AppSetIdInfo) obj);
            case 18:
                return v5.a((v5) target, (String) obj);
            case 19:
                return yb.a((vb) target, (kotlin.text.g_2) obj);
            case 20:
                return InterruptionController.a((cb) target, (WeakReference) obj);
            case 21:
                return InterruptionController.a((c7) target, (WeakReference) obj);
            case 22:
                h0 sessions = (h0) target;
                androidx.datastore.core.b_2 corruption = (androidx.datastore.core.b_2) obj;
                // The corruption is logged as a warning instead of being rethrown, and a fresh g0
                // is returned, built from sessions.b.a(null) with its other two fields null.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
                return new com.google.firebase.sessions.g0(sessions.b.a(null), null, null);
            case 23:
                return cp.a((cp) target, (dy) obj);
            case 24:
                return d70.a((d70) target, ((Boolean) obj).booleanValue());
            case 25:
                return f1.a((f1) target, (c1) obj);
            case 26:
                return lo.a((lo) target, (ze) obj);
            case 27:
                // Unlike its neighbours, this kind captures an int array rather than an instance
                // of the helper's class.
                return lt.a((int[]) target, (b8) obj);
            case 28:
                return nd.a((nd) target, (Throwable) obj);
            default:
                return p6.a((p6) target, (ze) obj);
        }
    }
}
