/*
 * Creates one shared o_2 at class load, fills its b field from FileCacheStore.get(5), and exposes
 * it as DEFAULT_SERVICE.
 */
package com.mbridge.msdk.internal.config;

import com.google.android.play.core.hsdp.service.o_2;
import com.mbridge.msdk.internal.filetree.FileCacheStore;

public abstract class ServiceHolder {
    public static final o_2 DEFAULT_SERVICE;

    static {
        o_2 service = new o_2();
        service.b = FileCacheStore.get(5);
        DEFAULT_SERVICE = service;
    }
}
