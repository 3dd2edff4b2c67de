/*
 * Owns a new d_2 task and completes it; d_2 ignores every completion after the first, so only the
 * first a() or b() call counts.
 */
package com.huawei.hmf.tasks;

public final class h_2 {
    public final com.huawei.hmf.tasks.a.d_2 a = new com.huawei.hmf.tasks.a.d_2();

    /**
     * Completes the task with the given exception.
     */
    public final void a(Exception e) {
        this.a.f(e);
    }

    /**
     * Completes the task with the given result.
     */
    public final void b(Object obj) {
        this.a.g(obj);
    }
}
