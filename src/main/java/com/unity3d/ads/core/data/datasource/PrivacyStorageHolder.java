/*
 * Pairs a privacy handler with the key-value storage it works on. Both are fixed at construction.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.ads.core.domain.privacy.PrivacyHandler;
import com.unity3d.services.core.misc.KeyValueStorage;

public final class PrivacyStorageHolder {
    public final PrivacyHandler privacy;
    public final KeyValueStorage storage;

    public PrivacyStorageHolder(PrivacyHandler privacy, KeyValueStorage storage) {
        this.privacy = privacy;
        this.storage = storage;
    }
}
