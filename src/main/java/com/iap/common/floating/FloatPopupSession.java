/*
 * Holds the state of one image popup: its view, window manager, optional dialog, card and start
 * time. close removes the view if it is attached, clears the references, calls the dialog's a(),
 * and logs a cashier_page_end event with the display duration.
 */
package com.iap.common.floating;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.k0;

import com.iap.common.floating.model.FloatCardItem;
import com.iap.common.model.EventTracker;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatPopupSession {

    public FloatImageView imageView;
    public k0 dialog;
    /**
     * This handler is bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public FloatCardItem card;
    public WeakReference contextRef;
    public WindowManager windowManager;
    public Application application;
    /**
     * Wall-clock start time in milliseconds; 0 or less means no end event is logged.
     */
    public long startTime;

    public final void close() {
        if (imageView != null) {
            if (imageView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(imageView);
            }
            imageView = null;
        }
        windowManager = null;
        if (dialog != null) {
            dialog.a();
        }
        if (startTime <= 0) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("event_name", "cashier_page_end");
            data.put("cashier_page_type", "float_popup");
            data.put("cashier_page_category", "image");
            data.put("cashier_card_id", card.cardId);
            // Example: a start at 10000 and a close at 13500 record a duration of 3500 ms.
            data.put("duration", System.currentTimeMillis() - startTime);
            EventTracker.instance.d("cashier_page_end", data);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
