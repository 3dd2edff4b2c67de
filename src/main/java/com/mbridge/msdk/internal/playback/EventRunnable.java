/*
 * Runnable that delivers one of two MediaSourceEventListener callbacks, chosen by its byte event
 * code, using the window index and PeriodId carried in dispatchArgs.
 */
package com.mbridge.msdk.internal.playback;

public final class EventRunnable implements Runnable {
    public final androidx.appcompat.widget.x dispatchArgs;
    public final byte event;
    public final MediaSourceEventListener listener;

    public EventRunnable(androidx.appcompat.widget.x dispatchArgs, MediaSourceEventListener listener, byte event) {
        this.event = event;
        this.dispatchArgs = dispatchArgs;
        this.listener = listener;
    }

    @Override
    public final void run() {
        byte b = this.event;
        androidx.appcompat.widget.x args = this.dispatchArgs;
        MediaSourceEventListener target = this.listener;
        // Code 0 selects onMediaPeriodReleased; every other value, not only 1, selects
        // onUpstreamDiscarded.
        if (b != 0) {
            target.onUpstreamDiscarded(args.c_3, (PeriodId) args.d);
        } else {
            target.onMediaPeriodReleased(args.c_3, (PeriodId) args.d);
        }
    }
}
