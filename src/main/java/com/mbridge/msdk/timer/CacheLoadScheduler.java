/*
 * Reads an interval in seconds from a settings lookup and acts only when it is positive. In that
 * case it fills the shared loader's database and h_2 fields if they are empty, then copies the
 * rows returned by G2(287) and G2(94) into the loader's c and b collections, passing each entry's
 * b and c to a loader method. It then fills the f and g fields if empty, stores the interval in
 * milliseconds and posts message 1 to the loader's handler after that delay. A zero or negative
 * interval leaves the loader untouched and posts nothing.
 */
package com.mbridge.msdk.timer;

import android.os.Handler;

import com.mbridge.msdk.foundation.db.c;
import com.mbridge.msdk.internal.frequency.d_2;
import com.mbridge.msdk.internal.frequency.h_2;
import com.mbridge.msdk.internal.storage.f;
import com.mbridge.msdk.internal.setting.e_2;
import com.mbridge.msdk.internal.setting.g_2;
import com.mbridge.msdk.internal.unitcache.b_2;

import java.util.ArrayList;

public final class CacheLoadScheduler {
    /**
     * Returns the value already held in a static field; no instance is created here.
     */
    public static CacheLoadScheduler getInstance() {
        return com.mbridge.msdk.internal.j0.a_2.b;
    }

    public final void start() {
        e_2 setting = com.bytedance.gmm.gmm.es.a_2.a(g_2.i());
        // When the lookup yields null, field j of g_2.i().a() is used instead, so the interval
        // always comes from one of the two objects.
        int intervalSeconds = (setting == null ? g_2.i().a() : setting).j;
        if (intervalSeconds > 0) {
            b_2 loader = com.mbridge.msdk.internal.r8.a_2.a;
            // Seconds to milliseconds, e.g. 30 becomes 30000, which is also the delay of the
            // message posted at the end.
            long intervalMillis = intervalSeconds * 1000;
            c database = loader.i;
            if (database == null) {
                database = c.M(com.mbridge.msdk.foundation.controller.a_2.g().c);
                loader.i = database;
            }
            // shared instance, created once under the class lock
            h_2 dao = loader.h;
            if (dao == null) {
                dao = h_2.c;
                if (dao == null) {
                    synchronized (h_2.class) {
                        dao = h_2.c;
                        if (dao == null) {
                            dao = new h_2(database);
                            h_2.c = dao;
                        }
                    }
                }
                loader.h = dao;
            }
            ArrayList list = dao.G2(287);
            int secondIndex = 0;
            if (list != null) {
                loader.c.addAll(list);
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Object item = list.get(index);
                    index++;
                    f entry = (f) item;
                    loader.c(entry.b, entry.c);
                }
            }
            ArrayList secondList = loader.h.G2(94);
            if (secondList != null) {
                loader.b.addAll(secondList);
                int size = secondList.size();
                while (secondIndex < size) {
                    Object item = secondList.get(secondIndex);
                    secondIndex++;
                    f entry = (f) item;
                    loader.g(entry.b, entry.c);
                }
            }
            if (loader.f == null) {
                loader.f = d_2.I2(loader.i);
            }
            if (loader.g == null) {
                loader.g = com.mbridge.msdk.internal.ca.c.g().h();
            }
            loader.a = intervalMillis;
            Handler handler = loader.j;
            handler.sendMessageDelayed(handler.obtainMessage(1), loader.a);
        }
    }
}
