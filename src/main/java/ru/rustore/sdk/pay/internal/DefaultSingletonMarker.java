/*
 * The single shared SingletonMarker instance, separate from SingletonMarkerImpl.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class DefaultSingletonMarker implements SingletonMarker {

    @NotNull
    public static final DefaultSingletonMarker instance = new DefaultSingletonMarker();
}
