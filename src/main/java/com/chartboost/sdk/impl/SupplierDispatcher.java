/*
 * Turns one of four AdController2 factory methods into a no-argument supplier, chosen by the index
 * byte fixed at construction, and calls it again on each invoke.
 */
package com.chartboost.sdk.impl;

public final class SupplierDispatcher implements kotlin.jvm.functions.Function0 {
    public final byte index;
    public final AdController2 owner;

    public SupplierDispatcher(AdController2 adController2, byte b) {
        this.index = b;
        this.owner = adController2;
    }

    @Override
    public final Object invoke() {
        byte b = this.index;
        AdController2 adController2 = this.owner;
        switch (b) {
            case 0:
                return AdController2.createPrimaryValue(adController2);
            case 1:
                return AdController2.createSecondaryValue(adController2);
            case 2:
                return AdController2.createTertiaryValue(adController2);
            // Every index other than 0, 1 and 2, including negative ones, falls through to the
            // quaternary value.
            default:
                return AdController2.createQuaternaryValue(adController2);
        }
    }
}
