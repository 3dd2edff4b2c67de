/*
 * Exposes the EmptyMarker given at construction through a final holder field, so it stays fixed
 * for the object's lifetime.
 */
package ru.rustore.sdk.metrics.internal;

import com.mbridge.msdk.thrid.okhttp.t;
import com.mbridge.msdk.video.bt.module.a_2;
import com.mbridge.msdk.video.module.g_2;

public final class ConfigHolder {
    public final EmptyMarker holder;

    public ConfigHolder(t okHttpClient, a_2 sourceObject, EmptyMarker holder, g_2 target) {
        this.holder = holder;
    }
}
