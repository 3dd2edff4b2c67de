/*
 * Base for full-screen activities that track display rotation and cutout safe insets and report
 * them to subclasses. onCreate configures the window and resolves the Display.
 * postOrientationTask, called from onResume and RotationListener, posts a runnable 500 ms later.
 * applyDisplayCutout computes degrees and safe insets, calls onSafeAreaChanged, and on first use
 * starts a RotationListener. After onDestroy, the destroyed flag blocks new posts and cutout work,
 * and onDestroy also disables the listener, removes the pending runnable and releases the insets
 * helper.
 */
package com.mbridge.msdk.internal.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.huawei.opendevice.open.a_2;
import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.internal.animation.TypedHolder;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.WindowUtils;
import com.mbridge.msdk.internal.feedback.FeedbackConfigStore;
import com.mbridge.msdk.internal.insets.WindowInsetsHelper;

public abstract class BaseOrientationActivity extends Activity {
    /**
     * Resolved in onCreate, or later in applyDisplayCutout if still null; RotationListener treats
     * null as rotation 0.
     */
    public Display display;
    /**
     * Set first in onDestroy, so postOrientationTask and applyDisplayCutout do nothing from then
     * on.
     */
    public volatile boolean destroyed = false;
    public WindowInsetsHelper insetsHelper;
    public RotationListener orientationListener;
    /**
     * -1 until known; afterwards 1 to 4, mapped from display rotations 1, 3, 0 and 2.
     */
    public int screenOrientation = -1;
    /**
     * Holds only the most recently posted runnable, and that is the one onDestroy removes.
     */
    public a_2 delayedTask;

    public abstract void onDisplayReady();

    /**
     * Receives the rotation in degrees (0, 90, 180 or 270, or -1 when unknown) and the cutout safe
     * insets in pixels; when no cutout is reported, it gets -1 and all zeros.
     */
    public abstract void onSafeAreaChanged(int rotationDegrees, int left, int right, int top, int bottom);

    /**
     * Does nothing once destroyed; otherwise it replaces delayedTask with a fresh runnable and
     * posts it on the decor view to run after 500 ms.
     */
    public final void postOrientationTask() {
        if (this.destroyed) {
            return;
        }
        this.delayedTask = new a_2(this, (byte) 24);
        getWindow().getDecorView().postDelayed(this.delayedTask, 500);
    }

