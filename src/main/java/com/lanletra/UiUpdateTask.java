/*
 * Task with two behaviours chosen by kind. Kind 0 posts a runnable built from payload, task and
 * extra onto the UI thread of the owner's activity, unless that activity has finished. Any other
 * kind decides between posting task to the UI thread and passing data on to the chained
 * UiUpdateTask held in extra.
 */
package com.lanletra;

import android.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

public final class UiUpdateTask extends BaseTask {

    public final Object extra;
    public final Object payload;
    public final androidx.appcompat.app.h0 owner;
    public final Runnable task;
    public final byte kind;

    public UiUpdateTask(final androidx.appcompat.app.h0 activity, final Object payload, final Runnable task, final Object extra, final byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.task = task;
        this.extra = extra;
        this.owner = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // owner.f is cast to ActivityBase for both kinds, so any other type there throws
                // ClassCastException.
                final ActivityBase activity = (ActivityBase) owner.f;
                if (!activity.finished) {
                    activity.runOnUiThread(new androidx.appcompat.view.menu.f(this, (com.google.android.play.core.hsdp.service.q_2) payload, task, (AlertDialog) extra, (byte) 8));
                }
                break;
            default:
                try {
                    final Serializable current = data;
                    // Example: with data null and a payload list of 2 entries, task is posted and
                    // this method returns. A list of 1 entry, or any non-null entry in slots 0 to
                    // 2, falls through. data needs at least three slots, and a shorter array
                    // throws, which is caught below.
                    if ((current == null || ((BasePurchase[]) current)[0] == null && ((BasePurchase[]) current)[1] == null && ((BasePurchase[]) current)[2] == null)
                            && ((ArrayList<?>) payload).size() > 1) {
                        ((ActivityBase) owner.f).runOnUiThread((com.google.android.play.core.hsdp.service.j_2) task);
                        return;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    App.w(null, e);
                }
                // Also reached when the check above throws. data is copied into the chained task,
                // which then runs on the current thread.
                final UiUpdateTask updateTask = (UiUpdateTask) extra;
                updateTask.data = data;
                updateTask.run();
        }
    }
}
