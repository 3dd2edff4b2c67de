/*
 * Holds one PaySheetNavigator in a final field set at construction; it adds no behavior of its
 * own.
 */
package ru.rustore.sdk.pay.internal;

import androidx.annotation.NonNull;

public final class SourceHolder {
    @NonNull
    public final PaySheetNavigator source;

    public SourceHolder(@NonNull PaySheetNavigator source) {
        this.source = source;
    }
}
