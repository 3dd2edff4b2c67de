/*
 * Consumer that forwards a value to a b_2 target, choosing the static method by the tag fixed at
 * construction.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class f implements Consumer {
    public final byte a;
    public final b_2 b;

    public f(b_2 target, byte tag0) {
        a = tag0;
        this.b = target;
    }

    // Dispatches the value to b_2 depending on the tag
    @Override
    public final void accept(Object obj) {
        byte tag = this.a;
        b_2 target = this.b;
        // Tag 0 casts the value to String for t, and every other tag casts it to Throwable for g,
        // so a mismatched value throws ClassCastException.
        switch (tag) {
            case 0:
                b_2.t(target, (String) obj);
                return;
            default:
                b_2.g(target, (Throwable) obj);
                return;
        }
    }
}
