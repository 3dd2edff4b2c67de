/*
 * Calls bind with a ViewData on every EffectBinder in the inherited map b. A null or empty map
 * does nothing.
 */
package com.mbridge.msdk.dycreator.viewobserver;

import com.google.android.gms.internal.measurement.c2;
import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.internal.animationview.EffectBinder;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public final class ImpressionObserver extends c2 {
    public final void Q(Object data) {
        ConcurrentHashMap animationViewMap = (ConcurrentHashMap) this.b;
        if (animationViewMap != null && animationViewMap.size() > 0) {
            Iterator iterator = ((ConcurrentHashMap) this.b).entrySet().iterator();

            while(true) {
                Entry entry;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    // The do-while skips null entries and returns once the iterator runs out.
                    entry = (Entry)iterator.next();
                } while(entry == null);

                try {
                    if (entry.getValue() != null) {
                        // The cast is unchecked, so a value of another type throws
                        // ClassCastException, which the catch below logs before the next entry is
                        // tried.
                        EffectBinder effectBinder = (EffectBinder)entry.getValue();
                        if (effectBinder != null) {
                            effectBinder.bind((ViewData) data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ImpressionObserver(byte type) {
        super(type);
    }
}
