/*
 * Subclass of r2 that hands its m3 message to r2's constructor.
 */
package com.android.billingclient;

public final class m6 extends r2 {
    public m6(m3 message) {
        super(message);
    }
}
