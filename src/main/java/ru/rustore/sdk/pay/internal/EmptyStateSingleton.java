/*
 * Single shared instance of the empty state; without an equals override it matches only itself.
 */
package ru.rustore.sdk.pay.internal;

public final class EmptyStateSingleton implements EmptyStateMarker {
    public static final EmptyStateSingleton instance = new EmptyStateSingleton();
}
