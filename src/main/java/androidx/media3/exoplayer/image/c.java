/*
 * Interface exposing one shared constant, a k_2 instance created with tag 24.
 */
package androidx.media3.exoplayer.image;

import androidx.webkit.internal.k_2;

public interface c {
    public static final k_2 h9 = new k_2((byte) 24);
}
