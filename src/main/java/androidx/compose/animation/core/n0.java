/*
 * Creates one m0 per instance, caches it in the observable holder b, and adds its p0 to the
 * animation's list i the first time it is built. Later calls reuse that m0 but install the new
 * transform and selector, then sync it with the animation's current state.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.i1;
import androidx.compose.runtime.s2;

public final class n0 {
    public final v0 c;
    public final i1 b;
    public final androidx.appcompat.app.w a;

    public n0(androidx.appcompat.app.w converter, v0 animation, String name) {
        this.c = animation;
        this.a = converter;
        this.b = androidx.compose.runtime.b_2.m(null);
    }

    public final m0 a(kotlin.jvm.functions.Function1 transform, kotlin.jvm.functions.Function1 selector) {
        i1 stateHolder = this.b;
        i1 readHolder = stateHolder;
        m0 value = (m0) ((s2) readHolder).getValue();
        v0 animation = this.c;
        if (value == null) {
            // The selector runs twice on animation.b(): once for the starting value and once to
            // shape a vector, which is then zeroed.
            Object initial = selector.invoke(animation.b());
            Object forVector = selector.invoke(animation.b());
            o_2 vector = (o_2) ((kotlin.jvm.functions.Function1) this.a.c_3).invoke(forVector);
            vector.d();
            p0 entry = new p0(animation, initial, vector, this.a);
            value = new m0(this, entry, transform, selector);
            ((s2) stateHolder).setValue(value);
            animation.i.add(entry);
        }
        value.d = selector;
        value.c = transform;
        value.a(animation.e());
        return value;
    }
}
