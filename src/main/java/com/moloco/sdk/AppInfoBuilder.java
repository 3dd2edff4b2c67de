/*
 * Fills the device id and name of an InfoData message; each setter calls copyOnWrite and then
 * passes its string to the matching InfoData setter.
 */
package com.moloco.sdk;

public final class AppInfoBuilder extends com.google.protobuf.a0 implements com.google.protobuf.l1 {
    public AppInfoBuilder(com.google.protobuf.f0 f0Var) {
        super(f0Var);
    }

    public final void setDeviceId(String str) {
        copyOnWrite();
        ((InfoData) this.instance).setDeviceId(str);
    }

    public final void setDeviceName(String str) {
        copyOnWrite();
        ((InfoData) this.instance).setDeviceName(str);
    }
}
