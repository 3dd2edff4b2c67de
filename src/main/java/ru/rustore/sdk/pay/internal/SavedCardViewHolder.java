/*
 * A RecyclerView row holder for a saved card item. It inflates its view from the saved-card layout
 * through m0.b and keeps the click callback. It also builds three q_2 values, each from a
 * SavedCardViewProvider given this holder and a byte selector.
 */
package ru.rustore.sdk.pay.internal;

import android.view.ViewGroup;

import com.lanletra.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SavedCardViewHolder extends androidx.recyclerview.widget.a2 {

    @NotNull public final kotlin.jvm.functions.l_2 onItemClick;

    @NotNull public final kotlin.q_2 titleLazy;

    @NotNull public final kotlin.q_2 detailsLazy;

    @NotNull public final kotlin.q_2 actionLazy;

    public SavedCardViewHolder(
            @NotNull ViewGroup parent,
            @NotNull kotlin.jvm.functions.l_2 onItemClick
    ) {
        // Java requires the super call to come first, so m0.b receives the parent before the null
        // checks below run.
        super(com.moloco.sdk.internal.publisher.m0.b(parent, R.layout.sdk_pay_payment_method_saved_card_item));
        Intrinsics.checkNotNullParameter(parent, "");
        Intrinsics.checkNotNullParameter(onItemClick, "");

        this.onItemClick = onItemClick;

        // Selector 0 backs titleLazy, 1 backs detailsLazy and 2 backs actionLazy, so changing a
        // byte changes which provider feeds which field.
        SavedCardViewProvider instance = new SavedCardViewProvider(this, (byte) 0);
        this.titleLazy = new kotlin.q_2(instance);
        SavedCardViewProvider instance2 = new SavedCardViewProvider(this, (byte) 1);
        this.detailsLazy = new kotlin.q_2(instance2);
        SavedCardViewProvider instance3 = new SavedCardViewProvider(this, (byte) 2);
        this.actionLazy = new kotlin.q_2(instance3);
    }
}
