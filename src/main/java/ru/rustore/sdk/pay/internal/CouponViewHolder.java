/*
 * Row holder for one coupon, built from the sdk_pay_coupon_item layout. All child views are found
 * once, in the constructor, by id inside itemView and kept in fields, so later code can use them
 * without searching again. The PaymentActionHandler passed in is kept as listener. Both
 * constructor arguments must be non-null.
 */
package ru.rustore.sdk.pay.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletra.R;

import ru.rustore.sdk.pay.internal.presentation.ui.view.SdkPaySwitchView;

public final class CouponViewHolder extends androidx.recyclerview.widget.a2 {
    public final View iconBackground;
    public final ImageView icon;
    public final TextView nominalText;
    public final TextView intervalText;
    public final TextView firstPurchaseText;
    public final SdkPaySwitchView switchView;
    public final View container;
    public final PaymentActionHandler listener;

    public CouponViewHolder(ViewGroup viewGroup, PaymentActionHandler paymentActionHandler) {
        super(com.moloco.sdk.internal.publisher.m0.b(viewGroup, R.layout.sdk_pay_coupon_item));
        if (viewGroup == null) {
            throw new NullPointerException();
        }
        if (paymentActionHandler == null) {
            throw new NullPointerException();
        }
        this.listener = paymentActionHandler;
        // findViewById returns null when the layout lacks an id, so a renamed id leaves the
        // matching field null instead of failing here.
        this.iconBackground = this.itemView.findViewById(R.id.sdk_pay_coupon_icon_bg);
        // The casts throw ClassCastException if the layout declares a different view type for
        // these ids.
        this.icon = (ImageView) this.itemView.findViewById(R.id.sdk_pay_coupon_icon);
        this.nominalText = (TextView) this.itemView.findViewById(R.id.sdk_pay_coupon_item_nominal);
        this.intervalText = (TextView) this.itemView.findViewById(R.id.sdk_pay_coupon_item_interval);
        this.firstPurchaseText = (TextView) this.itemView.findViewById(R.id.sdk_pay_coupon_item_first_purchase);
        // The switch must be a SdkPaySwitchView in the layout, not a stock switch, or the cast
        // fails.
        this.switchView = (SdkPaySwitchView) this.itemView.findViewById(R.id.sdk_pay_coupon_item_switch);
        this.container = this.itemView.findViewById(R.id.sdk_pay_coupon_item_container);
    }
}
