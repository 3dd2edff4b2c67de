/*
 * A FrameLayout for a small image toast, with one layout for both orientations. It exposes the
 * image and close views and loads a URL into the image with Glide. Pressing Back calls the same
 * holder a() that the toast click listeners call.
 */
package com.iap.common.floating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanletra.R;

public final class FloatToastView extends FrameLayout {

    public final ImageView imageView;
    public final ImageView closeView;

    public FloatToastView(Context context) {
        super(context);
        inflate(context, R.layout.iap_float_toast_view, this);
        imageView = findViewById(R.id.image);
        closeView = findViewById(R.id.close);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a Back ACTION_DOWN is handled here; every other key and action goes to the default
        // dispatch.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        FloatToastHolder.holder.a();
        // Returning true consumes the Back press, so the screen underneath does not also respond.
        return true;
    }

    public void setImageUrl(String imageUrl) {
        com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.d(this);
        new com.bumptech.glide.k_2(requestManager.b, requestManager, Drawable.class, requestManager.c)
                .C(imageUrl)
                .A(imageView);
    }

    public void setOnImageClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
