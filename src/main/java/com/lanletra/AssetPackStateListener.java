/*
 * Reacts to state updates for one named pack and ignores updates whose identifier field differs
 * from packName. Each matching update sets flags[1] in the shared ActivityCore.assetPackFlags
 * array, synchronizing on that array. The status code then picks one action: post a combined
 * progress value to the UI thread, post a completion task and wake threads waiting on the flags
 * array, or call h on the manager and attach a success listener. Other status codes only set
 * flags[1].
 */
package com.lanletra;

import com.google.android.play.core.assetpacks.bs;

public final class AssetPackStateListener {
    public final String packName;
    public final com.google.android.play.core.assetpacks.v1 assetPackManager;
    public final ActivityBase activity;

    public AssetPackStateListener(ActivityBase _activity, String _packName, com.google.android.play.core.assetpacks.v1 _assetPackManager) {
        packName = _packName;
        assetPackManager = _assetPackManager;
        activity = _activity;
    }

    public void onStateUpdate(Object update) {
        final bs state = (bs)update;
        if(packName.equals(state.a)) {
            boolean[] flags = ActivityCore.assetPackFlags;
            // The array is the lock because other threads read it and wait on it.
            synchronized(flags) {
                flags[1] = true;
            }
            switch (state.b) {
                case 1:
                case 2:
                case 3: {
                    // progress: first 60% from the download, last 40% from the transfer
                    final long percent = state.d * 60L / state.e;
                    activity.runOnUiThread(new com.bykv.vk.openvk.gmm.gmm.es.rr.l_2(this, percent + state.f * 40L / 100L, (byte)5));
                    break;
                }
                case 4:
                case 5:
                case 6:
                    activity.runOnUiThread(new com.mbridge.msdk.internal.r3.c(this, (byte)28));
                    // Sets flags[0] and calls notifyAll under the same lock so that any thread in
                    // flags.wait() wakes and sees the flag already set.
                    synchronized(flags) {
                        flags[0] = true;
                        flags.notifyAll();
                    }
                    break;
                case 7:
                    assetPackManager
                            .h(activity)
                            .addOnSuccessListener(new com.tappx.a.h5(packName, assetPackManager, (byte)21));
                    break;
            }
        }
    }
}
