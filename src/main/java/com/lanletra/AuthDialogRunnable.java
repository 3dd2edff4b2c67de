/*
 * Drives progress and password prompts for a PrintDocsLoader's activity, picked by mode. Modes 0
 * and 1 show a loading or processing message. Modes 2 and 3 dismiss progress and open the same
 * password-only auth dialog. Mode 4 flags the UI for rebuild and refreshes it. Any other mode
 * falls through to dismissing progress and an error dialog.
 */
package com.lanletra;

public final class AuthDialogRunnable implements java.lang.Runnable {

    public final byte mode;

    public final PrintDocsLoader owner;

    public AuthDialogRunnable(
            final PrintDocsLoader owner,
            final byte mode
    ) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.activity.showProgress(
                        owner.activity.getResources().getString(R.string.message_loading)
                );
                return;
            case 1:
                owner.activity.showProgress(
                        owner.activity.getResources().getString(R.string.message_processing)
                );
                return;
            // Only mode 2 checks that the activity is not finished before building the dialog. Its
            // OK listener is AuthClickListener mode 8 and its cancel is NoOpClickListener mode 7.
            case 2:
                owner.activity.dismissProgress();
                if (!owner.activity.finished) {
                    final ActivityAuthorized authorized = owner.activity;
                    final android.view.View dlgView = android.view.LayoutInflater.from(authorized).inflate(R.layout.dialog_auth, null);
                    // The login label and field are hidden, so the shared auth layout asks only
                    // for a password. That password is read from password_edit by the OK listener.
                    dlgView.findViewById(R.id.login_label).setVisibility(android.view.View.GONE);
                    dlgView.findViewById(R.id.login_edit).setVisibility(android.view.View.GONE);
                    final android.widget.EditText ePassword = ((android.widget.EditText) dlgView.findViewById(R.id.password_edit));
                    new ThemedAlertDialogBuilder(authorized)
                            .setTitle(R.string.dialog_authorization_title)
                            .setView(dlgView)
                            .setPositiveButton(
                                    R.string.button_ok,
                                    new AuthClickListener(this, ePassword, (byte) 8)
                            )
                            .setNegativeButton(
                                    R.string.button_cancel,
                                    new NoOpClickListener((byte) 7)
                            )
                            .show();
                }
                return;
            // Same dialog as mode 2, but with no finished check and with listener modes 9 and 8.
            // The OK handler can therefore tell which prompt it answers.
            case 3:
                owner.activity.dismissProgress();
                final ActivityAuthorized unauthorized = owner.activity;
                final android.view.View dlgViewUnauthorized = android.view.LayoutInflater.from(unauthorized).inflate(R.layout.dialog_auth, null);
                dlgViewUnauthorized.findViewById(R.id.login_label).setVisibility(android.view.View.GONE);
                dlgViewUnauthorized.findViewById(R.id.login_edit).setVisibility(android.view.View.GONE);
                final android.widget.EditText ePasswordUnauthorized = ((android.widget.EditText) dlgViewUnauthorized.findViewById(R.id.password_edit));
                new ThemedAlertDialogBuilder(unauthorized)
                        .setTitle(R.string.dialog_authorization_title)
                        .setView(dlgViewUnauthorized)
                        .setPositiveButton(
                                R.string.button_ok,
                                new AuthClickListener(this, ePasswordUnauthorized, (byte) 9)
                        )
                        .setNegativeButton(
                                R.string.button_cancel,
                                new NoOpClickListener((byte) 8)
                        )
                        .show();
                return;
            case 4:
                // Setting needsRebuild before refreshUi makes that refresh rebuild the view rather
                // than just update it.
                owner.activity.needsRebuild = true;
                owner.activity.refreshUi();
                return;
        }
        // Every handled case returns early, so only a mode outside 0 to 4 reaches the error
        // dialog.
        owner.activity.dismissProgress();
        owner.activity.showErrorDialog(null);
    }

}