    /**
     * Reapplied from onCreate, onResume and every window focus change; any failure is swallowed.
     */
    public final void setImmersiveFlags() {
        try {
            getWindow().addFlags(67108864);
            getWindow().getDecorView().setSystemUiVisibility(4098);
        } catch (Throwable th) {
            th.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.destroyed = false;
        try {
            // Window features and flags are set before any content exists. All setup sits in one
            // try, so a failure skips the remaining steps instead of crashing.
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);
            getWindow().addFlags(512);
            setImmersiveFlags();
            if (this.display == null) {
                if (Build.VERSION.SDK_INT >= 30) {
                    this.display = getDisplay();
                } else {
                    this.display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
                }
            }
            Display currentDisplay = this.display;
            if (currentDisplay != null) {
                currentDisplay.getRotation();
            }
            WindowUtils.setupWindow(getWindow());
            // The insets helper is used only on API 33 and above, and it has its own catch so its
            // failure is contained.
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper();
                    this.insetsHelper = windowInsetsHelper;
                    windowInsetsHelper.apply(getWindow(), new TypedHolder(this, (byte) 17));
                } catch (Throwable th) {
                    th.getMessage();
                    int defaultValue = Defaults.DEFAULT_VALUE;
                }
            }
        } catch (Exception e) {
            e.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy and the cleanup, so any callback that fires meanwhile sees it
        // and bails out.
        this.destroyed = true;
        super.onDestroy();
        try {
            RotationListener rotationListener = this.orientationListener;
            if (rotationListener != null) {
                rotationListener.disable();
                this.orientationListener = null;
            }
            if (this.delayedTask != null) {
                getWindow().getDecorView().removeCallbacks(this.delayedTask);
            }
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    WindowInsetsHelper windowInsetsHelper = this.insetsHelper;
                    if (windowInsetsHelper != null) {
                        windowInsetsHelper.release(getWindow());
                    }
                } catch (Throwable th) {
                    th.getMessage();
                    int defaultValue = Defaults.DEFAULT_VALUE;
                }
            }
        } catch (Exception e) {
            if (SdkConfig.debug) {
                e.getMessage();
                int defaultValue = Defaults.DEFAULT_VALUE;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While FeedbackConfigStore.hasRemovedConfig is true, resuming neither posts the
        // orientation task nor reapplies the immersive flags.
        if (!FeedbackConfigStore.hasRemovedConfig) {
            postOrientationTask();
            setImmersiveFlags();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setImmersiveFlags();
    }

    /**
     * Skips all work once the activity is destroyed. With no root insets, an API level below 28 or
     * no cutout, it reports -1 and zero insets; otherwise it reads the cutout's safe insets and
     * the current rotation.
     */
    public static void applyDisplayCutout(BaseOrientationActivity baseOrientationActivity) {
        int insetBottom;
        int insetRight;
        int insetLeft;
        int insetTop;
        int degrees;
        DisplayCutout displayCutout;
        if (!baseOrientationActivity.destroyed) {
            WindowInsets rootWindowInsets = baseOrientationActivity.getWindow().getDecorView().getRootWindowInsets();
            if (!(rootWindowInsets == null || Build.VERSION.SDK_INT < 28 || (displayCutout = rootWindowInsets.getDisplayCutout()) == null)) {
                insetLeft = displayCutout.getSafeInsetLeft();
                insetRight = displayCutout.getSafeInsetRight();
                insetTop = displayCutout.getSafeInsetTop();
                insetBottom = displayCutout.getSafeInsetBottom();
                Display currentDisplay = baseOrientationActivity.display;
                // -1 marks an unknown rotation; if the display field is still null, it is resolved
                // here as in onCreate and the rotation is read again.
                int rotation = currentDisplay != null ? currentDisplay.getRotation() : -1;
                if (currentDisplay == null) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        baseOrientationActivity.display = baseOrientationActivity.getDisplay();
                    } else {
                        baseOrientationActivity.display = ((WindowManager) baseOrientationActivity.getSystemService("window")).getDefaultDisplay();
                    }
                    Display resolvedDisplay = baseOrientationActivity.display;
                    if (resolvedDisplay != null) {
                        rotation = resolvedDisplay.getRotation();
                    }
                }
                // Maps the display rotation to the orientation code used by RotationListener.
                if (baseOrientationActivity.screenOrientation == -1) {
                    // Seeds the code only while it is still -1, so a value set by RotationListener
                    // is kept; for example, rotation 3 gives code 2.
                    baseOrientationActivity.screenOrientation = rotation == 0 ? 3 : rotation == 1 ? 1 : rotation == 2 ? 4 : rotation == 3 ? 2 : -1;
                    int defaultValue = Defaults.DEFAULT_VALUE;
                }
                // Rotation 0 gives 0 degrees, 1 gives 90, 2 gives 180 and 3 gives 270; anything
                // else, including -1, gives -1.
                degrees = rotation != 0 ? rotation != 1 ? rotation != 2 ? rotation != 3 ? -1 : 270 : 180 : 90 : 0;
            } else {
                degrees = -1;
                insetLeft = 0;
                insetRight = 0;
                insetTop = 0;
                insetBottom = 0;
            }
            baseOrientationActivity.onSafeAreaChanged(degrees, insetLeft, insetRight, insetTop, insetBottom);
            // Created only once; if the device cannot detect orientation, the listener is dropped
            // and a later call tries again.
            if (baseOrientationActivity.orientationListener == null) {
                baseOrientationActivity.orientationListener = new RotationListener(baseOrientationActivity, baseOrientationActivity);
                if (baseOrientationActivity.orientationListener.canDetectOrientation()) {
                    baseOrientationActivity.orientationListener.enable();
                } else {
                    baseOrientationActivity.orientationListener.disable();
                    baseOrientationActivity.orientationListener = null;
                }
            }
        }
    }
}
