/*
 * Creates nine shared androidx.appcompat.app.w instances once, when the class loads. Each is built
 * from its own pair of w0 members, and all nine use the same false flag and byte tag 4. g1 maps
 * each of these instances to a float, so both classes refer to the same objects.
 */
package androidx.compose.animation.core;

public abstract class b1 {
    public static final androidx.appcompat.app.w a;
    public static final androidx.appcompat.app.w b;
    public static final androidx.appcompat.app.w c;
    public static final androidx.appcompat.app.w d;
    public static final androidx.appcompat.app.w e;
    public static final androidx.appcompat.app.w f;
    public static final androidx.appcompat.app.w g;
    public static final androidx.appcompat.app.w h;
    public static final androidx.appcompat.app.w i;

    static {
        // Only the w0 pair varies between the nine fields; the pairs do not follow the
        // alphabetical order of the field names.
        a = new androidx.appcompat.app.w(w0.o, w0.p, false, (byte) 4);
        b = new androidx.appcompat.app.w(w0.u, w0.v, false, (byte) 4);
        c = new androidx.appcompat.app.w(w0.m, w0.n, false, (byte) 4);
        d = new androidx.appcompat.app.w(w0.k, w0.l, false, (byte) 4);
        e = new androidx.appcompat.app.w(w0.A, w0.B, false, (byte) 4);
        f = new androidx.appcompat.app.w(w0.w, w0.x, false, (byte) 4);
        g = new androidx.appcompat.app.w(w0.q, w0.r, false, (byte) 4);
        h = new androidx.appcompat.app.w(w0.s, w0.t, false, (byte) 4);
        i = new androidx.appcompat.app.w(w0.y, w0.z, false, (byte) 4);
    }
}
