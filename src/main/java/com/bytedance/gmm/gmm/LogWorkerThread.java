/*
 * A HandlerThread that finishes a LogDispatcher's startup once its looper runs. Type 0 only tells
 * the dispatcher it is ready. Any other type also does that, then goes through every registered
 * channel: it purges rows older than the channel's max age, prepares the channel and gives its
 * listener the work handler's looper. Last, it marks the dispatcher initialized.
 */
package com.bytedance.gmm.gmm;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.bytedance.gmm.LogConfig;
import com.bytedance.gmm.gmm.gmm.LogListener;

import java.util.Collection;

public final class LogWorkerThread extends HandlerThread {
    public final byte type;
    public final LogDispatcher dispatcher;

    /**
     * The type also chooses what onLooperPrepared does, not just the thread name.
     */
    public LogWorkerThread(final LogDispatcher dispatcher, byte type) {
        // type 1 is the upload thread, anything else the storage thread
        super(type == 1 ? "AppLogU" : "AppLogS");
        this.type = type;
        this.dispatcher = dispatcher;
    }

    /**
     * Called on this thread before its message loop starts.
     */
    @Override
    public final void onLooperPrepared() {
        switch (this.type) {
            case 0: {
                this.dispatcher.onThreadReady();
                break;
            }
            default: {
                this.dispatcher.getWorkHandler();
                final LogDispatcher dispatcher = this.dispatcher;
                final Handler handler = dispatcher.getWorkHandler();
                dispatcher.onThreadReady();
                for (LogChannel channel : (Collection<LogChannel>) dispatcher.channels.values()) {
                    try {
                        final LogDbHelper dbHelper = dispatcher.getDbHelper();
                        final LogListener listener = channel.listener;
                        final LogConfig config = channel.config;
                        final long maxAge = config.getMaxAge();
                        // A max age of zero or less turns off purging for this channel.
                        if (maxAge > 0L) {
                            // drop records older than the configured maximum age
                            try {
                                final int deleted = dbHelper.getWritableDatabase()
                                        .delete(config.getTableName(), "create_time < ?",
                                                new String[]{String.valueOf(System.currentTimeMillis() - maxAge)});
                                if (deleted > 0 && listener != null) {
                                    listener.onEvent(4, deleted);
                                }
                            } catch (Throwable e) {
                                if (listener != null) {
                                    listener.onEvent(10003, 1);
                                }
                            }
                        }
                        dispatcher.prepareChannel(channel, false);
                        final LogListener readyListener = channel.listener;
                        if (readyListener != null) {
                            readyListener.onReady(handler.getLooper(), channel);
                        }
                    } catch (Exception e) {
                        Log.e("LogWorkerThread", "channel startup failed", e);
                    }
                }
                // Set only after every channel has been visited.
                dispatcher.initialized = true;
                break;
            }
        }
    }
}
