/*
 * Static SparseArray of entries shared by all callers, plus a volatile nextKey counter.
 */
package com.tappx.core;

import android.util.SparseArray;

public abstract class HandleRegistry {

    public static final SparseArray entries = new SparseArray();


    public static volatile int nextKey = 0;

}
