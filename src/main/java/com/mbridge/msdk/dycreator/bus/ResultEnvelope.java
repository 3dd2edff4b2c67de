/*
 * Immutable holder that carries an error, a value and a view model together; all three are set
 * once in the constructor and never change.
 */
package com.mbridge.msdk.dycreator.bus;

public final class ResultEnvelope {
    public final Throwable error;
    public final Object value;
    public final com.mbridge.msdk.dycreator.viewmodel.a_2 viewModel;

    public ResultEnvelope(Throwable th, Object obj, com.mbridge.msdk.dycreator.viewmodel.a_2 viewModel) {
        this.error = th;
        this.value = obj;
        this.viewModel = viewModel;
    }
}
