package androidx.emoji2.text;

/**
 * The app's own marker under this name: the source handed to a rewarded show (kind 20); the
 * show listeners do not keep it.
 */
public final class n_2 {
    public final byte kind;

    public n_2(byte kind) {
        this.kind = kind;
    }
}
