/*
 * View holder for the SberPay payment method row. It is built from the SberPay item layout inside
 * the given parent, and it keeps the click callback and a title holder as fields.
 */
package ru.rustore.sdk.pay.internal;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.moloco.sdk.internal.publisher.m0;
import com.lanletra.R;

import kotlin.jvm.functions.l_2;
import kotlin.q_2;

public final class SberPayViewHolder extends RecyclerView.ViewHolder {
    public final l_2 onItemClick;
    public final q_2 lazyTitle;

    public SberPayViewHolder(ViewGroup parent, l_2 onItemClick) {
        super(m0.b(parent, R.layout.sdk_pay_payment_method_sber_pay_item));
        this.onItemClick = onItemClick;
        // The title holder is given a LazyServiceProvider bound to this view holder.
        this.lazyTitle = new q_2(new LazyServiceProvider(this, (byte) 25));
    }
}
