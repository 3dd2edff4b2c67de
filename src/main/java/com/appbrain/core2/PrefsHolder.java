package com.appbrain.core2;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Holder for PrefStore. Will wait until the PrefStore is available and return
 * it.
 */
public final class PrefsHolder {

	public final Bootstrap initializer;
	public final CountDownLatch latch;
	public volatile PrefStore prefs;
	public final String name;

	public PrefsHolder(Bootstrap initializer, String name) {
		this.initializer = initializer;
		this.latch = new CountDownLatch(1);
		this.name = name;
	}

	public void awaitReady() {
		try {
			// A timeout is handled like an interrupt: it is logged and the method returns, so the
			// store may still be null.
			if (!latch.await(1, TimeUnit.MINUTES)) {
				throw new InterruptedException();
			}
		} catch (InterruptedException e) {
			com.amazon.b.a.a.f.i("Timeout waiting for SharedPreferences to "
					+ "initialize.");
		}
	}

	/**
	 * Get the store. Blocks while the store is still being loaded.
	 */
	public PrefStore get() {
		PrefStore prefs2 = prefs;
		if (prefs2 != null) {
			return prefs2;
		}

		// Only in state 2 does this block; in any other state an unloaded holder returns null at
		// once.
		if (initializer.state == 2) {
			awaitReady();
			return prefs;
		}

		return prefs2;
	}

	/**
	 * Load the store into this holder, sharing one store per name.
	 */
	public void load() {
		String name2 = name;
		Context context = AppContext.get();
		HashMap cache = PrefStore.cache;
		PrefStore store;
		// Holders with the same name share one PrefStore, because lookup and insert happen under
		// one lock.
		synchronized (cache) {
			store = (PrefStore) cache.get(name2);
			if (store == null) {
				store = PrefStore.create(name2, context);
				cache.put(name2, store);
			}
		}
		prefs = store;
		// The store is assigned before the countdown, so a woken waiter reads it.
		latch.countDown();
	}
}
