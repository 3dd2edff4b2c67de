/*
 * Holds a string, an int and two lists as final fields, each set once by the constructor; d takes
 * the first argument.
 */
package com.android.billingclient;

import java.util.ArrayList;

/**
 * Holds a code, a message and two lists.
 */
public final class e2 {
    public e2(String responseType, int receiptId,
                          ArrayList digitalItem, ArrayList resultText) {
        this.c = receiptId;
        this.d = responseType;
        this.a = digitalItem;
        this.b = resultText;
    }

    public final int c;
    public final ArrayList a;
    public final String d;
    public final ArrayList b;
}
