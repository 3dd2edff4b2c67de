/*
 * Empty interface with no methods; it serves purely as a type.
 */
package ru.rustore.sdk.pay.internal;

public interface Callback3 {
}
