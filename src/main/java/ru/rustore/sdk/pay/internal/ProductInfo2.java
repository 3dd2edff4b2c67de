/*
 * An immutable product line for a purchase, holding icon, title, amount label, purchase status,
 * quantity, original price and total price. The PurchaseExtras getters return the stored fields
 * unchanged, and equality and hash cover all seven fields in declaration order.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.Title;
import ru.rustore.sdk.pay.model.Url;

public final class ProductInfo2 implements PurchaseExtras {

    @NotNull public final Url icon;

    @NotNull public final Title title;

    @NotNull public final AmountLabel amountLabel;

    @NotNull public final ProductPurchaseStatus status;

    @NotNull public final Quantity quantity;

    @NotNull public final Price originalPrice;

    @NotNull public final Price totalPrice;

    public ProductInfo2(
            @NotNull Url icon,
            @NotNull Title title,
            @NotNull AmountLabel amountLabel,
            @NotNull ProductPurchaseStatus status,
            @NotNull Quantity quantity,
            @NotNull Price originalPrice,
            @NotNull Price totalPrice
    ) {
        // Only status is null-checked. The other arguments must also be non-null as annotated,
        // because equals and hashCode call methods on every field.
        Intrinsics.checkNotNullParameter(status, "");

        this.icon = icon;
        this.title = title;
        this.amountLabel = amountLabel;
        this.status = status;
        this.quantity = quantity;
        this.originalPrice = originalPrice;
        this.totalPrice = totalPrice;
    }

    @Override
    @NotNull
    public final Price getTotalPrice() {
        // Returns the stored total exactly as given; it is never derived from the original price
        // or the quantity.
        return this.totalPrice;
    }

    @Override
    @NotNull
    public final Price getOriginalPrice() {
        return this.originalPrice;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof ProductInfo2)) return false;

        ProductInfo2 that = (ProductInfo2) o;

        if (!this.icon.equals(that.icon)) return false;

        if (!this.title.equals(that.title)) return false;

        if (!this.amountLabel.equals(that.amountLabel)) return false;

        // Status is compared with != (identity), while every other field is compared with equals.
        if (this.status != that.status) return false;

        if (!this.quantity.equals(that.quantity)) return false;

        if (!this.originalPrice.equals(that.originalPrice)) return false;

        if (!this.totalPrice.equals(that.totalPrice)) return false;

        return true;
    }

    @Override
    @NotNull
    public final AmountLabel getAmountLabel() {
        return this.amountLabel;
    }

    @Override
    @NotNull
    public final Url getIcon() {
        return this.icon;
    }

    @Override
    @NotNull
    public final Quantity getQuantity() {
        return this.quantity;
    }

    @Override
    @NotNull
    public final Title getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // The seven hashes are folded in field order with multiplier 31. For example, hashes
        // 1,0,0,0,0,0,2 give 31^6 + 2 = 887503683, and larger values wrap silently.
        int iconHashCode = this.icon.hashCode();
        int titleHashCode = this.title.hashCode();
        int amountLabelHashCode = this.amountLabel.hashCode();
        int statusHashCode = this.status.hashCode();
        int quantityHashCode = this.quantity.hashCode();
        int originalPriceHashCode = this.originalPrice.hashCode();
        int totalPriceHashCode = this.totalPrice.hashCode();
        return (((((iconHashCode * 31 + titleHashCode) * 31 + amountLabelHashCode) * 31 + statusHashCode) * 31 + quantityHashCode) * 31 + originalPriceHashCode) * 31 + totalPriceHashCode;
    }

    @Override
    @NotNull
    public final String toString() {
        // The text starts with ProductInfo( and then lists each field's name and value in
        // declaration order.
        return "ProductInfo(" +
                "icon=" + this.icon + ", " +
                "title=" + this.title + ", " +
                "amountLabel=" + this.amountLabel + ", " +
                "status=" + this.status + ", quantity=" + this.quantity + ", " +
                "originalPrice=" + this.originalPrice + ", " +
                "totalPrice=" + this.totalPrice +
                ")";
    }
}
