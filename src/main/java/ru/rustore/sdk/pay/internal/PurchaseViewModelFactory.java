/*
 * ViewModel factory that carries a PurchaseId into the view model it creates.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PurchaseViewModelFactory implements ViewModelProvider.Factory {
    public final PurchaseId purchaseId;

    public PurchaseViewModelFactory(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        if (cls != null) {
            return new PurchaseViewModel(this.purchaseId);
        }
        throw new NullPointerException();
    }
}
