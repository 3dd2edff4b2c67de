/*
 * Runs one of two actions, chosen by the mode byte given at construction. Mode 0 passes the task,
 * callback and dialog to the host activity's UI thread, but only while that activity is not
 * destroyed. Any other mode reads the result held in the inherited field b. If the result is empty
 * and more than one item remains, it runs the callback on the UI thread. Otherwise it copies the
 * result into the target DialogTask and runs that task directly on the current thread.
 */
package com.lanletra;

import android.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

public final class DialogTask extends com.mbridge.msdk.internal.e8.a_2 {

    public final byte mode;
    public final Object data;
    public final Runnable callback;
    public final Object target;
    public final androidx.appcompat.app.d0 host;

    public DialogTask(androidx.appcompat.app.d0 host, Object data, Runnable callback, Object target, byte mode) {
        this.mode = mode;
        this.data = data;
        this.callback = callback;
        this.target = target;
        this.host = host;
    }

    @Override
    public void run() {
        final byte mode = this.mode;
        final Object target = this.target;
        final androidx.appcompat.app.d0 host = this.host;
        final Object data = this.data;
        switch (mode) {
            case 0:
                final ActivityBase n = (ActivityBase) host.f;
                // If the activity is already destroyed, nothing is posted and the method returns
                // without running anything.
                if (!n.destroyed) {
                    final com.mbridge.msdk.internal.q7.b_2 task = (com.mbridge.msdk.internal.q7.b_2) data;
                    final AlertDialog dialog = (AlertDialog) target;
                    final Runnable callback = this.callback;
                    n.runOnUiThread(new androidx.appcompat.view.menu.f(this, task, callback, dialog, (byte) 25));
                }
                return;
            default:
                try {
                    // The result is read as an array of three DeviceInfo slots, and a null array
                    // also counts as empty.
                    Serializable serializable = this.b;
                    // No result in any of the three slots
                    boolean b = serializable == null || ((DeviceInfo[]) serializable)[0] == null && ((DeviceInfo[]) serializable)[1] == null && ((DeviceInfo[]) serializable)[2] == null;
                    // Example: b is null and data holds two entries, so the callback is posted and
                    // the method returns. With one entry, or with any non-null slot, control falls
                    // through to the target.
                    if (b && ((ArrayList) data).size() > 1) {
                        ((ActivityBase) host.f).runOnUiThread((androidx.media.d_2) callback);
                        return;
                    }
                } catch (Exception ex) {
                    // A failed cast here is only logged, and control still falls through to hand
                    // the result to the target.
                    ex.printStackTrace();
                    App.logError(null, ex);
                }

                ((DialogTask) target).b = this.b;

                ((DialogTask) target).run();
                return;
        }


    }

}
