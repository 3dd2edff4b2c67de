/*
 * Stores the privacy repository after a null check; a null argument throws NullPointerException.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.PrivacyRepository;

/// Holds the [PrivacyRepository].
public final class PrivacyRepositoryHolder {

    public final PrivacyRepository repository;

    public PrivacyRepositoryHolder(final PrivacyRepository repository) {
        super();

        repository.getClass();

        this.repository = repository;
    }
}
