/*
 * Store binding that reports its store name and package and returns StoreLauncher tasks, flagged 0
 * for dismissal and 1 for callbacks.
 */
package com.lanletra;

public final class RuStoreSource extends BillingStore {

    @Override
    public final Runnable createDismissTask() {
        return new StoreLauncher(this,(byte)0);
    }

    @Override
    public final Runnable createCallback( String packName ) {
        // The package name argument is not used.
        return new StoreLauncher(this, (byte)1);
    }

    public RuStoreSource(ActivityBase host) {
        super( host );
    }

    @Override public final String getStoreName() {return "rustore";}
    @Override public final String getStorePackage() {return "ru.vk.store";}
}
