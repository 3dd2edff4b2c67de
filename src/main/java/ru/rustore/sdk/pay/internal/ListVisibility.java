/*
 * Lets callers ask whether a list is shown; SelectedCouponState answers from its listVisible
 * field.
 */
package ru.rustore.sdk.pay.internal;

public interface ListVisibility {
    boolean isListVisible();
}
