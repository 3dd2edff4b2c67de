/*
 * Pairs a renderer with an integer priority, both fixed at construction.
 */
package com.tappx.core;

public final class VideoRendererEntry {
   public final int priority;
   public final androidx.media3.exoplayer.video.k_2 renderer;


   public VideoRendererEntry(int priority, androidx.media3.exoplayer.video.k_2 renderer) {
      this.priority = priority;
      this.renderer = renderer;
   }
}
