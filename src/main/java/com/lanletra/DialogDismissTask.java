/*
 * Step in a product lookup chain that picks its action by kind. Kind 0 posts a UI-thread task
 * built from data, runnable and the dialog target, unless the owner's ActivityBase is already
 * destroyed. Other kinds inspect the inherited payload. When it holds no items and data has more
 * than one entry, the runnable runs on the UI thread. Otherwise the payload is copied to the
 * target task, which then runs.
 */
package com.lanletra;

import android.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

public final class DialogDismissTask extends ProductRequest {
    public DialogDismissTask(androidx.appcompat.app.f0 owner, Object data, Runnable runnable, Object target, byte kind) {
        super();
        this.kind = kind;
        this.data = data;
        this.runnable = runnable;
        this.target = target;
        this.owner = owner;
    }

    public final byte kind;

    public final Object data;

    public final androidx.appcompat.app.f0 owner;

    public final Object target;

    public final Runnable runnable;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final ActivityBase activityBase = (ActivityBase) owner.f_3;
                // A destroyed activity gets nothing posted, so no UI work is queued for it.
                if (!activityBase.destroyed) {
                    activityBase.runOnUiThread(new androidx.appcompat.view.menu.f(this, (com.google.android.play.core.hsdp.service.t) data, runnable, (AlertDialog) target, (byte) 18));
                }
                break;
            default:
                // Only slots 0 to 2 are checked; for example, three nulls with a data list of size
                // 2 take the UI path, while the same nulls with size 1 are forwarded.
                try {
                    // no product found while more than one option exists: hand over to the fallback
                    if ((payload == null || ((PurchaseItem[]) payload)[0] == null && ((PurchaseItem[]) payload)[1] == null
                            && ((PurchaseItem[]) payload)[2] == null) && ((ArrayList) data).size() > 1) {
                        ((ActivityBase) owner.f_3).runOnUiThread((androidx.media.d_2) runnable);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                ((DialogDismissTask) target).payload = (Serializable)payload;
                ((DialogDismissTask) target).run();
        }
    }
}
