/*
 * Holds a single static instance shared by panel-related callers in this package.
 */
package com.iap.common.floating;

import com.google.android.gms.measurement.internal.a1;

public abstract class FloatPanelHolder {
    public static final a1 holder = new a1();
}
