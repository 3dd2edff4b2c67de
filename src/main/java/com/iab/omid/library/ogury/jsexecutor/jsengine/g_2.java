/*
 * Consumer that forwards a value, together with the stored int c, to one of four static b_2
 * methods chosen by the tag.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import androidx.core.util.Consumer;

public final class g_2 implements Consumer {
    public final byte a;
    public final b_2 b;
    public final int c;

    public g_2(b_2 target, int i, byte tag0) {
        a = tag0;
        this.b = target;
        c = i;
    }

    // Dispatches the value to b_2 depending on the tag
    @Override
    public final void accept(Object obj) {
        byte tag = this.a;
        int i = this.c;
        b_2 target = this.b;
        // Tags 0 and 2 expect a String, while tag 1 and any other tag expect an Exception; a value
        // of the wrong type throws ClassCastException.
        switch (tag) {
            case 0:
                b_2.k(target, i, (String) obj);
                return;
            case 1:
                b_2.o(target, i, (Exception) obj);
                return;
            case 2:
                b_2.r(target, i, (String) obj);
                return;
            default:
                b_2.h(target, i, (Exception) obj);
                return;
        }
    }
}
