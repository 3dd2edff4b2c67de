/*
 * Computes vectors at a given time from three input vectors and reports a duration for those
 * inputs; e() evaluates k at the duration that m returns.
 */
package androidx.compose.animation.core;

public interface c1 {
    o_2 n(long time, o_2 first, o_2 second, o_2 third);

    o_2 k(long time, o_2 first, o_2 second, o_2 third);

    long m(o_2 first, o_2 second, o_2 third);

    default o_2 e(o_2 first, o_2 second, o_2 third) {
        return k(m(first, second, third), first, second, third);
    }

    boolean c();
}
