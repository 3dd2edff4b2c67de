/*
 * Mutable holder of five fields, each at its Java default until set.
 */
package com.mbridge.msdk.internal.storage;

public final class StateRecord {

    public int position;
    public String text;
    public int count;
    public long timestamp;
    public boolean enabled;
}
