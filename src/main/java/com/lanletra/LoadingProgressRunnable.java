/*
 * Posts a loading progress message to ActivityPrintPhotos, which it reaches through the c field of
 * the stored reference. The message_loading_progress string is formatted with text built from
 * percent and "%".
 */
package com.lanletra;

public final class LoadingProgressRunnable implements Runnable {
    public final byte type;
    public final int percent;
    public final androidx.media3.decoder.i_2 activityRef;

    public LoadingProgressRunnable(androidx.media3.decoder.i_2 activityRef, int percent, byte type) {
        this.type = type;
        this.percent = percent;
        this.activityRef = activityRef;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            androidx.media3.decoder.i_2 ref = this.activityRef;
            // The reference's c field must hold an ActivityPrintPhotos; any other object makes
            // this cast throw ClassCastException.
            ActivityPrintPhotos activityPrintPhotos = ((ActivityPrintPhotos) ref.c);
            activityPrintPhotos.showProgressMessage(String.format(activityPrintPhotos.getResources().getString(R.string.message_loading_progress), androidx.privacysandbox.ads.adservices.java.internal.a_2.n(this.percent, "%", new StringBuilder())));
        } else {
            androidx.media3.decoder.i_2 ref2 = this.activityRef;
            ActivityPrintPhotos activityPrintPhotos2 = ((ActivityPrintPhotos) ref2.c);
            activityPrintPhotos2.showProgressMessage(String.format(activityPrintPhotos2.getResources().getString(R.string.message_loading_progress), androidx.privacysandbox.ads.adservices.java.internal.a_2.n(this.percent, "%", new StringBuilder())));
        }
    }
}
