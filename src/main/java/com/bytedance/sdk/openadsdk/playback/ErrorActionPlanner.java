/*
 * Turns a page failure event and a failure policy into a LaunchResult that bundles the event, the
 * policy's decision, an ordered list of follow-up actions chosen by failure type, and an integer
 * flag. createPlan is the only public entry point, and it asks the policy for its decision before
 * building the action list.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.pageflow.PageFailureEvent;
import com.bytedance.sdk.openadsdk.playback.tracking.policy.FailurePolicy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ErrorActionPlanner {
   /**
    * Returns a fixed-size list backed by the given array, so callers cannot add or remove actions.
    */
   private List<LaunchResult.FailureReason> listOf(LaunchResult.FailureReason... reasons) {
      return Arrays.asList(reasons);
   }

   /**
    * Returns null when either argument is null, without consulting the policy.
    */
   public LaunchResult createPlan(PageFailureEvent event, FailurePolicy policy) {
      if (event != null && policy != null) {
         FailurePolicy.Decision decision = policy.decide(event);
         List actions;
         // Each case fixes both which actions are listed and their order; any failure type not
         // named here gets an empty, immutable list.
         switch(event.getFailureType()) {
         case HANDLER_LOAD_TIMEOUT:
            actions = this.listOf(LaunchResult.FailureReason.RELEASE_MEDIA, LaunchResult.FailureReason.ROUTE_OR_CLOSE, LaunchResult.FailureReason.REWARD_VERIFY, LaunchResult.FailureReason.VBTT_FAILURE, LaunchResult.FailureReason.TIMEOUT_FUNNEL, LaunchResult.FailureReason.VAST_GENERAL_ERROR, LaunchResult.FailureReason.HIDE_SPLIT_CONTAINER);
            break;
         case HANDLER_DELAYED_ERROR:
            actions = this.listOf(LaunchResult.FailureReason.RELEASE_MEDIA, LaunchResult.FailureReason.ROUTE_OR_CLOSE);
            break;
         case CONFIRMED_PLAY_ERROR:
            actions = this.listOf(LaunchResult.FailureReason.RELEASE_MEDIA, LaunchResult.FailureReason.REWARD_VERIFY, LaunchResult.FailureReason.EXPRESS_ERROR, LaunchResult.FailureReason.ROUTE_OR_CLOSE, LaunchResult.FailureReason.VBTT_FAILURE);
            break;
         case RENDER_FINAL:
            actions = this.listOf(LaunchResult.FailureReason.ROUTE_OR_CLOSE);
            break;
         case BINDING_SOURCE_FAILURE:
            actions = this.listOf(LaunchResult.FailureReason.RELEASE_MEDIA, LaunchResult.FailureReason.ROUTE_OR_CLOSE, LaunchResult.FailureReason.REWARD_VERIFY, LaunchResult.FailureReason.VBTT_FAILURE);
            break;
         case PLAYER_TIMEOUT:
            actions = this.listOf(LaunchResult.FailureReason.REWARD_VERIFY, LaunchResult.FailureReason.ROUTE_OR_CLOSE, LaunchResult.FailureReason.VBTT_FAILURE, LaunchResult.FailureReason.RELEASE_MEDIA);
            break;
         default:
            actions = Collections.emptyList();
         }

         // The failure type overrides the skippable flag
         int flags = !event.isSkippable() ? 1 : 0;
         // Example: a skippable CONFIRMED_PLAY_ERROR yields 2, and a non-skippable RENDER_FINAL
         // yields 1; the values 0, 1, 2 and 4 are alternatives and are never combined.
         if (event.getFailureType() == PageFailureEvent.FailureType.CONFIRMED_PLAY_ERROR) {
            flags = 2;
         } else if (event.getFailureType() == PageFailureEvent.FailureType.BINDING_SOURCE_FAILURE) {
            flags = 4;
         }

         return new LaunchResult(event, decision, actions, flags);
      } else {
         return null;
      }
   }
}
