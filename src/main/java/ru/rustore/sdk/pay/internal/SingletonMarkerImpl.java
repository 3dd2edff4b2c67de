/*
 * The single shared SingletonMarker instance. It has no state, so compare with instance by
 * identity.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class SingletonMarkerImpl implements SingletonMarker {

    @NotNull
    public static final SingletonMarkerImpl instance = new SingletonMarkerImpl();
}
