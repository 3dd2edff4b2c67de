/*
 * Pairs PrivacyRules with a KeyValueStore. Both are null-checked via getClass() before assignment,
 * so a null argument throws NullPointerException and no instance is built.
 */
package com.unity3d.ads.core.data.datasource;

import com.unity3d.ads.core.domain.privacy.PrivacyRules;
import com.unity3d.services.core.misc.KeyValueStore;

public final class PrivacyDataSourceConfig {

    public final KeyValueStore misc;

    public final PrivacyRules privacy;

    public PrivacyDataSourceConfig(PrivacyRules privacyRules, KeyValueStore keyValueStore) {
        privacyRules.getClass();
        keyValueStore.getClass();
        this.privacy = privacyRules;
        this.misc = keyValueStore;
    }
}
