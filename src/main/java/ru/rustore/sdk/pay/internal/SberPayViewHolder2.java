/*
 * A RecyclerView view holder for the SberPay list item. The constructor passes the parent and the
 * sdk_pay_sber_pay_item layout id to a helper to get its item view. It then looks up the content
 * layout, selection marker and icon views by id and keeps the presenter.
 */
package ru.rustore.sdk.pay.internal;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanletra.R;

public final class SberPayViewHolder2 extends androidx.recyclerview.widget.a2 {
    public final LinearLayout contentLayout;
    public final ImageView icon;

    public final ImageView selectionMarker;
    public final PhoneItemListener presenter;

    public SberPayViewHolder2(ViewGroup parent, PhoneItemListener presenter) {
        super(com.moloco.sdk.internal.publisher.m0.b(parent, R.layout.sdk_pay_sber_pay_item));
        this.presenter = presenter;
        // These lookups need itemView, which is set by the super call above. A missing id leaves
        // the matching field null.
        contentLayout = (LinearLayout) this.itemView.findViewById(R.id.sdk_pay_sber_pay_item_content_layout);
        selectionMarker = (ImageView) this.itemView.findViewById(R.id.sdk_pay_selection_marker);
        icon = (ImageView) this.itemView.findViewById(R.id.sdk_pay_sber_pay_icon);
    }
}
