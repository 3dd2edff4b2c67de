/*
 * A FrameLayout for an image popup. It inflates a landscape or portrait layout, exposes the image
 * and close views, loads a URL into the image, and closes the popup through FloatImageController
 * when Back is pressed.
 */
package com.iap.common.floating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iap.common.util.DisplayUtils;
import com.lanletra.R;

public final class FloatImageView extends FrameLayout {

    public final ImageView imageView;
    public final ImageView closeView;

    public FloatImageView(Context context) {
        super(context);
        // Orientation is read only at construction, so a view built in portrait keeps the portrait
        // layout after rotation.
        if (DisplayUtils.isLandscape(context)) {
            inflate(context, R.layout.iap_float_image_view_land, this);
        } else {
            inflate(context, R.layout.iap_float_image_view_port, this);
        }
        imageView = findViewById(R.id.img);
        closeView = findViewById(R.id.close);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // Only ACTION_DOWN closes the popup; the matching ACTION_UP goes to the normal dispatch.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        FloatImageController.instance.close();
        // Returning true consumes the Back press, so the activity underneath never sees it.
        return true;
    }

    public void setImageUrl(String imageUrl) {
        // The Glide request is built from this view rather than from an application context.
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
