/*
 * Declares an empty final class with no state or behavior.
 */
package ru.rustore.sdk.pay.internal;

public final class PayInternalHolder {
}
