/*
 * Adds nothing to SerializableBase, so implementers are still Serializable.
 */
package ru.rustore.sdk.pay.internal;

public interface SerializableMarker extends SerializableBase {
}
