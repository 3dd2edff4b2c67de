/*
 * A derived value whose getValue first syncs its p0 animation with the owner's current o0 state,
 * then reads p0's observable field i. Selector d and transform c can be swapped later by n0.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.s2;
import androidx.compose.runtime.y2;

public final class m0 implements y2 {
    public final n0 e;
    public final p0 b;
    public kotlin.jvm.functions.Function1 d;
    public kotlin.jvm.functions.Function1 c;

    public m0(n0 owner, p0 animation, kotlin.jvm.functions.Function1 transform, kotlin.jvm.functions.Function1 selector) {
        this.e = owner;
        this.b = animation;
        this.c = transform;
        this.d = selector;
    }

    /**
     * Maps the state's b to the target through d. When owner's c.f() is true, it also passes the
     * mapped start a to f; otherwise it calls g with the target only. In both cases c supplies the
     * u argument.
     */
    public final void a(o0 state) {
        Object target = this.d.invoke(state.b);
        if (this.e.c.f()) {
            this.b.f(this.d.invoke(state.a), target, (u) this.c.invoke(state));
        } else {
            this.b.g(target, (u) this.c.invoke(state));
        }
    }

    @Override // androidx.compose.runtime.y2
    public Object getValue() {
        a(this.e.c.e());
        return ((s2) this.b.i).getValue();
    }
}
