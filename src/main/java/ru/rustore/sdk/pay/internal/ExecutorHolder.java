/*
 * Wraps one RequestExecutor in a single immutable field.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ExecutorHolder {

    @NotNull public final RequestExecutor value;

    public ExecutorHolder(
            @NotNull RequestExecutor value
    ) {
        // Throws on null before assignment, so value is never null afterwards.
        Intrinsics.checkNotNullParameter(value, "");
        this.value = value;
    }
}
