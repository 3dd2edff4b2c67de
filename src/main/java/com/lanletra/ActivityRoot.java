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
        ad.setVisibility(View.GONE);
        main.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    public final void setContentLayouts(int barLayout, int mainLayout) { setLayoutWithBar(barLayout, mainLayout); }
    public final void w(int barLayout, int mainLayout) { setLayoutWithBar(barLayout, mainLayout); }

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
        return prefs != null && prefs.getBoolean("purchased", false);
    }

    public final boolean isNoAds(boolean includePause) { return isPurchased(includePause); }
    public final boolean isAdFree(boolean includePause) { return isPurchased(includePause); }

    public void setPurchased(boolean purchased) {
        prefs.edit().putBoolean("purchased", purchased).apply();
    }

    public final void setNoAds(boolean purchased) { setPurchased(purchased); }

    /** After a store confirmed the purchase: the ad slot goes away. */
    public void onPurchased() {
        View ad = findViewById(R.id.ad_container);
        if (ad instanceof FrameLayout) {
            ((FrameLayout) ad).removeAllViews();
            ad.setVisibility(View.GONE);
        }
    }

    /** Runs when the user agrees to the privacy terms; the ads part starts consent from here. */
    public void onPrivacyAccepted() {
    }

    // ---- ad slots (the ads part fills these in)

    /** The banner of this screen; null while none is shown. */
    public Object getBanner(boolean create) { return null; }

    public boolean showInterstitial(String placement) { return false; }

    public boolean showFallbackInterstitial(String placement) { return false; }

    public void logRevenue(long micros, boolean precise, String currency) {
    }

    /** Runs once the ad SDKs are ready. */
    public void onAdsReady() {
    }

    /** Records when the last interstitial was shown (the exit ad waits 15 s after it). */
    public void saveInterstitialTime() {
        prefs.edit().putLong("last_interstitial_time", System.currentTimeMillis()).apply();
    }

    public final void updateInterstitialTime() { saveInterstitialTime(); }
    public final void onInterstitialEvent() { saveInterstitialTime(); }
}
