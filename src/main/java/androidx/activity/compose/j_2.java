/*
 * Pairs a d0 built around this holder with an internal a_2 that wraps the given handler; c starts
 * null and can be reassigned.
 */
package androidx.activity.compose;

import androidx.activity.d0;

public final class j_2 {
    public final d0 a = new d0(this);
    public final androidx.activity.compose.internal.a_2 b;
    public kotlin.jvm.functions.a_2 c;

    public j_2(a_2 handler) {
        this.b = new androidx.activity.compose.internal.a_2(this, handler);
    }
}
