/*
 * Adds nothing to WithdrawState; it only narrows the type further.
 */
package ru.rustore.sdk.pay.internal;

public interface WithdrawMarker extends WithdrawState {
}
