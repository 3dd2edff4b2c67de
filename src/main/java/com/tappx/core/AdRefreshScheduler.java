/*
 * Requests ads for one fixed placement spec and schedules refreshes on a handler. requestAd sends
 * a single request through the AdParams2 wrapped by params, and the requested flag stops repeat
 * sends while it is set. scheduleRefresh posts the shared refreshTask after at least 100 ms.
 * onVisibilityChanged cancels that post when the view is hidden and, when the view becomes visible
 * again, schedules a random delay taken from the config. matchesAd checks whether a described
 * request fits this scheduler's spec.
 */
package com.tappx.core;

import android.os.Handler;
import android.os.SystemClock;

import com.lanletra.MultiRoleHolder;

import java.util.Objects;
import java.util.Random;

public final class AdRefreshScheduler {
   public final CacheKey2 spec;
   public final CipherHelper params;
   public final CallbackAdapter rng;
   public final AdContext adapter;
   public final Handler handler;
   /**
    * One runnable is reused for every refresh, so removeCallbacks can cancel whichever post is
    * pending.
    */
   public final TaskRunner refreshTask = new TaskRunner(this, (byte)10);
   public boolean requested;
   public int failureCount = 0;
   /**
    * Starts true, so the first visibility event acts only if it reports hidden.
    */
   public boolean viewable = true;
   public boolean enabled = true;
   /**
    * Time on the elapsedRealtime clock at which the posted refresh is due.
    */
   public long nextRetryAt;
   public String pendingId;
   public MultiRoleHolder listener;


   public AdRefreshScheduler(CacheKey2 spec, CipherHelper params, CallbackAdapter rng, AdContext adapter, Handler handler) {
      this.spec = spec;
      this.params = params;
      this.rng = rng;
      this.adapter = adapter;
      this.handler = handler;
   }

   public final void requestAd() {
      if(!this.requested) {
         // Stays 1 unless the ordinal map gives case 1 or 2. Sizes below are set only for cases 3
         // to 5, so a size is only ever sent with request type 1.
         int requestType = 1;
         this.requested = true;
         CacheKey2 spec = this.spec;
         com.tappx.sdk.android.a_2 options = spec.adFormat;
         // A missing format falls back to a newly built default.
         if(options == null) {
            options = new com.tappx.sdk.android.a_2();
         }

         String key = spec.key;
         int version = spec.version;
         // Sent once as previousAdId and then cleared, so it goes only with the next request.
         String pendingId = this.pendingId;
         // Both listener slots of send get listeners around this same target, which wraps the
         // scheduler.
         CipherHelper callbackTarget = new CipherHelper(this);
         int[] ordinalMap = ErrorMapping.ordinalMap;
         switch(ordinalMap[androidx.compose.animation.core.f.e(version)]) {
         case 1:
            requestType = 3;
            break;
         case 2:
            requestType = 2;
            break;
         default:
            break;
         }

         String size;
         switch(ordinalMap[androidx.compose.animation.core.f.e(version)]) {
         case 3:
            size = "320x50";
            break;
         case 4:
            size = "728x90";
            break;
         case 5:
            size = "300x250";
            break;
         default:
            size = null;
         }

         AdRequest2 request = AdUtils2.buildAdRequest(requestType, options, key, size);
         request.source = 2;
         request.previousAdId = pendingId;
         ((AdParams2)this.params.wrapped).send(request, new RewardedLoadListener(callbackTarget), new RewardedLoadListener(callbackTarget));
         this.pendingId = null;
      }
   }

   public final void scheduleRefresh(long delay) {
      // Delays under 100 ms are raised to 100; for example, 0 becomes 100, so the refresh is at
      // least 100 ms away.
      if(delay < 100L) {
         delay = 100L;
      }

      this.nextRetryAt = SystemClock.elapsedRealtime() + delay;
      Handler handler = this.handler;
      TaskRunner task = this.refreshTask;
      // Removing first replaces any refresh that is already pending.
      handler.removeCallbacks(task);
      handler.postDelayed(task, delay);
   }

   public final void onVisibilityChanged(ConfigHolder2 config) {
      boolean visible = config.visible;
      boolean wasViewable = this.viewable;
      // Only a change acts; a repeated event with the same visibility does nothing.
      if(visible != wasViewable) {
         if(visible) {
            if(!wasViewable) {
               this.viewable = true;
               long minDelay;
               int maxDelay;
               // The custom delays replace the defaults whenever customConfig is set.
               if(config.customConfig == null) {
                  minDelay = config.minDelay;
                  maxDelay = config.maxDelay;
               } else {
                  minDelay = config.customMinDelay;
                  maxDelay = config.customMaxDelay;
               }

               // Requires min <= max, because nextInt throws when its bound is zero or less. For
               // example, min 30000 and max 60000 give nextInt(30001) plus 30000, which is 30000
               // to 60000 ms.
               long max = maxDelay;
               // A maximum of zero or less leaves the view marked viewable but schedules no
               // refresh.
               if(max > 0L) {
                  // Random delay between the minimum and the maximum, both included.
                  this.scheduleRefresh(((Random)this.rng.target).nextInt((int)(max - minDelay + 1L)) + minDelay);
                  return;
               }
            }
         } else if(wasViewable) {
            this.viewable = false;
            // Hiding only cancels the pending refresh; nextRetryAt keeps its old value.
            this.handler.removeCallbacks(this.refreshTask);
            return;
         }
      }
   }

   /**
    * True when the key equals the spec key, the adType and size fit the spec's version, and both
    * formats' b values are equal, with null equal to null. For example, a version mapped to case 4
    * matches adType 1 with size null or "320x50", while case 3 needs "300x250" exactly.
    */
   public final boolean matchesAd(int adType, com.tappx.sdk.android.a_2 options, String key, String size) {
      CacheKey2 spec = this.spec;
      // A null key never matches.
      if(spec.key.equals(key)) {
         int version = spec.version;
         switch(SizeMapping.ordinalMap[androidx.compose.animation.core.f.e(version)]) {
         case 1:
            if(adType == 3) {
               break;
            }

            return false;
         case 2:
            if(adType == 2) {
               break;
            }

            return false;
         case 3: {
            boolean matchesSize = "300x250".equals(size);
            if(adType == 1 && matchesSize) {
               break;
            }

            return false;
         }
         case 4: {
            boolean matchesSize = size == null || "320x50".equals(size);
            if(adType == 1 && matchesSize) {
               break;
            }

            return false;
         }
         case 5: {
            boolean matchesSize = size == null || "728x90".equals(size);
            if(adType == 1 && matchesSize) {
               break;
            }

            return false;
         }
         default:
            return false;
         }

         com.tappx.sdk.android.a_2 format = spec.adFormat;
         if(Objects.equals(format != null ? format.b : null, options != null ? options.b : null)) {
            return true;
         }
      }

      return false;
   }
}
