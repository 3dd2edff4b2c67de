/*
 * Completer for an i6 future kept in the d field of b. a(value) marks the completer as used, hands
 * the future the value, and clears its references once the set succeeds. finalize fails a future
 * that is still pending with an m7 whose message carries the tag a. If a was never called, it also
 * passes u.h to the f5 in c.
 */
package com.android.billingclient;

public final class n5 {
    public Object a;
    public androidx.concurrent.futures.k_2 b;
    public boolean d;
    public f5 c = new f5();

    public final void a(Object value) {
        // Set before anything else, so finalize can tell that a was called.
        this.d = true;
        androidx.concurrent.futures.k_2 completer = this.b;
        if (completer != null) {
            i6 future = (i6) completer.d;
            future.getClass();
            if (value == null) {
                // A null value is replaced by u.h before it reaches u.g.I.
                value = u.h;
            }
            // u.g.I is given null as the expected current value; references are cleared only when
            // it returns true, after u.d(future) runs.
            if (u.g.I(future, null, value)) {
                u.d(future);
                this.a = null;
                this.b = null;
                this.c = null;
            }
        }
    }

    @Override
    public final void finalize() {
        androidx.concurrent.futures.k_2 completer = this.b;
        if (completer != null) {
            i6 future = (i6) completer.d;
            // Only a future that is not yet done is failed here.
            if (!future.isDone()) {
                androidx.concurrent.futures.b_2 failure = new androidx.concurrent.futures.b_2("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.a, (byte) 2);
                m7 failureCause = new m7(failure);
                if (u.g.I(future, null, failureCause)) {
                    u.d(future);
                }
            }
        }
        if (this.d) {
            return;
        }
        f5 pending = this.c;
        if (pending != null) {
            Object cancelled = u.h;
            if (u.g.I(pending, null, cancelled)) {
                u.d(pending);
            }
        }
    }
}
