/*
 * Wraps one task listener together with the executor it must run on and a kind byte fixed by the
 * constructor, and decides at completion whether that listener fires. d_2 calls b() once the task
 * is complete, and b() reads the task's cancelled flag and success to choose whether to post a
 * runnable to the executor. a() detaches the listener under lock c.
 */
package com.huawei.hmf.tasks.a;

import androidx.appcompat.app.f0;
import androidx.appcompat.app.q_2;

import com.google.android.play.core.hsdp.service.p_2;
import com.google.android.play.core.hsdp.service.t;
import com.huawei.hmf.tasks.e_2;
import com.huawei.hmf.tasks.f;

import java.util.concurrent.Executor;

public final class b_2 {
    // listener kind: 0 canceled, 1 complete, 2 failure, 3 success
    public final byte a;
    // lock guarding d
    public final Object c;
    // the wrapped listener
    public Object d;
    public final Executor b;

    public b_2(Executor executor, com.huawei.hmf.tasks.c listener) {
        this.a = 0;
        this.c = new Object();
        this.d = listener;
        this.b = executor;
    }

    public b_2(Executor executor, com.huawei.hmf.tasks.d_2 listener) {
        this.a = 1;
        this.c = new Object();
        this.d = listener;
        this.b = executor;
    }

    /**
     * Kind 2 is the only constructor taking a q_2, which is what lets b() cast the executor back
     * to q_2 for failure listeners.
     */
    public b_2(q_2 executor, e_2 listener) {
        this.a = 2;
        this.c = new Object();
        this.d = listener;
        this.b = executor;
    }

    public b_2(Executor executor, f listener) {
        this.a = 3;
        this.c = new Object();
        this.d = listener;
        this.b = executor;
    }

    /**
     * Drops the wrapped listener.
     */
    public final void a() {
        switch (this.a) {
            case 0:
                synchronized (this.c) {
                    this.d = null;
                }
                return;
            case 1:
                synchronized (this.c) {
                    this.d = null;
                }
                return;
            case 2:
                synchronized (this.c) {
                    this.d = null;
                }
                return;
            default:
                synchronized (this.c) {
                    this.d = null;
                }
                return;
        }
    }

    /**
     * Dispatches the finished task to the listener on its executor when the task's state fits the kind.
     */
    public final void b(d_2 task) {
        switch (this.a) {
            case 0:
                // Canceled listeners fire only when the task's h flag is set, while complete
                // listeners in case 1 fire for every outcome.
                if (task.h) {
                    this.b.execute(new f0(this, (byte) 29));
                    return;
                }
                return;
            case 1:
                this.b.execute(new t(this, task, false, (byte) 2));
                return;
            case 2:
                // Failure means neither successful nor cancelled, so a task completed with an
                // exception fires here while a cancelled one does not.
                if (!task.isSuccessful() && !task.h) {
                    ((q_2) this.b).execute(new p_2(this, task, false, (byte) 3));
                    return;
                }
                return;
            default:
                // A task completed through g with any result, even null, counts as successful and
                // reaches the success listener.
                if (task.isSuccessful() && !task.h) {
                    this.b.execute(new t(this, task, false, (byte) 3));
                    return;
                }
                return;
        }
    }
}
