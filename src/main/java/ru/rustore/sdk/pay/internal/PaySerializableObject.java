/*
 * Single shared, stateless PaySerializable; it keeps Object equality, so uses compare by identity
 * against instance.
 */
package ru.rustore.sdk.pay.internal;

public final class PaySerializableObject implements PaySerializable {
    public static final PaySerializableObject instance = new PaySerializableObject();
}
