/*
 * Empty interface with no methods; implementing types carry it only as a type tag.
 */
package ru.rustore.sdk.pay.internal;

public interface Marker {
}
