package com.appbrain.core2;

import android.os.Looper;

import com.appbrain.core.ExperimentIds;

import java.security.SecureRandom;

/**
 * Task that loads the prefs and sets up the experiment state.
 */
public final class InitTask implements Runnable {

	public final Bootstrap bootstrap;

	public InitTask(Bootstrap bootstrap) {
		this.bootstrap = bootstrap;
	}

	@Override
	public void run() {
		// Load the central prefs so that we can access the data.
		bootstrap.mainPrefs.load();
		PrefStore prefs = bootstrap.mainPrefs.prefs;

		// Init the exp bits.
		String pkg = AppContext.get().getPackageName();
		boolean stored;
		// Both maps are read under the store's lock, so a key that is stored or only waiting to be
		// written both count as present.
		synchronized (prefs) {
			stored = prefs.values.containsKey("expbits")
					|| prefs.pendingWrites.containsKey("expbits");
		}
		// A stored value is reused, so the experiment bits stay the same across runs and a new
		// value is saved only once.
		if (stored) {
			ExperimentState.expBits = prefs.getLong("expbits", -1L);
		} else {
			// New exp bits from the package name and a random value.
			long bits = Hashing.hashToLong(androidx.core.view.m_2.r(pkg)
					.append(Long.toHexString(new SecureRandom().nextLong())).toString());
			ExperimentState.expBits = bits;
			((PrefEditor) new PrefEditor(prefs).putLong("expbits", bits)).apply();
		}

		// Derive the experiment values from the exp bits.
		ExperimentState.values = new long[ExperimentIds.values(8).length];
		String bitsHex = Long.toHexString(ExperimentState.expBits);
		// Only experiment id 8 gets a value, hashed from the hex bits plus the index; ids 1 to 7
		// stay 0. Any other id throws a NullPointerException.
		for (int i = 0; i < ExperimentState.values.length; i++) {
			switch (ExperimentIds.values(8)[i]) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					break;
				case 8:
					ExperimentState.values[i] = Hashing.hashToLong(androidx.core.view.m_2.r(bitsHex)
							.append(Integer.toString(i)).toString());
					break;
				default:
					throw null;
			}
		}

		// Signal the experiments subsystem that we are done.
		ExperimentState.readyLatch.countDown();

		// The lowest bit of the last experiment value picks the main handler.
		long bit = ExperimentState.values[7];
		// XOR with Long.MIN_VALUE clears only the sign bit, so a negative value still gives 0 or
		// 1, not -1. For example, -3 gives 1.
		int parity = (int) ((bit < 0 ? (bit ^ Long.MIN_VALUE) : bit) % 2);
		if (parity == 1) {
			Handlers.main = HandlerFactory.getInstance().createHandler(Looper.getMainLooper());
		}

		// Load the remaining prefs.
		bootstrap.configPrefs.load();
		bootstrap.secondaryPrefs.load();

		// State 3 is set only after all three stores have loaded.
		bootstrap.state = 3;

		Handlers.main.post(new PostTask(this));
		// Run the pending tasks.
		for (Object task : bootstrap.pendingTasks.takeAll()) {
			((Runnable) task).run();
		}
	}
}
