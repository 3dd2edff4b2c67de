/*
 * Builds the request pipeline for each instance: an HTTP network client, a disk-backed cache tied
 * to the application context, and a RequestQueue whose cache thread and network threads are
 * started here. It also creates the task dispatcher kept in queue, which is given a reference back
 * to this manager, and holds the shared worker executor. submit hands each request to that
 * executor as a task. ByteArrayPool's retry path reaches the dispatcher through queue to post
 * delayed retries.
 */
package com.tappx.core;

import android.content.Context;

import com.lanletra.MultiRoleHolder;

import java.util.LinkedHashMap;
import java.util.concurrent.PriorityBlockingQueue;

public final class RequestQueueManager {
    public final com.moloco.sdk.internal.error.crash.data.network.b_2 queue;

    public final WorkerExecutors executor;

    public final RequestQueue dispatcher;

    public RequestQueueManager(Context context) {
        NetworkClient networkClient = new NetworkClient(new HttpStack());
        // The application context keeps the cache from holding on to the caller's Activity.
        Context applicationContext = context.getApplicationContext();
        MultiRoleHolder multiRoleHolder = new MultiRoleHolder(applicationContext, (byte) 4);
        com.android.billingclient.m5 diskBasedCache = new com.android.billingclient.m5();
        // An access-ordered LinkedHashMap (third argument true) moves each entry it reads to the
        // end, so iteration runs from least to most recently used.
        diskBasedCache.b = new LinkedHashMap(16, 0.75f, true);
        diskBasedCache.a = 0L;
        diskBasedCache.c = multiRoleHolder;

        RequestQueue requestQueue = new RequestQueue(networkClient, diskBasedCache);
        // Any dispatcher threads already present are asked to quit and interrupted before
        // replacements start, so two sets of threads never poll the same queues.
        CacheDispatchThread cacheDispatchThread = (CacheDispatchThread) requestQueue.cacheDispatcher;
        if (cacheDispatchThread != null) {
            cacheDispatchThread.quitRequested = true;
            cacheDispatchThread.interrupt();
        }
        for (NetworkDispatchThread networkDispatchThread : (NetworkDispatchThread[]) requestQueue.dispatchers) {
            if (networkDispatchThread != null) {
                networkDispatchThread.quitRequested = true;
                networkDispatchThread.interrupt();
            }
        }
        // The cache thread shares the cache queue, the network queue, the cache and the result
        // handler with the network threads created next, one per dispatchers slot.
        requestQueue.cacheDispatcher = new CacheDispatchThread((PriorityBlockingQueue) requestQueue.cacheQueue, (PriorityBlockingQueue) requestQueue.networkQueue, (com.android.billingclient.m5) requestQueue.cache, (CipherHelper) requestQueue.resultHandler);
        ((CacheDispatchThread) requestQueue.cacheDispatcher).start();
        for (int i = 0; i < ((NetworkDispatchThread[]) requestQueue.dispatchers).length; i++) {
            ((NetworkDispatchThread[]) requestQueue.dispatchers)[i] = new NetworkDispatchThread((PriorityBlockingQueue) requestQueue.networkQueue, (NetworkClient) requestQueue.network, (com.android.billingclient.m5) requestQueue.cache, (CipherHelper) requestQueue.resultHandler);
            ((NetworkDispatchThread[]) requestQueue.dispatchers)[i].start();
        }

        com.moloco.sdk.internal.error.crash.data.network.b_2 taskDispatcher = new com.moloco.sdk.internal.error.crash.data.network.b_2((byte) 15);
        WorkerExecutors workerExecutors = WorkerExecutors.INSTANCE;
        this.queue = taskDispatcher;
        this.dispatcher = requestQueue;
        this.executor = workerExecutors;
        // Assigned last, after every field is set, so the dispatcher's reference points at a fully
        // built manager.
        this.queue.e = this;
    }

    /**
     * Returns at once; the request is wrapped in a task and run on WorkerExecutors' shared
     * executor.
     */
    public final void submit(final AbstractRequest request) {
        com.mbridge.msdk.config.component.cal.a_2 task = new com.mbridge.msdk.config.component.cal.a_2(this, request, (byte) 28);
        this.executor.getClass();
        WorkerExecutors.executor.execute(task);
    }
}
