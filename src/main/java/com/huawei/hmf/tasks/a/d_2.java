/*
 * Implements Task as a one-shot result: the first of g (result), f (exception) or d (cancel) sets
 * the completed flag under lock f, wakes waiters and passes the task to every queued b_2 through
 * h. Listeners added later go through e, which queues them or, once the task is complete,
 * dispatches at once, so each listener is handed the outcome one time. h is volatile because b_2
 * reads it without taking the lock. Continuations create a new d_2 and return it after registering
 * listeners on this task that refer to it.
 */
package com.huawei.hmf.tasks.a;

import android.app.Activity;

import androidx.appcompat.app.q_2;
import androidx.webkit.internal.l_2;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.e_2;
import com.huawei.hmf.tasks.g_2;
import com.huawei.hmf.tasks.i_2;
import com.mbridge.msdk.out.f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class d_2 extends Task {
    // completed
    public boolean g;
    // cancelled
    public volatile boolean h;
    // result
    public Object i;
    // exception
    public Exception j;
    // lock
    public final Object f = new Object();
    // listeners waiting for completion; null once notified
    public ArrayList k = new ArrayList();

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCanceledListener(Activity activity, com.huawei.hmf.tasks.c listener) {
        // Uses the default executor i_2.c.b, and passes the wrapper with the activity to c.a
        // before registering it.
        b_2 wrapper = new b_2(i_2.c.b, listener);
        c.a(activity, wrapper);
        e(wrapper);
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCanceledListener(Executor executor, com.huawei.hmf.tasks.c listener) {
        e(new b_2(executor, listener));
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCanceledListener(com.huawei.hmf.tasks.c listener) {
        e(new b_2(i_2.c.b, listener));
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCompleteListener(Activity activity, com.huawei.hmf.tasks.d_2 listener) {
        b_2 wrapper = new b_2(i_2.c.b, listener);
        c.a(activity, wrapper);
        e(wrapper);
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCompleteListener(Executor executor, com.huawei.hmf.tasks.d_2 listener) {
        e(new b_2(executor, listener));
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCompleteListener(com.huawei.hmf.tasks.d_2 listener) {
        addOnCompleteListener(i_2.c.b, listener);
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnFailureListener(e_2 listener) {
        e(new b_2(i_2.c.b, listener));
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnSuccessListener(com.huawei.hmf.tasks.f listener) {
        e(new b_2(i_2.c.b, listener));
        return this;
    }

    /**
     * Cancels the task if it has not completed yet.
     */
    public final void d() {
        synchronized (this.f) {
            if (!this.g) {
                this.g = true;
                this.h = true;
                this.f.notifyAll();
                h();
            }
        }
    }

    /**
     * Registers the listener, or dispatches to it at once when the task is already complete.
     */
    public final void e(b_2 listener) {
        boolean complete;
        // The completion check and the add share lock f with g, f and d, so a listener cannot be
        // queued after h has run and be missed; h sets k to null only once g is true, so add never
        // meets a null list.
        synchronized (this.f) {
            complete = isComplete();
            if (!complete) {
                this.k.add(listener);
            }
        }
        // For a task that is already complete, dispatch happens outside the lock, on the caller's
        // thread up to the point where b_2 posts to its executor.
        if (complete) {
            listener.b(this);
        }
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWith(Executor executor, com.huawei.hmf.tasks.b_2 continuation) {
        // The new task is returned at once; it is tied to this one only through the complete
        // listener registered on the given executor.
        d_2 task = new d_2();
        addOnCompleteListener(executor, new com.google.firebase.platforminfo.c(task, (byte) 15));
        return task;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWithTask(Executor executor, com.huawei.hmf.tasks.b_2 continuation) {
        d_2 task = new d_2();
        addOnCompleteListener(executor, new l_2(task, (byte) 14));
        return task;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Exception getException() {
        // Returns null after a successful result and also after cancellation, since d sets h and
        // never j.
        Exception exc;
        synchronized (this.f) {
            exc = this.j;
        }
        return exc;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Object getResult() {
        Object obj;
        synchronized (this.f) {
            // A stored exception is rethrown wrapped in RuntimeException; a cancelled task has
            // neither value, so it returns null here without throwing.
            Exception exc = this.j;
            if (exc != null) {
                throw new RuntimeException(exc);
            }
            obj = this.i;
        }
        return obj;
    }

    /**
     * Dispatches the task to all registered listeners and drops the list.
     */
    public final void h() {
        // Runs with lock f held, because d, f and g call it while they still hold it; each b_2.b
        // call checks its kind against the outcome and hands work to its executor.
        synchronized (this.f) {
            Iterator it = this.k.iterator();
            while (it.hasNext()) {
                try {
                    ((b_2) it.next()).b(this);
                } catch (RuntimeException e) {
                    // A RuntimeException from dispatch stops the loop and propagates to the
                    // completing caller; other exceptions are wrapped so they take the same path.
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.k = null;
        }
    }

    @Override // com.huawei.hmf.tasks.Task
    public final boolean isComplete() {
        boolean completed;
        synchronized (this.f) {
            completed = this.g;
        }
        return completed;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (this.f) {
            // Example: after f(e) completed is true and cancelled false, but j is set, so this is
            // false; after d() cancelled is true, so it is false as well.
            successful = this.g && !this.h && this.j == null;
        }
        return successful;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task onSuccessTask(Executor executor, g_2 successContinuation) {
        d_2 task = new d_2();
        // The success handler runs on the given executor, while the failure and cancel handlers
        // registered below use the default i_2.c.b.
        com.mbridge.msdk.internal.y9.a_2 successHandler = new com.mbridge.msdk.internal.y9.a_2(task, (byte) 12);
        e(new b_2(executor, successHandler));
        addOnFailureListener(new com.mbridge.msdk.nativex.view.mbfullview.c(task, (byte) 16));
        f canceledHandler = new f(task, (byte) 16);
        q_2 defaultExecutor = i_2.c.b;
        e(new b_2((Executor) defaultExecutor, (com.huawei.hmf.tasks.c) canceledHandler));
        return task;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWith(com.huawei.hmf.tasks.b_2 continuation) {
        return continueWith(i_2.c.b, continuation);
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWithTask(com.huawei.hmf.tasks.b_2 continuation) {
        return continueWithTask(i_2.c.b, continuation);
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task onSuccessTask(g_2 successContinuation) {
        q_2 executor = i_2.c.b;
        d_2 task = new d_2();
        com.mbridge.msdk.internal.y9.a_2 successHandler = new com.mbridge.msdk.internal.y9.a_2(task, (byte) 12);
        e(new b_2((Executor) executor, (com.huawei.hmf.tasks.f) successHandler));
        addOnFailureListener(new com.mbridge.msdk.nativex.view.mbfullview.c(task, (byte) 16));
        f canceledHandler = new f(task, (byte) 16);
        q_2 defaultExecutor = i_2.c.b;
        e(new b_2((Executor) defaultExecutor, (com.huawei.hmf.tasks.c) canceledHandler));
        return task;
    }

    /**
     * Completes the task with the given exception if it has not completed yet.
     */
    public final void f(Exception exc) {
        synchronized (this.f) {
            // The g check makes the first completion win: a later f, g or d call is ignored, so f
            // after g(5) leaves the result 5 and no exception.
            if (!this.g) {
                this.g = true;
                this.j = exc;
                this.f.notifyAll();
                h();
            }
        }
    }

    /**
     * Completes the task with the given result if it has not completed yet.
     */
    public final void g(Object obj) {
        synchronized (this.f) {
            if (!this.g) {
                this.g = true;
                this.i = obj;
                this.f.notifyAll();
                h();
            }
        }
    }
}
