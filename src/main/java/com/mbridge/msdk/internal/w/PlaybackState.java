/*
 * Holds process-wide playback flags and one pending PlayerCallback, and drives a start/stop cycle
 * around them. startPlayback resets the flags, registers the shared CodeListener with
 * SdkController's listener registry and starts MBAdTaskWatchService. stopPlayback clears the
 * flags, hands a result code to any pending player, unregisters the listener and stops the
 * service. Flags and player change under lock, and callbacks run after that lock is released.
 * Registration and unregistration use the class monitor instead.
 */
package com.mbridge.msdk.internal.w;

import androidx.emoji2.text.n_2;

import com.mbridge.msdk.config.activity.MBAdTaskWatchService;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.reward.player.PlayerCallback;

public abstract class PlaybackState {
    public static final Object lock = new Object();
    public static volatile boolean active = false;
    public static volatile boolean enabled = true;
    public static volatile boolean interactive = false;
    public static volatile PlayerCallback player = null;
    /**
     * Whenever start or stop sees ready true under lock, they take player and clear ready in the
     * same block. Each pending callback therefore gets at most one result from these methods.
     */
    public static volatile boolean ready = false;
    public static volatile boolean registered = false;
    public static final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    public static final n_2 stopTask = new n_2((byte) 14);
    public static final CodeListener listener = new CodeListener((byte) 0);

    /**
     * Adds listener once. If the registry is null, registered stays false and a later call
     * retries. If addIfAbsent throws, registered is still set true.
     */
    public static synchronized void registerListener() {
        if (registered) {
            return;
        }
        try {
            com.mbridge.msdk.internal.network.ListenerRegistry sdkController = com.mbridge.msdk.foundation.controller.SdkController.listenerRegistry;
            if (sdkController == null) {
                return;
            }
            CodeListener codeListener = listener;
            if (codeListener != null) {
                try {
                    sdkController.listeners.addIfAbsent(codeListener);
                } catch (Throwable th) {
                    int i = Defaults.DEFAULT_VALUE;
                }
            }
            registered = true;
        } catch (Throwable th2) {
            th2.getMessage();
            int i2 = Defaults.DEFAULT_VALUE;
        }
    }

    public static void stopPlayback() {
        int i;
        PlayerCallback activePlayer;
        synchronized (lock) {
            // Captured under lock before the flags are reset. For example, interactive true gives
            // onResult(1) and false gives onResult(2).
            int i2 = interactive ? 1 : 2;
            activePlayer = null;
            if (ready) {
                ready = false;
                activePlayer = player;
                player = null;
            }
            // Cleared even when nothing was pending, so the state always ends idle.
            active = false;
            player = null;
            ready = false;
            i = i2;
        }
        // Called outside lock, so a callback that itself takes lock cannot block against this
        // thread.
        if (activePlayer != null) {
            try {
                activePlayer.onResult(i);
            } catch (Throwable th) {
                th.getMessage();
                int i3 = Defaults.DEFAULT_VALUE;
            }
        }
        // Removes a stopTask still queued by CodeListener, so it does not fire after this stop has
        // already run.
        mainHandler.removeCallbacks(stopTask);
        synchronized (PlaybackState.class) {
            try {
                com.mbridge.msdk.internal.network.ListenerRegistry sdkController = com.mbridge.msdk.foundation.controller.SdkController.listenerRegistry;
                if (sdkController != null) {
                    CodeListener codeListener = listener;
                    if (codeListener != null) {
                        try {
                            sdkController.listeners.remove(codeListener);
                        } catch (Throwable th2) {
                            int i4 = Defaults.DEFAULT_VALUE;
                        }
                    }
                    // Cleared only when a registry exists, so the next startPlayback registers the
                    // listener again.
                    registered = false;
                }
            } catch (Throwable th3) {
                th3.getMessage();
                int i5 = Defaults.DEFAULT_VALUE;
            }
        }
        int i6 = MBAdTaskWatchService.initialFlag;
        try {
            android.content.Context context = SdkController.getInstance().context;
            if (context != null) {
                context.getApplicationContext().stopService(new android.content.Intent(context, MBAdTaskWatchService.class));
            }
        } catch (Throwable th4) {
            th4.getMessage();
            int i7 = Defaults.DEFAULT_VALUE;
        }
    }

    public static void startPlayback() {
        PlayerCallback activePlayer;
        synchronized (lock) {
            activePlayer = null;
            if (ready) {
                ready = false;
                activePlayer = player;
                player = null;
            }
            // A new start first answers any earlier pending player with 2. It then resets enabled
            // to true and interactive to false.
            active = true;
            ready = false;
            enabled = true;
            interactive = false;
        }
        if (activePlayer != null) {
            try {
                activePlayer.onResult(2);
            } catch (Throwable th) {
                th.getMessage();
                int i = Defaults.DEFAULT_VALUE;
            }
        }
        // Does nothing if the listener is already registered.
        registerListener();
        int i2 = MBAdTaskWatchService.initialFlag;
        try {
            android.content.Context context = SdkController.getInstance().context;
            if (context != null) {
                context.getApplicationContext().startService(new android.content.Intent(context, MBAdTaskWatchService.class));
            }
        } catch (Throwable th2) {
            th2.getMessage();
            int i3 = Defaults.DEFAULT_VALUE;
        }
    }
}
