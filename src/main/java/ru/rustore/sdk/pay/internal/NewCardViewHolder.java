/*
 * Row holder for the new-card entry of a payment method list. Its item view is built from the
 * sdk_pay_payment_method_new_card_item layout, and it keeps the given click listener.
 */
package ru.rustore.sdk.pay.internal;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.R;

import java.util.Objects;

public final class NewCardViewHolder extends RecyclerView.ViewHolder {

    public final kotlin.jvm.functions.l_2 clickListener;

    public NewCardViewHolder(ViewGroup parent, kotlin.jvm.functions.l_2 clickListener) {
        // Both arguments are null-checked. The item view comes from m0.b, given the parent and the
        // layout id.
        super(com.moloco.sdk.internal.publisher.m0.b((ViewGroup) Objects.requireNonNull(parent),
                R.layout.sdk_pay_payment_method_new_card_item));
        this.clickListener = (kotlin.jvm.functions.l_2) Objects.requireNonNull(clickListener);
    }
}
