package com.google.android.play.core.hsdp.service;

import android.content.DialogInterface;

import com.lanletra.ActivityBase;
import com.lanletra.App;
import com.lanletra.PurchaseCallback2;
import com.lanletra.PurchaseResultTask;
import com.lanletra.StoreProvider;

/**
 * Kind 10: after a completed purchase, on the UI thread, hides the progress, tells the activity
 * and runs the dialog's follow-up action. Kind 15: AppBrain settings listener that runs the
 * store's update check again once the settings have arrived. Kind 16: the update dialog's button,
 * which runs the store-page action. Kinds 12 and 13: runs a handler's message on the thread it is posted
 * to (a device list).
 */
public final class s implements Runnable, DialogInterface.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public s(Object owner, Object target, boolean flag, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        run();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                ActivityBase activity = (ActivityBase) ((com.lanletra.DialogDismissTask) ((PurchaseCallback2) owner).host.activity.f_3).owner.f_3;
                try {
                    activity.hideProgress();
                    activity.onPurchased();
                    if (target != null)
                        ((Runnable) target).run();
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                return;
            }
            case 12:
            case 13:
                ((android.support.v4.media.session.b_2) owner).handleOnUi((android.os.Message) target);
                return;
            case 15:
                ((StoreProvider) owner).checkForUpdate((PurchaseResultTask) target);
                return;
            default:
                try {
                    ((Runnable) target).run();
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
        }
    }
}
