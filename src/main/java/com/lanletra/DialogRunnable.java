/*
 * Performs one UI step for a DocsLoader's ActivityPrintDocs, chosen by mode. It can show a loading
 * or processing progress dialog, prompt for a password, force a reload, or hide progress and show
 * a generic error. Each instance is built for a single step and reads the activity through host
 * every time it runs.
 */
package com.lanletra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public final class DialogRunnable implements Runnable {

    public final byte mode;

    public final DocsLoader host;

    public DialogRunnable(DocsLoader host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        final DocsLoader host = this.host;
        final ActivityPrintDocs activity = host.activity;
        switch (mode) {
            case 0:
                activity.showProgressDialog(activity.getResources().getString(R.string.message_loading));
                break;
            case 1:
                activity.showProgressDialog(activity.getResources().getString(R.string.message_processing));
                break;
            // Hides any progress first, then asks for a password only while the activity is not
            // destroyed.
            case 2:
                activity.hideProgressDialog();
                if (!activity.destroyed) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_auth, null);
                    // The shared auth layout is trimmed to the password field by hiding the login
                    // label and input.
                    view.findViewById(R.id.login_label).setVisibility(View.GONE);
                    view.findViewById(R.id.login_edit).setVisibility(View.GONE);
                    final EditText password = view.findViewById(R.id.password_edit);

                    // The OK listener gets this runnable and the password field; kind 8, as
                    // opposed to kind 9 in the next case, selects what happens with the entered
                    // password.
                    new ActionRequiredDialog(activity).setTitle(R.string.dialog_authorization_title).setView(view).
                            setPositiveButton(R.string.button_ok,
                                    new DialogClickListener2(this, password, (byte) 8)).
                            setNegativeButton(R.string.button_cancel,
                                    new com.huawei.opendevice.open.j_2((byte) 8)).show();
                }
                break;
            // Same password prompt as mode 2, with the same destroyed check. Its listeners use
            // kind 9.
            case 3:
                activity.hideProgressDialog();
                if (!activity.destroyed) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_auth, null);
                    view.findViewById(R.id.login_label).setVisibility(View.GONE);
                    view.findViewById(R.id.login_edit).setVisibility(View.GONE);
                    final EditText password = view.findViewById(R.id.password_edit);

                    new ActionRequiredDialog(activity).setTitle(R.string.dialog_authorization_title).setView(view).
                            setPositiveButton(R.string.button_ok,
                                    new DialogClickListener2(this, password, (byte) 9)).
                            setNegativeButton(R.string.button_cancel,
                                    new com.huawei.opendevice.open.j_2((byte) 9)).show();
                }
                break;
            case 4:
                // The flag is set before reload() so that reload sees it as requested.
                activity.reloadRequested = true;
                activity.reload();
                break;
            default:
                // Any other mode hides progress and calls showError with no message.
                activity.hideProgressDialog();
                activity.showError(null);
                break;
        }
    }
}
