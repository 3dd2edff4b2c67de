/*
 * Wraps one PaySheetNavigator in a single immutable field.
 */
package ru.rustore.sdk.pay.internal;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ValueHolder {

    @NotNull
    public final PaySheetNavigator value;

    public ValueHolder(
            @NotNull PaySheetNavigator value
    ) {
        // Throws on null before assignment, so value is never null afterwards.
        Intrinsics.checkNotNullParameter(value, "");

        this.value = value;
    }
}
