/*
 * Image-load callback for one of two images on an MBridgeBaitClickView: actionType 0 targets the
 * effect image, and any other value targets the bait image. A result is applied only while the
 * view's current key for that image still equals imageKey, so a load that finishes after the view
 * has asked for a different image is dropped. A failed load shows the fallback resource imageResId
 * instead.
 */
package com.mbridge.msdk.internal.baitclick;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mbridge.msdk.dycreator.baseview.cusview.MBridgeBaitClickView;
import com.mbridge.msdk.foundation.same.image.ImageLoadCallback;

public final class BaitImageCallback implements ImageLoadCallback {
    public final byte actionType;
    public final MBridgeBaitClickView baitView;
    public final String imageKey;
    public final int imageResId;

    public BaitImageCallback(MBridgeBaitClickView mBridgeBaitClickView, String key, int resId, byte type) {
        this.actionType = type;
        this.baitView = mBridgeBaitClickView;
        this.imageKey = key;
        this.imageResId = resId;
    }

    /**
     * Example: a load is requested with key A, then the view's baitImageKey becomes B. The failure
     * for A leaves the view unchanged rather than putting the fallback over B.
     */
    @Override
    public final void onFailedLoad(String error, String url) {
        byte type = this.actionType;
        int resId = this.imageResId;
        String key = this.imageKey;
        MBridgeBaitClickView mBridgeBaitClickView = this.baitView;
        switch (type) {
            case 0:
                if (mBridgeBaitClickView.effectImageView != null
                        && TextUtils.equals(key, mBridgeBaitClickView.effectImageKey)) {
                    mBridgeBaitClickView.effectImageView.setImageResource(resId);
                }
                return;
            default:
                if (mBridgeBaitClickView.baitImageView != null
                        && TextUtils.equals(key, mBridgeBaitClickView.baitImageKey)) {
                    mBridgeBaitClickView.baitImageView.setImageResource(resId);
                }
                return;
        }
    }

    /**
     * A recycled bitmap is never set, and nothing happens when the target image view is null or
     * its key no longer matches.
     */
    @Override
    public final void onSuccessLoad(Bitmap bitmap, String url) {
        byte type = this.actionType;
        String key = this.imageKey;
        MBridgeBaitClickView mBridgeBaitClickView = this.baitView;
        switch (type) {
            case 0:
                if (mBridgeBaitClickView.effectImageView != null && !bitmap.isRecycled()
                        && TextUtils.equals(key, mBridgeBaitClickView.effectImageKey)) {
                    mBridgeBaitClickView.effectImageView.setImageBitmap(bitmap);
                }
                return;
            default:
                if (mBridgeBaitClickView.baitImageView != null && !bitmap.isRecycled()
                        && TextUtils.equals(key, mBridgeBaitClickView.baitImageKey)) {
                    mBridgeBaitClickView.baitImageView.setImageBitmap(bitmap);
                }
                return;
        }
    }
}
