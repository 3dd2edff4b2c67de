/*
 * Sizes and lays out the window of a full-screen ad activity, in dp for the ad content and in
 * pixels for view layout. The constructor sets up window features and flags. Afterwards,
 * applyPadding or getSize derive the content size. On large screens the content is a square fitted
 * to the shorter side; otherwise it comes from the decor view minus status-bar padding. Results go
 * back through LayoutConfig fields and the decor view's padding. computeViewSize reads that
 * padding again, so padding written earlier changes later size results. PaddingHelper keeps at
 * most one layout-change listener on the decor view, which adds or removes status-bar padding
 * whenever the decor size changes.
 */
package com.bytedance.sdk.openadsdk.component.reward.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.utils.UiHandler;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.ui.display.DisplayUtils;
import com.bytedance.sdk.openadsdk.diagnostics.ErrorReporter;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.settings.FeatureFlags;
import com.bytedance.sdk.openadsdk.stats.json.JsonProvider;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Instance methods work on the activity, ad data and orientation fixed at construction; the static
 * helpers take those values as arguments and can run without an instance.
 */
public class WindowLayoutHelper {
    private Activity activity;
    private AdData adModel;
    private boolean immersive;
    private int orientation;
    /**
     * Status bar height in dp, set in the constructor; stays 0 if the window setup throws before
     * it is assigned.
     */
    protected int statusBarHeight = 0;

    /**
     * Passes the config itself as extraConfig, so the main constructor rewrites config.orientation
     * through fillConfig and uses that value instead of the one read here.
     */
    public WindowLayoutHelper(LayoutConfig config) {
        this(config.activity, config.adData, config.orientation, config.immersive, config);
    }

