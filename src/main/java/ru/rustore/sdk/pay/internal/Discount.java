/*
 * Value object that groups coupons, bonuses and info, with equality and hashing over all three
 * fields.
 */
package ru.rustore.sdk.pay.internal;

public final class Discount {

    public final CancellationState coupons;
    public final RetryPolicyContract bonuses;
    public final DiscountInfo2 info;

    public Discount(CancellationState cancellationState, RetryPolicyContract retryPolicyContract, DiscountInfo2 discountInfo2) {
        this.coupons = cancellationState;
        this.bonuses = retryPolicyContract;
        this.info = discountInfo2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Each field is compared with its own equals, so a null field throws
            // NullPointerException here and in hashCode.
            return (obj instanceof Discount) && this.coupons.equals(((Discount) obj).coupons) && this.bonuses.equals(((Discount) obj).bonuses) && this.info.equals(((Discount) obj).info);
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.coupons.hashCode() * 31;

        // Computes (coupons*31 + bonuses)*31 + info; field hashes 1, 2 and 3 give (31+2)*31+3 =
        // 1026.
        return this.info.hashCode() + ((this.bonuses.hashCode() + hash) * 31);
    }

    @Override
    public final String toString() {
        return "Discount(coupons=" + this.coupons + ", bonuses=" + this.bonuses + ", info=" + this.info + ")";
    }

}
