/*
 * Handles taps on the three parts of the floating ball and records each tap as a
 * "cashier_item_click" analytics event. The type byte picks the part: FloatBallView wires 0 to the
 * ball image, 1 to the label text and 2 to the edge bar, and any value other than 0 or 1 takes the
 * edge-bar path. Each path first acts on the shared FloatingBall reached through the view's click
 * listener, then builds a JSON event and passes it to EventTracker.
 */
package com.iap.common.floating;

import android.text.TextUtils;
import android.view.View;

import com.iap.common.model.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public final class BallClickListener implements View.OnClickListener {
    public final byte type;
    public final FloatBallView view;

    public BallClickListener(FloatBallView floatBallView, byte type) {
        this.type = type;
        view = floatBallView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        byte clickType = type;
        String itemType = "Floating";
        FloatBallView floatBallView = this.view;
        // Every branch casts the view's click listener to FloatClickDelegate without checking its
        // type. A null listener skips the UI step, but the event is still logged.
        switch (clickType) {
            // Tapping the ball hides its label, hides both red dots and then runs the delegate's
            // onExpand callback. The event is logged with item_status "unfold".
            case 0:
                if (floatBallView.clickListener != null) {
                    FloatClickDelegate floatClickDelegate = (FloatClickDelegate) floatBallView.clickListener;
                    FloatingBall floatingBall = floatClickDelegate.controller;
                    floatingBall.hideLabel();
                    floatingBall.refreshLayout();
                    FloatBallView ballView = floatingBall.floatBall;
                    ballView.leftRedPoint.setVisibility(8);
                    ballView.rightRedPoint.setVisibility(8);
                    floatClickDelegate.onExpand.run();
                }
                JSONObject unfoldEvent = new JSONObject();
                try {
                    String message = floatBallView.model.message;
                    unfoldEvent.put("event_name", "cashier_item_click");
                    // item_type falls back to "Floating" when the model message is null or empty,
                    // so a message of "" is logged as "Floating".
                    if (!TextUtils.isEmpty(message)) {
                        itemType = message;
                    }
                    unfoldEvent.put("item_type", itemType);
                    unfoldEvent.put("item_status", "unfold");
                    EventTracker.instance.track("cashier_item_click", unfoldEvent);
                    return;
                } catch (JSONException ignored) {
                    return;
                }
            case 1:
                floatBallView.setFloatLabelVisibility(8);
                if (floatBallView.clickListener != null) {
                    FloatingBall floatingBall = ((FloatClickDelegate) floatBallView.clickListener).controller;
                    // The web page opens only when the ball's float info is present. The label is
                    // hidden either way.
                    if (floatingBall.floatInfo.info != null) {
                        floatingBall.refreshLayout();
                        String url = (String) floatingBall.floatInfo.info.url;
                        FloatingPopupTimer floatingPopupTimer = FloatingPopupTimer.instance;
                        floatingPopupTimer.openWebUrl(url);
                    }
                }
                JSONObject labelEvent = new JSONObject();
                try {
                    String link = (String) floatBallView.model.shape.link;
                    labelEvent.put("event_name", "cashier_item_click");
                    // A null or empty shape link is logged as "other", and this event carries no
                    // item_status.
                    if (TextUtils.isEmpty(link)) {
                        link = "other";
                    }
                    labelEvent.put("item_type", link);
                    EventTracker.instance.track("cashier_item_click", labelEvent);
                    return;
                } catch (JSONException ignored) {
                    return;
                }
            default:
                // The edge-bar path replays the entry animation and logs the tap with item_status
                // "fold".
                if (floatBallView.clickListener != null) {
                    ((FloatClickDelegate) floatBallView.clickListener).controller.playEntryAnimation();
                }
                JSONObject foldEvent = new JSONObject();
                try {
                    String message = floatBallView.model.message;
                    foldEvent.put("event_name", "cashier_item_click");
                    if (!TextUtils.isEmpty(message)) {
                        itemType = message;
                    }
                    foldEvent.put("item_type", itemType);
                    foldEvent.put("item_status", "fold");
                    EventTracker.instance.track("cashier_item_click", foldEvent);
                    return;
                } catch (JSONException ignored) {
                    return;
                }
        }
    }
}
