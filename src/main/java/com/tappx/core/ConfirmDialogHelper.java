/*
 * Shows a confirm dialog over a rewarded video and pauses the session while the dialog is open.
 * showConfirm needs a non-empty title and both button labels; otherwise it returns false and shows
 * nothing. When shown, an unfinished session is paused: its progress tracker stops, the position
 * is saved, and a pause event is tracked. Dismissing the dialog resumes playback unless the
 * session has completed meanwhile. The positive button runs the given runnable, and the negative
 * button only closes the dialog.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.VideoView;

public final class ConfirmDialogHelper implements DialogInterface.OnDismissListener {

    public Activity activity;
    public RewardedAdListener host;
    public String positiveLabel;
    public String negativeLabel;
    public String title;

    public final boolean showConfirm(Runnable onPositiveClick) {
        if (!TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(this.positiveLabel) && !TextUtils.isEmpty(this.negativeLabel)) {
            new android.app.AlertDialog.Builder(this.activity)
                    .setMessage(this.title).setPositiveButton(this.positiveLabel, new com.iap.common.ui.a_2(onPositiveClick, (byte) 1))
                    .setNegativeButton(this.negativeLabel, null).setOnDismissListener(this).setCancelable(true)
                    .setOnDismissListener(this).show();
            // Pausing is skipped if there is no host listener or the session has already
            // completed.
            RewardedAdListener listener = this.host;
            if (listener != null) {
                AdSession2 host = (AdSession2) listener.ad;
                if (!host.completed) {
                    host.onPauseRequested();
                    VideoView videoView = host.videoView;
                    VideoProgressTracker2 videoProgressTracker2 = host.progressTracker;
                    videoProgressTracker2.isActive = false;
                    // lastPosition is reset to -1 and the pending progress runnable is removed, so
                    // no progress updates run while paused.
                    videoProgressTracker2.lastPosition = -1L;
                    videoProgressTracker2.handler.removeCallbacks(videoProgressTracker2.progressRunnable);
                    // The position is read before pause() so the saved value matches where
                    // playback stopped.
                    host.pausedPosition = videoView.getCurrentPosition();
                    videoView.pause();
                    // The pause is tracked only if tracking is not suppressed, passing the saved
                    // position with the bid id and tracking urls.
                    if (!host.trackingSuppressed && !host.completed) {
                        EventTracker.track(host.activity, host.adModel.bidId, 0, host.adModel.trackingUrls, host.pausedPosition);
                    }

                    com.facebook.internal.c timer = host.elapsedTimer;
                    timer.c = false;
                    long j = timer.b;
                    if (j >= 0) {
                        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
                        timer.a += elapsedRealtime;
                    }
                    ((Handler) timer.e).removeCallbacks((TaskRunner) timer.g);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        RewardedAdListener listener = this.host;
        if (listener != null) {
            AdSession2 adSession = (AdSession2) listener.ad;
            // Only incomplete sessions resume, so a finished video is not restarted by closing the
            // dialog.
            if (!adSession.completed) {
                adSession.resumePlayback();
            }
        }
    }
}
