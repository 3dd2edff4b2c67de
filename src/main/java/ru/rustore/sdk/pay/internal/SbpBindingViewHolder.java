/*
 * Holds the row for the SBP binding payment method, built from the
 * sdk_pay_payment_method_sbp_binding_item layout. It keeps the listener it was given. It also
 * keeps two kotlin.q_2 wrappers, each built around an SbpBindingViewInitializer that points back
 * at this holder.
 */
package ru.rustore.sdk.pay.internal;

import android.view.ViewGroup;

import com.lanletra.R;

public final class SbpBindingViewHolder extends androidx.recyclerview.widget.a2 {
    public final kotlin.jvm.functions.l_2 listener;
    public final kotlin.q_2 firstLazy;
    public final kotlin.q_2 secondLazy;

    public SbpBindingViewHolder(ViewGroup viewGroup, kotlin.jvm.functions.l_2 listener) {
        super(com.moloco.sdk.internal.publisher.m0.b(viewGroup, R.layout.sdk_pay_payment_method_sbp_binding_item));
        if (viewGroup == null) {
            throw new NullPointerException();
        }
        if (listener == null) {
            throw new NullPointerException();
        }
        this.listener = listener;
        // The two initializers get the same holder and differ only in the byte tag, 0 for the
        // first wrapper and 1 for the second.
        this.firstLazy = new kotlin.q_2(new SbpBindingViewInitializer(this, (byte) 0));
        this.secondLazy = new kotlin.q_2(new SbpBindingViewInitializer(this, (byte) 1));
    }
}
