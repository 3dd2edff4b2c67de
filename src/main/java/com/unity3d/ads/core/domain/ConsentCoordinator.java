/*
 * Pairs the lifecycle store with a holder of the session repository; SdkInitializer reads the game
 * id from the store and writes a new one through the holder's repository.
 */
package com.unity3d.ads.core.domain;

public final class ConsentCoordinator {

    public final LifecycleObserver2 store;
    public final SessionRepositoryHolder sessionCoordinator;

    /**
     * The parameter named byteString is null-checked and stored as sessionCoordinator.
     */
    public ConsentCoordinator(final LifecycleObserver2 store, final SessionRepositoryHolder byteString) {
        super();

        store.getClass();
        byteString.getClass();

        this.store = store;
        this.sessionCoordinator = byteString;
    }
}
