/*
 * Handles back presses for the ad activity. The host's content controller first gets a chance to
 * skip. If that fails, the activity is closed when there is no ad or no primary section, and
 * otherwise the controller is given that section's items. trySkip runs the skip handler at most
 * once per state, using skipHandled to track this.
 */
package com.tappx.ads;

import androidx.compose.ui.text.android.d_2;

/** Handles back presses for the ad activity. */
public final class AdActivityController implements Backable {

  public final OverlayLayout host;

  public AdActivityController(OverlayLayout host) {
    this.host = host;
  }

  @Override
  public final void onBackPressed() {
    d_2 c = (d_2) host.contentController;
    AdSection section;

    // Because of short-circuiting, trySkip runs only when c.l(1) returns true, and a successful
    // skip ends the back press.
    if (c.l(1) && ((AdActivityController) c.g).trySkip()) {
      return;
    }

    AdConfig2 ad = (AdConfig2) c.e;
    if (ad == null) {
      ((AdActivityController) c.g).closeActivity();
      return;
    }

    section = ad.primarySection;
    if (section == null) {
      ((AdActivityController) c.g).closeActivity();
      return;
    }

    c.k(section.items);
  }

  public final boolean trySkip() {
    AdActivityListener listener = (AdActivityListener) host.listener;
    AdActivityState state = listener.state;
    if (!state.skipHandled) {
      SkipHandler skipHandler = state.skipHandler;
      if (skipHandler != null) {
        skipHandler.skip();
        // Setting this flag makes later back presses fall through to closing or navigating instead
        // of skipping again.
        listener.state.skipHandled = true;
        return true;
      }
    }
    return false;
  }

  public final void closeActivity() {
    ((AdActivityListener) host.listener).state.activity.finish();
  }
}
