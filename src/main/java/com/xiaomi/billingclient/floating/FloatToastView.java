/*
 * Shows a floating toast image with a close button, both from a single layout. The image is loaded
 * from a URL with Glide. The caller supplies the click listeners, and the back key dismisses
 * through FloatToastManager.
 */
package com.xiaomi.billingclient.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.xiaomi.billingclient.R;
import com.xiaomi.billingclient.manager.FloatToastManager;

public class FloatToastView extends FrameLayout {
    private final ImageView imageView;

    private final ImageView closeView;


    public FloatToastView(@NonNull Context context) {
        super(context);

        inflate(context, R.layout.iap_float_toast_view, this);
        imageView = findViewById(R.id.image);
        closeView = findViewById(R.id.close);


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Consumes only the key-down of back so the dismiss runs once per press; key-up
                // and other keys go to the default dispatch.
                FloatToastManager.getInstance().dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setImageUrl(String url) {
        // The image is fetched asynchronously and tied to this view's lifecycle through
        // Glide.with(this).
        Glide.with(this).load(url).into(imageView);
    }

    public void setOnCloseClickListener(@Nullable OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnImageClickListener(@Nullable OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
