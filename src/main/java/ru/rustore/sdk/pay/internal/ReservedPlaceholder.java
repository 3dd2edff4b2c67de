/*
 * Declares no fields or methods, so instances carry no state.
 */
package ru.rustore.sdk.pay.internal;

public final class ReservedPlaceholder {
}
