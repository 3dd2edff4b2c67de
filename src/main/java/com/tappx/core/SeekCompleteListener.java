/*
 * Starts playback on the MediaPlayer as soon as any seek finishes.
 */
package com.tappx.core;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
  @Override
  public final void onSeekComplete(final MediaPlayer mediaPlayer) {
    mediaPlayer.start();
  }
}
