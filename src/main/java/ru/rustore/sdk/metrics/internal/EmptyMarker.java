/*
 * Empty class with no members; ConfigHolder stores an instance of it as its holder.
 */
package ru.rustore.sdk.metrics.internal;

public final class EmptyMarker {
}
