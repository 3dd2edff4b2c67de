/*
 * Runnable that acts on a DownloadTask's handle. Action 0 also releases the task when it is done,
 * while any other action leaves it registered. Exceptions from the work are caught and dropped, so
 * the executor thread keeps running.
 */
package com.mbridge.msdk.internal.download;

import com.mbridge.msdk.internal.codec2.Defaults;

public final class TaskAction implements Runnable {
    public final byte action;
    public final DownloadTask owner;

    public TaskAction(DownloadTask owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                try {
                    DownloadTask owner = this.owner;
                    androidx.compose.ui.graphics.f handler = owner.handle;
                    if (handler != null) {
                        handler.getClass();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    int defaultValue = Defaults.DEFAULT_VALUE;
                } finally {
                    DownloadTask.release(this.owner);
                }
                break;
            // Any non-zero action, such as the 1 sent by notifyStarted, runs the same work but
            // does not release the task.
            default:
                try {
                    DownloadTask owner2 = this.owner;
                    androidx.compose.ui.graphics.f handler2 = owner2.handle;
                    if (handler2 != null) {
                        handler2.getClass();
                    }
                } catch (Exception e2) {
                    e2.getMessage();
                    int defaultValue1 = Defaults.DEFAULT_VALUE;
                }
                break;
        }
    }
}
