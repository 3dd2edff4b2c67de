/*
 * Runs Runnables on the thread of MainThreadTaskManager.mainHandler, calling them inline when
 * already on it and posting them otherwise.
 */
package io.bidmachine.rendering.utils;

import android.os.Handler;
import android.os.Looper;

import io.bidmachine.rendering.utils.taskmanager.MainThreadTaskManager;
import io.bidmachine.util.FlaggedRunnable;

public abstract class MainThreadRunner {

    public static final MainThreadTaskManager executor = new MainThreadTaskManager();

    // Runs the action directly when already on the handler's thread, otherwise posts it.
    public static void runOnMainThread(Runnable action) {
        // Any FlaggedRunnable has its flag cleared first, and a throwable from setFlag is ignored
        // so the action still runs.
        try {
            if (action instanceof FlaggedRunnable) {
                ((FlaggedRunnable) action).setFlag(false);
            }
        } catch (Throwable ignored) {
        }
        Looper looper = Looper.myLooper();
        Handler handler = MainThreadTaskManager.mainHandler;
        // A thread without a Looper gets null here, so the action is posted. On the handler's
        // thread it finishes before this method returns.
        if (looper == handler.getLooper()) {
            action.run();
            return;
        }
        handler.post(action);
    }

}
