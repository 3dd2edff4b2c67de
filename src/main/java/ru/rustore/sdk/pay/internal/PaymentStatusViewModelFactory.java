/*
 * Creates a PaymentStatusViewModel for one fixed purchase id through the ViewModelProvider factory
 * hook.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PaymentStatusViewModelFactory implements ViewModelProvider.Factory {
    public final PurchaseId purchaseId;

    public PaymentStatusViewModelFactory(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    /**
     * The requested modelClass is ignored; this factory always returns a PaymentStatusViewModel.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        return new PaymentStatusViewModel(this.purchaseId);
    }
}
