/*
 * Walks a request's sources in order, handing each to tryLoad until one reports that it is
 * loading, and calls onDone once the list runs out. start resets the position and begins the walk.
 * Subclasses call loadNext again to move past a source that fails later.
 */
package com.tappx.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tries the sources of a request one after another.
 */
public abstract class BaseLoadChain {

    public LoadRequest request;
    public Context context;
    public int index = 0;

    public final void start(Context context, LoadRequest request) {
        StringBuilder queue = new StringBuilder("{");
        ArrayList priorities = request.sources;
        for (Object priority : priorities) {
            queue = new StringBuilder(queue).append(priority.getClass().getSimpleName()).append(",");
        }
        queue.append("}");
        Logger logger = TappxLogger.logger;
        this.context = context;
        this.request = request;
        // Resetting index lets the same chain be started again for a new request.
        index = 0;
        loadNext();
    }

    public final void loadNext() {
        // onStart runs on every step, including the last one, which ends in onDone.
        onStart();
        // Once index reaches the list size the chain ends; for example, with two sources it ends
        // when index is 2, and an empty list ends at once.
        if (request.sources.size() <= index) {
            onDone();
            return;
        }

        AdSource priority = (AdSource) request.sources.get(index);
        // The index advances before tryLoad, so a later loadNext picks the following source.
        index++;
        String requestSimpleString = StringCipher.decode("mo5jy7IL/t1GLb3J/P8gjQ") + priority.name;
        TappxLogger.log(Level.FINE, requestSimpleString, new Object[0]);
        final boolean queued = tryLoad(context, priority);
        // A refused source moves straight to the next one by recursion, so each refusal adds a
        // stack frame.
        if (!queued)
            loadNext();
    }

    public abstract void onStart();

    /**
     * Returns false when the next source should be tried.
     */
    public abstract boolean tryLoad(Context context, AdSource priority);

    /**
     * Called once every source has been tried.
     */
    public abstract void onDone();

}
