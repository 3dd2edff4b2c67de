/*
 * Connects feedback-dialog and image-load callbacks to an MBridgeVideoView. Playback pauses while
 * the feedback UI shows and resumes when it is dismissed or closed. A loaded background bitmap is
 * handed to an ImageSetTask, tagged with type 11, on the shared thread-pool executor.
 */
package com.mbridge.msdk.internal.videoui;

import android.graphics.Bitmap;

import com.mbridge.msdk.foundation.feedback.FeedbackCallback;
import com.mbridge.msdk.foundation.same.image.ImageLoadCallback;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.envcheck.ImageSetTask;
import com.mbridge.msdk.internal.threadpool.ThreadPools;
import com.mbridge.msdk.video.module.MBridgeVideoView;

public final class VideoViewCallback implements FeedbackCallback, ImageLoadCallback {
    public final MBridgeVideoView videoView;

    public VideoViewCallback(MBridgeVideoView mBridgeVideoView) {
        this.videoView = mBridgeVideoView;
    }

    /**
     * A failed background load is ignored, so the view keeps whatever it already showed.
     */
    @Override
    public final void onFailedLoad(String error, String url) {
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public final void onShow() {
        int state = MBridgeVideoView.DEFAULT_STATE;
        this.videoView.pausePlay();
    }

    @Override
    public final void onDismiss() {
        int state = MBridgeVideoView.DEFAULT_STATE;
        this.videoView.resumePlay();
    }

    @Override
    public final void close() {
        int state = MBridgeVideoView.DEFAULT_STATE;
        this.videoView.resumePlay();
    }

    /**
     * Recycled bitmaps are skipped, and so are views without a background image view. A null
     * bitmap throws inside the try and is swallowed, as is any failure to submit the task.
     */
    @Override
    public final void onSuccessLoad(Bitmap bitmap, String url) {
        try {
            if (!bitmap.isRecycled() && this.videoView.backgroundImageView != null) {
                ImageSetTask task = new ImageSetTask(this, bitmap, (byte) 11);
                ThreadPools.getExecutor().execute(task);
            }
            return;
        } catch (Throwable throwable) {
            throwable.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
            return;
        }
    }
}
