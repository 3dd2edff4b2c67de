/*
 * Reports a click on a styled view as event 903010. The event carries the click time in
 * milliseconds, an is_gesture flag, the clicked view's tag, and properties gathered from the bound
 * XMLView. The campaign for the report is taken from the HandlerDelivery captured when the
 * listener was attached.
 */
package com.mbridge.msdk.config.component.style;

import android.view.View;

import androidx.media3.exoplayer.audio.u;

import com.facebook.appevents.m_2;
import com.mbridge.msdk.config.dynamic.baseview.cusview.XMLView;
import com.mbridge.msdk.internal.delivery.HandlerDelivery;
import com.mbridge.msdk.internal.request.ResponseHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleCpt styleCpt;
    public final XMLView xmlView;
    public final HandlerDelivery clickState;

    public StyleClickListener(StyleCpt styleCpt, XMLView xmlView, HandlerDelivery clickState) {
        this.styleCpt = styleCpt;
        this.xmlView = xmlView;
        this.clickState = clickState;
    }

    @Override
    public final void onClick(View v) {
        HashMap params = u.v("click_x", "-999", "click_y", "-999");
        params.put("click_time", String.valueOf(System.currentTimeMillis()));
        params.put("is_gesture", "1");
        params.put(d_2.x("view_tag"), v.getTag());
        HashMap properties = new HashMap<>();
        m_2.h(this.xmlView, properties);
        // all_properties is added only when the gathering step produced at least one entry.
        if (!properties.isEmpty()) {
            params.put("all_properties", properties);
        }

        StyleCpt styleCpt = this.styleCpt;
        ResponseHolder current = styleCpt.resolveCampaign((ResponseHolder) null);
        HandlerDelivery delivery = this.clickState;
        ResponseHolder target = (ResponseHolder) ((WeakReference) delivery.responseRef).get();
        // The weakly held campaign is used only while it is still the exact campaign the component
        // resolves now. If it has been collected or replaced, defaultResponse is used, so a click
        // after a newer command reports against the default.
        if (target == null || target != current) {
            target = (ResponseHolder) delivery.defaultResponse;
        }

        styleCpt.reportEvent("903010", params, target);
    }
}