    /**
     * When extraConfig is non-null, its aspect ratio and orientation are recomputed from the ad
     * data, and that orientation replaces the parameter. For example, a LANDSCAPE argument with ad
     * data declaring portrait on an API other than 26 ends up as portrait. Window setup runs
     * inside a catch-all, so a failure is reported and logged, and the object stays usable with
     * its fields set.
     */
    public WindowLayoutHelper(Activity act, AdData data, int orientation, boolean immersive, LayoutConfig extraConfig) {
        this.activity = act;
        this.adModel = data;
        this.immersive = immersive;

        if (extraConfig != null) {
            this.fillConfig(extraConfig);
            orientation = extraConfig.orientation;
        }
        this.orientation = orientation;

        try {
            statusBarHeight = ScreenUtils.pxToDp(act, ScreenUtils.getStatusBarHeight());
            // requestWindowFeature only works before content is added to the window; Android
            // throws otherwise, and the surrounding catch turns that into a report.
            if (!act.getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
                act.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The status bar is hidden for landscape, and also for portrait on devices that need
            // no status-bar padding; portrait on padded devices keeps the bar visible.
            if (this.orientation == Configuration.ORIENTATION_LANDSCAPE || !ScreenUtils.shouldPadStatusBar(act)) {
                act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable e) {
            ErrorReporter.report(
                e,
                "",
                "",
                "",
                82,
                ""
            );
            Log.e("", "init: ", e);
        }
    }

    /**
     * Applies the root layout params right away; postLayout runs the same work later on the view's
     * queue.
     */
    public static void applyLayout(Activity activity, View rootView, AdData model) {
        applyFrameLayout(activity, rootView, model);
    }

    /**
     * Mutates the caller's config and needs config.adData to be non-null; the orientation written
     * here follows getOrientation's API-level rule.
     */
    private void fillConfig(LayoutConfig config) {
        config.aspectRatio = config.adData.getAspectRatio();
        config.orientation = getOrientation(config.activity, config.adData);
    }

    /**
     * On API 26 exactly, the current resource configuration decides and the model is ignored. Any
     * value other than portrait, including an undefined orientation, maps to landscape. On other
     * API levels the ad's declared orientation is used, and portrait is the default when the model
     * is null.
     */
    public static int getOrientation(Activity activity, AdData model) {
        if (Build.VERSION_CODES.O == Build.VERSION.SDK_INT) {
            Configuration configuration = null;
            Resources resources = activity != null ? activity.getResources() : null;
            if (resources != null) {
                configuration = resources.getConfiguration();
            }
            if (configuration != null) {
                return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    ? Configuration.ORIENTATION_PORTRAIT
                    : Configuration.ORIENTATION_LANDSCAPE;
            }
            return Configuration.ORIENTATION_PORTRAIT;
        } else if (model != null) {
            return model.getOrientation();
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * On large screens the root becomes a centered square whose side comes from computeScreenSize
     * in pixels; on other screens it fills the parent with no gravity.
     */
    private static void applyFrameLayout(Activity activity, View rootView, AdData model) {
        final int scWidth;
        final int scHeight;
        final int gravity;

        if (DisplayUtils.isLargeScreen(activity)) {
            final float[] pair = computeScreenSize(activity, getOrientation(activity, model));

            scWidth = (int) pair[0];
            scHeight = (int) pair[1];

            // Returning here leaves the existing params untouched when the decor and display give
            // no usable size.
            if (scWidth <= 0 || scHeight <= 0) {
                return;
            }

            gravity = Gravity.CENTER;
        } else {
            scWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            scHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            gravity = Gravity.NO_GRAVITY;
        }

        ViewGroup.LayoutParams base = rootView.getLayoutParams();
        // Existing FrameLayout params are reused and mutated. Other param types are converted.
        // With no params at all, a new instance is created, and its initial size only matters for
        // the comparison below.
        FrameLayout.LayoutParams layoutParams = base instanceof FrameLayout.LayoutParams
            ? (FrameLayout.LayoutParams) base
            : base != null
            ? new FrameLayout.LayoutParams(base)
            : new FrameLayout.LayoutParams(scWidth, scHeight);

        // The comparison must run before the fields are overwritten; setLayoutParams is called
        // only when width, height or gravity actually differ, which avoids requesting a relayout
        // on every call.
        boolean changed = layoutParams.width != scWidth
            || layoutParams.height != scHeight
            || layoutParams.gravity != gravity;

        layoutParams.width = scWidth;
        layoutParams.height = scHeight;
        layoutParams.gravity = gravity;
        if (changed) {
            rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null activity or root view makes this a no-op. Otherwise applyLayout runs from the view's
     * message queue instead of immediately.
     */
    public static void postLayout(final Activity activity, final View rootView, final AdData model) {
        if (activity == null || rootView == null) return;
        rootView.post(
            new Runnable() {
                @Override
                public void run() {
                    applyLayout(activity, rootView, model);
                }
            }
        );
    }

    /** Forwards layout changes only when the laid-out size differs from the last one seen. */
    private abstract static class SizeChangeListener implements View.OnLayoutChangeListener {
        /**
         * Both start at 0, so the first layout with a non-zero size always fires, while a first
         * layout of 0x0 is swallowed.
         */
        private int lastWidth;
        private int lastHeight;

        public abstract void onSizeChanged(int width, int height);

        @Override
        public void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
        ) {
            // Only the new bounds count. A view that moves without resizing produces no callback.
            int width = right - left;
            int height = bottom - top;
            if (width == lastWidth && height == lastHeight) {
                return;
            }
            lastWidth = width;
            lastHeight = height;
            onSizeChanged(width, height);
        }
    }

    /**
     * Does nothing without a model. The sizes are copied because applySizeOpt overwrites adSize
     * right after this call, and the JSON is built later from the copies, which keep the
     * pre-change values.
     */
    private static void reportSizeChange(
        final Activity activity,
        final AdData adModel,
        final float[] adSize,
        final float[] sdkSize
    ) {
        if (adModel == null) return;

        final float[] target = copySize(adSize);
        final float[] source = copySize(sdkSize);

        AdEventReporter.report(
            System.currentTimeMillis(),
            adModel,
            adModel.getReportTag(),
            "",
            new JsonProvider() {
                @Override
                public JSONObject getJson() {
                    return SizeChangeEvent.buildJson(activity, target, source);
                }
            }
        );
    }

    /**
     * A null or too-short array yields the pair -1, -1, so the report still gets two numbers.
     */
    private static float[] copySize(float[] size) {
        if (size == null || size.length < 2) return new float[]{-1F, -1F};
        return new float[]{size[0], size[1]};
    }

    /**
     * When both arrays hold two values, the feature flag is set and the sizes differ, it reports
     * the change and overwrites adSize in place with sdkSize. For example, a flag of 1 with adSize
     * {360, 640} and sdkSize {360.5, 640.2} turns adSize into {360.5, 640.2}. In every other case
     * adSize comes back unchanged, possibly null.
     */
    private static float[] applySizeOpt(
        Activity activity,
        AdData model,
        float[] adSize,
        float[] sdkSize
    ) {
        if (adSize == null || adSize.length < 2 || sdkSize == null || sdkSize.length < 2) {
            return adSize;
        }
        // The flag defaults to 0, so the adjustment is off unless settings provide a non-zero
        // value.
        boolean enabled = FeatureFlags.getInt("webview_size_opt_enable", 0) != 0;
        if (!enabled) return adSize;
        if (!sizeChanged(adSize, sdkSize)) return adSize;

        Arrays.toString(adSize);
        Arrays.toString(sdkSize);

        reportSizeChange(activity, model, adSize, sdkSize);

        adSize[0] = sdkSize[0];
        adSize[1] = sdkSize[1];
        return adSize;
    }

    /**
     * True only when both the requested and the configured orientation are landscape; any other
     * mix makes getOrientationOffset compare heights.
     */
    private static boolean isBothLandscape(int orientation, int configOrientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE &&
            configOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Public access to getOrientationOffset; 0 means the decor view spans the full screen along
     * the compared axis.
     */
    public static int getOffsetFromEdge(Activity activity, int orientation) {
        return getOrientationOffset(activity, orientation);
    }

    /**
     * Uses exact float comparison, so any fractional difference counts as a change; Float.compare
     * also treats NaN as equal to NaN.
     */
    private static boolean sizeChanged(float[] adSize, float[] sdkSize) {
        if (adSize == null || adSize.length < 2 || sdkSize == null || sdkSize.length < 2) {
            return false;
        }
        return (
            Float.compare(adSize[0], sdkSize[0]) != 0 || Float.compare(adSize[1], sdkSize[1]) != 0
        );
    }

    /**
     * Phone-path content size in dp: decor size minus padding, with a display-size fallback when
     * the decor is not measured, then swapped to match the requested orientation, then passed
     * through applySizeOpt. Returns {0, 0} when there is no activity or window.
     */
    private static float[] computeViewSize(int orientation, Activity activity, AdData model) {
        float[] result = {0, 0};
        if (activity == null || activity.getWindow() == null) {
            return result;
        }
        View decorView = activity.getWindow().getDecorView();
        int leftPadding = decorView.getPaddingLeft();
        int topPadding = decorView.getPaddingTop();
        // True only while the decor has no left or top padding yet; only then is the padding that
        // PaddingHelper would add estimated here, so the size already accounts for it.
        boolean padding = (leftPadding == 0 && topPadding == 0);
        boolean punch = AdConfig.getInstance().getPunchHoleMode() == 1;
        boolean shouldPad = ScreenUtils.shouldPadStatusBar(activity);

        if (padding && (punch || shouldPad)) {
            // The padding is estimated only when the decor covers the whole screen length; a
            // non-zero offset means the system already keeps the window clear of the bars.
            int offsetFromEdge = getOrientationOffset(activity, orientation);
            if (offsetFromEdge == 0) {
                // The first two entries of the returned array are the left and top padding; right,
                // bottom and the applied flag are not used here.
                int[] padPair = PaddingHelper.computePaddingFor(activity, decorView, orientation, shouldPad, punch);
                leftPadding = padPair[0];
                topPadding = padPair[1];
            }
        }

        int screenWidth = decorView.getWidth();
        int screenHeight = decorView.getHeight();

        // An aspect ratio of 100 marks a full-screen ad; on API 35+ the padding is subtracted only once.
        if (Build.VERSION.SDK_INT >= 35 && model != null && model.getAspectRatio() == 100.0F) {
            // For example, a 1080x2400 decor with top padding 100 gives 1080x2300 on this path.
            result[0] = decorView.getWidth() - leftPadding;
            result[1] = decorView.getHeight() - topPadding;
        } else {
            // Padding is doubled, as if mirrored on the opposite side: the same 1080x2400 decor
            // with top padding 100 gives 1080x2200 here.
            result[0] = decorView.getWidth() - (leftPadding << 1);
            result[1] = decorView.getHeight() - (topPadding << 1);
        }

        // sdkSize keeps the fractional float conversion, while result uses the integer conversion;
        // any gap between the two is what applySizeOpt reacts to.
        float[] sdkSize = {ScreenUtils.pxToDpFloat(result[0]), ScreenUtils.pxToDpFloat(result[1])};
        result[0] = ScreenUtils.pxToDp(activity, result[0]);
        result[1] = ScreenUtils.pxToDp(activity, result[1]);

        // A side under 10dp is taken to mean the decor has not been laid out. The display-derived
        // size replaces both arrays, so applySizeOpt sees equal sizes and changes nothing.
        if (result[0] < 10 || result[1] < 10) {
            // The status bar height in dp is what gets passed to the screen-size helper.
            int navbarHeight = ScreenUtils.pxToDp(activity, ScreenUtils.getStatusBarHeight());
            result = DisplayUtils.getScreenSizeDp(activity, navbarHeight, orientation);
            sdkSize = new float[]{result[0], result[1]};
        }

        int androidVersion = Build.VERSION.SDK_INT;

        // On API 26 and 27 the orientation swap is skipped. Both paths end with the same
        // applySizeOpt step.
        if (androidVersion != Build.VERSION_CODES.O && androidVersion != Build.VERSION_CODES.O_MR1) {
            if (activity.getResources() != null && activity.getResources().getConfiguration() != null) {
                int currentOrientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? Configuration.ORIENTATION_LANDSCAPE
                    : Configuration.ORIENTATION_PORTRAIT;

                // When the configuration disagrees with the requested orientation, the pair is
                // swapped so that landscape has width ≥ height and portrait has width ≤ height.
                // For example, landscape requested with a portrait configuration turns {360, 740}
                // into {740, 360}. sdkSize is swapped with it to keep the later comparison
                // aligned.
                if (currentOrientation != orientation) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (result[0] < result[1]) {
                            swapWidthHeight(result);
                            swapWidthHeight(sdkSize);
                        }
                    } else {
                        if (result[0] > result[1]) {
                            swapWidthHeight(result);
                            swapWidthHeight(sdkSize);
                        }
                    }
                }
            }
            // adjusted is either result itself or result after an in-place overwrite with sdkSize.
            float[] adjusted = applySizeOpt(activity, model, result, sdkSize);
            result[0] = adjusted[0];
            result[1] = adjusted[1];

            return result;
        }

        float[] adjusted = applySizeOpt(activity, model, result, sdkSize);
        result[0] = adjusted[0];
        result[1] = adjusted[1];

        return result;
    }

    /**
     * Swaps in place; null or short arrays are left alone.
     */
    private static void swapWidthHeight(float[] dimension) {
        if (dimension != null && dimension.length >= 2) {
            float tmp = dimension[1];
            dimension[1] = dimension[0];
            dimension[0] = tmp;
        }
    }

    /**
     * Large-screen square in pixels, based on the shorter decor side. The status bar height is
     * subtracted when portrait, padding or punch-hole mode applies. For example, a 1600x2560
     * portrait decor with an 80px bar gives 1520x1520. The activity and its window must be
     * non-null; neither is checked here.
     */
    private static float[] computeScreenSize(Activity activity, int orientation) {
        float[] result = {0, 0};

        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        boolean punch = AdConfig.getInstance().getPunchHoleMode() == 1;
        boolean isPad = ScreenUtils.shouldPadStatusBar(activity);
        boolean pad = orientation == Configuration.ORIENTATION_PORTRAIT || isPad || punch;
        int statusBarHeight = getStatusBarHeight(activity, decorView);

        // An unmeasured decor falls back to the display metrics, which may include areas the
        // window does not cover.
        if (width < 10 || height < 10) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }

        int size = Math.min(width, height);
        // Clamped at 0, so a tiny screen gives 0 rather than a negative size, and applyFrameLayout
        // then returns without changing anything.
        if (pad) size = Math.max(size - statusBarHeight, 0);

        result[0] = size;
        result[1] = result[0];

        return result;
    }

    /**
     * Absolute difference between the screen size and the decor size along one axis: width when
     * both orientations are landscape, height otherwise. For example, a 2400px screen height with
     * a 2400px decor gives 0.
     */
    private static int getOrientationOffset(Activity activity, int orientation) {
        Configuration configuration = activity.getResources().getConfiguration();
        View decorView = activity.getWindow().getDecorView();
        int windowHeight;
        if (isBothLandscape(orientation, configuration.orientation)) {
            windowHeight = decorView.getWidth();
            return Math.abs(ScreenUtils.getScreenWidth(activity) - windowHeight);
        }

        windowHeight = decorView.getHeight();
        return Math.abs(ScreenUtils.getScreenHeight(activity) - windowHeight);
    }

    /**
     * Square sized from the shorter side, like computeScreenSize, but the status bar height and
     * the fallback screen size come from ScreenUtils. In dp mode the result also passes through
     * applySizeOpt. Returns {0, 0} when there is no activity or window.
     */
    public static float[] computeWindowSize(Activity activity, int orientation, boolean isDp, AdData model) {
        float[] result = {0, 0};
        if (activity == null || activity.getWindow() == null) {
            return result;
        }

        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        boolean punch = AdConfig.getInstance().getPunchHoleMode() == 1;
        boolean isPad = ScreenUtils.shouldPadStatusBar(activity);
        int statusBarHeight = (int) ScreenUtils.getStatusBarHeight();
        boolean pad = orientation == Configuration.ORIENTATION_PORTRAIT || isPad || punch;

        if (width < 10 || height < 10) {
            Point size = ScreenUtils.getScreenSize((Context) activity);
            width = size.x;
            height = size.y;
        }

        int shorter = Math.min(width, height);
        // The status bar height is subtracted in pixels before any dp conversion.
        if (pad) shorter = Math.max(shorter - statusBarHeight, 0);

        if (!isDp) {
            result[0] = shorter;
            result[1] = result[0];
        } else {
            // Both entries get the same integer dp value, so the result stays square.
            result[0] = ScreenUtils.pxToDp(activity, shorter);
            result[1] = ScreenUtils.pxToDp(activity, shorter);

            // The float conversion of the same pixel length is the comparison value; with the flag
            // on, a fractional difference replaces the integer dp pair.
            float dp = ScreenUtils.pxToDpFloat(shorter);
            float[] sdkSize = new float[]{dp, dp};

            float[] adjusted = applySizeOpt(activity, model, result, sdkSize);
            result[0] = adjusted[0];
            result[1] = adjusted[1];
        }

        return result;
    }

    /**
     * Returns the screen width in dp; applyPadding combines it with getScreenHeight through min
     * and max, so which value is the width does not matter there.
     */
    private float getNavBarHeight() {
        int navbar = ScreenUtils.getScreenWidth(activity);
        return ScreenUtils.pxToDp(activity, navbar);
    }

    private float getScreenHeight() {
        int screen = ScreenUtils.getScreenHeight(activity);
        return ScreenUtils.pxToDp(activity, screen);
    }

    /**
     * Hides the system UI now and re-hides it 2500 ms after the bars become visible, unless the
     * activity is finishing. Setting this listener replaces any earlier visibility listener on the
     * decor view, and errors inside the callback are reported instead of thrown.
     */
    public void keepImmersive() {
        ScreenUtils.hideSystemUi(activity);
        activity
            .getWindow()
            .getDecorView()
            .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    try {
                        // A visibility of SYSTEM_UI_FLAG_VISIBLE means the bars came back; any
                        // other value is ignored.
                        if (visibility != View.SYSTEM_UI_FLAG_VISIBLE || getActivity(WindowLayoutHelper.this).isFinishing())
                            return;

                        getActivity(WindowLayoutHelper.this)
                            .getWindow()
                            .getDecorView()
                            .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenUtils.hideSystemUi(getActivity(WindowLayoutHelper.this));
                                    }
                                },
                                2500
                            );
                    } catch (Exception e) {
                        ErrorReporter.report(
                            e,
                            "",
                            "",
                            "",
                            347,
                            ""
                        );
                        e.getMessage();
                    }
                }
            });
    }


    /**
     * Passes the stored orientation and immersive flag to WindowUtils; applyPadding calls this
     * before measuring on non-large screens.
     */
    public void applyWindowFlags() {
        WindowUtils.setupWindow(activity, orientation, immersive, 1);
    }

    /**
     * Does nothing without a host. Otherwise, after 300 ms, it hides the platform's status-bar
     * background view if the decor contains one, and reports errors instead of throwing them.
     */
    public void hideStatusBarDelayed(UiHandler host) {
        if (host == null) return;
        host.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        View decor = getActivity(WindowLayoutHelper.this).getWindow().getDecorView();
                        if (decor != null) {
                            View sb = decor.findViewById(android.R.id.statusBarBackground);
                            if (sb != null) {
                                sb.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(
                                e,
                                "",
                                "",
                                "",
                                107,
                                ""
                        );
                    }
                }
            }, 300);
    }

    /**
     * Static accessor through which the anonymous runnables and listeners reach the activity
     * field.
     */
    public static Activity getActivity(WindowLayoutHelper h) {
        return h.activity;
    }

    /**
     * Writes the content size in dp into extraConfig and, unless opted out, pads the decor view to
     * letterbox the content. On large screens it only stores the square window size and returns,
     * without window flags or padding. A null config does nothing.
     */
    public void applyPadding(final LayoutConfig extraConfig, boolean fullScreen) {
        if (extraConfig == null) return;

        if (DisplayUtils.isLargeScreen(this.activity)) {
            float[] pair = computeWindowSize(this.activity, orientation, true, extraConfig.adData);
            extraConfig.contentWidth = (int) pair[0];
            extraConfig.contentHeight = (int) pair[1];
            return;
        }

        applyWindowFlags();

        float navHeight = getNavBarHeight();
        float screenHeight = getScreenHeight();

        // The longer screen side becomes the width in landscape and the height in portrait,
        // regardless of how the device reports them.
        float width = this.orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(navHeight, screenHeight) : Math.min(navHeight, screenHeight);
        float height = this.orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(navHeight, screenHeight) : Math.max(navHeight, screenHeight);
        int statusBar = ScreenUtils.pxToDp(this.activity, ScreenUtils.getStatusBarHeight());

        // The status bar height comes off the width in landscape and off the height in portrait,
        // and only on devices that need status-bar padding.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (ScreenUtils.shouldPadStatusBar(this.activity)) {
                width -= statusBar;
            }
        } else {
            if (ScreenUtils.shouldPadStatusBar(this.activity)) {
                height -= statusBar;
            }
        }

        // Full-screen mode stores the whole area and leaves the decor padding untouched.
        if (fullScreen) {
            extraConfig.contentWidth = (int) width;
            extraConfig.contentHeight = (int) height;
            return;
        }

        float topDeduct = 0;
        float bottomDeduct = 0;
        float leftDeduct = 0;
        float rightDeduct = 0;

        // Letterbox the content to the ad's aspect ratio, keeping a 20dp margin on the constrained sides.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // An aspect ratio of 0 or 100 means no letterboxing, so all deductions stay 0.
            // Portrait example: width 360, height 760, ratio 0.5625 gives h ≈ 568.9 and top =
            // bottom = 95, so the content is 320x570.
            if (extraConfig.aspectRatio != 0 && extraConfig.aspectRatio != 100) {
                leftDeduct = rightDeduct = 20;
                float h = (width - leftDeduct - rightDeduct) / extraConfig.aspectRatio;
                // Clamped at 0 when the ad would be taller than the space, so the height is never
                // padded negatively.
                topDeduct = bottomDeduct = (int) Math.max((height - h) / 2.0f, 0);
            }
        } else {
            // Landscape example: width 800, height 360, ratio 1.7778 gives w ≈ 568.9 and left =
            // right = 115, so the content is 570x320.
            if (extraConfig.aspectRatio != 0 && extraConfig.aspectRatio != 100) {
                topDeduct = bottomDeduct = 20;
                float w = (height - topDeduct - bottomDeduct) * extraConfig.aspectRatio;
                leftDeduct = rightDeduct = (int) Math.max((width - w) / 2.0f, 0);
            }
        }

        extraConfig.contentWidth = (int) (width - leftDeduct - rightDeduct);
        extraConfig.contentHeight = (int) (height - topDeduct - bottomDeduct);

        // The content size is stored even when decor padding is skipped through skipDecorPadding
        // or a non-zero single layout mode.
        if (extraConfig.skipDecorPadding
            || (extraConfig.singleConfig != null && extraConfig.singleConfig.layoutMode != 0)) return;

        // The dp deductions become pixel padding. Once the decor has non-zero left or top padding,
        // computeViewSize stops estimating status-bar padding on its own.
        int top = ScreenUtils.dpToPx(activity, topDeduct);
        int bottom = ScreenUtils.dpToPx(activity, bottomDeduct);
        int left = ScreenUtils.dpToPx(activity, leftDeduct);
        int right = ScreenUtils.dpToPx(activity, rightDeduct);

        activity.getWindow().getDecorView().setPadding(left, top, right, bottom);
    }

    /**
     * On API 30+ the status-bar inset is read ignoring visibility, so a hidden bar still reports
     * its height. Otherwise it falls back to the system dimen resource, then to ScreenUtils.
     */
    private static int getStatusBarHeight(Activity activity, View decor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (decor != null) {
                WindowInsets ins = decor.getRootWindowInsets();
                if (ins != null) {
                    Insets statusInsets = ins.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars());
                    if (statusInsets.top > 0) {
                        return statusInsets.top;
                    }
                }
            }
        }

        Resources res = null;
        if (activity != null) {
            res = activity.getResources();
        }
        if (res == null) return (int) ScreenUtils.getStatusBarHeight();
        // getIdentifier returns 0 when the resource is missing, which leads to the ScreenUtils
        // fallback.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }

        return (int) ScreenUtils.getStatusBarHeight();
    }

    /**
     * Large screens get the square dp window size; other screens get the decor-based view size,
     * both through applySizeOpt.
     */
    public float[] getSize(int orientation) {
        if (DisplayUtils.isLargeScreen(this.activity)) {
            return computeWindowSize(this.activity, orientation, true, this.adModel);
        }
        return getViewSize(orientation, this.activity, this.adModel);
    }

    public static float[] getViewSize(int orientation, Activity activity, AdData model) {
        return computeViewSize(orientation, activity, model);
    }

    /**
     * With a null model, applySizeOpt still overwrites the size when the flag is on, but
     * reportSizeChange returns without reporting.
     */
    public static float[] getWindowSize(Activity activity, int orientation, boolean dp) {
        return computeWindowSize(activity, orientation, dp, null);
    }

    /**
     * Static helpers compute and apply status-bar padding. An instance owns at most one decor
     * layout listener that re-applies that padding on size changes.
     */
    public static class PaddingHelper {

        /**
         * Null when no listener is installed; addListener does nothing while this is set, and
         * removeListener clears it.
         */
        private SizeChangeListener layoutListener;

        /**
         * Only the top padding is zeroed; left, right and bottom keep their values.
         */
        private static void zeroTopPadding(View v) {
            if (v == null) return;
            v.setPadding(
                v.getPaddingLeft(),
                0,
                v.getPaddingRight(),
                v.getPaddingBottom()
            );
        }

        /**
         * Pads only while the view is attached and only when a side differs. Returns true whenever
         * the view is attached, even if nothing changed, and a radius of exactly 100 also paints
         * the background black. Returns false when the view is null or detached, so the listener
         * tries again on the next size change.
         */
        private static boolean setPaddingIfAttached(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            float radius
        ) {
            if (v == null) return false;
            if (v.isAttachedToWindow()) {
                if (
                    v.getPaddingLeft() != left ||
                        v.getPaddingTop() != top ||
                        v.getPaddingRight() != right ||
                        v.getPaddingBottom() != bottom
                ) {
                    v.setPadding(left, top, right, bottom);
                }
                if (radius == 100.0F) {
                    v.setBackgroundColor(Color.BLACK);
                }
                return true;
            } else {
                v.isAttachedToWindow();
            }
            return false;
        }

        /**
         * Starts from the root's current padding and adds the status bar height to one side.
         * Returns left, top, right, bottom and a fifth entry of 1 when the padding should be
         * applied. For example, portrait in a portrait configuration with zero padding and an 80px
         * bar gives {0, 80, 0, 0, 1}. Portrait in a landscape configuration gives {80, 0, 0, 0,
         * 0}, which the listener does not apply.
         */
        private static int[] computePadding(Activity activity, View root, int orientation, boolean pad, boolean punch) {
            int leftPadding = 0, topPadding = 0, rightPadding = 0, bottomPadding = 0;

            if (root != null) {
                leftPadding = root.getPaddingLeft();
                topPadding = root.getPaddingTop();
                rightPadding = root.getPaddingRight();
                bottomPadding = root.getPaddingBottom();
            }

            // Missing inputs return the current padding with the flag at 0.
            if (activity == null || root == null || activity.getResources() == null || activity.getResources().getConfiguration() == null) {
                return new int[]{leftPadding, topPadding, rightPadding, bottomPadding, 0};
            }

            int currentOrientation = activity.getResources().getConfiguration().orientation;
            int navbar = (int) ScreenUtils.getStatusBarHeight();

            boolean applied = false;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    leftPadding += navbar;
                } else {
                    topPadding += navbar;
                    applied = true;
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    topPadding += navbar;
                } else {
                    // In landscape both conditions can hold, adding the bar height on the left and
                    // on the top.
                    if (pad) {
                        leftPadding += navbar;
                        applied = true;
                    }
                    if (punch) {
                        topPadding += navbar;
                        applied = true;
                    }
                }
            }

            return new int[]{leftPadding, topPadding, rightPadding, bottomPadding, applied ? 1 : 0};
        }

        public static void clearTopPadding(View v) {
            zeroTopPadding(v);
        }

        public static boolean trySetPadding(View v, int left, int top, int right, int bottom, float radius) {
            return setPaddingIfAttached(v, left, top, right, bottom, radius);
        }

        public static int[] computePaddingFor(Activity activity, View root, int orientation, boolean pad, boolean punch) {
            return computePadding(activity, root, orientation, pad, punch);
        }

        /**
         * Detaches only when the activity has a window; otherwise the field keeps the listener, so
         * a later addListener still does nothing.
         */
        public void removeListener(Activity activity) {
            if (layoutListener == null || activity == null) return;
            Window window = activity.getWindow();
            if (window != null) {
                window.getDecorView().removeOnLayoutChangeListener(layoutListener);
                layoutListener = null;
            }
        }

        /**
         * Installs one listener on the decor view. Installation is skipped when a listener exists,
         * on large screens, and when the device needs neither status-bar padding nor punch-hole
         * handling. Errors during setup are reported.
         */
        public void addListener(final Activity activity, final int orientation, final float radius) {
            if (layoutListener != null) return;
            if (activity == null || activity.getWindow() == null) return;

            try {
                if (DisplayUtils.isLargeScreen(activity)) return;

                boolean punch = AdConfig.getInstance().getPunchHoleMode() == 1;
                boolean pad = ScreenUtils.shouldPadStatusBar(activity);

                if (!pad && !punch) return;

                final View decorView = activity.getWindow().getDecorView();

                layoutListener = new SizeChangeListener() {
                        // Blocks re-applying padding once it has been set, and is reset after the
                        // top padding is cleared, so padding toggles at most once per change of
                        // offset.
                        private boolean paddingApplied;

                        private void updatePadding(Activity activity, View root, int orientation, float radius, boolean pad, boolean punch) {
                            try {
                                // An offset of 0 means the decor covers the full screen, so
                                // padding is applied. A non-zero offset removes only the top
                                // padding this listener added earlier.
                                if (getOffsetFromEdge(activity, orientation) == 0) {
                                    int[] padding = PaddingHelper.computePaddingFor(activity, root, orientation, pad, punch);
                                    if (padding[4] == 1 && !paddingApplied) {
                                        paddingApplied = PaddingHelper.trySetPadding(root, padding[0], padding[1], padding[2], padding[3], radius);
                                    }
                                } else if (paddingApplied) {
                                    PaddingHelper.clearTopPadding(root);
                                    paddingApplied = false;
                                }

                                root.getPaddingLeft();
                                root.getPaddingTop();
                                root.getPaddingRight();
                                root.getPaddingBottom();
                            } catch (Throwable t) {
                                ErrorReporter.report(
                                    t,
                                    "",
                                    "",
                                    "",
                                    481,
                                    ""
                                );
                            }
                        }

                        @Override
                        public void onSizeChanged(int newHeight, int oldHeight) {
                            updatePadding(activity, decorView, orientation, radius, pad, punch);
                        }
                    };

                if (decorView != null) {
                    decorView.addOnLayoutChangeListener(layoutListener);
                }
            } catch (Exception err) {
                ErrorReporter.report(
                    err,
                    "",
                    "",
                    "",
                    507,
                    ""
                );
            }
        }
    }
}
