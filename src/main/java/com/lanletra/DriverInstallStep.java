/*
 * Runs one UI-thread step chosen by mode. Mode 0 shows a processing progress. Mode 1 hides it and
 * calls showError with null. Mode 2 starts a WorkerThread for the owner's driver pack. Any other
 * mode hides progress and asks the user to confirm installing the drivers pack.
 */
package com.lanletra;

public final class DriverInstallStep implements Runnable {
    public final DriverInstallThread owner;
    public final byte mode;

    public DriverInstallStep(DriverInstallThread owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        final var owner = this.owner;
        final var activity = owner.activity;

        switch(mode) {
            case 0:
                activity.showProgress(activity.getResources().getString(R.string.message_processing));
                break;
            case 1:
                activity.hideProgress();
                activity.showError(null);
                break;
            case 2:
                // The new thread is stored on the activity before it starts, so addPrinterThread
                // points at the running worker.
                activity.addPrinterThread = new WorkerThread(activity, owner.driverPack, Boolean.FALSE);
                activity.addPrinterThread.start();
                break;
            default:
                activity.hideProgress();
                // Progress is hidden in every case, but the confirmation dialog is skipped once
                // the activity is finishing.
                if(!activity.finishing) {
                    new DialogBuilder(activity)
                        .setTitle(R.string.dialog_action_required_title)
                        .setMessage(R.string.dialog_action_required_text_install_drivers_pack)
                        .setCancelable(false)
                        .setPositiveButton(R.string.button_continue, new com.huawei.opendevice.open.h_2(this, (byte) 3))
                        .setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.i_2((byte) 5))
                        .show();
                }
                break;
        }
    }
}
