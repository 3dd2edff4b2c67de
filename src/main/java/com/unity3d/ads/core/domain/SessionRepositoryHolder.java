/*
 * Gives ConsentCoordinator access to the session repository; it does no null check, and
 * SdkInitializer casts the stored value to SessionRepository.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.SessionRepository3;

public final class SessionRepositoryHolder {

    public final SessionRepository3 repository;

    public SessionRepositoryHolder(final SessionRepository3 repository) {
        super();

        this.repository = repository;
    }
}
