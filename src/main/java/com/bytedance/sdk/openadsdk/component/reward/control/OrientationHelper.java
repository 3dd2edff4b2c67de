/*
 * Decides whether an activity's screen orientation may be changed, requests the change when it
 * may, and resizes a view to fit the current configuration. isOrientationAllowed gates
 * applyOrientation, applyOrientationMode and setPortrait before any call to
 * setRequestedOrientation. adjustViewSize works separately from Configuration.orientation.
 * Throwables are reported through ErrorReporter and turned into a neutral result rather than
 * propagated.
 */
package com.bytedance.sdk.openadsdk.component.reward.control;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.display.adapter.ScreenAdapter;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;

import java.util.Objects;

public final class OrientationHelper {

    /**
     * True only when the null and API-level check passes and the per-value check passes; a
     * throwable from either step becomes false.
     */
    public static boolean isOrientationAllowed(Activity activity, int requestedOrientation) {
        try {
            if (!isOrientationSupported(activity)) {
                return false;
            }
            return checkOrientationState(activity, requestedOrientation);
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 45, "");
            return false;
        }
    }

    public static int applyOrientationMode(Activity activity, int orientationMode, boolean isLandscape, int requestedOrientation) {
        int orientation = toOrientation(orientationMode, isLandscape);
        return applyOrientation(activity, orientation, requestedOrientation);
    }

    // Returns 0 when not allowed, 1 when changed, 2 when already set, 3 on failure.
    public static int applyOrientation(Activity activity, int targetOrientation, int requestedOrientation) {
        if (!isOrientationAllowed(activity, requestedOrientation)) {
            Objects.toString(activity);
            return 0;
        }
        try {
            // Comparing first skips setRequestedOrientation when the activity already asks for the
            // target, which is what status 2 signals.
            if (activity.getRequestedOrientation() == targetOrientation) {
                return 2;
            }
            activity.toString();
            activity.setRequestedOrientation(targetOrientation);
            return 1;
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 93, "");
            return 3;
        }
    }

    /**
     * A null activity or API level 26 blocks orientation changes outright; every other level goes
     * on to the value check.
     */
    private static boolean isOrientationSupported(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT == 26) {
            return false;
        }
        return true;
    }

    // 8 = reverse landscape, 0 = landscape, 1 = portrait.
    public static int toOrientation(int orientationMode, boolean isLandscape) {
        // Example: toOrientation(2, true) yields 8, toOrientation(2, false) yields 0, and any
        // other mode such as 0 or 1 yields 1 whatever isLandscape is.
        if (orientationMode == 2) {
            if (isLandscape) {
                return 8;
            }
            return 0;
        }
        return 1;
    }

    public static int setPortrait(Activity activity, int requestedOrientation) {
        return applyOrientation(activity, 1, requestedOrientation);
    }

    /**
     * Returns the configuration orientation it applied. It returns orientationMode unchanged when
     * nothing was done: missing activity or view, a non-adaptive screen, no configuration, an
     * orientation other than 1 or 2, an already matching landscape request, a non-positive size,
     * or a throwable.
     */
    public static int adjustViewSize(Activity activity, View view, Configuration config, int orientationMode, boolean isLandscape) {
        if (activity == null || view == null) {
            return orientationMode;
        }
        if (!ScreenAdapter.isAdaptiveScreen(activity)) {
            return orientationMode;
        }
        Configuration configuration = config;
        if (configuration == null) {
            Resources res = activity.getResources();
            if (res != null) {
                configuration = res.getConfiguration();
            } else {
                configuration = null;
            }
        }
        if (configuration == null) {
            return orientationMode;
        }
        int orientation = configuration.orientation;
        // Configuration uses 1 for portrait and 2 for landscape; any other value leaves the view
        // untouched.
        if (orientation != 2 && orientation != 1) {
            return orientationMode;
        }
        // Example: isLandscape true, orientationMode 2 and a landscape configuration (2) means the
        // layout already fits, so nothing is changed.
        if (isLandscape && orientationMode == orientation) {
            return orientationMode;
        }
        try {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            FrameLayout.LayoutParams layoutParams;
            // FrameLayout params are reused as they are, other params are copied keeping width and
            // height, and missing params start as MATCH_PARENT (-1) both ways.
            if (lp instanceof FrameLayout.LayoutParams) {
                layoutParams = (FrameLayout.LayoutParams) lp;
            } else if (lp != null) {
                layoutParams = new FrameLayout.LayoutParams(lp);
            } else {
                layoutParams = new FrameLayout.LayoutParams(-1, -1);
            }
            if (orientation == 2) {
                // In landscape the view becomes a centered square.
                float[] size = PageEventBuilder.computeSize(activity, 2, false);
                // Only the first element of the computed size is used as the square side; an empty
                // array or a value truncating to 0 or less aborts before any param changes.
                int len = 0;
                if (size.length > 0) {
                    len = (int) size[0];
                }
                if (len <= 0) {
                    return orientationMode;
                }
                layoutParams.width = len;
                layoutParams.height = len;
                layoutParams.gravity = android.view.Gravity.CENTER;
            } else {
                layoutParams.width = -1;
                layoutParams.height = -1;
                layoutParams.gravity = 0;
            }
            view.setLayoutParams(layoutParams);
            return orientation;
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable, "", "", "", 204, "");
            return orientationMode;
        }
    }

    /**
     * Value 1 passes only when the screen is not restricted, value 3 only when it is not adaptive,
     * and every other value passes; a throwing check counts as not allowed.
     */
    private static boolean checkOrientationState(Activity activity, int requestedOrientation) {
        switch (requestedOrientation) {
            case 1:
                try {
                    return !ScreenAdapter.isRestrictedScreen(activity);
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "", "", "", 117, "");
                    return false;
                }
            case 3:
                try {
                    return !ScreenAdapter.isAdaptiveScreen(activity);
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable, "", "", "", 117, "");
                    return false;
                }
            default:
                return true;
        }
    }
}
