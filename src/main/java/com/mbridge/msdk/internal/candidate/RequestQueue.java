/*
 * Queues requests for a worker pool. Each added request is recorded as active, given the next
 * sequence number, placed on a priority queue, and followed by one ActionRunnable task on a lazily
 * created thread pool. That task receives this queue, so the active set, the queues and the
 * network, cache and delivery fields are the state it works on.
 */
package com.mbridge.msdk.internal.candidate;

import androidx.core.provider.l_2;

import com.mbridge.msdk.internal.runtime.SharedCallbackHolder;
import com.mbridge.msdk.internal.dispatch2.ActionRunnable;
import com.tappx.ads.n1;
import com.tappx.ads.q9;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue
{
    public final n1 network;
    public final q9 cache;
    public final SharedCallbackHolder responseDelivery;
    public volatile ThreadPoolExecutor executor;
    public final HashSet activeRequests;
    public final PriorityBlockingQueue requestQueue;
    
    public final int threadCount;
    public final AtomicInteger sequence;
    public final ArrayList listeners;
    
    public RequestQueue(final n1 network, final SharedCallbackHolder responseDelivery, final int threadCount, final q9 cache) {
        this.sequence = new AtomicInteger();
        this.activeRequests = new HashSet();
        this.requestQueue = new PriorityBlockingQueue();
        this.listeners = new ArrayList();
        this.threadCount = threadCount;
        this.cache = cache;
        this.network = network;
        this.responseDelivery = responseDelivery;
    }
    
    /**
     * Runs on every add, before the request is queued. If it throws, addRequest stops with the
     * request already active and numbered but never queued or scheduled.
     */
    public final void checkListeners() {
        synchronized (this.listeners) {
            final Iterator iterator = this.listeners.iterator();
            // Any registered entry makes this throw.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
    
    public final void addRequest(final Request request) {
        request.queue = this;
        synchronized (this.activeRequests) {
            this.activeRequests.add(request);
        }
        // incrementAndGet gives the first request 1 and keeps numbers unique across threads.
        request.sequence = this.sequence.incrementAndGet();
        this.checkListeners();
        this.requestQueue.add(request);
        // The pool uses threadCount as both core and maximum size. If construction throws, for
        // example when threadCount is 0 or less, a 5-thread pool is tried instead. DiscardPolicy
        // drops rejected tasks silently.
        if (this.executor == null) {
            final int threadCount = this.threadCount;
            synchronized (this) {
            if (this.executor == null) {
                try {
                    this.executor = new ThreadPoolExecutor(threadCount, threadCount, 100L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new l_2((byte)17), new ThreadPoolExecutor.DiscardPolicy());
                }
                catch (Throwable t) {
                    try {
                        this.executor = new ThreadPoolExecutor(5, 5, 100L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new l_2((byte)17), new ThreadPoolExecutor.DiscardPolicy());
                    }
                    catch (Exception ex) {
                        this.executor = null;
                    }
                }
            }
            }
        }
        // A shut-down pool gets no task, so the request stays queued and active with nothing
        // submitted for it.
        if (!this.executor.isShutdown()) {
            this.executor.execute(new ActionRunnable(this, (byte)6));
        }
    }
}
