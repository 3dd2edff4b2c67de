/*
 * Runnable whose kind selects one of four UI steps on the target activity of its
 * DeviceConnectThread. Kind 0 shows a processing progress message. Kind 1 dismisses progress and
 * shows an error dialog with no text given. Kind 2 starts a BackgroundTask over the thread's data.
 * Any other kind dismisses progress and, unless the activity has finished, asks the user to
 * continue or cancel.
 */
package com.lanletra;

public final class DeferredUiAction implements Runnable  {

    public final DeviceConnectThread owner;
    public final byte kind;

    public DeferredUiAction(final DeviceConnectThread context, final byte kind) {
        this.kind = kind;
        owner = context;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final ActivityDevices target = owner.target;
                target.showProgress(target.getResources().getString(R.string.message_processing));
                break;
            case 1:
                final ActivityRoot target1 = owner.target;
                target1.dismissProgress();
                target1.showErrorDialog(null);
                break;
            case 2:
                final ActivityDevices activity = owner.target;
                // Stored on the activity before start so the activity holds the running task; this
                // replaces any earlier reference in that field.
                activity.backgroundTask = new BackgroundTask(activity, owner.data, Boolean.FALSE);
                activity.backgroundTask.start();
                break;
            default:
                final ActivityRoot context = owner.target;
                context.dismissProgress();
                // Skips the dialog once the activity is finished, because showing a dialog on a
                // finished activity's window can fail.
                if (!context.finished) {
                    // Not cancelable, so the user must pick a button: Continue runs a
                    // DialogClickListener of kind 2 on this action, and Cancel runs a
                    // NoOpClickListener of kind 4.
                    new DialogBuilder(context).setTitle(R.string.dialog_action_required_title)
                            .setMessage(R.string.dialog_action_required_text_install_drivers_pack)
                            .setCancelable(false)
                            .setPositiveButton(R.string.button_continue, new DialogClickListener(this, (byte) 2))
                            .setNegativeButton(R.string.button_cancel, new NoOpClickListener((byte) 4))
                            .show();
                }
                break;
        }
    }
}
