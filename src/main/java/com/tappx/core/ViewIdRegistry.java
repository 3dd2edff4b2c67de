/*
 * Static SparseArray cache shared process-wide, plus a mutable sentinel defaulting to
 * Integer.MIN_VALUE.
 */
package com.tappx.core;

import android.util.SparseArray;

public abstract class ViewIdRegistry {
    public static final SparseArray viewCache = new SparseArray();
    public static int noValue = Integer.MIN_VALUE;
}
