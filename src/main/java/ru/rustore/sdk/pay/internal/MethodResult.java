/*
 * A marker interface with no methods, implemented by UnsupportedMethod.
 */
package ru.rustore.sdk.pay.internal;

public interface MethodResult {
}
