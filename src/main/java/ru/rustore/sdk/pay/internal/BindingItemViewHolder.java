/*
 * RecyclerView holder for one row of the sdk_pay_sbp_binding_item layout. Its constructor gets the
 * item view from m0.b with the parent and that layout, keeps the callback, and caches the divider,
 * the content layout, both logos, the bank text and the selection marker by id so binding needs no
 * further lookups.
 */
package ru.rustore.sdk.pay.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletra.R;

public final class BindingItemViewHolder extends androidx.recyclerview.widget.a2 {

    public final PhoneItemListener callback;
    public final FrameLayout divider;
    public final LinearLayout contentLayout;
    public final ImageView bankLogo;
    public final TextView bankInfo;
    public final ImageView paymentSystemLogo;
    public final ImageView selectionMarker;

    public BindingItemViewHolder(ViewGroup parent, PhoneItemListener callback) {
        super(com.moloco.sdk.internal.publisher.m0.b(parent, R.layout.sdk_pay_sbp_binding_item));

        // These null checks run after the super call, which has already used parent; a null
        // callback throws NullPointerException before any view is looked up.
        parent.getClass();
        callback.getClass();

        this.callback = callback;

        // Each id must exist in sdk_pay_sbp_binding_item; findViewById returns null for a missing
        // id, and the cast keeps that null.
        View itemViewRef = this.itemView;
        this.divider = (FrameLayout) itemViewRef.findViewById(R.id.sdk_pay_sbp_binding_item_divider);
        this.contentLayout = (LinearLayout) itemViewRef.findViewById(R.id.sdk_pay_sbp_binding_item_content_layout);
        this.bankLogo = (ImageView) itemViewRef.findViewById(R.id.sdk_pay_bank_logo);
        this.bankInfo = (TextView) itemViewRef.findViewById(R.id.sdk_pay_bank_info);
        this.paymentSystemLogo = (ImageView) itemViewRef.findViewById(R.id.sdk_pay_payment_system_logo);
        this.selectionMarker = (ImageView) itemViewRef.findViewById(R.id.sdk_pay_selection_marker);
    }

}
