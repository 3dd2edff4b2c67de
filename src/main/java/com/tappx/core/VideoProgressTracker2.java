/*
 * Tracks video playback for an AdView2 with a runnable posted on a main-thread handler, and when
 * stopped reports the current position to the response's tracker lists. stop runs once. It clears
 * the active state, cancels the posted runnable and marks itself stopped. It then passes
 * primaryTrackers (when fullscreen) or secondaryTrackers, with the VideoView's position, to
 * CipherHelper.reportErrors. The router's payload must be an AdSession2.
 */
package com.tappx.core;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import java.util.ArrayList;

public final class VideoProgressTracker2 {
   public final AdView2 owner;
   public final TaggedDispatcher router;
   public final Handler handler;
   public final Rect visibleRect;
   public long lastPosition;
   public boolean isActive;
   public boolean fullscreen;
   public boolean stopped;
   public final TaskRunner progressRunnable;


   public VideoProgressTracker2(AdView2 owner, TaggedDispatcher router) {
      this.handler = new Handler(Looper.getMainLooper());
      this.visibleRect = new Rect();
      // -1 marks that no position has been seen yet, and stop restores it.
      this.lastPosition = -1L;
      TaskRunner runnable = new TaskRunner(this, (byte)0);
      this.progressRunnable = runnable;
      this.owner = owner;
      this.router = router;
   }

   public final void stop() {
      if(!this.stopped) {
         this.isActive = false;
         this.lastPosition = -1L;
         this.handler.removeCallbacks(this.progressRunnable);
         // Set before reporting, so any later call, including one made while reporting, does
         // nothing.
         this.stopped = true;
         boolean wasFullscreen = this.fullscreen;
         TaggedDispatcher router = this.router;
         AdSession2 session = (AdSession2)router.payload;
         VideoView videoView = session.videoView;
         Activity activity = session.activity;
         AdResponse2 response = session.response;
         ArrayList trackers;
         Integer position;
         if(wasFullscreen) {
            position = videoView.getCurrentPosition();
            trackers = response.primaryTrackers;
            CipherHelper.reportErrors(activity, response.trackingContext, 0, trackers, position);
         } else {
            position = videoView.getCurrentPosition();
            trackers = response.secondaryTrackers;
            CipherHelper.reportErrors(activity, response.trackingContext, 0, trackers, position);
         }
      }
   }
}
