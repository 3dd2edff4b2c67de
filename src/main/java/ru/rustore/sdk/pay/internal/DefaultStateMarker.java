/*
 * The single shared StateMarker instance; it has no state.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class DefaultStateMarker implements StateMarker {

    @NotNull
    public static final DefaultStateMarker instance = new DefaultStateMarker();
}
