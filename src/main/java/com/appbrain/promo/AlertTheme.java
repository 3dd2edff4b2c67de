/*
 * Reports whether an int matches a ViewType constant, through one shared static instance.
 */
package com.appbrain.promo;

public final class AlertTheme implements com.appbrain.d.q0 {
    public static final AlertTheme INSTANCE = new AlertTheme();

    @Override
    public final boolean a(int i11) {
        return ViewType.forNumber(i11) != null;
    }

    public AlertTheme() {
    }
}
