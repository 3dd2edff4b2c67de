package com.appbrain.ads;

/** Marker interface for the object returned from ActivityLifecycleTracker2.registerBanner. */
public interface BannerRegistration {
  // Intentionally empty.
}
