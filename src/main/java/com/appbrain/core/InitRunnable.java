/*
 * Performs Bootstrap's background startup. It loads the main store, makes sure a persistent random
 * "expbits" value exists, and derives per-group hash values from it before releasing
 * InitState.readyLatch. It may then swap the main handler, loads the server and extra stores, sets
 * the owner's state to 3, posts MainPostRunnable, and finally runs the tasks queued during startup
 * on this thread.
 */
package com.appbrain.core;

import android.os.Looper;

import com.appbrain.common.StateUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class InitRunnable implements Runnable {
    public final Bootstrap owner;

    public InitRunnable(Bootstrap bootstrap) {
        this.owner = bootstrap;
    }

    @Override
    public final void run() {
        this.owner.mainPrefs.load();
        KeyValueStore prefs = this.owner.mainPrefs.store;
        String packageName = AppContext.getContext().getPackageName();
        CountDownLatch readyLatch = InitState.readyLatch;
        boolean hasExpBits;
        synchronized (prefs) {
            // Checks both maps, because the key counts as present whether it was stored as a
            // string or as a long.
            hasExpBits = prefs.strings.containsKey("expbits") || prefs.longs.containsKey("expbits");
        }
        if (!hasExpBits) {
            // The first run hashes a string built from the package name and the hex of a
            // SecureRandom long, then saves the result through PrefsEditor so later runs reuse the
            // same value.
            long expBits = InitState.expBits = HashUtil.hash(androidx.media3.exoplayer.audio.u.t(packageName).append(Long.toHexString(new SecureRandom().nextLong())).toString());
            ((PrefsEditor) new PrefsEditor(prefs).putLong("expbits", expBits)).apply();
        } else {
            InitState.expBits = prefs.getLong("expbits", -1L);
        }
        // One slot per StateUtil.values(8) entry; only the entries whose value is 8 get a hash of
        // the expBits hex plus the slot index, and every other slot stays 0.
        InitState.groupBits = new long[StateUtil.values(8).length];
        String toHexString = Long.toHexString(InitState.expBits);
        int index = 0;
        for (int i = 0; i < InitState.groupBits.length; i++) {
            switch (StateUtil.values(8)[i]) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    break;
                case 8:
                    InitState.groupBits[i] = HashUtil.hash(androidx.media3.exoplayer.audio.u.t(toHexString).append(Integer.toString(i)).toString());
                    break;
                default:
                    throw null;
            }
        }
        // Released only after groupBits is filled, so threads waiting on the latch see complete
        // values.
        InitState.readyLatch.countDown();
        long j = InitState.groupBits[7];
        // unsigned parity of the last group value
        if (((int) ((j < 0 ? j ^ Long.MIN_VALUE : j) % 2)) == 1) {
            MainHandler.handler = PlatformInfo.get().createHandler(Looper.getMainLooper());
        }
        this.owner.serverPrefs.load();
        this.owner.extraPrefs.load();
        // State 3 is set only after all three stores are loaded.
        this.owner.state = 3;
        MainHandler.handler.post(new MainPostRunnable(this));
        // The drained tasks run in queue order on this thread, after the state is already 3.
        ArrayList list = this.owner.pendingTasks.drain();
        int size = list.size();
        while (index < size) {
            Object task = list.get(index);
            index++;
            ((Runnable) task).run();
        }
    }
}
