/*
 * Contract for a full-screen ad with load (activity, unit ID, extras, listener), show and destroy
 * steps.
 */
package com.tappx.core;

import android.app.Activity;
import android.os.Bundle;

public interface FullscreenAd {
    void load(Activity activity, String unitId, Bundle extras, RewardedAdListener callback);

    void show();

    void destroy();
}
