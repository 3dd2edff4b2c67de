/*
 * Holds a single static instance shared by the toast view and its listeners.
 */
package com.iap.common.floating;

import com.google.android.gms.internal.ads.wk0;

public abstract class FloatToastHolder {
    public static final wk0 holder = new wk0();
}
