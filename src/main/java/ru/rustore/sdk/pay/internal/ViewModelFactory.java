/*
 * A ViewModelProvider factory that always builds a PurchaseResultViewModel from the stored
 * dependencies, whatever class is requested.
 */
package ru.rustore.sdk.pay.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final SerializableBase dependencies;

    public ViewModelFactory(
            SerializableBase dependencies
    ) {
        this.dependencies = dependencies;
    }

    /**
     * Each call returns a new model. The class argument is only null-checked, so any requested
     * type still gets a PurchaseResultViewModel.
     */
    public final ViewModel create(
            Class modelClass
    ) {
        Intrinsics.checkNotNullParameter(modelClass, "");

        return new PurchaseResultViewModel(this.dependencies);
    }
}
