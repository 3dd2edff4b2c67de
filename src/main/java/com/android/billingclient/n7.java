/*
 * Checked exception that carries only a message string.
 */
package com.android.billingclient;

public final class n7 extends Exception {
    public n7(String message) {
        super(message);
    }
}
