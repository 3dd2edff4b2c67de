/*
 * Builder for ConfigData messages: each setter calls copyOnWrite first and then passes its value
 * to the setter of the same name on the ConfigData held in instance. Setters can be called in any
 * order and each sets one field.
 */
package com.moloco.sdk;

import java.util.List;

public final class ConfigBuilder extends com.google.protobuf.a0 implements com.google.protobuf.l1 {
    public ConfigBuilder(com.google.protobuf.f0 f0Var) {
        super(f0Var);
    }

    public final void setItems(List list) {
        // copyOnWrite must run before the cast and write, because the value goes to whatever
        // object instance refers to once it returns.
        copyOnWrite();
        ((ConfigData) this.instance).setItems(list);
    }

    public final void setEnabled(boolean z) {
        copyOnWrite();
        ((ConfigData) this.instance).setEnabled(z);
    }

    public final void setDebug(boolean z) {
        copyOnWrite();
        ((ConfigData) this.instance).setDebug(z);
    }

    public final void setVerbose(boolean z) {
        copyOnWrite();
        ((ConfigData) this.instance).setVerbose(z);
    }

    public final void setAlpha(String str) {
        copyOnWrite();
        ((ConfigData) this.instance).setAlpha(str);
    }

    public final void setBeta(String str) {
        copyOnWrite();
        ((ConfigData) this.instance).setBeta(str);
    }

    public final void setGamma(String str) {
        copyOnWrite();
        ((ConfigData) this.instance).setGamma(str);
    }
}
