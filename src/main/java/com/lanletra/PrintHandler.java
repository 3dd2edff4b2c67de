/*
 * Drives ActivityPrint's printing dialog from status messages. The b_2 base hands each message to
 * the UI thread, and v switches on message.what. Code 1 opens a non-cancelable
 * dialog, 2 shows page, copy and percent progress, and 3 shows the finishing state. Codes 4 and 5
 * clear printJob, set the activity result and close the job as failed or done. Cases 2 and 3 act
 * only while printDialog exists, and case 2 also needs printJob.
 */
package com.lanletra;

import android.app.Activity;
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

public final class PrintHandler extends android.support.v4.media.session.b_2 {
	public final ActivityPrint activity;

	public PrintHandler(ActivityPrint activity) {
		this.activity = activity;
	}

	@Override
	public final void onMessage(Message message) {
		Bundle bundle;
		switch (message.what) {
			case 1:
				// printing started
				activity.beginPrinting();
				// Case 4 reverses beginPrinting, holdResources and the keep-screen-on flag.
				activity.holdResources();
				try {
					activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} catch (Exception e) {
					e.printStackTrace();
					App.reportException(null, e);
				}
				activity.printDialog = new DialogBuilder(activity).setTitle(R.string.dialog_printing_title).setView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null)).setCancelable(false).setNegativeButton(R.string.button_cancel, null).show();
				// The cancel handler is attached to the shown dialog's negative button, since
				// setNegativeButton was given no listener.
				activity.printDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new androidx.appcompat.app.c(this, (byte) 22));
				ProgressBar progress = activity.printDialog.findViewById(R.id.progress);
				TextView progressText = activity.printDialog.findViewById(R.id.progress_text);
				TextView progressPercent = activity.printDialog.findViewById(R.id.progress_percent);
				progress.setIndeterminate(true);
				progressText.setText(activity.getResources().getString(R.string.dialog_printing_label_starting_print_job));
				progressPercent.setText("");
				break;
			case 2:
				// printing progress
				if ((activity.printDialog != null) && (activity.printJob != null)) {
					ProgressBar progress2 = activity.printDialog.findViewById(R.id.progress);
					TextView progressText2 = activity.printDialog.findViewById(R.id.progress_text);
					TextView progressPercent2 = activity.printDialog.findViewById(R.id.progress_percent);
					String copyLabel = activity.getResources().getString(R.string.dialog_printing_label_copy);
					String pageLabel = activity.getResources().getString(R.string.dialog_printing_label_page);
					// arg1 counts sheets from zero across all copies. With 2 copies, pageCount 3
					// and collate, arg1 4 reads copy 2/2 - page 2/3, and uncollated it reads page
					// 3/3 - copy 1/2. Otherwise arg1 4 simply reads page 5/pageCount.
					if ((activity.printJob.copies > 1) && (activity.printJob.pages != null) && (activity.printJob.pageCount != activity.printJob.pages.size())) {
						if (activity.printJob.collate) {
							progressText2.setText(copyLabel + " " + ((message.arg1 / activity.printJob.pageCount) + 1) + "/" + activity.printJob.copies + " - " + pageLabel + " " + ((message.arg1 % activity.printJob.pageCount) + 1) + "/" + activity.printJob.pageCount);
						} else {
							progressText2.setText(pageLabel + " " + ((message.arg1 / activity.printJob.copies) + 1) + "/" + activity.printJob.pageCount + " - " + copyLabel + " " + ((message.arg1 % activity.printJob.copies) + 1) + "/" + activity.printJob.copies);
						}
					} else {
						progressText2.setText(pageLabel + " " + (message.arg1 + 1) + "/" + activity.printJob.pageCount);
					}
					// An arg2 of -1 means no percentage, so the bar turns indeterminate. Otherwise
					// a value of 40 sets the bar to 40 and shows "40%".
					if (message.arg2 == -1) {
						progress2.setIndeterminate(true);
						progressPercent2.setText("");
					} else {
						progress2.setIndeterminate(false);
						progress2.setProgress(message.arg2);
						progressPercent2.setText(message.arg2 + "%");
					}
				}
				break;
			case 3:
				// finishing print job
				if ((activity.printDialog != null)) {
					// Cancel is disabled once the job is finishing.
					activity.printDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
					ProgressBar progress3 = activity.printDialog.findViewById(R.id.progress);
					progress3.setIndeterminate(true);
					TextView progressText3 = activity.printDialog.findViewById(R.id.progress_text);
					progressText3.setText(activity.getResources().getString(R.string.dialog_printing_label_finishing_print_job));
					TextView progressPercent3 = activity.printDialog.findViewById(R.id.progress_percent);
					progressPercent3.setText("");
				}
				break;
			case 4:
				// printing error
				activity.printJob = null;
				// These steps run before the destroyed check, so the result, App.onPrintFinished
				// and analytics happen even after destruction; only the UI teardown is skipped.
				activity.setResult(Activity.RESULT_CANCELED);
				App.onPrintFinished();
				String errorText = (String) message.obj;
				try {
					bundle = activity.getPrintAnalyticsParams();
					// A null error text is logged as an empty string but stored in errorMessage as
					// null.
					bundle.putString("print_error_message", errorText != null ? errorText : "");
					FirebaseAnalytics.getInstance(activity).a(bundle, "print_error");
				} catch (Exception e) {
					e.printStackTrace();
					App.reportException(null, e);
				}
				if (activity.destroyed) {
					return;
				}
				activity.endPrinting();
				activity.releaseResources();
				try {
					activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} catch (Exception e) {
					e.printStackTrace();
					App.reportException(null, e);
				}
				if (activity.printDialog != null) {
					activity.printDialog.dismiss();
					activity.printDialog = null;
				}
				activity.errorMessage = errorText;
				activity.showErrorMessage(null);
				break;
			case 5:
				// print job complete
				activity.printJob = null;
				// RESULT_OK is set before the reporting calls, so it stands even if all of them
				// fail.
				activity.setResult(Activity.RESULT_OK);
				App.onPrintFinished();
				try {
					bundle = activity.getPrintAnalyticsParams();
					FirebaseAnalytics.getInstance(activity).a(bundle, "print_done");
				} catch (Exception e) {
					e.printStackTrace();
					App.reportException(null, e);
				}
				try {
					com.facebook.appevents.k_2 logger = new com.facebook.appevents.k_2(activity, null);
					// d on the k_2 instance runs only when the a_2.a set does not contain it, and
					// anything it throws goes to a_2.a rather than to App.reportException.
					if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(logger)) {
						try {
							logger.d(null, "print_done");
						} catch (Throwable t) {
							com.facebook.internal.instrument.crashshield.a_2.a(logger, t);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.reportException(null, e);
				}
				try {
					// Each tracking call has its own try, so one failure stops neither the others
					// nor the showAfterPrint call.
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
				AdManager.showAfterPrint(new PrintHandlerTask(this, (byte) 2), activity, activity.printSettings);
				break;
		}
	}
}
