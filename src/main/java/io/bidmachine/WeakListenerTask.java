/*
 * A cancelable task that holds its listener weakly, so a pending task does not keep the listener
 * from being garbage collected.
 */
package io.bidmachine;

import io.bidmachine.utils.task.CancelableTask;

import java.lang.ref.WeakReference;

public final class WeakListenerTask extends CancelableTask {

    public final WeakReference listenerRef;

    public WeakListenerTask(ExpirationHandler.Listener listener) {
        this.listenerRef = new WeakReference(listener);
    }
}
