package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Recorder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AdsTest {

    /** A screen with the ad slot of ActivityRoot and the unit ids that ActivityHome sets. */
    public static class Screen extends ActivityRoot {
        {
            for (String net : new String[]{"admob", "applovin", "huawei"})
                for (String fmt : ActivityRoot.adTypes)
                    adUnits.put(net + "_" + fmt, net.toUpperCase() + "_" + fmt);
            adUnits.put("appbrain_banner", "APPBRAIN_BANNER");
            adUnits.put("admob_interstitial", "ADMOB_INTERSTITIAL");
            adUnits.put("huawei_interstitial", "HUAWEI_INTERSTITIAL");
            adUnits.put("appbrain_interstitial", "APPBRAIN_INTERSTITIAL");
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setLayoutWithBar(R.layout.activity_home_bar, R.layout.activity_home_main);
        }
    }

    @Before
    public void reset() {
        ActivityRoot.adsAllowed = null;
        ActivityRoot.consentRequested = false;
        ActivityRoot.huaweiStarted = false;
        ActivityRoot.admobInitState = 0;
        ActivityRoot.appLovinState = 0;
        ActivityRoot.adNetwork = 1;
        Recorder.lines.clear();
        FirebaseAnalytics.events.clear();
        FirebaseRemoteConfig.values.clear();
        FirebaseCrashlytics.reports.clear();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("privacy_accepted", true).commit();
    }

    private static Screen start() {
        Screen s = Robolectric.buildActivity(Screen.class).setup().get();
        settle();
        return s;
    }

    private static void settle() {
        for (int i = 0; i < 8; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Platforms of the ad_error events of one format, in order. */
    private static List<String> adErrors(String format) {
        List<String> out = new ArrayList<>();
        for (Bundle b : FirebaseAnalytics.events)
            if ("ad_error".equals(b.getString("_name")) && format.equals(b.getString("ad_format")))
                out.add(b.getString("ad_platform"));
        return out;
    }

    private static int indexOf(String line) {
        for (int i = 0; i < Recorder.lines.size(); i++)
            if (Recorder.lines.get(i).startsWith(line))
                return i;
        return -1;
    }

    @Test
    public void consentComesFirstThenTheAdSdksStart() {
        start();
        assertSame(Boolean.TRUE, ActivityRoot.adsAllowed);
        assertEquals(2, ActivityRoot.admobInitState);
        int consent = indexOf("ump: consent info update");
        int admob = indexOf("admob: initialize");
        assertTrue(consent >= 0 && admob > consent);
        assertTrue(indexOf("huawei: initialize") > consent);
    }

    @Test
    public void bannerSlotTriesEachNetworkAndEndsEmpty() {
        Screen s = start();
        assertTrue(indexOf("admob: load banner ADMOB_mrec") >= 0);
        assertTrue(indexOf("huawei: load banner HUAWEI_mrec") > indexOf("admob: load banner"));
        assertTrue(indexOf("appbrain: banner request APPBRAIN_BANNER") > indexOf("huawei: load banner"));
        List<String> errors = new ArrayList<>(adErrors("mrec"));
        errors.addAll(adErrors("banner"));
        assertEquals(List.of("Admob", "Huawei", "AppBrain"), errors);
        assertEquals(View.GONE, s.findViewById(R.id.ad_container).getVisibility());
        assertNull(s.pendingAdAction);
    }

    @Test
    public void maxTakesAdMobsPlaceWhenItIsTheNetwork() {
        ActivityRoot.adNetwork = 2;
        start();
        assertEquals(2, ActivityRoot.appLovinState);
        assertEquals(-1, indexOf("admob: load banner"));
        assertTrue(indexOf("huawei: load banner") > indexOf("applovin: load banner MREC APPLOVIN_mrec"));
    }

    @Test
    public void remoteConfigSwitchesANetworkFormatOff() {
        FirebaseRemoteConfig.values.put("ads_huawei_type_mrec", "0");
        FirebaseRemoteConfig.values.put("ads_huawei_type_banner", "0");
        start();
        assertEquals(-1, indexOf("huawei: load banner"));
        assertTrue(indexOf("remoteconfig: get ads_appbrain_type_banner") >= 0);
        assertTrue(indexOf("appbrain: banner request") > indexOf("admob: load banner"));
    }

    @Test
    public void interstitialBeforeAnActionGetsNoFillAndTheActionGoesOn() {
        Screen s = start();
        final boolean[] ran = new boolean[1];
        AdManager.showInterstitial(() -> ran[0] = true, s, s.adUnits);
        assertFalse(ran[0]);
        settle();
        assertTrue(ran[0]);
        assertEquals(List.of("Admob", "Huawei", "AppBrain"), adErrors("interstitial"));
        assertTrue(indexOf("appbrain: preload APPBRAIN_INTERSTITIAL") > indexOf("huawei: load interstitial HUAWEI_INTERSTITIAL"));
    }

    @Test
    public void interstitialSwitchedOffInRemoteConfigSkipsAppBrain() {
        FirebaseRemoteConfig.values.put("ads_appbrain_type_interstitial", "0");
        Screen s = start();
        final boolean[] ran = new boolean[1];
        AdManager.showInterstitial(() -> ran[0] = true, s, s.adUnits);
        settle();
        assertTrue(ran[0]);
        assertEquals(-1, indexOf("appbrain: preload"));
    }

    @Test
    public void pauseAdsFindsNoRewardedAdAndRunsTheFallback() {
        Screen s = start();
        s.adUnits.put("admob_rewarded", "ADMOB_REWARDED");
        s.adUnits.put("huawei_rewarded", "HUAWEI_REWARDED");
        final List<String> ran = new ArrayList<>();
        RewardedAdHolder.loadAd(s, s.adUnits, new AdPromptSink(s, () -> ran.add("action"), () -> ran.add("fallback")));
        settle();
        assertEquals(List.of("fallback"), ran);
        assertEquals(List.of("Admob", "Huawei"), adErrors("rewarded"));
        assertFalse(s.isPurchased(true));
    }

    @Test
    public void rewardPausesAdsAndTheActionGoesOn() {
        Screen s = start();
        final List<String> ran = new ArrayList<>();
        AdPromptSink sink = new AdPromptSink(s, () -> ran.add("action"), () -> ran.add("fallback"));
        new com.mbridge.msdk.internal.q7.b_2(sink, sink.action, (byte) 12).run();
        new com.mbridge.msdk.internal.v7.g_2(sink, sink.fallback, (byte) 9).run();
        assertEquals(List.of("action"), ran);
        assertTrue(s.isPurchased(true));
        assertFalse(s.isPurchased(false));
        final boolean[] went = new boolean[1];
        Recorder.lines.clear();
        AdManager.showInterstitial(() -> went[0] = true, s, s.adUnits);
        assertTrue(went[0]);
        assertEquals(-1, indexOf("admob: load"));
    }

    @Test
    public void purchasedAppShowsNoAds() {
        Screen s = Robolectric.buildActivity(Screen.class).create().get();
        s.setPurchased(true);
        final boolean[] ran = new boolean[1];
        AdManager.showInterstitial(() -> ran[0] = true, s, s.adUnits);
        assertTrue(ran[0]);
        Robolectric.buildActivity(Screen.class).setup();
        settle();
        assertEquals(-1, indexOf("admob: load"));
        assertEquals(-1, indexOf("ump: consent"));
        assertTrue(FirebaseAnalytics.events.isEmpty());
    }

    @Test
    public void exitAdOpensThePromoOncePerIntervalThenTheDirectLink() {
        FirebaseRemoteConfig.values.put("ads_promo_uri", "http://127.0.0.1/promo");
        FirebaseRemoteConfig.values.put("ads_promo_interval", "3600");
        FirebaseRemoteConfig.values.put("ads_direct_uri", "http://127.0.0.1/direct");
        Screen s = start();
        assertTrue(s.showInterstitial("exit"));
        assertEquals("http://127.0.0.1/promo", shadowOf(s).getNextStartedActivity().getDataString());
        assertFalse(s.showInterstitial("exit"));
        assertTrue(s.showFallbackInterstitial("exit"));
        assertEquals("http://127.0.0.1/direct", shadowOf(s).getNextStartedActivity().getDataString());
        List<String> names = new ArrayList<>();
        for (Bundle b : FirebaseAnalytics.events)
            if ("exit".equals(b.getString("ad_unit_name")))
                names.add(b.getString("_name"));
        assertEquals(List.of("ad_promo", "ad_direct"), names);
        assertTrue(System.currentTimeMillis() - s.prefs.getLong("last_interstitial_time", 0) < 15000);
    }

    @Test
    public void appErrorReportsReachCrashReporting() {
        Exception e = new IllegalStateException("x");
        App.reportError("where", e);
        App.reportThrowable(e, "again");
        assertEquals(List.of(e, e), FirebaseCrashlytics.reports);
        assertTrue(indexOf("crashlytics: log where") >= 0);
    }

    private static ActivityHome home() {
        android.content.Intent i = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .setClass(RuntimeEnvironment.getApplication(), ActivityHome.class);
        ActivityHome h = Robolectric.buildActivity(ActivityHome.class, i).setup().get();
        settle();
        return h;
    }

    @Test
    public void backTriesTheExitAdsInTurnAndFinishesAtMostEvery15s() {
        FirebaseRemoteConfig.values.put("ads_direct_uri", "http://127.0.0.1/direct");
        ActivityHome h = home();
        h.onBackPressed();
        assertTrue(h.isFinishing());
        assertEquals(List.of("AppBrain"), adErrors("exit"));
        assertEquals("http://127.0.0.1/direct", shadowOf(h).getNextStartedActivity().getDataString());
        ActivityHome again = home();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    private static android.app.AlertDialog adDialog(ActivityHome h, List<String> ran) {
        h.showAdDialog(() -> ran.add("action"));
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void pauseAdsDialogContinuesPausesOrRemoves() {
        ActivityHome h = home();
        h.adUnits.put("admob_rewarded", "ADMOB_REWARDED");
        List<String> ran = new ArrayList<>();
        adDialog(h, ran).findViewById(R.id.button_continue).performClick();
        assertEquals(List.of("action"), ran);
        android.app.AlertDialog d = adDialog(h, ran);
        d.findViewById(R.id.button_pause).performClick();
        settle();
        assertFalse(d.isShowing());
        assertEquals(List.of("action", "action"), ran);
        assertEquals(List.of("Admob"), adErrors("rewarded"));
        for (String store : new String[]{"com.android.vending", "com.amazon.venezia"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = store;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = store;
            shadowOf(h.getPackageManager()).installPackage(info);
        }
        d = adDialog(h, ran);
        d.findViewById(R.id.button_remove).performClick();
        settle();
        android.app.AlertDialog chooser = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(d.isShowing());
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        assertEquals(2, ran.size());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void printAsksAboutAdsAtMostEvery30MinutesAndTheAdAfterItFindsNoFill() throws Exception {
        new com.lanletra.core.PrintTaskTest().setUp();
        try {
            android.content.Intent i = new android.content.Intent(android.content.Intent.ACTION_VIEW)
                    .setDataAndType(PrintScreensTest.pdf(1), "application/pdf");
            ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, i).setup().get();
            PrintScreensTest.waitFor(() -> a.sheetPages.size() == 1);
            a.savePrinter(com.lanletra.core.PrintTaskTest.printer("pdl://127.0.0.1:" + standin.printer.StandinPrinter.port("raw", 9100)));
            a.findViewById(R.id.print_button).performClick();
            assertNull(a.printJob);
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_continue).performClick();
            a.printJob.join(60000);
            PrintScreensTest.waitFor(() -> adErrors("interstitial").size() > 1 && a.printDialog == null);
            assertEquals("Admob", adErrors("interstitial").get(0));
            assertEquals(a.getString(R.string.dialog_text_printing_completed),
                    shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            a.findViewById(R.id.print_button).performClick();
            assertTrue(a.printJob != null);
            a.printJob.join(60000);
        } finally {
            standin.printer.StandinPrinter.stop();
        }
    }

    @Test
    public void printDoneAndPrintErrorAreRecorded() throws Exception {
        android.content.Intent i = new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(PrintScreensTest.pdf(1), "application/pdf");
        ActivityPrintDocs a = Robolectric.buildActivity(ActivityPrintDocs.class, i).setup().get();
        settle();
        a.progressListener.sendMessage(android.os.Message.obtain(null, 5));
        a.progressListener.sendMessage(android.os.Message.obtain(null, 4, "paper jam"));
        settle();
        List<String> names = new ArrayList<>();
        for (Bundle b : FirebaseAnalytics.events)
            if (b.getString("_name").startsWith("print_"))
                names.add(b.getString("_name"));
        assertEquals(List.of("print_done", "print_error"), names);
        for (Bundle b : FirebaseAnalytics.events)
            if ("print_error".equals(b.getString("_name")))
                assertEquals("paper jam", b.getString("print_error_message"));
        assertTrue(indexOf("appbrain: conversion print 1") >= 0);
    }
}
