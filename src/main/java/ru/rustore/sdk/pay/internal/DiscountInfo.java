/*
 * Immutable price breakdown: base price, total discount, amount to pay and the discounts
 * collection. Only discounts is checked for null. The constructor does not check that amountToPay
 * equals basePrice minus totalDiscount; it stores what it is given. All four fields decide
 * equality. toString labels the value "DiscountInfoDto".
 */
package ru.rustore.sdk.pay.internal;

public final class DiscountInfo {
    public final long basePrice;
    public final long totalDiscount;
    public final long amountToPay;
    public final kotlin.collections.builders.b_2 discounts;

    public DiscountInfo(long basePrice, long totalDiscount, long amountToPay, kotlin.collections.builders.b_2 discounts) {
        if (discounts == null) {
            throw new NullPointerException();
        }
        this.basePrice = basePrice;
        this.totalDiscount = totalDiscount;
        this.amountToPay = amountToPay;
        this.discounts = discounts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscountInfo)) {
            return false;
        }
        DiscountInfo discountInfo = (DiscountInfo) obj;
        // The three longs are compared with == before the collection's equals is called.
        return this.basePrice == discountInfo.basePrice && this.totalDiscount == discountInfo.totalDiscount && this.amountToPay == discountInfo.amountToPay && this.discounts.equals(discountInfo.discounts);
    }

    public final int hashCode() {
        long basePrice = this.basePrice;
        long totalDiscount = this.totalDiscount;
        // basePrice is folded like Long.hashCode, XOR-ing its high and low halves: 100 stays 100
        // and becomes 3100 after ×31. A helper then folds in totalDiscount and amountToPay with
        // factor 31.
        int partial = androidx.privacysandbox.ads.adservices.java.internal.a_2.d(androidx.privacysandbox.ads.adservices.java.internal.a_2.d(((int) (basePrice ^ (basePrice >>> 32))) * 31, 31, totalDiscount), 31, this.amountToPay);
        // The discounts hash is added last, so every field affects the result.
        return this.discounts.hashCode() + partial;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DiscountInfoDto(basePrice=");
        sb.append(this.basePrice);
        sb.append(", totalDiscount=");
        sb.append(this.totalDiscount);
        sb.append(", amountToPay=");
        sb.append(this.amountToPay);
        sb.append(", discounts=");
        sb.append(this.discounts);
        sb.append(')');
        return sb.toString();
    }
}
