/*
 * Wraps a single KeyValueStore; a null store throws NullPointerException from the getClass()
 * check.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.services.core.misc.KeyValueStore;

public final class MiscDataSource {

    public final KeyValueStore misc;

    public MiscDataSource(KeyValueStore keyValueStore) {
        keyValueStore.getClass();
        this.misc = keyValueStore;
    }
}
