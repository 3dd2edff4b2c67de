/*
 * Shows a floating image with a close button, using a landscape or portrait layout chosen from the
 * orientation at construction time. The image is fetched by URL with Glide. The caller supplies
 * the click behaviour for the image and the close button, while the back key dismisses through
 * FloatImageManager.
 */
package com.xiaomi.billingclient.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.xiaomi.billingclient.R;
import com.xiaomi.billingclient.manager.FloatImageManager;
import com.xiaomi.billingclient.utils.ScreenUtils;

public class FloatImageView extends FrameLayout {

    private final ImageView imageView;
    private final ImageView closeView;

    public FloatImageView(@NonNull Context context) {
        super(context);
        // The layout is picked once here; an orientation change later does not swap it. Both
        // layouts must provide the img and close ids.
        if (ScreenUtils.isLandscape(context)) {
            inflate(context, R.layout.iap_float_image_view_land, this);
        } else {
            inflate(context, R.layout.iap_float_image_view_port, this);
        }

        imageView = findViewById(R.id.img);
        closeView = findViewById(R.id.close);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key-down only, so the dismiss runs once per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                FloatImageManager.getInstance().dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setImageUrl(String url) {
        // Glide.with(this) ties the request to this view, so the load follows the view's
        // lifecycle; the image arrives asynchronously.
        Glide.with(this).load(url).into(imageView);

    }

    public void setOnCloseClickListener(@Nullable View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnImageClickListener(@Nullable View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
