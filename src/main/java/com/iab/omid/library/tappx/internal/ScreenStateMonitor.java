/*
 * Tracks whether the screen is off or the device is locked, and pushes one combined flag to every
 * registered ad session's state publisher. Screen on/off broadcasts and keyguard polling both go
 * through notifyStateChanged before the stored flags are updated, so each comparison sees the
 * previous state. registerScreenReceiver must run before refreshDeviceLocked, which reads the
 * context it stores.
 */
package com.iab.omid.library.tappx.internal;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.iab.omid.library.tappx.adsession.AdSession2;

public class ScreenStateMonitor {

    private static ScreenStateMonitor instance = new ScreenStateMonitor();
    /**
     * Held weakly, so once the context is cleared refreshDeviceLocked does nothing.
     */
    private WeakReference contextRef;

    private boolean screenOff = false;
    private boolean deviceLocked = false;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void registerScreenReceiver(Context context) {
        if (context == null) return;

        contextRef = new WeakReference(context);
        final IntentFilter screenIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // Notifying before assigning screenOff lets the check compare new against old;
                    // swapping these lines would always see no change.
                    notifyStateChanged(true, deviceLocked);
                    screenOff = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    notifyStateChanged(false, deviceLocked);
                    screenOff = false;
                }
            }
        };

        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Registration happens on the executor thread, so broadcasts may start arriving
                // only after registerScreenReceiver has returned.
                context.registerReceiver(receiver, screenIntentFilter);
            }
        });
    }

    public void refreshDeviceLocked() {
        Context context = (Context) contextRef.get();
        if (context != null) {
            KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM != null) {
                boolean isPhoneLocked = myKM.isDeviceLocked();
                notifyStateChanged(screenOff, isPhoneLocked);
                deviceLocked = isPhoneLocked;
            }
        }
    }

    public void notifyStateChanged(boolean screenOff, boolean deviceLocked) {
        // Sessions are only notified when the combined screen-off/locked state changes
        boolean changed = (screenOff || deviceLocked) != (this.screenOff || this.deviceLocked);
        if (!changed) return;

        for (AdSession2 session : (Collection<AdSession2>) AdSessionRegistry.getInstance().getAdSessions()) {
            // Every session gets the same value, which is true if either condition holds.
            session.getStatePublisher().setDeviceLockState(screenOff || deviceLocked);
        }
    }

    public static ScreenStateMonitor getInstance() {
        return instance;
    }
}
