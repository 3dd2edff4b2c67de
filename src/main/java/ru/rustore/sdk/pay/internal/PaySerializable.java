/*
 * Marker interface that adds no methods beyond Java's Serializable contract.
 */
package ru.rustore.sdk.pay.internal;

import java.io.Serializable;

public interface PaySerializable extends Serializable {
}
