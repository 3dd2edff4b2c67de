/*
 * Factory that lets the lifecycle library build a CaptchaViewModel bound to one Url; the requested
 * class only steers the returned cast.
 */
package ru.rustore.sdk.pay.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.Url;

public final class PaymentViewModelFactory2 implements ViewModelProvider.Factory {
    public final Url url;

    public PaymentViewModelFactory2(Url url) {
        this.url = url;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Callers must request CaptchaViewModel or a supertype. The cast is unchecked, so any
        // other class fails at the caller's assignment.
        return (T) new CaptchaViewModel(this.url);
    }
}
