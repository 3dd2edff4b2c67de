/*
 * Glide target that shows a loaded animated GIF in an ImageView and starts it playing. When the
 * request asks for a size, d answers, and once the resource arrives c casts it to GifDrawable,
 * sets its h field to 3, attaches it to the view and starts the animation.
 */
package com.iap.common.util;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.g_2;
import com.bumptech.glide.util.Util;

public final class GifImageTarget extends com.bumptech.glide.request.target.a_2 {

    public final byte type;
    public final ImageView imageView;

    public GifImageTarget(ImageView imageView, byte type) {
        this.type = type;
        this.imageView = imageView;
    }

    @Override
    public final void a(g_2 callback) {

    }

    @Override
    public final void c(Object resource) {
        switch (type) {
            case 0:
                // The cast assumes the request loaded a GIF; any other resource type throws
                // ClassCastException here.
                GifDrawable drawable = (GifDrawable) resource;
                drawable.h = 3;
                imageView.setImageDrawable(drawable);
                drawable.start();
                break;
            default:
                GifDrawable gifDrawable = (GifDrawable) resource;
                gifDrawable.h = 3;
                imageView.setImageDrawable(gifDrawable);
                gifDrawable.start();
                break;
        }
    }

    @Override
    public final void d(g_2 callback) {
        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, which isValidDimensions accepts,
        // so the callback is asked to load the image at its own source size.
        if (Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            callback.l(Integer.MIN_VALUE, Integer.MIN_VALUE);
        } else {
            io.bidmachine.media3.extractor.ts.a_2.u("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE + ", either provide dimensions in the constructor or call override()");
        }
    }
}
