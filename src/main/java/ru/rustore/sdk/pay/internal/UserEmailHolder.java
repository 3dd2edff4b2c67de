/*
 * A mutable holder for an optional app user email, which stays null until someone assigns it.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.Nullable;

import ru.rustore.sdk.pay.model.AppUserEmail;

public final class UserEmailHolder {

    @Nullable
    public AppUserEmail appUserEmail = null;
}
