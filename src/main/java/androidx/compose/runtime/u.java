/*
 * Dispatches a two-argument callback to one of several behaviours, chosen by the byte b fixed at
 * construction. Each case casts the captured object c_3 and both arguments to the types it
 * expects. Cases 0 to 3 react to snapshot and remember events: they register remembered objects,
 * queue changed state objects for a recomposer under its lock, forward change sets to a channel,
 * or merge pending change sets in an atomic reference. Later cases forward to helpers, update ad
 * rendering state, pass key and value lists to Q1, search text for characters or strings, and
 * check that a flow emission runs in the collector's own job. A byte that does not fit the
 * captured object fails with ClassCastException at the first cast.
 */
package androidx.compose.runtime;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.work.ExistingWorkPolicy;

import com.chartboost.sdk.impl.ba;
import com.chartboost.sdk.impl.da;
import com.chartboost.sdk.impl.ia;
import com.chartboost.sdk.impl.m7;
import com.chartboost.sdk.impl.u4;
import com.chartboost.sdk.impl.u5;
import com.google.android.gms.internal.ads.jo1;
import com.inmobi.media.cv;
import com.inmobi.media.xg;

import io.ktor.client.engine.UtilsKt;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Two-argument function whose behaviour is selected by {@code b}; {@code c_3} holds the captured receiver.
 */
public final class u implements kotlin.jvm.functions.p_2 {

    /**
     * Selects the case in invoke; any value outside 0 to 17 runs the default branch, which expects
     * c_3 to be a SafeCollector.
     */
    public final byte b;
    /**
     * Captured receiver; its runtime type must match what the case chosen by b casts it to, so
     * each instance works with only one pairing.
     */
    public final Object c_3;

    /**
     * Stores the receiver and the case byte without checking them, so a mismatched pair only fails
     * later when invoke casts c_3.
     */
    public u(Object target, byte kind) {
        this.b = kind;
        this.c_3 = target;
    }

