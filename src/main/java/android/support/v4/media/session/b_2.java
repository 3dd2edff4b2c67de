package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message sink of the searches and the print job: a worker hands a Message to postToUi (also D, w,
 * sendMessage) from any thread, and handleOnUi (also onMessage) gets it on the UI thread.
 */
public abstract class b_2 {
    private static final Handler ui = new Handler(Looper.getMainLooper());

    public b_2() {
    }

    public b_2(int kind) {
    }

    /** Takes a message from any thread and passes it to handleOnUi on the UI thread. */
    public void postToUi(final Message msg) {
        final Message copy = Message.obtain(msg);
        ui.post(new Runnable() {
            @Override
            public void run() {
                handleOnUi(copy);
            }
        });
    }

    public void D(Message msg) {
        postToUi(msg);
    }

    public void w(Message msg) {
        postToUi(msg);
    }

    public final void sendMessage(Message msg) {
        postToUi(msg);
    }

    /** Handles a message on the UI thread. */
    public void handleOnUi(Message msg) {
        onMessage(msg);
    }

    public void onMessage(Message msg) {
    }
}
