/*
 * Tracks one reward ad's playback to decide when acceleration may start and to emit acceleration
 * events. The constructor registers the tracker with the shared RewardMaterial, and finish
 * unregisters it and cancels the PlaybackTimer; after that, tryAccelerate, accelerate and
 * onPlayStateChanged do nothing, and tryAccelerate returns true. tryAccelerate latches the
 * accelerating flag once the material's gate is open. onPlayStateChanged updates the playing flag
 * and forwards states to the timer. accelerate sends a RenderDescriptor to the callback only after
 * acceleration has started.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.component.reward.acceleration.AccelerationSource;
import com.bytedance.sdk.openadsdk.component.reward.control.RewardMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.PlayableConfig;
import com.bytedance.sdk.openadsdk.pageflow.RenderDescriptor;
import com.bytedance.sdk.openadsdk.playback.tracking.policy.AccelerationPolicy;
import com.bytedance.sdk.openadsdk.utils.PlaybackTimer;

public final class RewardAccelerationTracker implements AccelerationSource {
   private final RewardMaterial rewardContext;
   private final String adId;
   private final long startMs;
   private final long endMs;
   private final long intervalMs;
   private final PlaybackTimer tracker;
   private final AccelerationScope accessLevel;
   private final AccelerationCallback listener;
   private boolean finished;
   private boolean playing;
   private boolean accelerating;

   public RewardAccelerationTracker(RewardMaterial rewardContext, String adId, long startMs, long endMs, long intervalMs, AccelerationPolicy.Scope scope, AccelerationCallback listener) {
      this.rewardContext = rewardContext;
      this.adId = adId;
      this.startMs = startMs;
      this.endMs = endMs;
      this.intervalMs = intervalMs;
      // Only GLOBAL_ONLY carries over; any other policy scope, including null, becomes
      // INTERNAL_ONLY.
      this.accessLevel = scope == AccelerationPolicy.Scope.GLOBAL_ONLY ? AccelerationScope.GLOBAL_ONLY : AccelerationScope.INTERNAL_ONLY;
      this.listener = listener;
      // rewardContext must be non-null, and the tracker registers itself before the constructor
      // returns.
      this.tracker = new PlaybackTimer(rewardContext, rewardContext.config);
      rewardContext.registerTracker(this);
   }

   public static boolean isPlayableAd(AdModel ad) {
      PlayableConfig config;
      if (ad == null) {
         config = null;
      } else {
         config = ad.getPlayableConfig();
      }

      // True only for playable ads whose playable config type is 1 or 2; a null ad or a null
      // config gives false.
      return ad != null && ad.isPlayable() && config != null && (config.getType() == 1 || config.getType() == 2);
   }

   /**
    * Returns false only when the tracker is live, the listener is ready, and acceleration has
    * neither started nor been allowed by the gate. Once set, accelerating stays true, so later
    * calls keep scheduling even if the gate closes.
    */
   public boolean tryAccelerate(long positionMs) {
      if (this.finished) {
         return true;
      } else if (!this.listener.isReady()) {
         return true;
      } else if (this.accelerating || this.rewardContext.gate.isOpen()) {
         this.accelerating = true;
         this.tracker.schedule(positionMs);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void accelerate(long positionMs, Caller caller) {
      this.accelerate(positionMs, positionMs, caller);
   }

   @Override
   public void accelerate(long positionMs, long targetMs, Caller caller) {
      if (!this.finished) {
         if (this.accelerating) {
            if (this.listener.isReady()) {
               if (caller == Caller.ACCELERATION_HELPER) {
                  // Negative positions are clamped to 0, and calls from any caller other than
                  // ACCELERATION_HELPER are ignored.
                  positionMs = Math.max(positionMs, 0L);
                  targetMs = Math.max(targetMs, 0L);
                  boolean reachedThreshold = this.shouldAccelerate(positionMs);
                  this.listener.onAccelerationEvent(new RenderDescriptor(this.adId, this.startMs, this.endMs, this.intervalMs, RenderDescriptor.Origin.ACCELERATION_HELPER, positionMs, targetMs, this.playing, reachedThreshold, this.rewardContext.position.get()));
               }
            }
         }
      }
   }

   public void onPlayStateChanged(int state) {
      if (!this.finished) {
         // States 3 and 4 end tracking, 2 marks playing and 1 marks not playing; any other state
         // leaves the flag alone but still reaches the timer.
         if (state != 3 && state != 4) {
            if (state == 2) {
               this.playing = true;
            } else if (state == 1) {
               this.playing = false;
            }

            this.tracker.notifyState(state);
         } else {
            this.finish();
         }
      }
   }

   public void finish() {
      if (!this.finished) {
         this.finished = true;
         this.tracker.cancel();
         this.rewardContext.unregisterTracker(this);
      }
   }

   @Override
   public AccelerationScope getAccessLevel() {
      return this.accessLevel;
   }

   private boolean shouldAccelerate(long positionMs) {
      int thresholdSeconds;
      if (this.rewardContext.playable) {
         thresholdSeconds = this.rewardContext.config.getPlayableThresholdSeconds();
      } else {
         thresholdSeconds = this.rewardContext.config.getVideoThresholdSeconds();
      }

      // Example: a 5-second threshold is met from position 5000 ms onward, and a negative
      // threshold is never met.
      return thresholdSeconds >= 0 && positionMs >= (long)thresholdSeconds * 1000L;
   }

   public interface AccelerationCallback {
      boolean isReady();

      void onAccelerationEvent(RenderDescriptor descriptor);
   }
}
