/*
 * Serialises downloads that share a key. At most one entry per key sits in runningTasks and on an
 * executor; later arrivals wait in a per-key list in arrival order until the running entry ends
 * and the oldest waiter is promoted. DownloadRequest entries are keyed by a hash of their URL, run
 * through DownloadSettings.defaultPolicy and finish via onFinished. DownloadTask entries are keyed
 * by cacheKey, run through DownloadExecutors.executor and finish via release. Every method that
 * touches the maps is synchronized on the queue, so each check-then-put happens as one step.
 */
package com.mbridge.msdk.foundation.download.core;

import android.text.TextUtils;

import androidx.compose.animation.core.e1;

import com.mbridge.msdk.internal.codec.CodecAndSqlHelper;
import com.mbridge.msdk.internal.download.DownloadRequest;
import com.mbridge.msdk.internal.download.DownloadRequestRunnable;
import com.mbridge.msdk.internal.download.DownloadSettings;
import com.mbridge.msdk.internal.download.PriorityTask;
import com.mbridge.msdk.internal.download.RequestCallbackRunnable;
import com.mbridge.msdk.internal.resource.ResourceInfo;
import com.mbridge.msdk.thrid.okhttp.f0;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadQueue {

    public final ConcurrentHashMap runningTasks;
    public final AtomicInteger sequence;
    /**
     * Key to its waiting entries, oldest first; promotion removes a key whose list becomes empty,
     * and so does cancel.
     */
    public final ConcurrentHashMap waitingTasks;

    public DownloadQueue(byte b4) {
        // Both branches build the same empty maps and counter, so the argument does not change the
        // result.
        switch (b4) {
            case 1 :
                this.runningTasks = new ConcurrentHashMap();
                this.sequence = new AtomicInteger();
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                this.waitingTasks = concurrentHashMap;
                return;
            default :
                this.runningTasks = new ConcurrentHashMap();
                this.sequence = new AtomicInteger();
                ConcurrentHashMap concurrentHashMap2 = new ConcurrentHashMap();
                this.waitingTasks = concurrentHashMap2;
                return;
        }
    }

    public final synchronized void enqueue(DownloadRequest request) {
        // State 5 is what cancel sets on a running request, so a cancelled request is not queued
        // again.
        if (request.state.get() == 5) {
            return;
        }
        CodecAndSqlHelper codecAndSqlHelper = CodecAndSqlHelper.getInstance();
        String url = request.info.url;
        codecAndSqlHelper.getClass();
        String hashUrlKey = CodecAndSqlHelper.hashUrlKey(url);
        request.errorCode = this.sequence.incrementAndGet();
        boolean isRunning = this.runningTasks.containsKey(hashUrlKey);
        AtomicInteger state = request.state;
        if (isRunning) {
            // A request already in state 7 keeps it, and any other request becomes 8 while it
            // waits. Enqueuing the same request twice while its key runs adds it to the list
            // twice.
            request.setState(state.get() != 7 ? 8 : 7);
            if (this.waitingTasks.containsKey(hashUrlKey)) {
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.waitingTasks.get(hashUrlKey);
                if (copyOnWriteArrayList != null) {
                    copyOnWriteArrayList.add(request);
                }
            } else {
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
                copyOnWriteArrayList.add(request);
                this.waitingTasks.put(hashUrlKey, copyOnWriteArrayList);
            }
        } else {
            // Starts at once with state 2, again keeping 7.
            request.setState(state.get() != 7 ? 2 : 7);
            this.runningTasks.put(hashUrlKey, request);
            e1 defaultPolicy = DownloadSettings.defaultPolicy;
            DownloadRequestRunnable downloadRequestRunnable = new DownloadRequestRunnable(request);
            PriorityTask priorityTask;
            // The future is stored only after submit returns, so the runnable can start before
            // request.future is set.
            synchronized (defaultPolicy) {
                priorityTask = (PriorityTask) ((io.bidmachine.e1) defaultPolicy.f().d).submit(downloadRequestRunnable);
            }
            request.future = priorityTask;
        }
    }

    public final synchronized void cancel(String str) {
        // str must be the map key itself, such as the hashUrlKey of a request's URL, not the raw
        // URL.
        if (!TextUtils.isEmpty(str) && this.waitingTasks.containsKey(str)) {
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.waitingTasks.get(str);
            if (copyOnWriteArrayList != null && !copyOnWriteArrayList.isEmpty()) {
                // Removing inside the loop works because a CopyOnWriteArrayList iterator walks a
                // snapshot and never throws ConcurrentModificationException.
                for (DownloadRequest request : (CopyOnWriteArrayList<DownloadRequest>) copyOnWriteArrayList) {
                    copyOnWriteArrayList.remove(request);
                    ResourceInfo info = request.info;
                    // compareAndSet posts the cancel callback at most once per request, even if
                    // cancel runs again.
                    if (request.cancelled.compareAndSet(false, true)) {
                        DownloadSettings.defaultPolicy.g(new RequestCallbackRunnable(request, (byte) 0));
                    }
                }
                if (copyOnWriteArrayList.isEmpty()) {
                    this.waitingTasks.remove(str);
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            DownloadRequest request = (DownloadRequest) this.runningTasks.get(str);
            if (request != null) {
                request.state.set(5);
                FutureTask future = request.future;
                if (future != null) {
                    // false lets a runnable that has already started go on without interrupting
                    // its thread; the HTTP call is cancelled next to stop the transfer.
                    future.cancel(false);
                }
                f0 call = request.call;
                if (call != null) {
                    call.cancel();
                }
                if (request.cancelled.compareAndSet(false, true)) {
                    DownloadSettings.defaultPolicy.g(new RequestCallbackRunnable(request, (byte) 0));
                }
                // The running entry is removed without promoting anyone; any waiters for this key
                // were already cancelled above while the same lock was held.
                this.runningTasks.remove(str);
            }
        }
    }

    public final synchronized void submit(DownloadTask task) {
        String cacheKey = task.cacheKey;
        task.sequence = this.sequence.incrementAndGet();
        boolean isRunning = this.runningTasks.containsKey(cacheKey);
        int status = task.status;
        // Status 8 survives both branches; otherwise a busy key gives 7 and a free key gives 1.
        if (isRunning) {
            task.status = status != 8 ? 7 : 8;
            if (this.waitingTasks.containsKey(cacheKey)) {
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.waitingTasks.get(cacheKey);
                if (copyOnWriteArrayList != null) {
                    copyOnWriteArrayList.add(task);
                    this.waitingTasks.remove(cacheKey);
                    this.waitingTasks.put(cacheKey, copyOnWriteArrayList);
                }
            } else {
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
                copyOnWriteArrayList.add(task);
                this.waitingTasks.put(cacheKey, copyOnWriteArrayList);
            }
        } else {
            task.status = status != 8 ? 1 : 8;
            this.runningTasks.put(cacheKey, task);
            // The cast relies on that executor returning a PriorityFutureTask for each submitted
            // DownloadRunnable.
            task.future = (PriorityFutureTask) ((io.bidmachine.e1) ((com.google.firebase.crashlytics.internal.network.a_2) DownloadExecutors.executor.c).d)
                    .submit(new DownloadRunnable(task));
        }
    }

    public final synchronized void onFinished(DownloadRequest request) {
        CodecAndSqlHelper codecAndSqlHelper = CodecAndSqlHelper.getInstance();
        String url = request.info.url;
        codecAndSqlHelper.getClass();
        String hashUrlKey = CodecAndSqlHelper.hashUrlKey(url);
        // The two-argument remove succeeds only if this exact request is the running one, so a
        // finish from a cancelled or replaced request returns without promoting a waiter.
        if (!this.runningTasks.remove(hashUrlKey, request)) {
            return;
        }
        if (this.waitingTasks.containsKey(hashUrlKey)) {
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.waitingTasks.remove(hashUrlKey);
            if (copyOnWriteArrayList != null && !copyOnWriteArrayList.isEmpty()) {
                DownloadRequest nextRequest = (DownloadRequest) copyOnWriteArrayList.remove(0);
                // The promoted request is set to state 2 without condition, unlike enqueue, which
                // keeps 7.
                nextRequest.setState(2);
                this.runningTasks.put(hashUrlKey, nextRequest);
                e1 defaultPolicy = DownloadSettings.defaultPolicy;
                DownloadRequestRunnable downloadRequestRunnable = new DownloadRequestRunnable(nextRequest);
                PriorityTask priorityTask;
                synchronized (defaultPolicy) {
                    priorityTask = (PriorityTask) ((io.bidmachine.e1) defaultPolicy.f().d).submit(downloadRequestRunnable);
                }
                nextRequest.future = priorityTask;
                // The list goes back only if waiters remain; e.g. [B, C] starts B and stores [C],
                // while [B] starts B and leaves the key absent.
                if (!copyOnWriteArrayList.isEmpty()) {
                    this.waitingTasks.put(hashUrlKey, copyOnWriteArrayList);
                }
            }
        }
    }

    public final synchronized void release(DownloadTask task) {
        String cacheKey = task.cacheKey;
        // Removes by key alone, unlike onFinished, so whatever entry holds the key is dropped even
        // if it is not this task.
        this.runningTasks.remove(cacheKey);
        if (this.waitingTasks.containsKey(cacheKey)) {
            CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.waitingTasks.remove(cacheKey);
            if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
                DownloadTask nextTask = (DownloadTask) copyOnWriteArrayList.remove(0);
                // Status becomes 1 even if the task was 8.
                nextTask.status = 1;
                this.runningTasks.put(cacheKey, nextTask);
                nextTask.future = (PriorityFutureTask) ((io.bidmachine.e1) ((com.google.firebase.crashlytics.internal.network.a_2) DownloadExecutors.executor.c).d)
                        .submit(new DownloadRunnable(nextTask));
                if (copyOnWriteArrayList.size() > 0) {
                    this.waitingTasks.put(cacheKey, copyOnWriteArrayList);
                }
            }
        }
    }
}
