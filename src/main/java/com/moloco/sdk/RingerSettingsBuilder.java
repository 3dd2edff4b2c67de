/*
 * Sets the ringer mode of a RingerSettings message, either as a RingerMode constant or as a raw
 * number, each after copyOnWrite.
 */
package com.moloco.sdk;

public final class RingerSettingsBuilder extends com.google.protobuf.a0 implements com.google.protobuf.l1 {
    public RingerSettingsBuilder(com.google.protobuf.f0 f0Var) {
        super(f0Var);
    }

    public final void setRingerMode(RingerMode ringerMode) {
        copyOnWrite();
        ((RingerSettings) this.instance).setRingerMode(ringerMode);
    }

    /**
     * Takes any int rather than a constant; RingerMode.getNumber gives the number for a known
     * mode.
     */
    public final void setRingerModeValue(int i) {
        copyOnWrite();
        ((RingerSettings) this.instance).setRingerModeValue(i);
    }
}
