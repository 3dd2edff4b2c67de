/*
 * Sets the single boolean of a FlagSettings message by calling copyOnWrite, then
 * FlagSettings.setFlag.
 */
package com.moloco.sdk;

public final class FlagBuilder extends com.google.protobuf.a0 implements com.google.protobuf.l1 {
    public FlagBuilder(com.google.protobuf.f0 f0Var) {
        super(f0Var);
    }

    public final void setFlag(boolean z) {
        copyOnWrite();
        ((FlagSettings) this.instance).setFlag(z);
    }
}
