/*
 * Supplies four shared single-argument callbacks, with the variant byte choosing the body. Only
 * variant 0 does work: it takes an AndroidViewHolder and posts a wrapper around the holder's r to
 * the holder's handler. Variants 1 to 3 return Unit without touching their argument. h_2 passes j
 * as a callback.
 */
package androidx.compose.ui.viewinterop;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class b_2 extends Lambda implements Function1 {
    public static final b_2 j = new b_2(1, (byte) 0);
    public static final b_2 k = new b_2(1, (byte) 1);
    public static final b_2 l = new b_2(1, (byte) 2);
    public static final b_2 m = new b_2(1, (byte) 3);
    // Selects which of the merged lambda bodies runs.
    public final byte i;

    public b_2(int arity, byte variant) {
        super(arity);
        this.i = variant;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (this.i) {
            case 0:
                {
                    AndroidViewHolder holder = (AndroidViewHolder) o;
                    Handler handler = holder.getHandler();
                    h_2 runnable = holder.r;
                    // Posting queues the wrapper on the holder's handler instead of running it
                    // here, so it runs after the current callback returns.
                    handler.post(new androidx.activity.m_2(runnable, (byte) 8));
                    return unit;
                }
            case 1:
                return unit;
            case 2:
                return unit;
            default:
                return unit;
        }
    }
}
