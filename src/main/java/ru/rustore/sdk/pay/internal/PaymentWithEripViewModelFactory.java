/*
 * Lets a ViewModelProvider create a PaymentWithEripViewModel for the purchase id given to this
 * factory. create ignores modelClass and casts the new view model to T without a check, so asking
 * for any other class fails only where the result is used.
 */
package ru.rustore.sdk.pay.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PaymentWithEripViewModelFactory implements ViewModelProvider.Factory {

    public final PurchaseId purchaseId;

    public PaymentWithEripViewModelFactory(@NonNull PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new PaymentWithEripViewModel(purchaseId);
    }
}
