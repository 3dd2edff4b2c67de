package androidx.compose.ui.viewinterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class g_2 extends Lambda implements Function0 {
    public static final g_2 j = new g_2(0, (byte) 0);
    public static final g_2 k = new g_2(0, (byte) 1);
    public static final g_2 l = new g_2(0, (byte) 2);
    // Selects which of the merged lambda bodies runs; all of them do nothing.
    public final byte i;

    public g_2(int arity, byte variant) {
        super(arity);
        this.i = variant;
    }

    /**
     * All instances return Unit whatever i holds, so the three shared instances behave the same.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
