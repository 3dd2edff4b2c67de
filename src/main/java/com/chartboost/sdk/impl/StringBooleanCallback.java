/*
 * Adapts one of two AdController2 handlers to a one-argument function. Kind 0 passes the argument
 * on as a String; every other kind unboxes it as a Boolean, so a null argument fails there.
 */
package com.chartboost.sdk.impl;

public final class StringBooleanCallback implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final AdController2 owner;

    public StringBooleanCallback(AdController2 adController2, byte b) {
        this.kind = b;
        this.owner = adController2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        AdController2 adController2 = this.owner;
        switch (b) {
            case 0:
                return AdController2.onStringValue(adController2, (String) obj);
            default:
                return AdController2.onBooleanValue(adController2, ((Boolean) obj).booleanValue());
        }
    }
}
