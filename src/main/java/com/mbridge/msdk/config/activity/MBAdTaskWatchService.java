/*
 * Runs as an unbindable Android Service; when the user removes the app's task it sets b_2.f under
 * the b_2.g lock, calls b_2.b() and stops itself.
 */
package com.mbridge.msdk.config.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mbridge.msdk.internal.codec2.e_2;
import com.mbridge.msdk.internal.w.b_2;

/**
 * Service that stops ad playback when the app's task is removed.
 */
public class MBAdTaskWatchService extends Service {
    public static final int b;

    static {
        b = 0;
    }

    public MBAdTaskWatchService() {
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service after killing
        // it.
        return 2;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        int defaultValue = e_2.a;

        synchronized (b_2.g) {
            b_2.f = true;
        }
        b_2.b();

        stopSelf();
    }
}