    /**
     * Most cases return kotlin.c0.a as their unit result. Cases 16 and 17 return a pair or null,
     * the default returns a boxed Integer, and cases 4 to 7 and 13 return whatever their helper
     * returns.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (b) {
            case 0: {
                androidx.compose.runtime.internal.q_2 callbacks = (androidx.compose.runtime.internal.q_2) c_3;
                int flags = ((Integer) arg1).intValue();
                Object data = arg2;
                {
                    // The three instanceof checks are independent, so an object implementing
                    // several of these types is handled by each matching branch in turn.
                    if (data instanceof j_2) {
                        j_2 listener = (j_2) data;
                        androidx.collection.h0 set = (androidx.collection.h0) callbacks.j;
                        // The set is created lazily for the first listener, so callbacks.j stays
                        // null while no j_2 object has been seen.
                        if (set == null) {
                            int ignored = androidx.collection.o0.a;
                            set = new androidx.collection.h0();
                            callbacks.j = set;
                        }
                        // Each listener is recorded both in this set and in callbacks.e, keeping
                        // the two collections in step.
                        set.j(listener);
                        ((androidx.compose.runtime.collection.e_2) callbacks.e).d(listener);
                    }
                    if (data instanceof f2) {
                        callbacks.i((f2) data);
                    }
                    // y1 objects only get their c() call; this branch does not store them
                    // anywhere.
                    if (data instanceof y1) {
                        ((y1) data).c();
                    }
                }
                return kotlin.c0.a;
            }
            case 1: {
                d2 recomposer = (d2) c_3;
                Set changed = (Set) arg1;
                androidx.compose.runtime.snapshots.g_2 snapshot = (androidx.compose.runtime.snapshots.g_2) arg2;
                {
                    Object frame = null;
                    // The state read and every write to recomposer.g happen under the recomposer.b
                    // lock, so they cannot interleave with other code holding that lock.
                    synchronized (recomposer.b) {
                        // Changes are queued only when the z1 state is at least Idle by enum
                        // order; in earlier states the set is dropped and frame stays null.
                        if (((z1) recomposer.t.getValue())
                                .compareTo(z1.Idle) >= 0) {
                            androidx.collection.h0 validated = recomposer.g;
                            // For a g_2 set, its backing hash set is read directly, visiting the
                            // element array through the control words instead of an iterator.
                            if (changed instanceof androidx.compose.runtime.collection.g_2) {
                                androidx.compose.runtime.collection.g_2 cast = (androidx.compose.runtime.collection.g_2) changed;
                                androidx.collection.h0 elemSet = cast.b;
                                Object[] elements = elemSet.b;
                                long[] control = elemSet.a;
                                int i = 0;
                                // last is the index of the last control word scanned; an array
                                // with fewer than two words leaves nothing to visit.
                                int last = control.length - 2;
                                if (last >= 0) {
                                    // Walk the metadata groups and visit only the occupied slots.
                                    while (true) {
                                        long slot = control[i];
                                        if ((((~slot << 7) & slot) & -9187201950435737472L) != -9187201950435737472L) {
                                            // limit is 8 for every group before the last. For i
                                            // below last, i - last is negative, its complement is
                                            // non-negative and the shift gives 0. At i == last the
                                            // complement of 0 is -1, the shift gives 1 and limit
                                            // becomes 7.
                                            int limit = 8 - (((i - last) ^ -1) >>> 31);
                                            {
                                                int offset = 0;
                                                while (offset < limit) {
                                                    // A low byte below 128 marks a filled slot whose
                                                    // element sits at i * 8 + offset; for example, group
                                                    // 2, offset 3 reads elements[19].
                                                    if ((slot & 255) < 128) {
                                                        int index = (i << 3) + offset;
                                                        Object element = elements[index];
                                                        // Objects that are not d0 are always queued; d0
                                                        // objects are queued only when a(1) returns true.
                                                        if (!(element instanceof androidx.compose.runtime.snapshots.d0)
                                                                || ((androidx.compose.runtime.snapshots.d0) element).a(1)) {
                                                            validated.a(element);
                                                        }
                                                    }
                                                    // Shifting by 8 moves the next slot's byte into the
                                                    // low position for the following offset.
                                                    slot = (slot >> 8);
                                                    offset++;
                                                }
                                            }
                                            // Only the last group yields a limit other than 8, so
                                            // this ends the scan right after that group.
                                            if (limit != 8) {
                                                break;
                                            }
                                        }
                                        if (i == last) {
                                            break;
                                        }
                                        i++;
                                    }
                                }
                            } else {
                                // Other Set types go through their iterator with the same d0
                                // filter.
                                for (Object obj : changed) {
                                    if (obj instanceof androidx.compose.runtime.snapshots.d0
                                            && !((androidx.compose.runtime.snapshots.d0) obj).a(1)) {
                                        continue;
                                    }
                                    validated.a(obj);
                                }
                            }
                            // frame is taken from recomposer.t() while the lock is held, but it is
                            // resumed only after the block ends, so the continuation's code never
                            // runs inside the synchronized section.
                            frame = recomposer.t();
                        }
                    }
                    // frame is null when the state was below Idle or when recomposer.t() returned
                    // null; then nothing is resumed.
                    if (frame != null) {
                        kotlin.c0 unit = kotlin.c0.a;
                        ((CancellableContinuationImpl) frame).resumeWith(unit);
                    }
                    return kotlin.c0.a;
                }
            }
            case 2: {
                SendChannel channel = (BufferedChannel) c_3;
                Set value = (Set) arg1;
                androidx.compose.runtime.snapshots.g_2 snapshot = (androidx.compose.runtime.snapshots.g_2) arg2;
                {
                    // The whole set is forwarded once, as soon as one element qualifies: either a
                    // non-d0 object or a d0 whose a(4) is true. If none qualifies, which includes
                    // an empty set, nothing is sent.
                    if (value instanceof androidx.compose.runtime.collection.g_2) {
                        androidx.compose.runtime.collection.g_2 cast = (androidx.compose.runtime.collection.g_2) value;
                        androidx.collection.h0 elemSet = cast.b;
                        Object[] elements = elemSet.b;
                        long[] control = elemSet.a;
                        int i = 0;
                        int last = control.length - 2;
                        if (last >= 0) {
                            // Walk the metadata groups and visit only the occupied slots.
                            while (true) {
                                long slot = control[i];
                                if ((((~slot << 7) & slot) & -9187201950435737472L) != -9187201950435737472L) {
                                    int limit = 8 - (((i - last) ^ -1) >>> 31);
                                    {
                                        int offset = 0;
                                        while (offset < limit) {
                                            if ((slot & 255) < 128) {
                                                int index = (i << 3) + offset;
                                                Object element = elements[index];
                                                if (!(element instanceof androidx.compose.runtime.snapshots.d0) ||
                                                        ((androidx.compose.runtime.snapshots.d0) element).a(4)) {
                                                    // Returning at once keeps the set from being sent
                                                    // again for later qualifying elements.
                                                    channel.b(value);
                                                    return kotlin.c0.a;
                                                }
                                            }
                                            slot = (slot >> 8);
                                            offset++;
                                        }
                                    }
                                    if (limit != 8) {
                                        break;
                                    }
                                }
                                if (i == last) {
                                    break;
                                }
                                i++;
                            }
                        }
                    } else {
                        {
                            // The loop breaks on the first qualifying element and the set is sent
                            // below; running out of elements returns without sending.
                            Iterator iterator = ((Iterable) value).iterator();
                            while (true) {
                                if (iterator.hasNext()) {
                                    Object obj = iterator.next();
                                    if (!(obj instanceof androidx.compose.runtime.snapshots.d0)
                                            || ((androidx.compose.runtime.snapshots.d0) obj).a(4)) {
                                        break;
                                    }
                                } else {
                                    return kotlin.c0.a;
                                }
                            }
                        }
                        channel.b(value);
                    }
                    return kotlin.c0.a;
                }
            }
            case 3: {
                androidx.compose.runtime.snapshots.x holder = (androidx.compose.runtime.snapshots.x) c_3;
                Set changed = (Set) arg1;
                androidx.compose.runtime.snapshots.g_2 snapshot = (androidx.compose.runtime.snapshots.g_2) arg2;
                {
                    // Merges the new change set into holder.b without a lock: a combined value is
                    // built from the current one, then published with compareAndSet.
                    AtomicReference pending = holder.b;
                    while (true) {
                        Object current = pending.get();
                        Object newValue;
                        // Null becomes the new set itself. A single pending Set is combined with
                        // the new one through _COROUTINE.c.D. An existing List is combined with
                        // the new set through kotlin.collections.p_2.s0.
                        if (current == null) {
                            newValue = changed;
                        } else if (current instanceof Set) {
                            newValue = _COROUTINE.c.D(new Set[] { (Set) current, changed });
                        } else if (current instanceof List) {
                            newValue = kotlin.collections.p_2.s0(
                                    (Iterable) _COROUTINE.c.C(changed), (Collection) current);
                        } else {
                            // Any other pending value type reports an error through v.c, and the
                            // case returns null instead of the unit value.
                            v.c("Unexpected notification");
                            com.google.firebase.crashlytics.internal.model.serialization.a_2.g();
                            return null;
                        }
                        // A failed compareAndSet means another thread changed the reference after
                        // get, so the loop rebuilds newValue from the fresh value and retries.
                        if (pending.compareAndSet(current, newValue)) {
                            // The callback on holder.a runs only after the merge is published, and
                            // only when holder.a() returns true.
                            if (holder.a()) {
                                holder.a
                                        .invoke(new androidx.activity.z(holder, (byte) 3));
                            }
                            return kotlin.c0.a;
                        }
                    }
                }
            }
            // Cases 4 to 7 only cast their arguments and return the result of the static helper.
            case 4:
                return ba.a((ba) c_3, (da) arg1, (ViewGroup) arg2);
            case 5:
                return u4.a((ia) c_3, (u5) arg1, (m7) arg2);
            case 6:
                return cv.a((cv) c_3, (String) arg1, (Map) arg2);
            case 7:
                return xg.a((xg) c_3, (String) arg1, (Map) arg2);
            case 8: {
                // Case 8 passes the long and the string to crash delivery, but only when
                // configuration allows it.
                com.moloco.sdk.internal.error.crash.i_2 crashHandler = (com.moloco.sdk.internal.error.crash.i_2) c_3;
                long first = ((Long) arg1).longValue();
                String second = (String) arg2;
                {
                    // Delivery through d.b is called only when the c flag is false on the a_2
                    // config, which is requested with its class and b_2.a. It receives the two
                    // arguments, 0L and ExistingWorkPolicy.KEEP.
                    if (!((com.moloco.sdk.internal.configs.a_2) ((com.moloco.sdk.internal.services.config.a_2) crashHandler.f_3)
                            .a(com.moloco.sdk.internal.configs.a_2.class, com.moloco.sdk.internal.configs.b_2.a))
                            .c) {
                        ((com.moloco.sdk.internal.error.crash.delivery.g_2) crashHandler.d).b(first, second, 0L, ExistingWorkPolicy.KEEP);
                    }
                }
                return kotlin.c0.a;
            }
            case 9: {
                SendChannel scope = (ProducerScope) c_3;
                File file = (File) arg1;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f descriptor =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f) arg2;
                {
                    // The file and its descriptor are sent together as one e_2 value through
                    // scope.b.
                    scope.b(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2(file, descriptor));
                }
                return kotlin.c0.a;
            }
            case 10: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2 messenger =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2) c_3;
                androidx.compose.ui.geometry.b_2 first = (androidx.compose.ui.geometry.b_2) arg1;
                androidx.compose.ui.geometry.b_2 second = (androidx.compose.ui.geometry.b_2) arg2;
                {
                    // Converts the pixel size to density-independent units.
                    long packed = first.a;
                    // Each dimension is truncated to an int before it is divided by the
                    // system-wide display density. For example, a width of 301.6 px at density 2.0
                    // gives 301 / 2 = 150.5.
                    float width = (int) androidx.compose.ui.geometry.b_2.b(packed)
                            / Resources.getSystem().getDisplayMetrics().density;
                    float height = (int) androidx.compose.ui.geometry.b_2.c(packed)
                            / Resources.getSystem().getDisplayMetrics().density;
                    // The converted size replaces messenger.l each time this case runs.
                    messenger.l = new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(width, height);
                }
                return kotlin.c0.a;
            }
            case 11: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2 container =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2) c_3;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2 first =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2) arg1;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2 second =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2) arg2;
                {
                    MainCoroutineDispatcher dispatcher =
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2.g;
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2 vec = container.b;
                    // The new size is stored on container.b before the branch below, so it is set
                    // even when container.e is not a q_2.
                    vec.l = first;
                    // When container.e is a q_2, container.c takes priority if present;
                    // vec.e(first) is called only when c is null.
                    if (container.e instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2) {
                        kotlin.jvm.functions.a_2 local = container.c;
                        if (local != null) {
                            local.invoke();
                        } else {
                            vec.e(first);
                        }
                    }
                }
                return kotlin.c0.a;
            }
            case 12: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2 player =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2) c_3;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2 eventType =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2) arg1;
                com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c extra =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c) arg2;
                {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k_2 tracker =
                            player.L;
                    // The event type goes to the tracker's j before player.h receives the extra
                    // data.
                    tracker.j.a(eventType);
                    player.h(extra);
                }
                return kotlin.c0.a;
            }
            case 13:
                // Forwards the captured two-argument function, the key and the value list to
                // UtilsKt.a.
                return UtilsKt.a((kotlin.jvm.functions.p_2) c_3, (String) arg1, (List) arg2);
            case 14: {
                io.ktor.http.q0 builder = (io.ktor.http.q0) c_3;
                String key = (String) arg1;
                List values = (List) arg2;
                {
                    // Hands the key and its value list to Q1 on builder.i as an Iterable; case 15
                    // does the same directly on the captured jo1.
                    builder.i.Q1(key, (Iterable) values);
                    return kotlin.c0.a;
                }
            }
            case 15: {
                jo1 value = (jo1) c_3;
                String key = (String) arg1;
                List values = (List) arg2;
                {
                    value.Q1(key, (Iterable) values);
                    return kotlin.c0.a;
                }
            }
            case 16: {
                // Case 16 captures the chars to look for; arg1 is the text and arg2 the start
                // index.
                char[] chars = (char[]) c_3;
                CharSequence charSequence = (CharSequence) arg1;
                int index = ((Integer) arg2).intValue();
                {
                    kotlin.l_2 result = null;
                    // Finds the first position at or after index that holds any of the captured
                    // chars, case-sensitively since false is passed. For example, the chars ','
                    // and ';' in "a;b" from index 0 give 1.
                    int indexOfAny = kotlin.text.m_2.n0(charSequence, chars, index, false);
                    if (indexOfAny >= 0) {
                        // A char match always has length 1, so the result is the pair (position,
                        // 1); when nothing is found, null is returned.
                        result = new kotlin.l_2(Integer.valueOf(indexOfAny), Integer.valueOf(1));
                    }
                    return result;
                }
            }
            case 17: {
                // Case 17 captures the candidate strings; arg1 is the text and arg2 the start
                // index, and the result pairs a match position with the matched length.
                List scanner = (List) c_3;
                CharSequence charSequence = (CharSequence) arg1;
                int index = ((Integer) arg2).intValue();
                {
                    Collection strings = scanner;
                    kotlin.l_2 found = null;
                    // A single candidate is searched for directly through m0 from index; two or
                    // more candidates use the position-by-position scan below.
                    if (strings.size() == 1) {
                        Object obj;
                        if (strings instanceof List) {
                            List list = (List) strings;
                            int size = list.size();
                            if (size == 0) {
                                io.ktor.http.m_2.i("List is empty.");
                                return null;
                            }
                            if (size != 1) {
                                io.ktor.http.m_2.B("List has more than one element.");
                                return null;
                            }
                            obj = list.get(0);
                        } else {
                            Iterator iterator = ((Iterable) strings).iterator();
                            if (!iterator.hasNext()) {
                                io.ktor.http.m_2.i("Collection is empty.");
                                return null;
                            }
                            obj = iterator.next();
                            if (iterator.hasNext()) {
                                io.ktor.http.m_2.B("Collection has more than one element.");
                                return null;
                            }
                        }
                        String single = (String) obj;
                        int indexOfAny = kotlin.text.m_2.m0(charSequence, single, index,
                                false, 4);
                        if (indexOfAny >= 0) {
                            // The pair briefly holds the matched string itself; it is converted to
                            // a length at the end.
                            found = new kotlin.l_2(Integer.valueOf(indexOfAny), single);
                        }
                    } else {
                        // A negative index is clamped to 0 before the range of start positions is
                        // built.
                        int startIndex = index;
                        if (index < 0) {
                            startIndex = 0;
                        }
                        kotlin.ranges.d_2 indices = new kotlin.ranges.f(startIndex,
                                charSequence.length(), 1);
                        int step = indices.d;
                        int last = indices.c;
                        // Strings are compared with String.regionMatches and other CharSequence
                        // types with m_2.w0 with false passed. Both compare the candidate from its
                        // offset 0 against the text at startIndex.
                        if (charSequence instanceof String) {
                            // Positions are walked from startIndex to last by step. At each
                            // position every candidate is tried in list order, so the earliest
                            // position wins, and at that position the first listed candidate. For
                            // example, ["ab", "abc"] in "xabc" from 0 gives position 1 and "ab".
                            // If the range is empty, found stays null.
                            if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                                search:
                                while (true) {
                                    Iterator iterator = ((Iterable) strings).iterator();
                                    while (iterator.hasNext()) {
                                        String candidate = (String) iterator.next();
                                        if (candidate.regionMatches(0, (String) charSequence, startIndex,
                                                candidate.length())) {
                                            found = new kotlin.l_2(Integer.valueOf(startIndex), candidate);
                                            break search;
                                        }
                                    }
                                    // Comparing with last before adding step ends the walk exactly
                                    // at the range's final value.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex = startIndex + step;
                                }
                            }
                        } else {
                            if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                                search:
                                while (true) {
                                    Iterator iterator = ((Iterable) strings).iterator();
                                    while (iterator.hasNext()) {
                                        String candidate = (String) iterator.next();
                                        if (kotlin.text.m_2.w0(candidate, 0,
                                                charSequence, startIndex, candidate.length(), false)) {
                                            found = new kotlin.l_2(Integer.valueOf(startIndex), candidate);
                                            break search;
                                        }
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex = startIndex + step;
                                }
                            }
                        }
                    }
                    // Pair of the match index and the matched length.
                    if (found != null) {
                        // The matched string is replaced by its length, so the example above
                        // returns (1, 2).
                        return new kotlin.l_2(found.b, Integer.valueOf(((String) found.c).length()));
                    }
                    return null;
                }
            }
            default: {
                // The default case checks one element of the emission's coroutine context against
                // the collector's context in accumulator.A, and returns a running count.
                SafeCollector accumulator = (SafeCollector) c_3;
                int count = ((Integer) arg1).intValue();
                kotlin.coroutines.g_2 element = (kotlin.coroutines.g_2) arg2;
                {
                    int result = 0;
                    kotlin.coroutines.h_2 key = element.getKey();
                    // collectorJob is the collector's element under the same key, or null when it
                    // has none.
                    kotlin.coroutines.g_2 collectorJob = accumulator.A.get(key);
                    // For the Job key, the emitting job is walked up through ScopeCoroutine layers
                    // via their parent handles. The walk stops at null, at the collector's job, or
                    // at a job that is not a ScopeCoroutine. For example, an emission whose job is
                    // a ScopeCoroutine directly under collector job J reaches J after one step and
                    // passes.
                    if (key == Job.T9) {
                        Job expectedJob = (Job) collectorJob;
                        Job emissionParentJob = (Job) element;
                        while (true) {
                            Job current = emissionParentJob;
                            if (current == null
                                    || current == expectedJob
                                    || !(current instanceof ScopeCoroutine)) {
                                emissionParentJob = current;
                                break;
                            }
                            {
                                // The parent handle is read directly from the job's field offset.
                                ChildHandle parentHandle = (ChildHandle) _COROUTINE.a_2.a.getObjectVolatile(
                                        (ScopeCoroutine) current, JobSupport.b);
                                // A missing parent handle ends the walk at null, which then passes
                                // the check only if the collector has no job either.
                                emissionParentJob = parentHandle != null
                                        ? parentHandle.getParent()
                                        : null;
                                continue;
                            }
                        }
                        // Any other end point means the emission came from a different coroutine,
                        // and an IllegalStateException with the flow invariant message is thrown.
                        if (emissionParentJob != expectedJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n"
                                    + "\t\tEmission from another coroutine is detected.\n"
                                    + "\t\tChild of " + emissionParentJob +
                                    ", expected child of " + expectedJob +
                                    ".\n"
                                    + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n"
                                    + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The job counts as a match only when the collector has one; with no
                        // collector job, count is returned unchanged.
                        result = (expectedJob != null) ? count + 1 : count;
                    } else {
                        // Other elements must be the same instance as the collector's. A match
                        // returns count + 1 (for example, 2 becomes 3), while a mismatch returns
                        // Integer.MIN_VALUE.
                        result = (element != collectorJob) ? Integer.MIN_VALUE : count + 1;
                    }
                    return Integer.valueOf(result);
                }
            }
        }
    }
}
