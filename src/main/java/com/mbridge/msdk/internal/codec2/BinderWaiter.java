/*
 * Passes a bound service's IBinder from the connection callback to a waiting thread through a
 * queue. onServiceConnected puts the binder, and pollBinder or awaitBinder blocks until it arrives
 * or a timeout passes. clientType sets the queue size, the timeout behaviour and how interrupts
 * are handled. The two wait methods share the consumed flag, so only the first wait on an instance
 * polls; later ones return null without waiting.
 */
package com.mbridge.msdk.internal.codec2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tappx.ads.q4;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BinderWaiter implements ServiceConnection {
    public final byte clientType;
    public boolean consumed;
    /**
     * Unbounded for client types 1 and 2 and capacity 1 otherwise, so for other types a second
     * onServiceConnected blocks in put until the first binder is taken.
     */
    public final LinkedBlockingQueue binderQueue;

    public BinderWaiter(byte clientType) {
        this.clientType = clientType;
        switch (clientType) {
            case 1:
                consumed = false;
                binderQueue = new LinkedBlockingQueue();
                return;
            case 2:
                consumed = false;
                binderQueue = new LinkedBlockingQueue();
                return;
            default:
                binderQueue = new LinkedBlockingQueue(1);
                consumed = false;
                return;
        }
    }

    private final void onGooglePlayDisconnected(ComponentName name) {
    }

    private final void onAdvertisingIdDisconnected(ComponentName name) {
    }

    private final void onHuaweiOaidDisconnected(ComponentName name) {
    }

    /**
     * Waits up to 5 seconds and, on timeout, passes the timeout message to g_2.f and returns null.
     * A repeat call skips waiting, calls q4.b and returns null.
     */
    public final IBinder pollBinder() throws InterruptedException {
        if (!consumed) {
            consumed = true;
            IBinder binder = (IBinder) binderQueue.poll(5, TimeUnit.SECONDS);
            if (binder != null) {
                return binder;
            }
            String timeoutMsg = "Google Play service connection timeout";
            com.smaato.sdk.ng.utils.g_2.f(timeoutMsg);
        } else {
            q4.b();
        }
        return null;
    }

    /**
     * Waits 10 seconds and throws TimeoutException where pollBinder returns null. Type 1 and every
     * other type differ only in the exception message.
     */
    public final IBinder awaitBinder() throws InterruptedException, TimeoutException {
        byte clientType = this.clientType;
        IBinder binder = null;
        switch (clientType) {
            case 1:
                if (!consumed) {
                    consumed = true;
                    binder = (IBinder) binderQueue.poll(10, TimeUnit.SECONDS);
                    if (binder == null) {
                        throw new TimeoutException("Timed out waiting for advertising ID service connection");
                    }
                } else {
                    q4.b();
                }
                return binder;
            default:
                if (!consumed) {
                    consumed = true;
                    binder = (IBinder) binderQueue.poll(10, TimeUnit.SECONDS);
                    if (binder == null) {
                        throw new TimeoutException("Timed out waiting for Huawei OAID service connection");
                    }
                } else {
                    q4.b();
                }
                return binder;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        byte clientType = this.clientType;
        switch (clientType) {
            // Type 0 swallows an interrupt during put. Other types log it and restore the thread's
            // interrupt flag, so code further up can still see the interrupt.
            case 0:
                try {
                    binderQueue.put(binder);
                    return;
                } catch (InterruptedException e) {
                    e.getMessage();
                    int root = Defaults.DEFAULT_VALUE;
                    return;
                }
            case 1:
                try {
                    binderQueue.put(binder);
                    return;
                } catch (InterruptedException e) {
                    com.unity3d.services.core.log.b_2.a("Couldn't put service to binder que");
                    Thread.currentThread().interrupt();
                    return;
                }
            default:
                try {
                    binderQueue.put(binder);
                    return;
                } catch (InterruptedException e) {
                    com.unity3d.services.core.log.b_2.a("Couldn't put service to binder que");
                    Thread.currentThread().interrupt();
                    return;
                }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        byte clientType = this.clientType;
    }
}
