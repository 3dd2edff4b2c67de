/*
 * Handles delivery of an AdManager result for three kinds of owner chosen by type, and each branch
 * does nothing when the owner's activity is already destroyed. Type 0 hides progress, stores the
 * current time and shows the delivered holder. Type 1 shows a printer setup notice. Other types
 * end a print job: they release locks, close the print dialog, count completed prints in
 * preferences, and show a completion dialog that may ask for a review. Dialog buttons pass this
 * callback, together with the holder or the review task, on to DialogClickListener2.
 */
package com.lanletra;

import android.content.SharedPreferences;
import android.view.WindowManager;

/**
 * The type decides what owner is. Type 0 expects an ActionRunnable, type 1 a TaskRunnable, and
 * every other type a PrintHandler.
 */
public final class PrintFlowCallback extends com.google.android.material.carousel.InterstitialResultSink {
    /**
     * Selects the branch in onDelivered and the class that owner is cast to; an owner of another
     * class makes that cast throw ClassCastException.
     */
    public final byte type;
    public final Object owner;

    public PrintFlowCallback(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onDelivered(final AdManager holder) {
        switch (type) {
            case 0: {
                final ActivityBase activity = ((ActionRunnable) this.owner).activity;
                if (!activity.destroyed) {
                    activity.hideProgress();

                    // The time is stored before the holder is shown, and it is also stored when
                    // holder is null.
                    activity.saveLastAskPurchaseTime(System.currentTimeMillis());

                    if (holder != null)
                        holder.show(activity, null);
                }
                break;
            } // case 0
            case 1: {
                final WorkerThread host = ((TaskRunnable) this.owner).host;
                // host.context is cast to ActivityDevices, so this branch needs a host running in
                // that activity.
                final ActivityRoot context = (ActivityDevices) host.context;
                if (!context.destroyed) {
                    try {
                        // The dialog cannot be cancelled, so closing it always goes through the OK
                        // listener, which receives holder.
                        context.hideProgress();
                        (new DialogBuilder((ActivityDevices) host.context))
                                .setTitle(R.string.dialog_printer_setup_title)
                                .setMessage(R.string.dialog_printer_setup_text_installed)
                                .setCancelable(false)
                                .setPositiveButton(R.string.button_ok, new DialogClickListener2(this, holder, (byte) 2))
                                .show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        App.reportError(null, e1);
                    }
                }
                break;
            } // case 1
            default: {
                final ActivityCore activity = ((PrintHandler) this.owner).activity;
                if (!activity.destroyed) {
                    // Locks are released before any UI work, so they are freed even when the
                    // dialogs below fail.
                    activity.releaseWifiLock();
                    ((PrintHandler) this.owner).activity.releaseWakeLock();

                    // Clearing the flag has its own try, so a failure there does not stop the
                    // completion dialog.
                    try {
                        ((PrintHandler) this.owner).activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        App.reportError(null, e1);
                    }

                    try {
                        if (((PrintHandler) this.owner).activity.printDialog != null) {
                            ((PrintHandler) this.owner).activity.printDialog.dismiss();
                            ((PrintHandler) this.owner).activity.printDialog = null;
                        }

                        // Only counter values 0..30 are considered. Past 30, counting stops and no
                        // review is ever offered. The offer uses the value read before the
                        // increment, so a count of 2 asks and stores 3.
                        final int reviewCount = ((PrintHandler) this.owner).activity.prefs.getInt("review_cf", 0);

                        // Ask for a review when the counter reads 2, 12 or 22.
                        boolean askForReview = false;
                        if (reviewCount >= 0 && reviewCount <= 30) {
                            askForReview = (reviewCount % 10 == 2);
                            // With the pdf_printer printer the counter only moves from 0 to 1, so
                            // PDF output alone never reaches the ask values. Any other printer
                            // counts every completion up to 31.
                            if (!"pdf_printer".equals(ActivityCore.printer.id) || reviewCount == 0) {
                                final SharedPreferences.Editor editor = ((PrintHandler) this.owner).activity.prefs.edit();
                                editor.putInt("review_cf", reviewCount + 1);
                                editor.apply();
                            }
                        }
                        // The same listener serves the plain OK button and the skip button of the
                        // review dialog.
                        final DialogClickListener2 onOkClick = new DialogClickListener2(this, holder, (byte) 6);

                        if (askForReview) {
                            Runnable updateTask = null;
                            // Only the first store provider is consulted. The review offer needs a
                            // store id other than website and a non-null task from
                            // createUpdateTask; otherwise the plain completion dialog is shown,
                            // even on an ask count.
                            final StoreProvider storeprovider = (StoreProvider) StoreProvider.buildStoreList(((PrintHandler) this.owner).activity).get(0);
                            if (!"website".equals(storeprovider.getStoreId())) {
                                updateTask = storeprovider.createUpdateTask();
                            }
                            if (updateTask != null) {
                                (new DialogBuilder(((PrintHandler) this.owner).activity))
                                        .setTitle(R.string.dialog_printing_title)
                                        .setMessage(((PrintHandler) this.owner).activity.getResources().getString(R.string.dialog_text_printing_completed) + "\n\n" + ((PrintHandler) this.owner).activity.getResources().getString(R.string.dialog_text_ask_for_review))
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.button_review, new DialogClickListener2(this, updateTask, (byte) 7))
                                        .setNegativeButton(R.string.button_skip, onOkClick)
                                        .show();
                            } else {
                                (new DialogBuilder(((PrintHandler) this.owner).activity))
                                        .setTitle(R.string.dialog_printing_title)
                                        .setMessage(R.string.dialog_text_printing_completed)
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.button_ok, onOkClick)
                                        .show();
                            }
                        } else {
                            (new DialogBuilder(((PrintHandler) this.owner).activity))
                                    .setTitle(R.string.dialog_printing_title)
                                    .setMessage(R.string.dialog_text_printing_completed)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.button_ok, onOkClick)
                                    .show();
                        }
                    } catch (Exception e1) {
                        // A failure in the counter or the dialogs is reported, and the locks stay
                        // released.
                        e1.printStackTrace();
                        App.reportError(null, e1);
                    }
                }
                break;
            } // default
        }
    }
}
