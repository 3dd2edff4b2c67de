/*
 * Lets a ViewModelProvider create a UrlViewModel for the stored url. create ignores modelClass, so
 * every requested type gets a UrlViewModel through an unchecked cast.
 */
package ru.rustore.sdk.pay.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.rustore.sdk.pay.model.Url;

public final class UrlViewModelFactory implements ViewModelProvider.Factory {

    public final Url url;

    public UrlViewModelFactory(Url url) {
        this.url = url;
    }

    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new UrlViewModel(url);
    }
}
