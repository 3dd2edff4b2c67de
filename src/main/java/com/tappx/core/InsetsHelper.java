/*
 * Pads a RelativeLayout by the system bar insets so content stays clear of the status and
 * navigation bars. applyInsetsListener installs a listener object, built from the layout, on the
 * activity's decor view. It does this only when both the device and the app target API 35 or
 * higher. applyInsets turns one WindowInsets value into padding.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.inmobi.media.lo0;

import java.util.concurrent.atomic.AtomicLong;

public abstract class InsetsHelper {
    public static final int BASE_FLAG;

    // Only edge-to-edge windows (API 35 and target 35) need the system bar padding applied.
    public static void applyInsetsListener(RelativeLayout layout) {
        Context ctx = layout.getContext();
        // A layout hosted by a non-Activity context has no window to reach, so it gets no
        // listener.
        if (ctx instanceof Activity) {
            int flag = ctx.getApplicationInfo().targetSdkVersion;
            if (Build.VERSION.SDK_INT >= 35 && flag >= 35) {
                Activity activity = (Activity) ctx;
                // A decor view holds one apply-insets listener at a time, so this replaces any
                // listener set there before.
                activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new lo0(layout, (byte) 1));
            } else {
                return;
            }
        } else {
            return;
        }

    }

    public static void applyInsets(RelativeLayout layout, WindowInsets insets) {
        // For example, a top bar of 63 px and a bottom bar of 126 px give padding (0, 63, 0, 126),
        // and any earlier padding is overwritten.
        Insets systemBar = insets.getInsets(WindowInsets.Type.systemBars());
        layout.setPadding(systemBar.left, systemBar.top, systemBar.right, systemBar.bottom);
    }

    static {
        new AtomicLong(1L);
        BASE_FLAG = 0;
    }
}
