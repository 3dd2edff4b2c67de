/*
 * Decoder output buffer that holds a bitmap; o() returns the buffer to its owner by calling
 * owner.p(this).
 */
package androidx.media3.exoplayer.image;

import android.graphics.Bitmap;

public final class a_2 extends androidx.media3.decoder.g_2 {

    public Bitmap f;
    public final b_2 g;

    public a_2(b_2 owner) {
        super((byte) 0);
        this.g = owner;
    }

    @Override
    public final void o() {
        this.g.p(this);
    }
}
