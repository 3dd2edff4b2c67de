/*
 * A single click listener for both the toast image and its close button, with kind 0 meaning the
 * image. Each path first calls the toast helper's a() and then logs a cashier_item_click event in
 * the toast category with the card id. On an image click, the card's actionTarget goes to
 * FloatPanelHolder for actionType 1 or to FloatingPopupHolder for 2; other types do nothing.
 */
package com.iap.common.floating;

import android.view.View;

import com.google.android.gms.internal.ads.wk0;
import com.iap.common.floating.model.FloatCardItem;
import com.iap.common.floating.model.FloatingPopupHolder;
import com.iap.common.model.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatToastClickListener implements View.OnClickListener {

    public final wk0 toast;
    public final byte kind;

    public FloatToastClickListener(wk0 toast, byte kind) {
        this.kind = kind;
        this.toast = toast;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                wk0 helper = toast;
                helper.a();
                // The card is kept in the helper's g field and is cast back each time it is used;
                // a() runs first, and the card is read afterwards.
                FloatCardItem card = (FloatCardItem) helper.g;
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
                    data.put("cashier_page_category", "toast");
                    data.put("cashier_card_id", ((FloatCardItem) helper.g).cardId);
                    data.put("item_type", "toast");
                    EventTracker.instance.d("cashier_item_click", data);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                break;
            }
            default: {
                wk0 helper = toast;
                helper.a();
                JSONObject data = new JSONObject();
                try {
                    data.put("event_name", "cashier_item_click");
                    data.put("cashier_page_type", "float_popup");
                    data.put("cashier_page_category", "toast");
                    data.put("cashier_card_id", ((FloatCardItem) helper.g).cardId);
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
