/*
 * Supplies the view model for the purchase sheet from a source id and a purchase id captured at
 * construction.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PaySheetViewModelFactory implements ViewModelProvider.Factory {
    public final String sourceId;
    public final PurchaseId purchaseId;

    public PaySheetViewModelFactory(String sourceId, PurchaseId purchaseId) {
        this.sourceId = sourceId;
        this.purchaseId = purchaseId;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return new PurchaseViewModel(sourceId, purchaseId);
    }
}
