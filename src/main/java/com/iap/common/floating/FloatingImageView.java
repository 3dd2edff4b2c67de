/*
 * Shows an image with a close button in a layout picked for the orientation, and dismisses the
 * shared dialog on the back key.
 */
package com.iap.common.floating;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.iap.common.util.ScreenUtils;
import com.lanletra.R;

/**
 * 自定义点击图片弹出来的弹窗
 */
public final class FloatingImageView extends FrameLayout  {

    public FloatingImageView(Context context) {
        super(context);
        // Orientation is read once here; rotating later does not swap the layout.
        if (ScreenUtils.isLandscape(context)) {
            inflate(context, R.layout.iap_float_image_view_land, this);
        } else {
            inflate(context, R.layout.iap_float_image_view_port, this);
        }
        image = (ImageView) findViewById(R.id.img);
        closeButton = (ImageView) findViewById(R.id.close);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key-down is consumed and dismisses the shared dialog handler; the key-up
        // and every other key go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            DialogHolder.dialogHandler.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setImageUrl(String url) {
        Glide.with(FloatingImageView.this).load(url).into(image);
    }

    public void setOnCloseClickListener(@Nullable OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnImageClickListener(@Nullable OnClickListener listener) {
        image.setOnClickListener(listener);
    }

    public final ImageView image;
    public final ImageView closeButton;
}
