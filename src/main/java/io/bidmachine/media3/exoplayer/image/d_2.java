/*
 * Its only member is the shared instance a, built with mode 0 so that its b holds a k_2.
 */
package io.bidmachine.media3.exoplayer.image;

public interface d_2 {

    b_2 a = new b_2((byte) 0);

}
