/*
 * Pairs a log record with a priority so tasks can be sorted; running one passes the record to
 * LogDispatcher.dispatch with true.
 */
package com.bytedance.gmm.gmm;

import com.bytedance.gmm.LogRecord2;

public final class PriorityTask implements Comparable, Runnable {
    public final int priority;
    public final LogDispatcher dispatcher;
    public final LogRecord2 record;

    public PriorityTask(final LogDispatcher dispatcher, int priority, final LogRecord2 record) {
        this.dispatcher = dispatcher;
        this.record = record;
        this.priority = priority;
    }

    @Override
    public final int compareTo(final Object o) {
        // The reversed order puts higher priorities first: this 1 against other 5 gives 4, so this
        // sorts after.
        return ((PriorityTask) o).priority - this.priority;
    }

    @Override
    public final void run() {
        this.dispatcher.dispatch(this.record, true);
    }
}
