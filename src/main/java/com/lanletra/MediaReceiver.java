/*
 * Broadcast receiver whose behaviour is fixed by the constructor used and kept in type. The two
 * Bluetooth modes write into an Integer array shared with threads that wait on it, and only for
 * broadcasts about the device whose address matches the filter. BOND_STATE stores the bond state
 * and reason in slots 0 and 1. BOND_REASON stores only the reason in slot 0. The third mode reacts
 * to the audio-becoming-noisy broadcast by handing a new task to the object in sink.
 */
package com.lanletra;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lanletra.bt.BluetoothAddressFilter;
import com.lanletra.bt.BluetoothClassReader;

public final class MediaReceiver extends BroadcastReceiver {
    /**
     * {@link BluetoothAddressFilter}, {@link BluetoothClassReader}, {@link Integer} array
     */
    private static final byte BOND_STATE = (byte) 0;

    /**
     * {@link BluetoothAddressFilter}, {@link Integer} array, {@link BluetoothClassReader}
     */
    private static final byte BOND_REASON = (byte) 1;
    private static final byte AUDIO_NOISY = (byte) 2;
    public final byte type;

    /**
     * Each of these three fields holds a different type per mode, and onReceive casts them back
     * according to type.
     */
    public final Object sink;
    public final Object matcher;
    public final Object bondStates;

    public MediaReceiver(BluetoothAddressFilter source, BluetoothClassReader reader,
                         Integer[] listener) {
        type = BOND_STATE;
        matcher = source;
        sink = reader;
        bondStates = listener;
    }

    public MediaReceiver(BluetoothAddressFilter source, Integer[] listener,
                         BluetoothClassReader reader) {
        type = BOND_REASON;
        bondStates = listener;
        sink = reader;
        matcher = source;
    }

    /**
     * In this mode bondStates holds dialog, sink holds adapter and matcher holds select; only sink
     * is read in onReceive.
     */
    public MediaReceiver(androidx.compose.runtime.b1 dialog, io.bidmachine.media3.common.util.q_2 adapter,
                         io.bidmachine.media3.exoplayer.n_2 select) {
        type = AUDIO_NOISY;
        bondStates = dialog;
        sink = adapter;
        matcher = select;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        switch (type) {
            case BOND_STATE:
                try {
                    BluetoothAddressFilter bondParam = (BluetoothAddressFilter) matcher;
                    BluetoothClassReader listener = (BluetoothClassReader) sink;
                    Integer[] result = (Integer[]) bondStates;
                    if (bondParam.address.equals(listener.readAddress(intent))) {
                        // Writing and notifyAll run under the array's monitor, which a thread
                        // waiting on the array must also hold.
                        synchronized (result) {
                            int bondState;
                            // A null intent or an absent extra (read as -1) stores null instead of
                            // a number; for example, a bonded device stores 12 (BOND_BONDED).
                            result[0] = (intent != null && (bondState = intent.getIntExtra(
                                    "android.bluetooth.device.extra.BOND_STATE", -1)) != -1) ?
                                    Integer.valueOf(bondState) : null;

                            int reason;
                            result[1] = (intent != null && (reason = intent.getIntExtra(
                                    "android.bluetooth.device.extra.REASON", -1)) != -1) ?
                                    Integer.valueOf(reason) : null;

                            // Wake waiting threads once bonding is no longer in progress
                            if (result[0].intValue() != BluetoothDevice.BOND_BONDING) {
                                result.notifyAll();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    App.reportError(null, e);
                }
                break;

            case BOND_REASON:
                try {
                    Integer[] bonded = (Integer[]) bondStates;
                    BluetoothAddressFilter filter = (BluetoothAddressFilter) matcher;
                    BluetoothClassReader deviceReader = (BluetoothClassReader) sink;
                    // Unlike BOND_STATE, the lock is taken before the address check, and no
                    // waiting thread is notified.
                    synchronized (bonded) {
                        if (filter.address.equals(deviceReader.readAddress(intent))) {
                            int reason;
                            bonded[0] = (intent != null && (reason = intent.getIntExtra(
                                    "android.bluetooth.device.extra.REASON", -1)) != -1) ?
                                    Integer.valueOf(reason) : null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    App.reportError(null, e);
                }
                break;

            default:
                action = intent.getAction();

                // Any other action reaching this receiver is ignored.
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                    io.bidmachine.media3.common.util.q_2 rootPlayer = (io.bidmachine.media3.common.util.q_2) sink;
                    rootPlayer.c(new com.smaato.sdk.ng.vpaid.v(this,
                            (byte) 29));
                }
                break;
        }
    }
}
