/*
 * Row holder for a mobile phone entry. Its item view is built from the sdk_pay_mobile_phone_item
 * layout. It looks up the content layout and the selection marker once, so later code can use
 * these fields without searching the view tree again.
 */
package ru.rustore.sdk.pay.internal;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.R;

import java.util.Objects;

public final class PhoneItemViewHolder extends RecyclerView.ViewHolder {

    public final PhoneItemListener listener;
    public final LinearLayout contentLayout;
    public final ImageView selectionMarker;

    public PhoneItemViewHolder(ViewGroup parent, PhoneItemListener listener) {
        super(com.moloco.sdk.internal.publisher.m0.b((ViewGroup) Objects.requireNonNull(parent),
                R.layout.sdk_pay_mobile_phone_item));
        this.listener = (PhoneItemListener) Objects.requireNonNull(listener);
        // findViewById returns null when the layout lacks the id, so both fields are non-null only
        // while the layout keeps both ids. A view of the wrong type under either id fails here
        // with ClassCastException.
        this.contentLayout = (LinearLayout) itemView.findViewById(R.id.sdk_pay_mobile_phone_item_content_layout);
        this.selectionMarker = (ImageView) itemView.findViewById(R.id.sdk_pay_selection_marker);
    }
}
