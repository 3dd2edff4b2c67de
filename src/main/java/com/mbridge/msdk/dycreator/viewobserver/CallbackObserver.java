/*
 * Passes a ViewData to every DataBinder in the inherited map b. Q holds this observer's monitor
 * for the whole pass, so calls on the same instance run one at a time. Entries whose value is not
 * a DataBinder are skipped.
 */
package com.mbridge.msdk.dycreator.viewobserver;

import com.google.android.gms.internal.measurement.c2;
import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.internal.animationview.DataBinder;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackObserver extends c2 {
    public final void Q(Object data) {
        try {
            // A single try wraps the whole loop, so an exception from one binder ends the pass and
            // later binders are not called, unlike the per-entry handling in the click and
            // impression observers.
            synchronized(this) {
                ConcurrentHashMap callbackMap = (ConcurrentHashMap) this.b;
                if (callbackMap != null && callbackMap.size() > 0) {
                    Iterator iterator = ((ConcurrentHashMap) this.b).entrySet().iterator();

                    while(true) {
                        Entry entry;
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }

                            entry = (Entry)iterator.next();
                        } while(entry == null);

                        if (entry.getValue() instanceof DataBinder) {
                            DataBinder dataBinder = (DataBinder)entry.getValue();
                            if (dataBinder != null) {
                                dataBinder.bindData((ViewData) data);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CallbackObserver(byte type) {
        super(type);
    }
}
