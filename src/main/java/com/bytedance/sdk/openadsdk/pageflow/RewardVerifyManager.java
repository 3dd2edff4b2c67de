/*
 * Decides when a rewarded ad has earned its reward and builds the single "reward_verify"
 * ActionData that reports it. updateCountdown works out the rule mode and reward threshold from
 * the ad and the latest RenderHandler, then starts the RewardCountdownController. tryReward checks
 * that threshold at page stages, and onRewardCallback asks the controller to check, which reports
 * back through its listener. Every success goes through finishReward, which sets callbackSent and
 * the ad's reward-sent flag, so later attempts fail canReward. Until takePendingShow has been
 * called, the result is held in pendingShowResult instead of being returned.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.bytedance.sdk.openadsdk.component.reward.RewardCountdownController;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.SettingsEntry;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;
import com.bytedance.sdk.openadsdk.tracking.RewardFlowSupport;

public final class RewardVerifyManager {
   /**
    * The bound ad; resolveMaterial prefers it over a page's ad data whenever it is a reward ad.
    */
   private AdModel materialMeta;
   private int skipAfterSeconds;
   private int skipPercent;
   private int totalSeconds;
   private boolean countdownActive;
   private boolean rewardShown;
   private boolean showAccepted;
   /**
    * Once true, canReward returns false for every later call, so this manager rewards at most
    * once.
    */
   private boolean callbackSent;
   private RewardCountdownController rewardController;
   /**
    * Stays -1 until updateCountdown succeeds; countdownActive is false until then, so the
    * non-segmented check fails anyway.
    */
   private int rewardAtRemainSeconds = -1;
   private String ruleMode;
   /**
    * Last handler seen by updateCountdown or tryReward; fillTiming reads it when building the
    * payload.
    */
   private RenderHandler condition;
   /**
    * Set only for the duration of onRewardCallback, so listener reports know which handler
    * triggered the check.
    */
   private RenderHandler activeCondition;
   private MaterialRequest currentPage;
   /**
    * Holds a finished result produced before the show was accepted, until takePendingShow hands it
    * out.
    */
   private ActionData pendingShowResult;
   private ActionData callbackResult;

   public void bindMaterial(AdModel meta) {
      if (meta != null) {
         // Rebinding the same reward ad keeps the running controller. A non-reward ad never gets a
         // controller, so this early return only applies to reward ads.
         if (this.materialMeta == meta && this.rewardController != null) {
            return;
         }

         this.materialMeta = meta;
         if (meta.isReward()) {
            // The listener writes into callbackResult. When it fires outside onRewardCallback,
            // page and condition are null, but finishReward still records the reward and may park
            // it in pendingShowResult.
            this.rewardController = new RewardCountdownController(this.materialMeta, new RewardCountdownController.Listener() {
               @Override
               public void onCountdown(int reason, boolean isClosedCheck) {
                  RewardVerifyManager.this.callbackResult = RewardVerifyManager.this.buildVerifyResult(RewardVerifyManager.this.currentPage, RewardVerifyManager.this.activeCondition, reason, isClosedCheck);
               }
            });
         }
      }

   }

   public void pauseCountdown() {
      if (this.rewardController != null) {
         this.rewardController.pause();
      }

   }

   public void updateCountdown(MaterialRequest page, RenderHandler currentCondition) {
      this.condition = currentCondition;
      AdModel meta = this.resolveMaterial(page);
      if (meta != null) {
         this.bindMaterial(meta);
         if (meta.isReward() && currentCondition != null) {
            // Both times are clamped at zero, so negative values behave as "unset".
            int adTypeSeconds = Math.max(meta.getSkipAfterSeconds(), 0);
            int rewardSeconds = Math.max(currentCondition.getRewardType(), 0);
            // With a skip time but no reward time yet, the countdown is left as it was.
            if (rewardSeconds > 0 || adTypeSeconds == 0) {
               int percent = getSkipPercent(meta);
               int controllerSeconds = rewardSeconds;
               // Skip mode applies only when a skip time exists and is shorter than the reward
               // time, e.g. skip 5 and reward 30 gives "skip", while skip 0 and reward 30 gives
               // "countdown".
               String ruleMode = adTypeSeconds > 0 && rewardSeconds > adTypeSeconds ? "skip" : "countdown";
               int rewardAtRemainSeconds;
               if ("skip".equals(ruleMode)) {
                  // Skip mode counts down the skip time and rewards with 3 seconds left.
                  controllerSeconds = adTypeSeconds;
                  rewardAtRemainSeconds = 3;
               } else {
                  controllerSeconds = rewardSeconds;
                  // Rewards once the unwatched share falls to (100 - percent)%: reward 30 at 80%
                  // gives 6, so the reward comes with 6 seconds left; 100% gives 0 and 0% gives
                  // 30.
                  rewardAtRemainSeconds = (int)((long)(100 - percent) * (long)rewardSeconds / 100L);
               }

               this.countdownActive = true;
               // Holds the reward time even in skip mode, where the controller runs for the skip
               // time instead.
               this.totalSeconds = rewardSeconds;
               this.skipAfterSeconds = adTypeSeconds;
               this.skipPercent = percent;
               this.rewardAtRemainSeconds = rewardAtRemainSeconds;
               this.ruleMode = ruleMode;
               if (this.rewardController != null) {
                  this.rewardController.start(controllerSeconds);
               }

            }
         }
      }
   }

   public void resumeCountdown() {
      if (this.rewardController != null) {
         this.rewardController.resume();
      }

   }

   public ActionData onRewardCallback(MaterialRequest page, RenderHandler currentCondition) {
      AdModel meta = this.resolveMaterial(page);
      if (this.rewardController == null) {
         return null;
      } else {
         // The checker flag lets this path pass even after onShowStart has blocked the ad.
         boolean rewardAllowed = this.canReward(page, meta, "reward_callback_checker", true);
         if (!rewardAllowed) {
            return null;
         } else {
            this.currentPage = page;
            this.activeCondition = currentCondition != null ? currentCondition : this.condition;
            // Cleared first so a stale listener result cannot be returned. Only a report made
            // during triggerCheck is picked up.
            this.callbackResult = null;
            // The controller reports through its listener, which fills callbackResult.
            this.rewardController.triggerCheck();
            ActionData result = this.callbackResult;
            // Reset afterwards so a later listener report does not reuse this page or handler.
            this.currentPage = null;
            this.activeCondition = null;
            this.callbackResult = null;
            return result;
         }
      }
   }

   /**
    * A negative per-ad percent means unset and falls back to the slot's settings, or 100 without
    * them. The result is clamped to 0..100, so -1 with no settings gives 100 and 150 gives 100.
    */
   public static int getSkipPercent(AdModel meta) {
      int currentSkipPercent = meta.getSkipPercent();
      if (currentSkipPercent < 0) {
         SettingsEntry entry = SdkContext.getSettings() == null ? null : SdkContext.getSettings().getSlotSettings(String.valueOf(meta.getSlotId()));

         currentSkipPercent = entry == null ? 100 : entry.skipPercent;
      }

      return Math.max(0, Math.min(100, currentSkipPercent));
   }

   private boolean checkRewardCondition(MaterialRequest page, RenderHandler currentCondition, String stage) {
      // In non-segmented mode the aggregate endcard stage always qualifies, even with no handler.
      if ("enter_aggregate_endcard".equals(stage) && (currentCondition == null || !currentCondition.isSegmentedMode())) {
         return true;
      } else if (currentCondition == null) {
         return false;
      } else if (currentCondition.isSegmentedMode()) {
         if (!currentCondition.getSegmented()) {
            return false;
         } else {
            // Segmented mode compares the close delay (when isRemainingFailure) or the endcard
            // delay against the reward delay, after requiring getSegmented.
            int progress = currentCondition.isRemainingFailure() ? currentCondition.getCloseDelay() : currentCondition.getEndcardDelay();
            return progress >= currentCondition.getRewardDelay();
         }
      } else if (!this.countdownActive) {
         return false;
      } else {
         // Non-segmented mode treats getAdType as remaining seconds: a threshold of 6 passes at 6
         // remaining but not at 7.
         int remainingSeconds = currentCondition.getAdType();
         return remainingSeconds <= this.rewardAtRemainSeconds;
      }
   }

   public ActionData tryReward(MaterialRequest page, RenderHandler currentCondition, String stage) {
      // A null handler keeps the previous one rather than erasing it.
      this.condition = currentCondition != null ? currentCondition : this.condition;
      AdModel meta = this.resolveMaterial(page);
      if (!this.canReward(page, meta, stage, false)) {
         return null;
      } else {
         // Recomputes the countdown first, so the threshold reflects the handler passed in now.
         this.updateCountdown(page, this.condition);
         return !this.checkRewardCondition(page, this.condition, stage) ? null : this.finishReward(page, meta, stage, 0);
      }
   }

   public ActionData takePendingShow(String stage) {
      // From here on, finishReward returns results directly instead of parking them. The result
      // returned is null when nothing was parked.
      this.showAccepted = true;
      ActionData result = this.pendingShowResult;
      RewardFlowSupport.logTransition(this.materialMeta, "show_pending", "accepted");
      this.pendingShowResult = null;
      return result;
   }

   public void onShowStart(MaterialRequest page) {
      AdModel meta = this.resolveMaterial(page);
      // Skipped once a reward has been sent, so an earned reward is not blocked afterwards.
      if (meta != null && meta.isReward() && !this.callbackSent && !meta.isRewardSent()) {
         this.rewardShown = true;
         // The block stops tryReward (non-checker) from rewarding, so only controller checks can
         // still grant the reward.
         meta.setRewardBlocked(true);
         RewardFlowSupport.of(meta).onShow();
         // Drops any result parked before the show started.
         this.pendingShowResult = null;
      }
   }

   private AdModel resolveMaterial(MaterialRequest page) {
      if (this.materialMeta != null && this.materialMeta.isReward()) {
         return this.materialMeta;
      } else {
         // Uses the page's ad data when no reward ad is bound, and falls back to the bound ad
         // (possibly null).
         return page != null && page.getAdData() != null ? page.getAdData() : this.materialMeta;
      }
   }

   private ActionData buildVerifyResult(MaterialRequest page, RenderHandler currentCondition, int rewardReason, boolean checker) {
      AdModel meta = this.resolveMaterial(page);
      if (!this.canReward(page, meta, "reward_callback_checker", checker)) {
         return null;
      } else if (checker || meta == null || !meta.isRewardBlocked()) {
         // Only segmented mode is re-checked here; a non-segmented controller report is trusted as
         // is.
         if (currentCondition != null && currentCondition.isSegmentedMode()) {
            if (!this.checkRewardCondition(page, currentCondition, "reward_callback_checker")) {
               RewardFlowSupport.logEvent(this.materialMeta, "checker_rule_not_met");
               return null;
            }
         }

         return this.finishReward(page, meta, "reward_callback_checker", rewardReason);
      } else {
         return null;
      }
   }

   private boolean canReward(MaterialRequest page, AdModel materialMeta, String ignored, boolean checker) {
      if (materialMeta == null) {
         return false;
      } else {
         // Binding here creates the countdown controller as a side effect for a newly seen reward
         // ad.
         this.bindMaterial(materialMeta);
         if (!materialMeta.isReward()) {
            return false;
         } else if (!this.callbackSent && !materialMeta.isRewardSent()) {
            // Checker calls ignore the show-start block; other calls need the show not to have
            // started and the ad not to be blocked.
            return checker ? true : !this.rewardShown && !materialMeta.isRewardBlocked();
         } else {
            return false;
         }
      }
   }

   private ActionData finishReward(MaterialRequest page, AdModel materialMeta, String stage, int rewardReason) {
      // Flags are set before the payload is built, so any re-entry already fails canReward.
      this.callbackSent = true;
      // Reason 1 is logged as "close_check"; every other reason is logged under the stage name.
      RewardFlowSupport.of(this.materialMeta).onReward(rewardReason, rewardReason == 1 ? "close_check" : stage);
      materialMeta.setRewardSent(true);
      if (this.rewardController != null) {
         this.rewardController.stop();
      }

      ActionData result = this.buildResultPayload(page, materialMeta, stage, rewardReason);
      // Before the show is accepted the result is parked and null is returned; takePendingShow
      // delivers it later.
      if (!this.showAccepted) {
         RewardFlowSupport.logTransition(this.materialMeta, "accepted", "show_pending");
         this.pendingShowResult = result;
         return null;
      } else {
         return result;
      }
   }

   private ActionData buildResultPayload(MaterialRequest page, AdModel materialMeta, String stage, int rewardReason) {
      HashMap<String, Object> data = new HashMap<>();
      // Both page id keys carry the page URL, or null without a page.
      String pageId = page == null ? null : page.getUrl();
      data.put("activePageId", pageId);
      data.put("eventPageId", pageId);
      data.put("source", "reward_policy");
      data.put("rewardVerify", true);
      data.put("rewardAmount", materialMeta.getRewardAmount());
      data.put("rewardName", materialMeta.getRewardName());
      data.put("errorCode", 0);
      data.put("errorMsg", "");
      data.put("reason", stage);
      data.put("rewardReason", rewardReason);
      data.put("ruleMode", this.ruleMode);
      data.put("rewardAtRemainSeconds", this.rewardAtRemainSeconds);
      data.put("totalSeconds", this.totalSeconds);
      this.fillTiming(data, this.condition, materialMeta);
      ActionData actionData = new ActionData();
      actionData.setType("reward_verify");
      actionData.setData(new JSONObject(data));
      return actionData;
   }

   private void fillTiming(Map<String, Object> target, RenderHandler currentCondition, AdModel materialMeta) {
      long currentTimeSec = System.currentTimeMillis() / 1000L;
      // Without a handler, the stored reward time stands in and nothing counts as remaining.
      int rewardDelay = currentCondition == null ? this.totalSeconds : Math.max(currentCondition.getRewardType(), 0);
      int adType = currentCondition == null ? 0 : Math.max(currentCondition.getAdType(), 0);
      long watchDuration;
      if (currentCondition != null && currentCondition.isSegmentedMode()) {
         watchDuration = (long)Math.max(currentCondition.getEndcardDelay(), 0);
      } else {
         // Elapsed time is total minus remaining: reward 30 with 6 remaining gives 24.
         watchDuration = Math.max(0L, rewardDelay - adType);
      }

      // A non-positive result in non-segmented mode falls back to the whole reward time; with no
      // handler and totalSeconds 30, remaining 0 gives 30.
      if (watchDuration <= 0L && rewardDelay > 0 && (currentCondition == null || !currentCondition.isSegmentedMode())) {
         watchDuration = (long)rewardDelay;
      }

      long videoDuration = materialMeta != null && materialMeta.getVideoInfo() != null ? (long)materialMeta.getVideoInfo().duration : 0L;
      // All timestamps are in seconds. The start time is back-dated by the watch time and never
      // goes below zero.
      target.put("playStartTs", Math.max(0L, currentTimeSec - watchDuration));
      target.put("playEndTs", currentTimeSec);
      target.put("watchDuration", watchDuration);
      target.put("videoDuration", videoDuration);
   }
}
