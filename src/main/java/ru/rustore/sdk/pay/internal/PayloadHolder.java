/*
 * Holds one PaySheetNavigator and refuses null at construction, so value is never null.
 */
package ru.rustore.sdk.pay.internal;

public final class PayloadHolder {
    public final PaySheetNavigator value;

    public PayloadHolder(PaySheetNavigator paySheetNavigator) {
        if (paySheetNavigator == null) {
            throw new NullPointerException();
        }
        this.value = paySheetNavigator;
    }
}
