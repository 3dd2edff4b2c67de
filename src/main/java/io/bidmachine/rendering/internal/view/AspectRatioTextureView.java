/*
 * Video surface that, given a positive aspect ratio, remeasures itself to the largest size of that
 * ratio inside its normal measurement; setVideoAspectRatio stores a new valid ratio and requests
 * layout to apply it.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.view.TextureView;

public final class AspectRatioTextureView extends TextureView {

    public float videoAspectRatio;

    public AspectRatioTextureView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default ratio of 0 leaves the normal measurement in place.
        if (videoAspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Shrinks one side so that the view keeps the video's aspect ratio
        float aspectRatio = videoAspectRatio / (width / (float) height);
        // Example: a 1000x1000 view with ratio 1.778 gives 1.778 > 1, so width stays 1000 and
        // height becomes 562; a ratio of 0.5 keeps height 1000 and width becomes 500.
        int newWidth = aspectRatio - 1 > 0 ? width : (int) (height * videoAspectRatio);
        int newHeight = aspectRatio - 1 > 0 ? (int) (width / videoAspectRatio) : height;
        super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }

    public void setVideoAspectRatio(float videoAspectRatio) {
        if (videoAspectRatio != 0
                && !Float.isNaN(videoAspectRatio)
                && !Float.isInfinite(videoAspectRatio)) {
            if (this.videoAspectRatio != videoAspectRatio) {
                this.videoAspectRatio = videoAspectRatio;
                requestLayout();
            }
        }
    }
}
