/*
 * A class with no members, so its instances carry no state.
 */
package ru.rustore.sdk.pay.internal;

public final class EmptyState {
}
