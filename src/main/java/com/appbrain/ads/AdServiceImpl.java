/*
 * Backs the public ad service calls by turning each one into the matching internal object. Offer
 * walls and direct clicks become InterstitialSession objects passed to AdLauncher.show, and
 * interstitial calls delegate to InterstitialBuilder. Click setters wrap views and menu items in
 * listeners, and list adapters are validated and combined with an AdRenderer. Targeting and popup
 * border settings go into static fields, while the return-to-app mode is stored in preferences.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;

import com.appbrain.AdListAdapter;
import com.appbrain.AdOptions;
import com.appbrain.AdService;
import com.appbrain.AppBrainUserData;
import com.appbrain.InterstitialBuilder;
import com.appbrain.promo.ImpressionPolicy;
import com.appbrain.util.DeviceInfo;
import com.appbrain.util.Prefs;
import com.appbrain.util.PrefsEditor;
import com.appbrain.util.PrefsManager;

import io.bidmachine.media3.extractor.ts.o_2;

import java.util.List;

/**
 * Implementation of the {@link AdService}. The associated documentation can be found there.
 */
public final class AdServiceImpl implements AdService {
  public static final AdServiceImpl INSTANCE = new AdServiceImpl();

  @Override
  public void showOfferWall(Context context) {
    // Opens the offer wall with default options and the DIRECT source, with no feature check,
    // unlike sendDirectClick.
    Activity activity = com.appbrain.util.ActivityUtils.getActivity(context);
    List sessions = AdLauncher.sessions;
    InterstitialSession session = new InterstitialSession(new AdSpec(new AdOptions()),
        com.appbrain.promo.AdSource.DIRECT);
    AdLauncher.show(activity, session);
  }

  @Override
  public boolean showInterstitial(Context context) {
    return InterstitialBuilder.create().show(context);
  }

  @Override
  public boolean showInterstitial(Context context, AdOptions options) {
    return InterstitialBuilder.create(options).show(context);
  }

  @Override
  public boolean maybeShowInterstitial(Context context) {
    return InterstitialBuilder.create().maybeShow(context);
  }

  @Override
  public boolean maybeShowInterstitial(Context context, AdOptions options) {
    return InterstitialBuilder.create(options).maybeShow(context);
  }

  @Override
  public void setOfferWallClickListener(Context context, View v) {
    v.setOnClickListener(new ClickTrackingListener(context, null));
  }

  @Override
  public void setOfferWallClickListener(final Context context, View v,
      final View.OnClickListener listener) {
    v.setOnClickListener(new ClickTrackingListener(context, listener));
  }

  @Override
  public void setOfferWallMenuItemClickListener(Context context, MenuItem item) {
    item.setOnMenuItemClickListener(new MenuClickListener(context, null));
  }

  @Override
  public void setOfferWallMenuItemClickListener(Context context, MenuItem item,
      MenuItem.OnMenuItemClickListener listener) {
    item.setOnMenuItemClickListener(new MenuClickListener(context, listener));
  }

  @Override
  public void setReturnToAppInterstitial(ReturnToAppConfig mode) {
    // A null mode is treated as FROM_DASHBOARD, which is also the default when nothing is stored.
    if (mode == null) {
      mode = ReturnToAppConfig.FROM_DASHBOARD;
    }
    Prefs config = PrefsManager.instance.prefs.get();
    // The mode is stored as its enum ordinal under usrcmbtr_conf and written only when it differs
    // from the stored one, so setting the same mode again commits nothing.
    if (mode != ReturnToAppConfig.values()[config.getInt("usrcmbtr_conf",
        ReturnToAppConfig.FROM_DASHBOARD.ordinal())]) {
      PrefsManager.commit(new PrefsEditor(config)
          .putInt("usrcmbtr_conf", mode.ordinal()));
    }
  }

  @Override
  public boolean shouldShowInterstitial(Context context) {
    // times in the config is seconds, convert to ms.
    long impressionIntervalMs =
        ConfigSync.getIntSetting("offerwall", 24 * 3600) * 1000L;
    // With the defaults the interval is 86,400 s, or 86,400,000 ms, with a sample rate of 1.0;
    // ShowLimiter checks this policy under the last_offer_time key.
    double sampleRate = ConfigSync.getDoubleSetting("intshsam", 1.0);
    ImpressionPolicy adSpec = (ImpressionPolicy) ImpressionPolicy.newBuilder()
        .setIntervalMs(impressionIntervalMs)
        .setSampleRate(sampleRate)
        .build();
    return ShowLimiter.isAllowed("last_offer_time", adSpec);
  }

