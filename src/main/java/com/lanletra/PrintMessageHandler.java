/*
 * Turns print messages into UI changes and bookkeeping. A start message opens a non-cancelable
 * progress dialog and keeps the screen on. Progress messages rewrite the dialog's labels and bar,
 * and a finishing message locks it. The two end messages clear the activity's print job, set the
 * activity result and report the outcome. Handler and activity share state through
 * activity.printJob and activity.progressDialog: the end messages reset these to null, and the
 * progress message checks both before touching views.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;

/**
 * postToUi posts each print message to the UI thread, where handleOnUi updates the activity and its progress
 * dialog.
 */
public final class PrintMessageHandler extends android.support.v4.media.session.b_2 {
    /**
     * Activity whose fields and views every message reads and changes.
     */
    public final ActivityPrint activity;

    public PrintMessageHandler(ActivityPrint mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    // 1: job started, 2: progress, 3: finishing, 4: failed, 5: done
    @Override
    public final void handleOnUi(Message msg) {
        // activity is declared in case 5 but scoped to the whole switch, so every other case
        // assigns it before use.
        switch (msg.what) {
            case 5:
                ActivityPrint activity = this.activity;
                // With the job dropped, later progress messages skip the dialog, since case 2
                // requires a non-null printJob.
                activity.printJob = null;

                // -1 is Activity.RESULT_OK; the failure case sets 0, RESULT_CANCELED.
                activity.setResult(-1);

                App.onPrintJobEnded();

                // Each reporting call sits in its own try, so a failure in one SDK is reported and
                // the remaining events are still sent.
                try {
                    Bundle bundle = activity.getAnalyticsParams();
                    FirebaseAnalytics.getInstance(activity).a(bundle, "print_done");
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }

                try {
                    com.facebook.appevents.k_2 serviceProvider = new com.facebook.appevents.k_2(activity, null);

                    // The event is sent only when serviceProvider is not in the a_2.a collection;
                    // any throwable from d goes to a_2.a instead of escaping.
                    if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(serviceProvider))
                        try {
                            serviceProvider.d(null, "print_done");
                        } catch (Throwable crashShieldError) {
                            com.facebook.internal.instrument.crashshield.a_2.a(serviceProvider, crashShieldError);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }

                try {
                    TikTokBusinessSdk.trackTTEvent(TTBaseEvent.newBuilder("print_done").build());
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }

                try {
                    AppBrain.getAdvertiserService().sendConversionEvent("print", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }

                // Runs after every outcome event above has been attempted.
                AdManager.showAd(new PrintHandlerTask(this, (byte) 2), activity, activity.printSettings);
                return;
            case 4:
                activity = this.activity;
                activity.printJob = null;

                activity.setResult(0);

                App.onPrintJobEnded();

                // msg.obj carries the error text and may be null; analytics then gets "", while
                // errorMessage keeps the null.
                String errMsg = (String) msg.obj;

                try {
                    Bundle extras = activity.getAnalyticsParams();
                    extras.putString("print_error_message", errMsg != null ? errMsg : "");
                    FirebaseAnalytics.getInstance(activity).a(extras, "print_error");
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }

                // When the activity is finishing, only the result and the analytics above apply,
                // and no UI is touched.
                if (!activity.finishing) {
                    activity.onPrintStop();
                    activity.restoreAfterPrint();

                    try {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.reportException(null, e);
                    }

                    // Dismissed and nulled so later messages find no dialog to update.
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }

                    activity.errorMessage = errMsg;
                    // errorMessage is stored before showError is called with null.
                    activity.showError(null);
                    return;
                }

                return;
            case 3:
                activity = this.activity;
                AlertDialog dialog = activity.progressDialog;
                if (dialog != null) {
                    // Once the job is finishing, cancel is disabled, the bar turns indeterminate
                    // and the percent text is blanked.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);

                    ((ProgressBar) activity.progressDialog.findViewById(R.id.progress)).setIndeterminate(true);
                    ((TextView) activity.progressDialog.findViewById(R.id.progress_text)).setText(activity.getResources().getString(R.string.dialog_printing_label_finishing_print_job));
                    ((TextView) activity.progressDialog.findViewById(R.id.progress_percent)).setText("");
                    return;
                }

                return;
            case 2:
                activity = this.activity;
                // arg1 is the zero-based index of the sheet being printed, and arg2 a percentage
                // or -1.
                if ((activity.progressDialog != null) && (activity.printJob != null)) {
                    ProgressBar progressBar = (ProgressBar) activity.progressDialog.findViewById(R.id.progress);
                    TextView textView = (TextView) activity.progressDialog.findViewById(R.id.progress_text);

                    TextView progressPercent = (TextView) activity.progressDialog.findViewById(R.id.progress_percent);

                    String strCopyLabel = activity.getResources().getString(R.string.dialog_printing_label_copy);
                    String strPageLabel = activity.getResources().getString(R.string.dialog_printing_label_page);

                    // Copy and page are shown separately only for several copies with a pages list
                    // whose size differs from pageCount; otherwise only the page is shown.
                    if ((activity.printJob.copies > 1) && (activity.printJob.pages != null) && (activity.printJob.pageCount != activity.printJob.pages.size())) {
                        // Collated output runs through all pages per copy: with pageCount 3,
                        // copies 2 and arg1 4, the copy is 4 / 3 + 1 = 2 and the page is 4 % 3 + 1
                        // = 2. Uncollated output repeats each page per copy, so the same arg1
                        // gives page 4 / 2 + 1 = 3 and copy 4 % 2 + 1 = 1.
                        if (activity.printJob.collate) {
                            textView.setText(strCopyLabel + " " + ((msg.arg1 / activity.printJob.pageCount) + 1) + "/" + activity.printJob.copies + " - " + strPageLabel + " " + ((msg.arg1 % activity.printJob.pageCount) + 1) + "/" + activity.printJob.pageCount);
                        } else {
                            textView.setText(strPageLabel + " " + ((msg.arg1 / activity.printJob.copies) + 1) + "/" + activity.printJob.pageCount + " - " + strCopyLabel + " " + ((msg.arg1 % activity.printJob.copies) + 1) + "/" + activity.printJob.copies);
                        }
                    } else {
                        textView.setText(strPageLabel + " " + (msg.arg1 + 1) + "/" + activity.printJob.pageCount);
                    }

                    // -1 in arg2 means no known percentage, so the bar turns indeterminate and the
                    // percent text is blanked.
                    if (msg.arg2 == -1) {
                        progressBar.setIndeterminate(true);
                        progressPercent.setText("");
                    } else {
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(msg.arg2);
                        progressPercent.setText(msg.arg2 + "%");
                    }
                }

                return;
            case 1:
                activity = this.activity;
                activity.onPrintStart();
                activity.prepareForPrint();

                try {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }

                // Built with a null negative listener, and the button gets its own click listener
                // after show(). getButton returns a button only once the dialog is shown, and a
                // listener set on the button itself does not dismiss the dialog by default.
                activity.progressDialog = new DialogBuilder(activity).setTitle(R.string.dialog_printing_title)
                        .setView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null))
                        .setCancelable(false).setNegativeButton(R.string.button_cancel, null).show();
                activity.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new androidx.appcompat.app.c(this, (byte) 12));

                ((ProgressBar) activity.progressDialog.findViewById(R.id.progress)).setIndeterminate(true);
                ((TextView) activity.progressDialog.findViewById(R.id.progress_text)).setText(activity.getResources().getString(R.string.dialog_printing_label_starting_print_job));
                ((TextView) activity.progressDialog.findViewById(R.id.progress_percent)).setText("");
        }
    }

    /**
     * runOnUiThread runs the message at once when already on the UI thread and queues it
     * otherwise.
     */
    @Override
    public final void postToUi(Message msg) {
        // handleOnUi touches views, so every message is handed to the UI thread.
        this.activity.runOnUiThread(new com.google.android.play.core.hsdp.service.s(this, msg, false, (byte) 14));
    }
}
