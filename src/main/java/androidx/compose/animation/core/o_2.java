/*
 * Base for indexed float vectors; by default it reports size 1, and c() returns a new k_2(0.0f).
 */
package androidx.compose.animation.core;

public abstract class o_2 {
    public abstract float a(int index);

    public int b() {
        return 1;
    }

    public o_2 c() {
        return new k_2(0.0f);
    }

    public abstract void d();

    public abstract void e(float value, int index);
}
