/*
 * Both callbacks ignore their arguments, so this can be passed wherever an ImageOutput is required
 * but frames should be dropped.
 */
package io.bidmachine.media3.exoplayer.image;

import android.graphics.Bitmap;

/** An {@link ImageOutput} which does nothing with the rendered frame. */
public final class f implements ImageOutput {
  @Override
  public final void a() {
    // Do nothing.
  }

  @Override
  public final void onImageAvailable(long presentationTimeUs, Bitmap bitmap) {
    // Do nothing.
  }
}
