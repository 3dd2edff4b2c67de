/*
 * Builds a request pipeline and feeds it requests through a background executor. One
 * CacheDispatcher thread and one j9 thread per slot of pool.h are started, and they share the
 * queues, cache and NodeHelper held by the u50 pool. The threads start inside the constructor, so
 * creating a RequestQueue has side effects, and each instance owns its own threads.
 */
package com.tappx.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.u50;
import com.google.android.gms.internal.ads.z00;

import java.util.LinkedHashMap;
import java.util.concurrent.PriorityBlockingQueue;

public final class RequestQueue {
    public final u50 pool;
    public final com.google.firebase.remoteconfig.internal.h_2 scheduler;
    public final Executors2 executor;

    public RequestQueue(Context context) {
        HttpNetwork network = new HttpNetwork(new com.moloco.sdk.internal.services.usertracker.a_2());
        Context appCtx = context.getApplicationContext();
        com.mbridge.msdk.internal.r0.b_2 diskStorage = new com.mbridge.msdk.internal.r0.b_2(appCtx, (byte) 26);
        z00 cache = new z00(0);
        // Passing true makes the map access-ordered, so each get moves its entry to the end and
        // the least recently used entry stays first.
        cache.b = new LinkedHashMap(16, 0.75F, true);
        cache.a = 0L;
        cache.c = diskStorage;

        u50 pool = new u50(cache, network);
        // Stop any dispatchers that are already running before starting new ones.
        CacheDispatcher oldDispatcher = (CacheDispatcher) pool.i;
        if (oldDispatcher != null) {
            oldDispatcher.quit = true;
            oldDispatcher.interrupt();
        }

        for (j9 w : (j9[]) pool.h) {
            if (w != null) {
                w.d = true;
                w.interrupt();
            }
        }

        // The cache dispatcher and the threads below are all given pool.d, so they share one
        // queue; pool.c goes only to the cache dispatcher.
        CacheDispatcher cacheDispatcher = new CacheDispatcher(
            (PriorityBlockingQueue) pool.c,
            (PriorityBlockingQueue) pool.d,
            (z00) pool.e,
            (NodeHelper) pool.g
        );
        pool.i = cacheDispatcher;
        cacheDispatcher.start();

        // The number of j9 threads equals the length of the existing pool.h array, not a constant
        // here.
        for (int i = 0; i < ((j9[]) pool.h).length; i++) {
            j9 netWorkReader = new j9(
                (PriorityBlockingQueue) pool.d,
                (HttpNetwork) pool.f,
                (z00) pool.e,
                (NodeHelper) pool.g,
                (byte) 1
            );
            ((j9[]) pool.h)[i] = netWorkReader;
            netWorkReader.start();
        }

        com.google.firebase.remoteconfig.internal.h_2 scheduler = new com.google.firebase.remoteconfig.internal.h_2((byte) 25);
        Executors2 processor = Executors2.instance;
        this.scheduler = scheduler;
        this.pool = pool;
        this.executor = processor;

        scheduler.e = this;
    }

    public final void enqueue(final QueuedRequest element) {
        com.pubmatic.sdk.common.cache.c task = new com.pubmatic.sdk.common.cache.c(this, element, (byte) 17);
        // getClass() only throws a NullPointerException if executor is null; the task always runs
        // on the static backgroundExecutor, not on the instance.
        executor.getClass();
        Executors2.backgroundExecutor.execute(task);
    }
}
