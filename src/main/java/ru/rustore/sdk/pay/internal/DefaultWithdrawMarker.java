/*
 * The single shared WithdrawMarker instance, distinct from any Disabled value.
 */
package ru.rustore.sdk.pay.internal;

import org.jetbrains.annotations.NotNull;

public final class DefaultWithdrawMarker implements WithdrawMarker {

    @NotNull
    public static final DefaultWithdrawMarker instance = new DefaultWithdrawMarker();
}
