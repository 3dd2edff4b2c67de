/*
 * Single-element iterator: hasNext is true until next has returned b once. Later calls to next
 * invoke f.w() and return null.
 */
package com.android.billingclient;

public final class n4 extends q3 {
    public boolean c;
    public final Object b;

    public n4(Object value) {
        this.b = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.c;
    }

    @Override
    public final Object next() {
        if (!this.c) {
            this.c = true;
            return this.b;
        }
        com.amazon.b.a.a.f.w();
        return null;
    }
}
