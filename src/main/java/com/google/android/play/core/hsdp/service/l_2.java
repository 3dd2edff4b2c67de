package com.google.android.play.core.hsdp.service;

import android.app.AlertDialog;

import com.lanletra.App;
import com.lanletra.DialogBuilder;
import com.lanletra.PurchaseResultTask;
import com.lanletra.R;

/**
 * UI-thread work of a PurchaseResultTask. Kind 14: the licence check found no purchase, so the
 * screen sets its ads up again. Kind 17: the update check result; when a newer version
 * is flagged, the update dialog offers the store page (updateInfo) or skipping. Kind 21: the host
 * name typed in the devices screen is empty or unknown. Kind 24: progress while the driver list
 * opens from a printer setup dialog. Kind 16: an AppBrain exit ad was dismissed.
 */
public final class l_2 implements Runnable {
    public final byte kind;
    public final Object target;

    public l_2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: {
                // The typed host name is empty or was not found.
                androidx.media3.datasource.cache.TaskThread lookup = (androidx.media3.datasource.cache.TaskThread) target;
                com.lanletra.ActivityDevices activity = ((com.lanletra.HostnameDialogListener) lookup.target).activity;
                activity.hideProgress();
                activity.showError(activity.getString(((String) lookup.argument).isEmpty()
                        ? R.string.message_incorrect_host_name : R.string.message_host_not_found));
                return;
            }
            case 16:
                // The AppBrain exit ad was dismissed: the screen closes, as Back asked.
                ((com.lanletra.AppBrainExitListener) target).activity.finish();
                return;
            case 24: {
                // The driver list is about to open from a printer setup dialog.
                com.lanletra.ActivityDevices activity = (com.lanletra.ActivityDevices) (target instanceof com.lanletra.DeviceChoiceListener
                        ? ((com.lanletra.DeviceChoiceListener) target).owner.host.activity
                        : ((com.lanletra.DriverSetupTask) ((com.lanletra.DialogClickListener2) target).context).host.activity);
                activity.showProgress(activity.getResources().getString(R.string.message_processing));
                return;
            }
        }
        PurchaseResultTask task = (PurchaseResultTask) target;
        switch (kind) {
            case 14:
                try {
                    task.activity.onAdsReady();
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                return;
            default:
                try {
                    // The dialog is shown only while the activity has focus and is not busy, and
                    // only for a check that flagged an update with a store action.
                    if (task.activity.hasWindowFocus() && !task.activity.busy
                            && Boolean.TRUE.equals(task.updateAvailable) && task.updateInfo != null) {
                        AlertDialog dialog = new DialogBuilder(task.activity).setCancelable(false)
                                .setTitle(R.string.dialog_update_title)
                                .setMessage(R.string.dialog_update_message)
                                .setPositiveButton(R.string.button_update, new s(task, (Runnable) task.updateInfo, false, (byte) 16))
                                .setNegativeButton(R.string.button_skip, null).create();
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
        }
    }
}
