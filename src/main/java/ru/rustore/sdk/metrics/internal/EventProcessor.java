/*
 * Drains states from an EventStateProvider under one global lock. Removal states go to an
 * EventRemover and send states go to an EventBatchSender, until the source reports an EMPTY or
 * DONE state.
 */
package ru.rustore.sdk.metrics.internal;

import androidx.compose.ui.res.e_2;
import com.mbridge.msdk.foundation.tools.d_2;

public final class EventProcessor {

    public static final Object lock = new Object();
    public final EventRemover output;
    public final EventStateProvider source;

    public final EventBatchSender batchSender;

    public EventProcessor(EventRemover output, EventStateProvider source, EventBatchSender batchSender) {
        this.output = output;
        this.source = source;
        this.batchSender = batchSender;
    }

    // Handles queued states until one of the terminal states is reached.
    public final void drain() {
        d_2 state;
        // The lock is static and shared by every instance, so only one drain runs at a time and
        // states are taken one after another.
        synchronized (lock) {
            do {
                state = source.next();
                if (state instanceof RemoveEventsState) {
                    output.remove(((RemoveEventsState) state).events);
                } else if (!(state instanceof SendEventsState)) {
                    if (state.equals(TerminalState.EMPTY)) {
                        break;
                    } else if (!state.equals(TerminalState.DONE)) {
                        // A state that is not a remove or send state and is neither EMPTY nor DONE
                        // ends the drain with an exception; the synchronized block still releases
                        // the lock.
                        throw new e_2((byte) 23);
                    } else {
                        break;
                    }
                } else {
                    batchSender.sendEvents(((SendEventsState) state).events);
                }
            } while (true);
        }
    }
}
