/*
 * Ties a StyleCpt to the XMLView it styles and to a HandlerDelivery built from the command's
 * campaign, as the ViewActionCallback that StyleCommandTask sets on that view.
 */
package com.mbridge.msdk.config.component.style;

import com.mbridge.msdk.config.dynamic.baseview.cusview.XMLView;
import com.mbridge.msdk.internal.action.ViewActionCallback;
import com.mbridge.msdk.internal.delivery.HandlerDelivery;

public final class XmlViewActionListener implements ViewActionCallback {
    public final StyleCpt styleCpt;
    public final XMLView xmlView;
    public final HandlerDelivery viewState;

    public XmlViewActionListener(StyleCpt styleCpt, XMLView xmlView, HandlerDelivery viewState) {
        this.styleCpt = styleCpt;
        this.xmlView = xmlView;
        this.viewState = viewState;
    }
}