  @Override
  public void unityOfferWallButtonClick(Context context) {
    List sessions = AdLauncher.sessions;
    // The click is sent only when the Unity player class can be loaded; any Throwable from the
    // lookup, errors included, makes the method return silently.
    try {
      // Only track click if the Unity player class is present
      Class.forName("com.unity3d.player.UnityPlayer");
    } catch (Throwable t) {
      return;
    }
    // No analytics string is passed, and ignoreIntShownTime is false for this click.
    sendDirectClick(context, null, false);
  }

  @Override
  public String getOfferWallButtonLabel(Context context) {
    // The label is entry 4 of LocalizedStrings in the device language.
    return LocalizedStrings.get(DeviceInfo.get().language, 4);
  }

  @Override
  public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter, int id, int imageResId,
      int titleResId, int descriptionResId) {
    // A zero layout ID is rejected before any factory is built; the overload below checks the
    // per-view IDs.
    if (id == 0) {
      o_2.x("Layout ID is missing");
      return null;
    }
    AdListAdapter.AdLayoutCreator factory = new LayoutInflaterCreator(context, id);
    return wrapListAdapter(context, adapter, factory, imageResId, titleResId, descriptionResId);
  }
  
  @Override
  public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter,
      AdListAdapter.AdLayoutCreator adLayoutCreator, int imageResId, int titleResId,
      int descriptionResId) {
    AdRenderer ar = new AdRenderer();
    ar.layoutCreator = adLayoutCreator;
    ar.imageId = imageResId;
    ar.titleId = titleResId;
    ar.descriptionId = descriptionResId;
    // Each view ID must be non-zero and the title and description IDs must differ; any failure
    // returns null even though ar is already filled in. The image ID is not checked against the
    // others.
    if (imageResId == 0) {
      o_2.x("Layout view ID iconId is missing");
      return null;
    }
    if (titleResId == 0) {
      o_2.x("Layout view ID titleId is missing");
      return null;
    }
    if (descriptionResId == 0) {
      o_2.x("Layout view ID descriptionId is missing");
      return null;
    }
    if (titleResId == descriptionResId) {
      o_2.x("Layout view ID titleId and descriptionId are not unique.");
      return null;
    }
    Activity activity = com.appbrain.util.ActivityUtils.getActivity(context);
    if (adapter == null) {
      return new AdOnlyListAdapter(activity, ar);
    } else {
      return new WrappedListAdapter(activity, adapter, ar);
    }
  }

  @Override
  public AdListAdapter wrapListAdapter(Context context, ListAdapter adapter) {
    // This overload skips every ID check and passes an AdRenderer whose layout creator and view
    // IDs are left unset.
    AdRenderer ar = new AdRenderer();
    Activity activity = com.appbrain.util.ActivityUtils.getActivity(context);
    if (adapter == null) {
      return new AdOnlyListAdapter(activity, ar);
    } else {
      return new WrappedListAdapter(activity, adapter, ar);
    }
  }

  @Override
  public void tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
    // Kept only in memory: the flag goes into a static AdTargeting field, and nothing is written
    // to preferences here.
    AdTargeting.childDirected = tagForChildDirectedTreatment;
  }

  @Override
  public void setUserData(AppBrainUserData userData) {
    AdTargeting.userData = userData;
  }

  @Override
  public void setPopupBorder(int color, BorderSize size) {
    // Border settings are kept in static AdPageBase fields rather than in preferences.
    AdPageBase.cachedColor = color;
    AdPageBase.cachedBorderSize = size;
  }

  public static void sendDirectClick(Context context, String utmString, boolean ignoreIntShownTime) {
    // With the directClick feature off, the call does nothing and no ad is shown.
    if (!Features.directClick.isEnabled()){
      return;
    }
    AdOptions options = new AdOptions();
    // A null utmString leaves the analytics string of the new options unset.
    if (utmString != null) {
      options.setAnalyticsString(utmString);
    }
    InterstitialSession session = new InterstitialSession(new AdSpec(options),
        com.appbrain.promo.AdSource.DIRECT_CLICK);
    // The caller's flag is carried on the DIRECT_CLICK session into AdLauncher.show.
    session.ignoreIntShownTime = ignoreIntShownTime;
    AdLauncher.show(com.appbrain.util.ActivityUtils.getActivity(context), session);
  }
}
