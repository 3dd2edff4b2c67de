/*
 * Extends Serializable without adding methods, so implementers become serializable.
 */
package ru.rustore.sdk.pay.internal;

import java.io.Serializable;

public interface SerializableBase extends Serializable {
}
