/*
 * Keeps one value, set at construction, in the final crashReport field.
 */
package com.tappx.core;

public final class CrashHolder {
    public final com.moloco.sdk.internal.error.crash.data.network.b_2 crashReport;
    public CrashHolder(com.moloco.sdk.internal.error.crash.data.network.b_2 crashReport) { this.crashReport = crashReport; }
}
