/*
 * Holds a decoded Bitmap for its owner c: v() clears the bitmap and the inherited fields, and w()
 * hands this object back through the owner's u.
 */
package io.bidmachine.media3.exoplayer.image;

import android.graphics.Bitmap;

public final class a_2 extends io.bidmachine.media3.decoder.d_2 {

    public final c g;
    public Bitmap f;

    public a_2(c owner) {
        super((byte) 8);
        this.g = owner;
    }

    @Override
    public final void v() {
        f = null;
        c_3 = 0;
        d = 0;
        e = false;
    }

    @Override
    public final void w() {
        g.u(this);
    }

}
