/*
 * Wraps a Throwable as a future's failure value; the static block builds one instance and discards
 * it.
 */
package com.android.billingclient;

public final class m7 {
    static {
        new m7(new androidx.concurrent.futures.b_2("Failure occurred while trying to finish a future.", (byte) 3));
    }

    public final Throwable a;

    public m7(Throwable cause) {
        boolean flag = u.e;
        this.a = cause;
    }
}
