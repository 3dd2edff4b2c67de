/*
 * Runnable that stores five untyped values and a flag, then in run casts them by the kind byte and
 * makes one call with them. Kinds 0, 2 and the default report a failed load to the analytics
 * listener of an event holder. For these the argument is a Pair whose first item is an Integer and
 * whose second is a media id, followed by load info, load data, an IOException and the flag. Kinds
 * 1 and 3 call a source listener directly and take its first two arguments from an event object
 * instead of a pair. Kind 4 builds a new entry from a string, a source and a map, and passes it to
 * a component; a non-null result goes to a callback. All fields are final and set once, so run can
 * be repeated with the same values.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

import java.io.IOException;
import java.util.HashMap;

public final class y0 implements Runnable {
    public final Object e;
    public final Object g;
    public final Object d;
    public final Object c;
    public final Object h;
    public final byte b;
    public final boolean f;

    /**
     * The parameters go to fields in a scrambled order: target to g, argument to h, info to c,
     * data to d and extra to e. run reads them back through the same mapping, so any change here
     * must be matched there.
     */
    public y0(byte kind, Object target, Object argument, Object info, Object data, Object extra, boolean flag) {
        this.b = kind;
        this.g = target;
        this.h = argument;
        this.c = info;
        this.d = data;
        this.e = extra;
        this.f = flag;
    }

    @Override
    public final void run() {
        Object target = this.g;
        Object argument = this.h;
        Object info = this.c;
        Object data = this.d;
        Object extra = this.e;
        boolean flag = this.f;

        com.mbridge.msdk.internal.r0.b_2 holder;
        switch (this.b) {
            case 0:
                // Kind 0: target is a holder whose c is a b1 that owns the analytics listener k.
                // The Pair supplies the Integer and the a0 id.
                holder = (com.mbridge.msdk.internal.r0.b_2) target;
                ((androidx.media3.exoplayer.analytics.g_2) ((b1) holder.c).k).h((Integer) ((Pair) argument).first, (androidx.media3.exoplayer.source.a0) ((Pair) argument).second, (androidx.media3.exoplayer.source.r_2) info, (androidx.media3.exoplayer.source.w) data, (IOException) extra, flag);
                return;

            case 1: {
                androidx.media3.exoplayer.drm.e_2 drmEvent = (androidx.media3.exoplayer.drm.e_2) target;
                androidx.media3.exoplayer.source.f0 listener = (androidx.media3.exoplayer.source.f0) argument;
                androidx.media3.exoplayer.source.r_2 eventInfo = (androidx.media3.exoplayer.source.r_2) info;
                androidx.media3.exoplayer.source.w loadData = (androidx.media3.exoplayer.source.w) data;

                IOException error = (IOException) extra;
                // The listener's first two arguments come from the a and b fields of the e_2
                // object, and the error and flag pass through unchanged.
                listener.h(drmEvent.a, drmEvent.b, eventInfo, loadData, error, flag);
                return;
            }

            case 2: {
                com.mbridge.msdk.internal.r0.b_2 eventHolder = (com.mbridge.msdk.internal.r0.b_2) target;
                Pair pair = (Pair) argument;
                com.google.android.exoplayer2.source.n_2 eventInfo = (com.google.android.exoplayer2.source.n_2) info;
                androidx.media3.exoplayer.source.w loadData = (androidx.media3.exoplayer.source.w) data;
                IOException error = (IOException) extra;
                ((com.google.android.exoplayer2.analytics.c) ((b1) eventHolder.c).k).v((Integer) pair.first, (com.google.android.exoplayer2.source.w) pair.second, eventInfo, loadData, error, flag);
                return;
            }

            case 3: {
                com.google.android.exoplayer2.drm.f drmEvent = (com.google.android.exoplayer2.drm.f) target;
                com.google.android.exoplayer2.source.a0 listener = (com.google.android.exoplayer2.source.a0) argument;
                com.google.android.exoplayer2.source.n_2 eventInfo = (com.google.android.exoplayer2.source.n_2) info;
                androidx.media3.exoplayer.source.w loadData = (androidx.media3.exoplayer.source.w) data;

                IOException error = (IOException) extra;
                // Counterpart of kind 1 for the second family: drmEvent.a and drmEvent.b lead the
                // argument list.
                listener.v(drmEvent.a, drmEvent.b, eventInfo, loadData, error, flag);
                return;
            }

            case 4: {
                com.mbridge.msdk.config.component.base.a_2 component = (com.mbridge.msdk.config.component.base.a_2) target;
                String text = (String) argument;
                com.mbridge.msdk.internal.b0.a_2 source = (com.mbridge.msdk.internal.b0.a_2) info;
                HashMap map = (HashMap) data;
                com.mbridge.msdk.internal.c0.c callback = (com.mbridge.msdk.internal.c0.c) extra;
                // getClass throws NullPointerException on a null component, so the task fails
                // here, before any entry is built.
                component.getClass();
                com.mbridge.msdk.internal.b0.c entry = new com.mbridge.msdk.internal.b0.c();
                entry.d = text;
                // The entry's b comes from the source's e field, while the string fills d and the
                // map fills e.
                entry.b = source.e;
                entry.e = map;

                com.mbridge.msdk.internal.b0.c result = component.g(entry, source);
                // When g returns null, the task ends without touching the callback. A non-null
                // entry is passed on together with the flag.
                if (result != null) {
                    callback.b(result, flag);
                    return;
                }
                return;
            }

            default: {
                io.bidmachine.media3.exoplayer.e0 player = (io.bidmachine.media3.exoplayer.e0) target;
                Pair pair = (Pair) argument;
                io.bidmachine.media3.exoplayer.source.t eventInfo = (io.bidmachine.media3.exoplayer.source.t) info;
                io.bidmachine.media3.exoplayer.source.y loadData = (io.bidmachine.media3.exoplayer.source.y) data;
                IOException error = (IOException) extra;
                ((io.bidmachine.media3.exoplayer.analytics.c) player.c.k).i((Integer) pair.first, (io.bidmachine.media3.exoplayer.source.c0) pair.second, eventInfo, loadData, error, flag);
                return;
            }
        }
    }
}
