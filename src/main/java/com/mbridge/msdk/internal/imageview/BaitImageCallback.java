/*
 * Applies the result of an image load to a BaitClickView, choosing the secondary or primary image
 * view by kind. Both callbacks first check that the chosen view exists and that its stored URL
 * still equals the name captured at construction. A result that arrives after the view has moved
 * on to another image is therefore dropped. onStringPair applies the fixed resourceId and
 * onBitmapLoaded applies the delivered bitmap.
 */
package com.mbridge.msdk.internal.imageview;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mbridge.msdk.config.dynamic.baseview.cusview.BaitClickView;
import com.mbridge.msdk.foundation.same.image.ImageLoadCallback;

/**
 * Puts a loaded image into one of the two image views of a {@link BaitClickView}.
 * Kind 0 targets the secondary image, any other kind the primary one. The view is only
 * updated while it still expects the image this callback was created for.
 */
public final class BaitImageCallback implements ImageLoadCallback {
    public final BaitClickView view;
    public final String name;
    public final int resourceId;
    public final byte kind;

    public BaitImageCallback(BaitClickView view, String name, int resourceId, byte kind) {
        this.kind = kind;
        this.view = view;
        this.name = name;
        this.resourceId = resourceId;
    }

    @Override
    public final void onStringPair(String key, String value) {
        byte kind = this.kind;
        int resourceId = this.resourceId;
        String name = this.name;
        BaitClickView view = this.view;
        // The key and value arguments are ignored; only the stored resourceId is applied.
        // TextUtils.equals also matches when both name and the stored URL are null, so a null name
        // still updates a view whose URL is null.
        switch (kind) {
        case 0: {
            if (view.secondaryImage == null) {
                break;
            }
            if (TextUtils.equals(name, view.secondaryImageUrl)) {
                view.secondaryImage.setImageResource(resourceId);
            }
            break;
        }
        default:
            if (view.primaryImage == null) {
                break;
            }
            if (TextUtils.equals(name, view.primaryImageUrl)) {
                view.primaryImage.setImageResource(resourceId);
            }
            break;
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap,String where) {
        Bitmap loadedBitmap = bitmap;
        byte kind = this.kind;
        String name = this.name;
        BaitClickView view = this.view;
        // A recycled bitmap is never handed to the view: when the target image view exists, the
        // method returns without touching it, in either branch.
        switch (kind) {
        case 0: {
            if (view.secondaryImage == null) {
                break;
            }
            else if (loadedBitmap.isRecycled()) {
                return;
            }
            else {
                if (TextUtils.equals(name, view.secondaryImageUrl)) {
                    view.secondaryImage.setImageBitmap(loadedBitmap);
                }
                break;
            }
        }
        default: {
            if (view.primaryImage == null) {
                break;
            }
            else if (loadedBitmap.isRecycled()) {
                return;
            }
            else {
                if (TextUtils.equals(name, view.primaryImageUrl)) {
                    view.primaryImage.setImageBitmap(loadedBitmap);
                }
                break;
            }
        }
        }
    }
}
