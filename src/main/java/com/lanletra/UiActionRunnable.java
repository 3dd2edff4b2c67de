/*
 * Runs one of several UI steps on the holder's activity, picked by the kind byte. Kinds 0 and 1
 * show a progress message. Kinds 2 and 3 hide progress and open a password-only authorization
 * dialog. Kind 4 marks the activity ready and refreshes it, and any other kind hides progress and
 * shows an error.
 */
package com.lanletra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public final class UiActionRunnable implements Runnable {
    /**
     * Chooses the branch in run; only 0 through 4 have their own cases.
     */
    public final byte kind;
    public final DocumentLoader holder;

    public UiActionRunnable(DocumentLoader holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ActivityPrintDocs activity = this.holder.activity;
                activity.showProgress(activity.getResources().getString(R.string.message_loading));
                return;
            }
            case 1: {
                ActivityPrintDocs activity = this.holder.activity;
                activity.showProgress(activity.getResources().getString(R.string.message_processing));
                return;
            }
            case 2: {
                ActivityRoot activity = this.holder.activity;
                activity.hideProgress();
                // Kinds 2 and 3 skip the dialog while the activity is finishing.
                if (!activity.finishing) {
                    // The dialog_auth layout is reused with its login label and field hidden,
                    // leaving only the password field.
                    View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_auth, null);
                    rootView.findViewById(R.id.login_label).setVisibility(View.GONE);
                    rootView.findViewById(R.id.login_edit).setVisibility(View.GONE);
                    EditText passwordEdit = (EditText) rootView.findViewById(R.id.password_edit);
                    // The OK listener gets the password field and tag 8; case 3 differs only in
                    // passing 9 to both listeners.
                    new DialogBuilder(activity).setTitle(R.string.dialog_authorization_title)
                            .setView(rootView).setPositiveButton(R.string.button_ok, new DialogClickListener2(this, passwordEdit, (byte) 8))
                            .setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.i_2((byte) 8)).show();
                }
                return;
            }
            case 3: {
                ActivityRoot activity = this.holder.activity;
                activity.hideProgress();
                if (activity.finishing)
                    return;
                View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_auth, null);
                rootView.findViewById(R.id.login_label).setVisibility(View.GONE);
                rootView.findViewById(R.id.login_edit).setVisibility(View.GONE);
                EditText passwordEdit = (EditText) rootView.findViewById(R.id.password_edit);
                new DialogBuilder(activity).setTitle(R.string.dialog_authorization_title)
                        .setView(rootView).setPositiveButton(R.string.button_ok, new DialogClickListener2(this, passwordEdit, (byte) 9))
                        .setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.i_2((byte) 9)).show();
                return;
            }
            case 4: {
                ActivityPrintDocs activity = this.holder.activity;
                // needsRebuild is set after progress is hidden and before refreshUi is called.
                activity.ready = true;
                activity.hideProgress();
                activity.needsRebuild = true;
                activity.refreshUi();
                return;
            }
            // Any kind above 4, or negative, ends here with an error.
            default: {
                ActivityRoot activity = this.holder.activity;
                activity.hideProgress();
                activity.showError(null);
                return;
            }
        }
    }
}
