/*
 * Builds the screen named by the fragment's "screen" argument and returns its view. Every failure
 * path reports event 2 for the fragment's aid, leaves screen null and returns an empty View. On
 * success it reports event 1 and records the start time only on a fresh creation; when recreated
 * from saved state it restores "StartTime" instead.
 */
package com.appbrain.core;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.appbrain.util.ErrorReporter;

import appbrain.internal.AppPopupScreen;

/**
 * Creates the {@link BaseScreen} requested by a fragment and returns its view.
 */
public final class ScreenHost {
  public long startTime;
  public BaseScreen screen;

  public HostFragment fragment;

  public final View createView(HostFragment f, Bundle savedInstanceState) {
    fragment = f;
    if (!SdkState.screensEnabled.get()) {
      ScreenEvents.report(fragment.getArguments().getInt("aid", -1), 2);
      screen = null;
      return new View(fragment.getActivity());
    }
    // A fragment that asks to cancel creation gets an empty View without any event being reported.
    if (f.cancelCreation()) {
      screen = null;
      return new View(fragment.getActivity());
    }
    Bundle args = f.getArguments();
    String screenType = args.getString("screen");
    // An unknown or missing screen type leaves screen null and takes the failure path below.
    if ("interstitial".equals(screenType)) {
      screen = new InterstitialScreen(f);
    } else if ("offerwall".equals(screenType)) {
      screen = new OfferwallScreen(f);
    } else if ("app_popup".equals(screenType)) {
      screen = new AppPopupScreen(f);
    } else if ("redirect".equals(screenType)) {
      screen = new RedirectScreen(f);
    } else {
      screen = null;
    }
    View view = null;
    if (screen == null) {
      ScreenEvents.report(fragment.getArguments().getInt("aid", -1), 2);
      return new View(fragment.getActivity());
    }
    // An exception from createView is reported and handled the same way as a null view.
    try {
      view = screen.createView(args, savedInstanceState);
    } catch (Exception e) {
      ErrorReporter.error("Creating AppBrainScreen", e);
    }
    if (view == null) {
      ScreenEvents.report(fragment.getArguments().getInt("aid", -1), 2);
      screen = null;
      return new View(fragment.getActivity());
    }
    if (savedInstanceState == null) {
      startTime = SystemClock.elapsedRealtime();
      ScreenEvents.report(f.getArguments().getInt("aid", -1), 1);
    } else {
      startTime = savedInstanceState.getLong("StartTime");
    }
    return view;
  }
}
