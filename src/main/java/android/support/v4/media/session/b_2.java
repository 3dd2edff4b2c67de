package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message sink of the searches and the print job: a worker hands a Message to u0 (also D, w,
 * sendMessage) from any thread, and a0 (also v) gets it on the UI thread.
 */
public abstract class b_2 {
    private static final Handler ui = new Handler(Looper.getMainLooper());

    public b_2() {
    }

    public b_2(int kind) {
    }

    /** Takes a message from any thread and passes it to a0 on the UI thread. */
    public void u0(final Message msg) {
        final Message copy = Message.obtain(msg);
        ui.post(new Runnable() {
            @Override
            public void run() {
                a0(copy);
            }
        });
    }

    public void D(Message msg) {
        u0(msg);
    }

    public void w(Message msg) {
        u0(msg);
    }

    public final void sendMessage(Message msg) {
        u0(msg);
    }

    /** Handles a message on the UI thread. */
    public void a0(Message msg) {
        v(msg);
    }

    public void v(Message msg) {
    }
}
