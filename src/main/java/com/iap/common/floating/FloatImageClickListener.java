/*
 * A single click listener for both the image and the close button of an image popup. kind 0 means
 * the image and any other value means close. Both paths close the session first and then log a
 * cashier_item_click event with the card id. Only an image click also routes the card's
 * actionTarget: actionType 1 goes to FloatPanelHolder, 2 goes to FloatingPopupHolder, and any
 * other value does nothing.
 */
package com.iap.common.floating;

import android.view.View;

import com.iap.common.floating.model.FloatCardItem;
import com.iap.common.floating.model.FloatingPopupHolder;
import com.iap.common.model.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatImageClickListener implements View.OnClickListener {

    public final FloatPopupSession popup;
    public final byte kind;

    public FloatImageClickListener(FloatPopupSession popup, byte kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                FloatPopupSession pop = popup;
                // close leaves card in place, so the card can still be read after the popup is
                // gone.
                pop.close();
                FloatCardItem card = pop.card;
                int action = card.actionType;
                if (action == 1) {
                    FloatPanelHolder.holder.d(card.actionTarget);
                } else if (action == 2) {
                    FloatingPopupHolder.instance.d(card.actionTarget);
                }
                JSONObject data = new JSONObject();
                try {
                    data.put("event_name", "cashier_item_click");
                    data.put("cashier_page_type", "float_popup");
                    data.put("cashier_page_category", "image");
                    data.put("cashier_card_id", pop.card.cardId);
                    data.put("item_type", "image");
                    EventTracker.instance.d("cashier_item_click", data);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                break;
            }
            default: {
                FloatPopupSession pop = popup;
                pop.close();
                JSONObject data = new JSONObject();
                try {
                    data.put("event_name", "cashier_item_click");
                    data.put("cashier_page_type", "float_popup");
                    data.put("cashier_page_category", "image");
                    data.put("cashier_card_id", pop.card.cardId);
                    data.put("item_type", "close_button");
                    EventTracker.instance.d("cashier_item_click", data);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                break;
            }
        }
    }
}
