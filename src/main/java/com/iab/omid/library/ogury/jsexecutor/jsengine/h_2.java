/*
 * Runnable that defers a call to b_2 with the stored int: tag 0 runs m(target, d) and any other
 * tag runs q(target, d). Nothing is passed at run time, so all input is fixed at construction.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

public final class h_2 implements Runnable {
    public final byte b;
    public final b_2 c;
    public final int d;

    public h_2(b_2 target, int i, byte tag0) {
        b = tag0;
        this.c = target;
        d = i;
    }

    // Dispatches to b_2 depending on the tag
    @Override
    public final void run() {
        byte tag = this.b;
        int i = this.d;
        b_2 target = this.c;
        switch (tag) {
            case 0:
                b_2.m(target, i);
                return;
            default:
                b_2.q(target, i);
                return;
        }
    }
}
