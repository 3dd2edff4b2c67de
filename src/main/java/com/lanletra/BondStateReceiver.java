/*
 * A broadcast receiver whose mode picks one of three jobs. Modes 0 and 1 watch Bluetooth bond
 * broadcasts for one device and write their extras into a shared Integer array. The receiver also
 * locks on that array, so a thread waiting on it can read the values. Mode 2 reacts to audio
 * becoming noisy. The fields first, second and third hold different types per mode, so each case
 * must cast them exactly as its constructor stored them.
 */
package com.lanletra;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lanletra.bt.BluetoothDeviceInfo;
import com.lanletra.bt.BondStateParser;

public final class BondStateReceiver extends BroadcastReceiver {

    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This constructor has the same parameter types as the next one in a different order. The
     * order alone selects mode 1 here and mode 0 there.
     */
    public BondStateReceiver(BluetoothDeviceInfo device, Integer[] results, BondStateParser parser) {
        this.mode = 1;
        this.first = results;
        this.second = parser;
        this.third = device;
    }

    public BondStateReceiver(BluetoothDeviceInfo device, BondStateParser parser, Integer[] results) {
        this.mode = 0;
        this.third = device;
        this.second = parser;
        this.first = results;
    }

    public BondStateReceiver(androidx.compose.runtime.b1 callback, io.bidmachine.media3.common.util.q_2 fs,
            io.bidmachine.media3.exoplayer.n_2 track) {
        this.mode = 2;
        this.first = callback;
        this.second = fs;
        this.third = track;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
        case 0:
            try {
                // The device check happens outside the lock. Both extras default to -1, which is
                // stored as null. results[0] receives the bond state and results[1] the reason.
                if (((BluetoothDeviceInfo) third).device.equals(((BondStateParser) second).getDevice(intent)))
                    synchronized ((Integer[]) first) {
                        ((Integer[]) first)[0] = (intent != null) ? intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1) != -1 ? intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1) : null : null;
                        ((Integer[]) first)[1] = (intent != null) ? intent.getIntExtra("android.bluetooth.device.extra.REASON", -1) != -1 ? intent.getIntExtra("android.bluetooth.device.extra.REASON", -1) : null : null;
                        // wake the waiting thread once bonding is no longer in progress
                        if (((Integer[]) first)[0] != BluetoothDevice.BOND_BONDING)
                            ((Integer[]) first).notifyAll();
                    }
            } catch (Exception ex) {
                ex.printStackTrace();
                App.reportError(null, ex);
            }
            break;

        case 1:
            try {
                synchronized ((Integer[]) first) {
                    // Only the reason extra is recorded, into results[0], and no waiting thread is
                    // notified.
                    if (((BluetoothDeviceInfo) third).device.equals(((BondStateParser) second).getDevice(intent)))
                        ((Integer[]) first)[0] = (intent != null) ? intent.getIntExtra("android.bluetooth.device.extra.REASON", -1) != -1 ? intent.getIntExtra("android.bluetooth.device.extra.REASON", -1) : null : null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                App.reportError(null, ex);
            }
            break;

        default:
            String action = intent.getAction();
            // Other broadcast actions are ignored. On noisy audio, a new a_2 built from this
            // receiver is passed to c of the object in the second field.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                io.bidmachine.media3.common.util.q_2 util = (io.bidmachine.media3.common.util.q_2) second;
                util.c(new io.bidmachine.media3.exoplayer.a_2(this, (byte) 0));
            }
            break;
        }
    }

}
