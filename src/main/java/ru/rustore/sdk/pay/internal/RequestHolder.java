/*
 * Wraps one AudioSinkHolder in a single immutable field.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RequestHolder {

    @NotNull public final AudioSinkHolder request;

    public RequestHolder(
            @NotNull AudioSinkHolder request
    ) {
        // Fails fast on a null argument, so request is never null once the object exists.
        Intrinsics.checkNotNullParameter(request, "");

        this.request = request;
    }
}
