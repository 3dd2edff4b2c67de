/*
 * Records Bluetooth broadcast data for one printer, or reacts to an audio broadcast, depending on
 * which constructor built the receiver. The mode is fixed at construction, and the three arguments
 * are stored as plain Objects that onReceive casts back according to that mode. Modes 0 and 1
 * write intent extras into an Integer array shared with the caller. That array also serves as the
 * monitor, so a thread waiting on it can read what was written. Mode 2 handles only the
 * audio-becoming-noisy action.
 */
package com.lanletra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanletra.bt.BtHelper;
import com.lanletra.bt.BtPrinter;
import com.tappx.core.ym;

public final class BluetoothReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive: the first constructor sets 0, the second 1 and the third 2.
     */
    public final byte mode;
    public final Object device;
    public final Object resolver;
    /**
     * In modes 0 and 1 this is the caller's Integer array and its lock; in mode 2 it holds the b1
     * argument.
     */
    public final Object state;

    /**
     * Mode 0 writes two slots, so states needs at least two elements: the bond state goes to index
     * 0 and the reason to index 1.
     */
    public BluetoothReceiver(BtPrinter printer, BtHelper helper, Integer[] states) {
        this.mode = 0;
        this.device = printer;
        this.resolver = helper;
        this.state = states;
    }

    /**
     * The same argument types in a different order select mode 1, which writes only the reason,
     * into index 0.
     */
    public BluetoothReceiver(BtPrinter printer, Integer[] states, BtHelper helper) {
        this.mode = 1;
        this.state = states;
        this.resolver = helper;
        this.device = printer;
    }

    /**
     * Mode 2 keeps the handler in resolver, because onReceive calls it there.
     */
    public BluetoothReceiver(androidx.compose.runtime.b1 b1, io.bidmachine.media3.common.util.p_2 handler, io.bidmachine.media3.exoplayer.o_2 player) {
        this.mode = 2;
        this.state = b1;
        this.resolver = handler;
        this.device = player;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int intExtra;
        int intExtra2;
        switch (this.mode) {
            case 0:
                try {
                    // Broadcasts for other devices are ignored by comparing the printer's address
                    // with the address the helper reads from the intent.
                    if (((BtPrinter) this.device).address.equals(((BtHelper) this.resolver).getAddress(intent))) {
                        Integer[] states = (Integer[]) this.state;
                        // The writes and the notifyAll happen while holding the array's own
                        // monitor, which a waiting thread must also hold to be woken.
                        synchronized (states) {
                            Integer[] states2 = (Integer[]) this.state;
                            // A missing intent or extra is stored as null rather than -1. For
                            // example, a reported bond state of 12 is stored as 12, and an absent
                            // extra as null.
                            states2[0] = (intent == null || (intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1)) == -1) ? null : Integer.valueOf(intExtra);
                            Integer[] states3 = (Integer[]) this.state;
                            states3[1] = (intent == null || (intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.REASON", -1)) == -1) ? null : Integer.valueOf(intExtra2);
                            // 11 is BOND_BONDING; wake waiters once bonding has finished
                            if (((Integer[]) this.state)[0].intValue() != 11) {
                                ((Integer[]) this.state).notifyAll();
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    App.logToCrashlytics(null, e);
                    return;
                }
            case 1:
                try {
                    // Here the address check also runs inside the lock. Unlike mode 0, this branch
                    // never calls notifyAll, so it only updates the value for the next reader.
                    synchronized (((Integer[]) this.state)) {
                        if (((BtPrinter) this.device).address.equals(((BtHelper) this.resolver).getAddress(intent))) {
                            Integer[] states4 = (Integer[]) this.state;
                            states4[0] = (intent == null || (intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.REASON", -1)) == -1) ? null : Integer.valueOf(intExtra2);
                        }
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    App.logToCrashlytics(null, e2);
                    return;
                }
            default:
                // Every mode other than 0 and 1 lands here. For the audio-becoming-noisy action, a
                // new ym built from this receiver with tag 25 is passed to the resolver's c
                // method, and any other action is ignored.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((io.bidmachine.media3.common.util.p_2) this.resolver).c(new ym(this, (byte) 25));
                    return;
                }
                return;
        }
    }
}
