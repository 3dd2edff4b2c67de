/*
 * Takes template-load and image-load results for a native end-card view and applies them to it.
 * onTemplateLoaded attaches the loaded view and looks up the CTA text view. It then either binds
 * views and listeners or falls back to the default layout. onSuccessLoad puts a bitmap into the
 * main image, and image-load failures are ignored.
 */
package com.mbridge.msdk.internal.videoui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.bumptech.glide.manager.o_2;
import com.mbridge.msdk.DebugConfig;
import com.mbridge.msdk.foundation.same.image.ImageLoadCallback;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.template.TemplateLoadCallback;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;

public final class EndCardAdCallback implements TemplateLoadCallback, ImageLoadCallback {
    public final MBridgeNativeEndCardView view;

    public EndCardAdCallback(MBridgeNativeEndCardView endCardView) {
        view = endCardView;
    }

    @Override
    public final void onFailedLoad(String url, String reason) {}

    @Override
    public final void onTemplateLoadFailed(int statusCode) {
        com.inmobi.ads.rendering.a_2.f(statusCode);
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    @Override
    public final void onSuccessLoad(Bitmap bitmap, String URL) {
        MBridgeNativeEndCardView self = view;
        // A recycled bitmap is skipped entirely, so the image view keeps what it showed before.
        if (!bitmap.isRecycled()) {
            try {
                if (self.mainImageView != null) {
                    if (self.dualCloseEnabled) {
                        // With dual close the background is cleared first, so only the bitmap
                        // shows.
                        self.mainImageView.setBackground(null);
                    }
                    self.mainImageView.setImageBitmap(bitmap);
                }
                MBridgeNativeEndCardView.onBitmapLoaded(self, bitmap);
            } catch (Throwable ignored) {
                // Any failure while setting or handling the bitmap hides the secondary image, and
                // the error is not rethrown.
                if (self.secondaryImageView != null) {
                    self.secondaryImageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public final void onTemplateLoaded(o_2 helper) {
        View primary = (View) helper.d;
        MBridgeNativeEndCardView self = view;
        // Added before the CTA lookup, so it stays attached even if the template is dropped below.
        self.addView(primary);
        boolean active = helper.c;
        // The flag is copied before the lookup so resolveViewId resolves the id in the same mode;
        // it drops back to false when no CTA is found.
        self.dynamicTemplate = active;
        View root = (View) helper.d;
        try {
            String ctaId = "mbridge_tv_cta";
            View found = root.findViewById(self.resolveViewId(ctaId, active));
            if (found instanceof TextView) {
                self.ctaTextView = (TextView) found;
            }
        } catch (Exception e) {
            if (DebugConfig.enabled) {
                e.printStackTrace();
            }
        }
        // Without a CTA text view the template is dropped in favour of the default layout.
        if (self.ctaTextView == null) {
            self.dynamicTemplate = false;
            self.dualCloseEnabled = false;
            self.showDefaultView();
        } else {
            self.viewsBound = self.bindViews((View) helper.d);
            self.setupListeners();
            // A false result from bindViews sends event 104, but the fade-in animation is still
            // created.
            if (!self.viewsBound) {
                self.eventListener.onEvent(104, "");
            }
            self.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            self.fadeInAnimation.setDuration(200L);
        }
        // The campaign records the final value, after any fallback to the default view.
        if (self.campaign != null) {
            self.campaign.dynamicTemplate = self.dynamicTemplate;
        }
    }
}
