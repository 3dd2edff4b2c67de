package com.lanletra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import android.content.Intent;
import android.net.Uri;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.banner.BannerView;

import java.util.Hashtable;

/**
 * Root of every screen: preferences, the bar-and-content layout with its ad slot, progress and
 * message dialogs, lifecycle flags, and the purchase state kept in prefs.
 */
public abstract class ActivityRoot extends Activity {

    public SharedPreferences prefs;

    /** Ad unit ids per format; one map under each name the ad code uses. */
    public final Hashtable<String, String> adUnits = new Hashtable<String, String>();
    public final Hashtable<String, String> adUnitIds = adUnits;
    public final Hashtable<String, String> adIds = adUnits;
    public final Hashtable<String, String> cache = adUnits;
    public final Hashtable<String, String> adSettings = adUnits;

    public volatile boolean destroyed, closing, finishing, paused, busy, stopped;

    /** The message that showError(null) shows. */
    public volatile String errorMessage;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrefs();
    }

    /** Loads the default preferences; an override may read them (runs in onCreate). */
    public void initPrefs() {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        refreshAds();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        closing = true;
        finishing = true;
        getWindow().getDecorView().removeCallbacks(bannerRefresh);
        setAdView(null);
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void finish() {
        closing = true;
        finishing = true;
        super.finish();
    }

    /**
     * Content view: the bar layout on top, then main_container holding content_container (with
     * the main layout) and the ad slot ad_container below it.
     */
    public void setLayoutWithBar(int barLayout, int mainLayout) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(barLayout, root, true);

        LinearLayout main = new LinearLayout(this);
        main.setId(R.id.main_container);
        main.setOrientation(LinearLayout.VERTICAL);
        root.addView(main, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content_container);
        getLayoutInflater().inflate(mainLayout, content, true);
        main.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        FrameLayout ad = new FrameLayout(this);
        ad.setId(R.id.ad_container);
        // Banners go below the content ("V"); see BannerAdRunnable for the tag letters.
        ad.setTag("V");
        ad.setVisibility(View.GONE);
        main.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    public final void setContentLayouts(int barLayout, int mainLayout) { setLayoutWithBar(barLayout, mainLayout); }

    // ---- progress and messages

    /** Shows a modal progress message, or changes the text of the one shown. */
    public void showProgress(String message) {
        if (destroyed)
            return;
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(message);
                progressDialog.show();
            } else {
                progressDialog.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public void hideProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        progressDialog = null;
    }

    public final void dismissProgress() { hideProgress(); }
    public final void hideProgressDialog() { hideProgress(); }

    /** Shows message, or errorMessage when message is null; nothing when both are null. */
    public void showError(String message) {
        if (message == null)
            message = errorMessage;
        if (message == null || destroyed)
            return;
        try {
            new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.button_ok, null).show();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public final void showErrorDialog(String message) { showError(message); }
    public final void showMessageDialog(String message) { showError(message); }

    // ---- purchase ("no ads") state, kept in prefs and set from a store's answer

    /** True once a store has confirmed the purchase. */
    public boolean isPurchased(boolean includePause) {
        return prefs != null && (prefs.getBoolean("purchased", false)
                || includePause && System.currentTimeMillis() - prefs.getLong("ads_pause_time", 0L) < ADS_PAUSE_MS);
    }

    public final boolean isNoAds(boolean includePause) { return isPurchased(includePause); }
    public final boolean isAdFree(boolean includePause) { return isPurchased(includePause); }

    public void setPurchased(boolean purchased) {
        prefs.edit().putBoolean("purchased", purchased).apply();
    }

    public final void setNoAds(boolean purchased) { setPurchased(purchased); }

    /** After a store confirmed the purchase: the ad slot goes away. */
    public void onPurchased() {
        setAdView(null);
    }

    /** Runs when the user agrees to the privacy terms: consent and the ads start from here. */
    public void onPrivacyAccepted() {
        refreshAds();
    }

    // ---- ads: consent, SDK start-up, the banner slot and the exit fallbacks

    /** Consent answer (UMP): null while unknown; canRequestAds is the same value. */
    public static Boolean adsAllowed;
    /** AdMob and AppLovin start-up: 0 not started, 1 starting, 2 ready. */
    public static int admobInitState, appLovinState;
    /** The network of banners and rewarded ads: 1 AdMob, 2 AppLovin MAX. */
    public static int adNetwork = 1;
    /** Banner formats by size index; the unit ids are "<network>_<format>". */
    public static final String[] adTypes = { "banner", "leaderboard", "mrec", "native", "native_banner" };
    public static final String[] adTypeNames = adTypes, adFormats = adTypes;
    public static boolean consentRequested, huaweiStarted;

    /** The banner request in flight; a listener whose request is no longer here drops its ad. */
    public Object pendingAdAction;
    private boolean adsReady;
    private final Runnable bannerRefresh = new Runnable() {
        @Override
        public void run() {
            startBanner();
        }
    };

    /**
     * Starts what the ads need, in order: privacy accepted, consent, the SDK of adNetwork; then
     * onAdsReady and the banner. Each callback of that chain calls it again.
     */
    public void refreshAds() {
        if (destroyed || finishing || prefs == null)
            return;
        if (isPurchased(true)) {
            setAdView(null);
            return;
        }
        if (!prefs.getBoolean("privacy_accepted", true))
            return;
        try {
            if (adsAllowed == null) {
                if (!consentRequested) {
                    consentRequested = true;
                    ConsentInformation info = UserMessagingPlatform.getConsentInformation(this);
                    info.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                            new ConsentInfoUpdateListener(this, info), new ConsentFailureListener(info));
                }
                return;
            }
            if (adsAllowed != Boolean.TRUE)
                return;
            if (adNetwork == 2 ? !isAppLovinAvailable() : !isAdmobAvailable())
                return;
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            return;
        }
        if (!adsReady) {
            adsReady = true;
            onAdsReady();
        }
        if (pendingAdAction == null)
            startBanner();
    }

    public final void updateAds() { refreshAds(); }
    public final void onConsentObtained() { refreshAds(); }
    public final void onAppLovinInitialized() { refreshAds(); }

    /** Starts AdMob once; true when it is ready. */
    public final boolean isAdmobAvailable() {
        if (admobInitState == 0) {
            admobInitState = 1;
            MobileAds.initialize(getApplicationContext(), new AdsInitListener(this));
        }
        return admobInitState == 2;
    }

    public final boolean initAdMob() { return isAdmobAvailable(); }

    /** Starts AppLovin once; true when it is ready. */
    public final boolean isAppLovinAvailable() {
        if (appLovinState == 0) {
            appLovinState = 1;
            AppLovinSdk sdk = AppLovinSdk.getInstance(getApplicationContext());
            sdk.setMediationProvider("max");
            sdk.initializeSdk(new SdkInitListener(this));
        }
        return appLovinState == 2;
    }

    public final boolean initAppLovin() { return isAppLovinAvailable(); }

    /** Huawei Ads, started on first use; true when ads may be shown at all. */
    public final boolean canShowAds() {
        if (adsAllowed != Boolean.TRUE || isPurchased(true))
            return false;
        try {
            if (!huaweiStarted) {
                HwAds.init(getApplicationContext());
                huaweiStarted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        return huaweiStarted;
    }

    public final boolean initHuawei() { return canShowAds(); }

    /** The ad slot of this screen, or null when it has none (then no banner is asked for). */
    public Object getBanner(boolean create) {
        return findViewById(R.id.ad_container);
    }

    /** Starts the banner chain once the screen is laid out: AdMob or MAX, Huawei, AppBrain. */
    public final void startBanner() {
        getWindow().getDecorView().removeCallbacks(bannerRefresh);
        if (destroyed || finishing || getBanner(false) == null || !canShowAds())
            return;
        final View main = findViewById(R.id.main_container);
        if (main != null && main.getMeasuredWidth() == 0) {
            // Not laid out yet: the size rules need the measured slot.
            getWindow().getDecorView().postDelayed(bannerRefresh, 250);
            return;
        }
        if (adNetwork == 2)
            new AdLoadController(this).run();
        else
            new AdmobBannerRequest(this).run();
    }

    /** Puts v into the ad slot in place of the banner shown; null empties the slot. */
    public void setAdView(View v) {
        FrameLayout slot = (FrameLayout) findViewById(R.id.ad_container);
        if (slot == null)
            return;
        for (int i = 0; i < slot.getChildCount(); i++)
            destroyAdView(slot.getChildAt(i));
        slot.removeAllViews();
        if (v != null)
            slot.addView(v);
        slot.setVisibility(v != null ? View.VISIBLE : View.GONE);
    }

    public final void showBanner(View v) { setAdView(v); }
    public final void showAd(View v) { setAdView(v); }
    public final void showAdView(View v) { setAdView(v); }
    public final void updateLayout(View v) { setAdView(v); }

    private static void destroyAdView(View v) {
        try {
            if (v instanceof AdView)
                ((AdView) v).destroy();
            else if (v instanceof MaxAdView)
                ((MaxAdView) v).destroy();
            else if (v instanceof BannerView)
                ((BannerView) v).destroy();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    /** Asks for the next banner after ms. */
    public void scheduleAction(long ms, boolean unused) {
        View decor = getWindow().getDecorView();
        decor.removeCallbacks(bannerRefresh);
        if (!destroyed && !finishing)
            decor.postDelayed(bannerRefresh, ms);
    }

    public final void scheduleAdRefresh(long ms, boolean b) { scheduleAction(ms, b); }
    public final void scheduleAdReload(long ms, boolean b) { scheduleAction(ms, b); }
    public final void scheduleAdRotation(long ms, boolean b) { scheduleAction(ms, b); }
    public final void scheduleBanner(long ms, boolean b) { scheduleAction(ms, b); }

    /** A banner request ended with no refresh to schedule. */
    public void setEmptyUiAction() {
        pendingAdAction = null;
    }

    public final void finishAdLoading() { setEmptyUiAction(); }
    public final void onAdShown() { setEmptyUiAction(); }
    public final void onAdViewLoaded() { setEmptyUiAction(); }
    public final void onBannerShown() { setEmptyUiAction(); }
    public final void showNextBanner() { setEmptyUiAction(); }

    /** An interstitial opened or closed. */
    public final void updateAdState() { saveInterstitialTime(); }
    public final void onAdStateChanged() { saveInterstitialTime(); }

    /**
     * The promo page of remote config (ads_promo_uri), at most once per ads_promo_interval
     * seconds; true when it was opened.
     */
    public boolean showInterstitial(String placement) {
        try {
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            final String promoUrl = remoteConfig.getString("ads_promo_uri");
            if (!promoUrl.isEmpty() && (System.currentTimeMillis() - prefs.getLong("last_promo_time", 0) > Long.parseLong(remoteConfig.getString("ads_promo_interval")) * 1000)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promoUrl)));
                saveInterstitialTime();
                prefs.edit().putLong("last_promo_time", System.currentTimeMillis()).apply();
                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_name", placement);
                FirebaseAnalytics.getInstance(this).a(bundle, "ad_promo");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        return false;
    }

    /** How long the "pause ads" reward (a watched rewarded ad) keeps ads off. */
    public static final long ADS_PAUSE_MS = 1800000L;

    /** The rewarded ad was watched: ads pause (isPurchased(true)) and the slot empties. */
    public void pauseAds() {
        prefs.edit().putLong("ads_pause_time", System.currentTimeMillis()).apply();
        setAdView(null);
    }

    public final boolean tryDirectAd(String placement) { return showFallbackInterstitial(placement); }
    public final boolean tryNextAd(String placement) { return showFallbackInterstitial(placement); }

    /** The direct link of remote config (ads_direct_uri); true when it was opened. */
    public boolean showFallbackInterstitial(String placement) {
        try {
            final String directUrl = FirebaseRemoteConfig.getInstance().getString("ads_direct_uri");
            if (!directUrl.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(directUrl)));
                saveInterstitialTime();
                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_name", placement);
                FirebaseAnalytics.getInstance(this).a(bundle, "ad_direct");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        return false;
    }

    /** Ad revenue in micros; an impression of no value is not logged. */
    public void logRevenue(long micros, boolean precise, String currency) {
        if (micros <= 0)
            return;
        try {
            Bundle bundle = new Bundle();
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, micros / 1000000.0);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            FirebaseAnalytics.getInstance(this).a(bundle, "ad_impression");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }

    public final void logAdImpression(long micros, boolean precise, String currency) { logRevenue(micros, precise, currency); }

    /** Runs once per screen, when consent is given and the ad SDK is ready. */
    public void onAdsReady() {
    }

    /** Records when the last interstitial was shown (the exit ad waits 15 s after it). */
    public void saveInterstitialTime() {
        prefs.edit().putLong("last_interstitial_time", System.currentTimeMillis()).apply();
    }

    public final void updateInterstitialTime() { saveInterstitialTime(); }
    public final void onInterstitialEvent() { saveInterstitialTime(); }
}
