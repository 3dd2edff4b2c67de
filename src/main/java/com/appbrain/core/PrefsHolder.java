/*
 * Wraps one named KeyValueStore that Bootstrap loads in the background. load opens the shared
 * instance for the name, or reuses it, publishes it, and releases the latch. getPrefs returns the
 * store at once, but waits up to one minute when the store is not loaded yet and the owner's state
 * is 2; in any other state it can return null.
 */
package com.appbrain.core;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PrefsHolder {
    public final CountDownLatch latch;
    public final String name;
    public volatile KeyValueStore store;
    public final Bootstrap owner;

    public PrefsHolder(Bootstrap bootstrap, String str) {
        this.owner = bootstrap;
        this.latch = new CountDownLatch(1);
        this.name = str;
    }

    public final void awaitReady() {
        try {
            // A timeout is turned into InterruptedException so that a timeout and a real interrupt
            // both reach the same handler, which passes a message to d_2.i.
            if (!this.latch.await(1L, TimeUnit.MINUTES)) {
                throw new InterruptedException();
            }
        } catch (InterruptedException e) {
            androidx.media3.extractor.mp3.d_2.i("Timeout waiting for SharedPreferences to initialize.");
        }
    }

    public final KeyValueStore getPrefs() {
        KeyValueStore keyValueStore = this.store;
        if (keyValueStore == null && this.owner.state == 2) {
            awaitReady();
            return this.store;
        }
        return keyValueStore;
    }

    public final void load() {
        String str = this.name;
        Context context = AppContext.getContext();
        HashMap instances = KeyValueStore.instances;
        KeyValueStore keyValueStore;
        // Locking the shared registry makes two holders with the same name share one store instead
        // of opening the file twice.
        synchronized (instances) {
            keyValueStore = (KeyValueStore) instances.get(str);
            if (keyValueStore == null) {
                keyValueStore = KeyValueStore.open(str, context);
                instances.put(str, keyValueStore);
            }
        }
        // The store is assigned before countDown, so any thread released from awaitReady reads a
        // non-null value.
        this.store = keyValueStore;
        this.latch.countDown();
    }
}
