/*
 * Receives a loaded bitmap and shows a copy with corners rounded to the given radius in the
 * ImageView it holds.
 */
package com.mbridge.msdk.internal.videoad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.internal.h_2;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.internal.image.BitmapUtils;

public final class RoundedBitmapTarget extends h_2 {
    public final int radius;

    public RoundedBitmapTarget(ImageView imageView, int i) {
        super(imageView);
        this.radius = i;
    }

    @Override
    public final void p(Bitmap bitmap, String str) {
        Bitmap rounded;
        ImageView imageView = (ImageView) this.c_3;
        if (imageView != null) {
            try {
                // A recycled bitmap or a null rounding result leaves the image unchanged; any
                // throwable, such as from a null bitmap, is swallowed and printed only in debug
                // builds.
                if (!bitmap.isRecycled() && (rounded = BitmapUtils.toRoundedBitmap(bitmap, this.radius)) != null) {
                    imageView.setImageBitmap(rounded);
                }
            } catch (Throwable th) {
                if (SdkConfig.DEBUG) {
                    th.printStackTrace();
                }
            }
        }
    }
}
