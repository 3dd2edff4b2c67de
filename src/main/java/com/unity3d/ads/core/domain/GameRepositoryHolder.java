/*
 * Stores a WebViewRepository with no null check, so a null argument is kept as it is.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.repository.WebViewRepository;

public final class GameRepositoryHolder {

    public final WebViewRepository repository;

    public GameRepositoryHolder(final WebViewRepository repository) {
        super();

        this.repository = repository;
    }
}
