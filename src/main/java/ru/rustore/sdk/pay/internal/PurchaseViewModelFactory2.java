/*
 * Builds a PurchaseViewModel bound to the PurchaseId given at construction; create ignores the
 * requested class, so it suits only PurchaseViewModel requests.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PurchaseViewModelFactory2 implements ViewModelProvider.Factory {
    public final PurchaseId purchaseId;

    public PurchaseViewModelFactory2(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public final ViewModel create(Class viewModelClass) {
        return new PurchaseViewModel(this.purchaseId);
    }
}
