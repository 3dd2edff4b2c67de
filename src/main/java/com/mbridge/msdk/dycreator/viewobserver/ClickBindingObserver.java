/*
 * Sets click listeners for one ViewData on the views held in the inherited map b. Q walks every
 * entry, takes the anchor's view, and attaches a listener built from the data only when j accepts
 * the view and data. A null or empty map makes Q do nothing.
 */
package com.mbridge.msdk.dycreator.viewobserver;

import android.view.View;

import com.google.android.gms.internal.measurement.c2;
import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.internal.animationview.ViewAnchor;
import com.mbridge.msdk.internal.codec2.Defaults;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public final class ClickBindingObserver extends c2 {
    public final void Q(Object data) {
        ConcurrentHashMap viewAnchor = (ConcurrentHashMap) this.b;
        if (viewAnchor != null && viewAnchor.size() > 0) {
            // ConcurrentHashMap iterators are weakly consistent, so entries changed during the
            // loop may or may not be visited, and no exception is thrown.
            Iterator iterator = ((ConcurrentHashMap) this.b).entrySet().iterator();

            while(true) {
                Entry entry;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    entry = (Entry)iterator.next();
                } while(entry == null);

                try {
                    if (entry.getValue() != null) {
                        ViewAnchor viewAnchor1 = (ViewAnchor)entry.getValue();
                        if (viewAnchor1 != null) {
                            View v = viewAnchor1.view;

                            try {
                                // The ViewData cast happens inside this try, so a wrong data type
                                // is caught per entry rather than thrown out of Q.
                                if (_COROUTINE.b_2.j(v, (ViewData) data) && v != null) {
                                    v.setOnClickListener(new androidx.appcompat.app.c((ViewData)data, (byte)17));
                                }
                            } catch (Exception e) {
                                // The error is dropped and the loop goes on, so one failing view
                                // does not stop the others.
                                e.getMessage();
                                int logLevel = Defaults.logLevel;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public ClickBindingObserver(byte type) {
        super(type);
    }
}
