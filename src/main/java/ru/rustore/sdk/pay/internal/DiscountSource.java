/*
 * Contract for anything that supplies a discount amount as a long, as Promotion does.
 */
package ru.rustore.sdk.pay.internal;

public interface DiscountSource {
    long getDiscountValue();
}
