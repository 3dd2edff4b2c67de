/*
 * A value object for a price breakdown: original price, total price, total discount and a list of
 * discounts. equals compares the three longs by value and the lists with ArrayList.equals, so
 * element order and element equality both matter. toString prints the form
 * DiscountInfo(originalPrice=..., totalPrice=..., totalDiscount=..., discounts=[...]).
 */
package ru.rustore.sdk.pay.internal;

import java.util.ArrayList;

public final class DiscountInfo2 {
    public final long originalPrice;
    public final long totalPrice;
    public final long totalDiscount;
    /**
     * An untyped ArrayList, so nothing checks element types here. A null list makes equals,
     * hashCode and toString-dependent comparisons fail with NullPointerException.
     */
    public final ArrayList discounts;

    public DiscountInfo2(long originalPrice, long totalPrice, long totalDiscount, ArrayList discounts) {
        this.originalPrice = originalPrice;
        this.totalPrice = totalPrice;
        this.totalDiscount = totalDiscount;
        this.discounts = discounts;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DiscountInfo2) {
                DiscountInfo2 discountInfo2 = (DiscountInfo2) obj;
                if (this.originalPrice == discountInfo2.originalPrice && this.totalPrice == discountInfo2.totalPrice && this.totalDiscount == discountInfo2.totalDiscount && this.discounts.equals(discountInfo2.discounts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from Long.hashCode(originalPrice) * 31 and folds in totalPrice and then
        // totalDiscount through the d helper with 31. The hash code of the discounts list is added
        // at the end.
        int hash = androidx.privacysandbox.ads.adservices.java.internal.a_2.d(androidx.privacysandbox.ads.adservices.java.internal.a_2.d(Long.hashCode(this.originalPrice)
                * 31, 31, this.totalPrice), 31, this.totalDiscount);
        return this.discounts.hashCode() + hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("DiscountInfo(originalPrice=");
        sb.append(this.originalPrice);
        sb.append(", totalPrice=");
        sb.append(this.totalPrice);
        sb.append(", totalDiscount=");
        sb.append(this.totalDiscount);
        sb.append(", discounts=");
        return androidx.compose.runtime.l1.q(sb, this.discounts, ')');
    }
}
