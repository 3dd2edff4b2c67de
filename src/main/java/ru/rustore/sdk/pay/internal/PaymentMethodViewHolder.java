/*
 * List view holder for one payment method row, created from the payment method item layout with
 * the given parent; it keeps the click callback so the row can report clicks later.
 */
package ru.rustore.sdk.pay.internal;

import android.view.ViewGroup;

import com.lanletra.R;

public final class PaymentMethodViewHolder extends androidx.recyclerview.widget.a2 {
    public PaymentMethodViewHolder(ViewGroup parent, kotlin.jvm.functions.l_2 onItemClick) {
        super(com.moloco.sdk.internal.publisher.m0.b(parent, R.layout.sdk_pay_payment_method_psp_binding_item));
        this.onItemClick = onItemClick;
    }

    public final kotlin.jvm.functions.l_2 onItemClick;
}
