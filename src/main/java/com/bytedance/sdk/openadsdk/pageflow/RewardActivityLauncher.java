/*
 * Relaunches a reward or full-screen video activity for a fallback ad taken from the ad's bundle.
 * It first checks that the ad, a valid bundle, the bundle's first material, a context and the
 * fallback ad all exist. Each failed check is reported once through LaunchCallback.onError and
 * returns false. A true result only means the start was handed to ActivityStarter, whose callbacks
 * later report success or failure.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.activity.single.TTFullScreenExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTRewardVideoActivity;
import com.bytedance.sdk.openadsdk.component.reward.launch.RewardIntentHelper;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.tracking.RewardFlowSupport;

import java.util.Objects;

public final class RewardActivityLauncher {
  public static boolean launchFallbackActivity(
      Activity activity,
      AdModel materialMeta,
      String startShowTime,
      boolean playableFailureReason,
      int message,
      long payload,
      PlayableFailureReason orientationAngle,
      Object startShowTimeMs,
      RewardActivityLauncher.LaunchCallback backUp
  ) {
    if (materialMeta == null) {
      notifyFailure(backUp, new IllegalStateException("materialMeta is null"));
      return false;
    } else {
      AdBundle adInfo = materialMeta.getAdInfo();
      if (adInfo != null && adInfo.isValid()) {
        if (adInfo.getFirstMaterial() == null) {
          notifyFailure(backUp, new IllegalStateException("first material is null"));
          return false;
        } else {
          // Without an activity, the SDK context is used, and no user extras are copied.
          Context context = activity == null ? SdkContext.getContext() : activity;
          if (context == null) {
            notifyFailure(backUp, new IllegalStateException("context is null"));
            return false;
          } else {
            // The enum's name labels the fallback request, with "runtime_fallback" used when it is
            // null.
            AdModel fallbackMaterial = PageLifecycleCallback.takeEndcardAd(adInfo, orientationAngle == null ? "runtime_fallback" : orientationAngle.name());
            if (fallbackMaterial == null) {
              notifyFailure(backUp, new IllegalStateException("fallback material is null"));
              return false;
            } else {
              // Converts the fallback ad in place before its activity class is chosen. The flag
              // decides the conversion-link extra below.
              boolean isUnderControl = applyFallbackConversion(fallbackMaterial);
              Intent intent = new Intent(context, resolveActivityClass(fallbackMaterial));
              Objects.toString(orientationAngle);
              Objects.toString(intent.getComponent());
              safeString(startShowTimeMs);
              describeMaterial(fallbackMaterial);
              // Intent.putExtra replaces existing keys, so the extras put after this call override
              // any same-named values it set.
              RewardIntentHelper.fillIntent(intent, activity, playableFailureReason, adInfo, startShowTime);
              // The int message is stored under "orientation_angle" and the long payload under
              // "start_show_time".
              intent.putExtra("orientation_angle", message);
              intent.putExtra("start_show_time", payload);
              intent.putExtra("back_up", true);
              copyUserExtras(activity, intent);
              if (isUnderControl) {
                intent.putExtra("extra_conversion_link", 5);
              }

              ActivityStarter.startActivity(context, intent, new ActivityStarter.StartCallback() {
                @Override
                public void onSuccess() {
                  Objects.toString(orientationAngle);
                  Objects.toString(intent.getComponent());
                  describeMaterial(fallbackMaterial);
                  if (backUp != null) {
                    backUp.onSuccess();
                  }

                }

                @Override
                public void onFailure(Throwable throwable) {
                  Objects.toString(orientationAngle);
                  Objects.toString(intent.getComponent());
                  describeMaterial(fallbackMaterial);
                  // A start failure is logged against the fallback ad before the caller hears of
                  // it.
                  RewardFlowSupport.logFailure(fallbackMaterial, "show_ad_fail", fallbackMaterial.getTag(), "activity_start_fail");
                  notifyFailure(backUp, throwable);
                }
              }, true);
              // Returns true before the activity has started; the outcome arrives through backUp.
              return true;
            }
          }
        }
      } else {
        notifyFailure(backUp, new IllegalStateException("adInfo is invalid"));
        return false;
      }
    }
  }

  private static boolean applyFallbackConversion(AdModel meta) {
    // Only ads that AdTypeChecker accepts are changed; all others are left as they are and report
    // false.
    if (!AdTypeChecker.supportsConversionFallback(meta)) {
      return false;
    } else {
      meta.setConversionTypes(7, 8);
      if (meta.getVideoInfo() != null) {
        // The conversion URL is cleared only when video info exists.
        meta.getVideoInfo().conversionUrl = "";
      }

      return true;
    }
  }

  /**
   * Builds an identifier summary for the ad, and never returns null.
   */
  private static String describeMaterial(AdModel meta) {
    if (meta == null) {
      return "null";
    } else {
      return "{reqId=" + meta.getReqId() + ", adId=" + meta.getAdId() + ", creativeId=" + meta.getCreativeId() + ", slotType=" + meta.getSlotType() + ", oneSlotMultiple=" + meta.isOneSlotMultiple() + ", conversionLink=" + meta.getConversionLink() + ", hasReportShow=" + meta.hasReportShow() + ", hasShowCallback=" + meta.hasShowCallback() + "}";
    }
  }

  /**
   * Picks the activity from two flags: reward or full-screen, each in express or standard form.
   */
  private static Class<?> resolveActivityClass(AdModel targetMeta) {
    if (targetMeta.isReward()) {
      if (targetMeta.isExpress()) {
        return TTRewardExpressVideoActivity.class;
      }
      return TTRewardVideoActivity.class;
    }
    if (targetMeta.isExpress()) {
      return TTFullScreenExpressVideoActivity.class;
    }
    return TTFullScreenVideoActivity.class;
  }

  private static void copyUserExtras(Activity activity, Intent targetIntent) {
    Intent sourceIntent = activity == null ? null : activity.getIntent();
    if (sourceIntent != null) {
      // Each key is copied only when present, so the new intent never gets an empty placeholder.
      if (sourceIntent.hasExtra("media_extra")) {
        targetIntent.putExtra("media_extra", sourceIntent.getStringExtra("media_extra"));
      }

      if (sourceIntent.hasExtra("user_id")) {
        targetIntent.putExtra("user_id", sourceIntent.getStringExtra("user_id"));
      }
    }

  }

  /**
   * With no callback, failures are dropped silently.
   */
  private static void notifyFailure(RewardActivityLauncher.LaunchCallback backUp, Throwable throwable) {
    if (backUp != null) {
      backUp.onError(throwable);
    }

  }

  private static String safeString(Object value) {
    return value == null ? "null" : String.valueOf(value);
  }

  /**
   * Receives onError for each early rejection or failed start, and onSuccess after a successful
   * start.
   */
  public interface LaunchCallback {
    void onSuccess();

    void onError(Throwable throwable);
  }
}
