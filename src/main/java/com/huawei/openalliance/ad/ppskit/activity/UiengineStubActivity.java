/*
 * Hosts a view supplied by a remote creator, chosen by the caller package named in the launch
 * intent, and passes this activity's lifecycle on to it. onCreate builds the view through
 * createRemoteView, which reads intent extras, applies window flags, orientation and inherited
 * window attributes, gives the delegate a data bundle and then posts the view insertion to run
 * later. onNewIntent stores the new intent and rebuilds the view only when forced or when a
 * non-empty extra differs from the stored one. The fields callerPkg, oneKeyUrl, uniqueKey and
 * contentView are written during creation and read by the refresh check and by the teardown in
 * onDestroy.
 */
package com.huawei.openalliance.ad.ppskit.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.work.impl.utils.d_2;

import com.google.android.gms.internal.ads.gi;
import com.huawei.hms.ads.dynamic.ObjectWrapper;
import com.huawei.openalliance.ad.ppskit.IRemoteCallback;
import com.huawei.openalliance.ad.ppskit.IRemoteCreator;
import com.huawei.openalliance.ad.ppskit.IRemoteViewDelegate;
import com.huawei.openalliance.ad.ppskit.Logger;
import com.huawei.openalliance.ad.ppskit.RemoteCreatorLoader;
import com.huawei.openalliance.ad.ppskit.constant.KnownPackages;
import com.huawei.openalliance.ad.ppskit.utils.SourceCache;
import com.huawei.openalliance.ad.ppskit.utils.SourceHolder;
import com.huawei.openalliance.ad.ppskit.utils.StringUtils;
import com.huawei.openalliance.ad.ppskit.utils.ThreadUtils;
import com.huawei.openalliance.ad.ppskit.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class UiengineStubActivity extends SafeActivity {
    private static final String TAG = "UiengineStubActivity";

    /**
     * Null until createRemoteView succeeds, so every lifecycle forward checks it before calling; a
     * refresh replaces it with a new delegate.
     */
    private IRemoteViewDelegate remoteViewDelegate;
    /**
     * Set only when the posted runnable runs, so it stays null until then; cleanupWindows reads it
     * to detach the view.
     */
    private View contentView;
    /**
     * Selects the remote creator, and decides whether inheritWindowFlags forces a translucent
     * status bar.
     */
    private String callerPkg;
    private String content;
    /**
     * Stored even when null or empty, so isIntentChanged compares later intents against whatever
     * the last creation saw.
     */
    private String oneKeyUrl;
    /**
     * Also the key whose cached sources removeSource drops on destroy.
     */
    private String uniqueKey;

    /**
     * Set in onPause and never cleared, so later log lines show whether the activity has paused at
     * least once.
     */
    private boolean hasPause = false;

    /**
     * Holds the activity weakly, so a callback that outlives the activity neither keeps it in
     * memory nor acts on it; only "notify_finish" has an effect.
     */
    private static class CallResultListener extends IRemoteCallback.Stub {

        private WeakReference<UiengineStubActivity> activityRef;

        public CallResultListener(UiengineStubActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallResult(String method, Bundle data) {
            Logger.info(TAG, "onCallResult method: %s", method);
            UiengineStubActivity activity = activityRef.get();
            // The activity was already collected, so the callback is ignored.
            if (activity == null) {
                return;
            }

            switch (method) {
                case "notify_finish":
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs after onNewIntent has called setIntent, so getIntent returns the new intent. The
     * delegate is destroyed and rebuilt rather than updated, and any exception is logged while the
     * current view stays.
     */
    private void refreshViews() {
        try {
            Intent changedIntent = new SafeIntent(getIntent());
            String intentOneKeyUrl = changedIntent.getStringExtra("oneKeyUrl");
            String intentCallerPkg = changedIntent.getStringExtra("callerPkg");
            String intentUniqueKey = changedIntent.getStringExtra("uniqueKey");
            boolean isForceRefresh = changedIntent.getBooleanExtra("refreshActivity",
                    false);
            Logger.debug(TAG, "onNewIntent oneKeyUrl is %s, callerPkg is %s, uniqueKey is %s",
                    intentOneKeyUrl, intentCallerPkg, intentUniqueKey);
            // Example: stored oneKeyUrl "a" and a new intent with "b" gives a rebuild; a new
            // intent without oneKeyUrl and with unchanged other extras rebuilds only if
            // refreshActivity is true.
            if (isForceRefresh || isIntentChanged(intentOneKeyUrl, intentCallerPkg, intentUniqueKey)) {
                Logger.info(TAG, "onNewIntent need refresh");
                destroyRemoteView();
                createRemoteView();
            }
        } catch (Exception e) {
            Logger.warn(TAG, "refreshViews err: %s", e.getClass().getSimpleName());
        }
    }

    /**
     * Missing or empty extras count as unchanged, so a new intent cannot clear a stored value by
     * leaving it out.
     */
    private boolean isIntentChanged(String intentOneKeyUrl, String intentCallerPkg, String intentUniqueKey) {
        if (StringUtils.isNotEmpty(intentOneKeyUrl) && !intentOneKeyUrl.equals(oneKeyUrl)) {
            return true;
        }
        if (StringUtils.isNotEmpty(intentCallerPkg) && !intentCallerPkg.equals(callerPkg)) {
            return true;
        }
        if (StringUtils.isNotEmpty(intentUniqueKey) && !intentUniqueKey.equals(uniqueKey)) {
            return true;
        }
        return false;
    }

    /**
     * If the delegate is null, the content view is not replaced and contentView keeps its earlier
     * value.
     */
    private void plugRemoteView() {
        try {
            if (remoteViewDelegate != null) {
                contentView = (View) ObjectWrapper.unwrap(remoteViewDelegate.getView());
                setContentView(contentView);
            }
        } catch (Throwable t) {
            gi.n("plugRemoteView ", TAG, t);
        }
    }

    private void setScreenOrientation(Intent intent) {
        try {
            // Without the extra, the orientation falls back to unspecified and the system chooses.
            setRequestedOrientation(intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        } catch (Throwable thr) {
            Logger.error(TAG, "setScreenOrientation err: %s", thr.getClass().getSimpleName());
        }
    }

    /**
     * Runs only when needReset is true. Each attribute falls back to the window's current value,
     * so an absent extra leaves that attribute as it was.
     */
    private void inheritWindowFlags(Intent intent) {
        try {
            if (!intent.getBooleanExtra("needReset", false)) {
                Logger.warn(TAG, "not need reset");
                return;
            }

            Window window = getWindow();
            if (window == null) {
                Logger.warn(TAG, "window is null");
                return;
            }

            WindowManager.LayoutParams attr = window.getAttributes();
            // The flags extra replaces the whole flags word. Bits that setWindowFlags set just
            // before are lost unless the caller's value includes them.
            attr.flags = intent.getIntExtra("flags", window.getAttributes().flags);

            // Callers outside KnownPackages always get a translucent status bar, even when their
            // flags leave it out.
            if (!KnownPackages.contains(callerPkg)) {
                attr.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }

            // The cutout-mode attribute exists only from API 28, so older versions skip this step.
            if (Build.VERSION.SDK_INT >= 28) {
                com.bumptech.glide.load.resource.drawable.a_2.q(attr,
                        intent.getIntExtra("layoutInDisplayCutoutMode",
                        window.getAttributes().layoutInDisplayCutoutMode));
            }
            // The layout attributes are applied first. Navigation bar color and system UI
            // visibility are then set directly on the window and the decor view.
            window.setAttributes(attr);

            window.setNavigationBarColor(intent.getIntExtra("navigationBarColor",
                    window.getNavigationBarColor()));

            View rootView = window.getDecorView();
            // Returning here skips only the system UI visibility; everything above has already
            // been applied.
            if (rootView == null) {
                Logger.warn(TAG, "decorView is null");
                return;
            }
            rootView.setSystemUiVisibility(intent.getIntExtra("systemUiVisibility",
                    rootView.getSystemUiVisibility()));
        } catch (Throwable thr) {
            Logger.warn(TAG, "inherit err: %s", thr.getClass().getSimpleName());
        }
    }

    /**
     * The caller package and its creator are checked before any window change, so a failed lookup
     * finishes without touching the window. inheritWindowFlags runs after setWindowFlags, so the
     * caller's values override the defaults.
     */
    private void createRemoteView() {
        Intent intent = new SafeIntent(getIntent());
        callerPkg = intent.getStringExtra("callerPkg");
        if (StringUtils.isEmpty(callerPkg)) {
            Logger.info(TAG, "callerPkg is empty");
            // On the refresh path the old delegate is already destroyed, so the activity closes
            // rather than keep a dead view.
            finish();
            return;
        }
        Logger.info(TAG, "callerPkg is %s", callerPkg);

        content = intent.getStringExtra("content");
        IRemoteCreator remoteCreator = RemoteCreatorLoader.getRemoteCreator(getApplicationContext(),
                callerPkg);
        if (remoteCreator == null) {
            Logger.info(TAG, "remoteCreator is null");
            finish();
            return;
        }

        setWindowFlags(intent);
        inheritWindowFlags(intent);
        setScreenOrientation(intent);

        // filePath and content are always put, even if null, while oneKeyUrl and uniqueKey are
        // added only when non-empty.
        Bundle data = new Bundle();
        data.putString("filePath", intent.getStringExtra("filePath"));
        data.putString("content", content);
        oneKeyUrl = intent.getStringExtra("oneKeyUrl");
        if (StringUtils.isNotEmpty(oneKeyUrl)) {
            Logger.info(TAG, "oneKeyUrl is %s", oneKeyUrl);
            data.putString("oneKeyUrl", oneKeyUrl);
        }
        uniqueKey = intent.getStringExtra("uniqueKey");
        if (StringUtils.isNotEmpty(uniqueKey)) {
            Logger.info(TAG, "uniqueKey is %s", uniqueKey);
            data.putString("uniqueKey", uniqueKey);
        }
        try {
            // create remote view
            remoteViewDelegate = remoteCreator.newRemoteViewDelegate(ObjectWrapper.wrap(this),
                    intent.getStringExtra("viewType"), null);
            // Any failure while creating or configuring the delegate reaches the catch below,
            // which finishes the activity.
            remoteViewDelegate.setData(data);

            // set call result listener
            CallResultListener listener = new CallResultListener(this);
            remoteViewDelegate.setCallResultListener(listener);

            // load RemoteView
            ThreadUtils.post(new Runnable() {
                // The insertion is deferred through ThreadUtils.post. setupContentView gets the
                // freshly unwrapped view, or the earlier value when plugRemoteView failed.
                @Override
                public void run() {
                    // plug view
                    plugRemoteView();
                    ViewUtils.setupContentView(contentView, UiengineStubActivity.this);
                }
            });
        } catch (Throwable thr) {
            Logger.warn(TAG, "create remoteViewDelegate err: %s",
                    thr.getClass().getSimpleName());
            finish();
        }
    }

    /**
     * The windowMode value is both the mask and the value given to setFlags, so only the bits it
     * names are changed; for example 0 changes nothing. Translucent navigation is added in every
     * case.
     */
    private void setWindowFlags(Intent intent) {
        int windowFlags = intent.getIntExtra("windowMode",
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(windowFlags, windowFlags);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        try {
            // The cutout adjustment applies only in portrait on API 28 and above, and landscape
            // keeps the window's default.
            if (Build.VERSION.SDK_INT >= 28 &&
                    Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // set displayCutout only support of P
                d_2.o(lp);
                getWindow().setAttributes(lp);
            }
        } catch (Throwable th) {
            gi.n("set CutoutMode error:", TAG, th);
        }
    }

    /**
     * The field is not cleared here; on refresh, createRemoteView replaces it right after.
     */
    private void destroyRemoteView() {
        try {
            if (remoteViewDelegate != null) {
                remoteViewDelegate.onDestroy();
            }
        } catch (Throwable t) {
            gi.n("onDestroy failed: ", TAG, t);
        }
    }

    /**
     * Does nothing if no view was ever plugged in. Otherwise it detaches the view from its parent
     * and clears the input-method and keep-screen-on flags if they are set.
     */
    private void cleanupWindows() {
        try {
            if (contentView != null) {
                Logger.info(TAG, "cleanupWindows begin");
                ViewParent parent = contentView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(contentView);
                }

                Window window = getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attr = window.getAttributes();
                    if ((attr.flags & WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM) != 0) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    }
                    if ((attr.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        } catch (Throwable t) {
            gi.n("cleanupWindows failed: ", TAG, t);
        }
    }

    /**
     * Only the latest uniqueKey is removed, because each refresh overwrites the field.
     */
    private void removeSource() {
        try {
            if (StringUtils.isEmpty(uniqueKey)) {
                return;
            }

            Logger.info(TAG, "removeSource, %s", uniqueKey);
            SourceCache.getInstance().remove(uniqueKey);
            SourceHolder.getInstance().remove(uniqueKey);
        } catch (Throwable t) {
            gi.n("removeSource failed: ", TAG, t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate, %s", this.getClass().getSimpleName());
        createRemoteView();
    }

    @Override
    public void onDestroy() {
        // The delegate is destroyed first, and only then are the view detached and the cached
        // sources removed.
        super.onDestroy();
        Logger.info(TAG, "onDestroy, %s", this.getClass().getSimpleName());
        destroyRemoteView();
        cleanupWindows();
        removeSource();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before refreshViews, which reads the extras through getIntent.
        setIntent(intent);
        Logger.info(TAG, "onNewIntent");
        refreshViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause");
        hasPause = true;
        // Each lifecycle forward catches the delegate's exceptions, so a failure in the remote
        // view is logged and does not escape the activity callback.
        try {
            if (remoteViewDelegate != null) {
                remoteViewDelegate.onPause();
            }
        } catch (Throwable t) {
            gi.n("onPause ", TAG, t);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(TAG, "onStop");
        try {
            if (remoteViewDelegate != null) {
                remoteViewDelegate.onStop();
            }
        } catch (Throwable t) {
            gi.n("onStop ", TAG, t);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart is not forwarded; the delegate still gets onStart right after it.
        Logger.info(TAG, "onRestart, hasPause= %s", hasPause);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (remoteViewDelegate != null) {
                remoteViewDelegate.onStart();
            }
        } catch (Throwable t) {
            gi.n("onStart ", TAG, t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume, hasPause= %s", hasPause);
        try {
            if (remoteViewDelegate != null) {
                remoteViewDelegate.onResume();
            }
        } catch (Throwable t) {
            gi.n("onResume ", TAG, t);
        }
    }
}
