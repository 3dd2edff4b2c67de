/*
 * Resolves a render input into a playable-view payload. It first tries a factory-built view for
 * template, first-material ads with bid content and a landing page, and otherwise constructs and
 * shows a new PlayableView. Both paths set the click listener, play time, event listener and click
 * handling, in that order. Click handling uses the input's binder when one is present. Otherwise
 * it uses an anonymous AdClickHandler that drops invalid clicks for interaction type 1 and, after
 * each handled click, reports a download-loading event carrying the playable URL.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.analytics.click.tracker.ClickTrackerFactory;
import com.bytedance.sdk.openadsdk.core.click.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.click.ClickBinder;
import com.bytedance.sdk.openadsdk.core.click.touch.TouchInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdPlayTimeUtils;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.playable.view.PlayableView;
import com.bytedance.sdk.openadsdk.playable.view.PlayableViewFactory;
import com.bytedance.sdk.openadsdk.endcard.DynamicLinkConfig;
import com.bytedance.sdk.openadsdk.playback.tracking.ClickParams;
import com.bytedance.sdk.openadsdk.utils.TimeZoneUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayableClickHandler implements RenderResolver {
   @Override
   public RenderPayload resolve(RenderInput input) {
      // A null config or host view yields null before either path runs, so the helpers can
      // dereference both without further checks.
      if (input != null && input.getConfig() != null && input.getHostView() != null) {
         RenderPayload payload = this.tryCreatePreloaded(input);
         if (payload != null) {
            return payload;
         } else {
            return this.createNewPlayable(input);
         }
      } else {
         return null;
      }
   }

   private void applyAdInfo(PlayableView view, AdModel ad) {
      if (view != null) {
         view.setPlayTime(AdPlayTimeUtils.getPlayTime(ad));
      }
   }

   /**
    * Builds a JSON extra holding the playable URL; if that fails, the error is reported and the
    * event is still sent, possibly without the URL.
    */
   private void sendDownloadLoading(AdModel ad, String slotType) {
      if (ad != null) {
         JSONObject extra = new JSONObject();

         try {
            extra.put("playable_url", AdPlayTimeUtils.getPlayableUrl(ad));
         } catch (JSONException e) {
            ErrorReporter.reportError(
               e,
               "",
               "",
               "",
               140,
               ""
            );
         }

         AdEventReporter.reportEvent(ad, slotType, "click_playable_download_button_loading", extra);
      }
   }

   /**
    * Prefers the ad's play URL as the slot type string, then the duration slot's type name, and
    * returns an empty string when the ad or the slot is missing.
    */
   private String resolveSlotType(AdModel ad) {
      if (ad == null) {
         return "";
      } else if (!TextUtils.isEmpty(ad.getPlayUrl())) {
         return ad.getPlayUrl();
      } else {
         return ad.getDurationSlot() == null ? "" : TimeZoneUtils.getSlotTypeName(ad.getDurationSlot().getDurationSlotType());
      }
   }

   private RenderPayload tryCreatePreloaded(RenderInput input) {
      DynamicLinkConfig config = input.getConfig();
      AdModel ad = config.getAd();
      // All five conditions must hold; otherwise the null result sends resolve to the new-view
      // path, and a null view from the factory does the same.
      if (ad != null && config.isTemplate() && config.isFirstMaterial() && config.hasBidAdmContent() && !TextUtils.isEmpty(config.getLandingPageUrl())) {
         PlayableView view = PlayableViewFactory.getInstance().create(ad, input.getHostView(), input.getSlotInfo());
         if (view == null) {
            return null;
         } else {
            view.setClickListener(input.getClickListener());
            this.applyAdInfo(view, ad);
            view.setEventListener(input.getEventListener());
            this.applyClickHandler(view, input);
            // The two true flags and the landing page URL set this payload apart from the one
            // built by createNewPlayable, which passes false, false and null.
            return new RenderPayload(view, true, true, config.getLandingPageUrl());
         }
      } else {
         return null;
      }
   }

   private void applyClickHandler(PlayableView view, RenderInput input) {
      if (view != null && input != null && input.getConfig() != null && input.getHostView() != null) {
         AdModel ad = input.getConfig().getAd();
         Context context = input.getHostView().getContext();
         if (ad != null && context != null) {
            ClickBinder binder = input.getClickBinder();
            // A supplied binder takes precedence and is bound to the host view; the custom click
            // handler is built only when there is no binder.
            if (binder != null) {
               binder.bind(input.getHostView());
               view.setClickBinder(binder);
            } else {
               AdClickHandler handler = this.createClickHandler(context, ad);
               handler.setView(input.getHostView());
               handler.setTracker(ClickTrackerFactory.create(context, this.resolveSlotType(ad)));
               HashMap<String, Object> params = new HashMap<>();
               params.put("click_scence", 3);
               // The material index is zero-based, so index 0 reaches ClickParams as 1.
               handler.setParams(ClickParams.build(params, input.getConfig().getMaterialIndex() + 1));
               view.setClickHandler(handler);
            }
         }
      }
   }

   private AdClickHandler createClickHandler(Context context, AdModel ad) {
      final String slotType = this.resolveSlotType(ad);
      int slotTypeValue = TimeZoneUtils.parseSlotType(slotType);
      return new AdClickHandler(context, ad, slotType, slotTypeValue) {
         @Override
         public void onClick(View view, float x, float y, float rawX, float rawY, SparseArray<TouchInfo> touches, boolean isValidClick) {
            AdModel clickedAd = this.ad;
            // Interaction type 1 only reacts to valid clicks
            if (clickedAd != null && clickedAd.getInteractionType() == 1 && !isValidClick) {
               return;
            }

            // Only clicks that pass the filter reach the base handler and the download-loading
            // report, which uses the slot type captured when the handler was created.
            super.onClick(view, x, y, rawX, rawY, touches, isValidClick);
            PlayableClickHandler.invokeDownloadLoading(PlayableClickHandler.this, clickedAd, slotType);
         }
      };
   }

   private RenderPayload createNewPlayable(RenderInput input) {
      DynamicLinkConfig config = input.getConfig();
      AdModel ad = config.getAd();
      // Unlike the preloaded path, this one needs a duration slot and a host context, and it shows
      // the view itself before returning.
      if (ad != null && ad.getDurationSlot() != null && input.getHostView().getContext() != null) {
         PlayableView view = new PlayableView(
            input.getHostView().getContext(),
            ad,
            config.getAdType(),
            input.getRenderType(),
            input.getHostView(),
            false,
            config.getMaterialIndex()
         );
         view.setClickListener(input.getClickListener());
         this.applyAdInfo(view, ad);
         view.setEventListener(input.getEventListener());
         this.applyClickHandler(view, input);
         view.show(true, input.getSlotInfo());
         return new RenderPayload(view, false, false, null);
      } else {
         return null;
      }
   }

   /**
    * Static bridge that lets the anonymous click handler call the private sendDownloadLoading;
    * handler must not be null.
    */
   public static void invokeDownloadLoading(PlayableClickHandler handler, AdModel ad, String slotType) {
      handler.sendDownloadLoading(ad, slotType);
   }
}
