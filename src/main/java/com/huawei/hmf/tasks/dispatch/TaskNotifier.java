/*
 * Pairs one task listener with the executor that should run it and, given a finished task, decides
 * from the listener kind and the task's state whether to post a runnable to that executor. Each
 * constructor fixes the kind and the listener, and dispatchResult passes this notifier and the
 * task to the runnable it posts. clearListener drops the listener under the per-instance lock.
 */
package com.huawei.hmf.tasks.dispatch;

import androidx.appcompat.app.q_2;

import com.google.android.play.core.hsdp.service.l_2;
import com.google.android.play.core.hsdp.service.s;
import com.google.android.play.core.hsdp.service.t;
import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class TaskNotifier {
    public final Executor executor;
    public final Object lock;
    /**
     * Not final, so clearListener can null it; it is written only while holding lock.
     */
    public Object listener;
    // 0: canceled, 1: complete, 2: failure, 3: success
    public final byte type;

    public TaskNotifier(Executor executor, OnCompleteListener completeListener) {
        this.type = (byte) 1;
        this.lock = new Object();
        this.listener = completeListener;
        this.executor = executor;
    }

    /**
     * Only this constructor stores a q_2, which is why the cast in the kind-2 branch of
     * dispatchResult holds.
     */
    public TaskNotifier(q_2 executor, OnFailureListener failureListener) {
        this.type = (byte) 2;
        this.lock = new Object();
        this.listener = failureListener;
        this.executor = executor;
    }

    public TaskNotifier(Executor executor, OnSuccessListener successListener) {
        this.type = (byte) 3;
        this.lock = new Object();
        this.listener = successListener;
        this.executor = executor;
    }

    public TaskNotifier(Executor executor, OnCanceledListener canceledListener) {
        this.type = (byte) 0;
        this.lock = new Object();
        this.listener = canceledListener;
        this.executor = executor;
    }

    public final void clearListener() {
        // Every case, including unexpected kinds, falls through to the same reset.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            default:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
        }
    }

    /**
     * Kind 1 always posts, and kind 0 posts only when task.h is set. Kinds 2 and 3 post only when
     * h is clear, then split on isSuccessful: a successful task reaches only kind 3, and an
     * unsuccessful one only kind 2.
     */
    public final void dispatchResult(f task) {
        switch (this.type) {
            case 0:
                if (task.h) {
                    this.executor.execute(new l_2(this, (byte) 6));
                    return;
                }
                return;
            case 1:
                this.executor.execute(new s(this, task, false, (byte) 2));
                return;
            case 2:
                if (!task.isSuccessful() && !task.h) {
                    ((q_2) this.executor).execute(new t(this, task, false, (byte) 2));
                    return;
                }
                return;
            // Reached only by kind 3, since the constructors set no other value.
            default:
                if (task.isSuccessful() && !task.h) {
                    this.executor.execute(new s(this, task, false, (byte) 3));
                    return;
                }
                return;
        }
    }
}
