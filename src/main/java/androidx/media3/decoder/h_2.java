package androidx.media3.decoder;

/**
 * A worker thread whose kind (a) picks the job it runs for the object c (an activity, a search or
 * a socket); b is the job's flag. Each kind is written beside the code that starts it.
 */
public final class h_2 extends Thread {
    public final byte a;
    public final Object c;
    public final boolean b;

    public h_2(byte kind, Object target, boolean flag) {
        this.a = kind;
        this.c = target;
        this.b = flag;
    }

    @Override
    public final void run() {
        switch (a) {
            default:
                break;
        }
    }
}
