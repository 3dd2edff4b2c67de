/*
 * Stores the session repository with no null check, so a null is kept as it is.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.SessionRepository3;

public final class RepositoryHolder {

    public final SessionRepository3 repository;

    public RepositoryHolder(final SessionRepository3 repository) {
        super();

        this.repository = repository;
    }
}
