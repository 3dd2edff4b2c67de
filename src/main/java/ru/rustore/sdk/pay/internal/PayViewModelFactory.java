/*
 * Creates a PspConsentViewModel from the stored PermissionState and PurchaseId, whatever model
 * class is requested.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PayViewModelFactory implements ViewModelProvider.Factory {
    public final PermissionState repository;
    public final PurchaseId purchaseId;

    public PayViewModelFactory(PermissionState repository, PurchaseId purchaseId) {
        this.repository = repository;
        this.purchaseId = purchaseId;
    }

    @Override
    public final ViewModel create(Class cls) {
        // cls is only null-checked and never compared, so a caller must ask for a type that
        // PspConsentViewModel satisfies.
        cls.getClass();
        return new PspConsentViewModel(this.repository, this.purchaseId);
    }
}
