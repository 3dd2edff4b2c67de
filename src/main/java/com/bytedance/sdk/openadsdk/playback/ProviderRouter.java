/*
 * Holds settable providers and picks one for a material request by its template type: "ad",
 * "playable"/"pure_playable", "endcard"/"agg_endcard" or "landingpage". For loader-backed types,
 * the loader loads with the session and request, and a fallback field is used only when no loader
 * is set. hasProvider answers the same question from field presence for the ad and playable types,
 * and by full resolution for the others.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.endcard.SessionContext;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

public final class ProviderRouter {
   private AdLoader adProvider;
   private FallbackProvider fallbackProvider;
   private AdProvider defaultProvider;
   private AdLoader landingPageProvider;
   private PageLifecycleCallback landingPageFallback;
   private AdLoader playableProvider;
   private PlayableFallback playableFallback;
   private EndcardProvider endcardProvider;
   private AdEventListener extraProvider;
   private ReportPlan reportPlan;
   private Bridge bridge;

   public Bridge getBridge() {
      return this.bridge;
   }

   public void setAdProvider(AdLoader provider) {
      this.adProvider = provider;
   }

   public void setPlayableProvider(AdLoader provider) {
      this.playableProvider = provider;
   }

   public void setLandingPageProvider(AdLoader provider) {
      this.landingPageProvider = provider;
   }

   public void setEndcardProvider(EndcardProvider provider) {
      this.endcardProvider = provider;
   }

   public void setDefaultProvider(AdProvider provider) {
      this.defaultProvider = provider;
   }

   public void setExtraProvider(AdEventListener provider) {
      this.extraProvider = provider;
   }

   public void setBridge(Bridge bridge) {
      this.bridge = bridge;
   }

   public AdEventListener getExtraProvider() {
      return this.extraProvider;
   }

   public ReportPlan getReportPlan() {
      return this.reportPlan;
   }

   public void setReportPlan(ReportPlan plan) {
      this.reportPlan = plan;
   }

   /**
    * Same routing with no session, so the loaders receive a null session.
    */
   public Provider resolveProvider(MaterialRequest request) {
      return this.resolveProvider((SessionContext)null, request);
   }

   public Provider resolveProvider(SessionContext session, MaterialRequest request) {
      if (request == null) {
         return null;
      } else {
         // Comparisons are case-sensitive, and a null or unrecognised template type falls through
         // to null.
         String templateType = request.getTemplateType();
         if ("ad".equals(templateType)) {
            if (this.adProvider != null) {
               // The loader's result is returned as is, even if null; the fallbacks apply only
               // when no loader is set, not when loading yields nothing.
               return this.adProvider.load(session, request);
            } else {
               // Example: with no ad loader and no fallback provider, the provider given to
               // setDefaultProvider is returned.
               return this.fallbackProvider != null ? this.fallbackProvider : this.defaultProvider;
            }
         } else if (!"playable".equals(templateType) && !"pure_playable".equals(templateType)) {
            if (!"endcard".equals(templateType) && !"agg_endcard".equals(templateType)) {
               if ("landingpage".equals(templateType)) {
                  return this.landingPageProvider != null ? this.landingPageProvider.load(session, request) : this.landingPageFallback;
               } else {
                  return null;
               }
            } else {
               return this.endcardProvider;
            }
         } else {
            return this.playableProvider != null ? this.playableProvider.load(session, request) : this.playableFallback;
         }
      }
   }

   public boolean hasProvider(MaterialRequest request) {
      if (request == null) {
         return false;
      } else {
         String templateType = request.getTemplateType();
         if ("ad".equals(templateType)) {
            return this.adProvider != null || this.fallbackProvider != null || this.defaultProvider != null;
         } else if (!"playable".equals(templateType) && !"pure_playable".equals(templateType)) {
            // For endcard and landingpage this runs full resolution, which can invoke the landing
            // page loader; every other type returns false.
            return this.resolveProvider(request) != null;
         } else {
            // Availability here comes from field presence only, so true does not guarantee that
            // resolveProvider returns a non-null provider.
            return this.playableProvider != null || this.playableFallback != null;
         }
      }
   }
}
