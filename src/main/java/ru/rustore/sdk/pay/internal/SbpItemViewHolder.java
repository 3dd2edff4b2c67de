/*
 * RecyclerView view holder for one row whose view comes from R.layout.sdk_pay_sbp_item. It looks
 * up the divider, the content layout and the selection marker once, so binding code can toggle
 * them directly.
 */
package ru.rustore.sdk.pay.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.R;

public final class SbpItemViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout divider;
    public final LinearLayout contentLayout;
    public final PhoneItemListener listener;
    public final ImageView selectionMarker;

    public SbpItemViewHolder(ViewGroup viewGroup, PhoneItemListener aggregateSubPhonePaymentMethodListener) {
        super(com.moloco.sdk.internal.publisher.m0.b(viewGroup, R.layout.sdk_pay_sbp_item));
        // The constructor only stores the listener; it is not called here.
        this.listener = aggregateSubPhonePaymentMethodListener;
        View view = this.itemView;
        // Each lookup returns null if its id is missing from the row layout, and the field then
        // stays null.
        this.divider = (FrameLayout) view.findViewById(R.id.sdk_pay_sbp_item_divider);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.sdk_pay_sbp_item_content_layout);
        this.selectionMarker = (ImageView) view.findViewById(R.id.sdk_pay_selection_marker);
    }
}
