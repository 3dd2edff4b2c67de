/*
 * Adds no behavior; it only passes its type byte to c2.
 */
package com.mbridge.msdk.dycreator.viewobserver;

import com.google.android.gms.internal.measurement.c2;

public final class DefaultViewObserver extends c2 {
    public DefaultViewObserver(byte type) {
        super(type);
    }
}
