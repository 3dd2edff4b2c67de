/*
 * Runnable that passes a stored item to the dispatcher's a method; the selector byte picks a
 * branch, but both branches make the same call.
 */
package com.google.firebase.crashlytics.internal.common;

public final class n_2 implements Runnable {
    public final byte b;
    public final q_2 c;
    public final androidx.compose.ui.focus.j_2 d;

    public n_2(q_2 dispatcher, androidx.compose.ui.focus.j_2 item, byte kind) {
        this.b = kind;
        this.c = dispatcher;
        this.d = item;
    }

    @Override
    public final void run() {
        // Reads both fields once, then calls a on whatever thread runs this task.
        androidx.compose.ui.focus.j_2 item = this.d;
        q_2 dispatcher = this.c;
        switch (this.b) {
            case 0:
                dispatcher.a(item);
                return;
            default:
                dispatcher.a(item);
                return;
        }
    }
}
