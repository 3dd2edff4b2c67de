/*
 * Lifecycle callbacks, registered with the Application, that point SdkUtils.currentActivity at the
 * latest started or resumed activity and hand a new task to ThreadUtils on every resume and pause.
 * All other callbacks do nothing. Every failure inside a callback is swallowed so that lifecycle
 * dispatch is never interrupted.
 */
package io.bidmachine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.inmobi.media.mr;

import io.bidmachine.core.ThreadUtils;
import io.bidmachine.util.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Stores a weak reference to the last started or resumed activity.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // requireNonNull makes a null activity throw, and the catch absorbs it, so null never
            // replaces the current reference.
            SdkUtils.currentActivity = new WeakReference<>(Objects.requireNonNull(activity));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            SdkUtils.currentActivity = new WeakReference<>(Objects.requireNonNull(activity));
            ThreadUtils.runTask(new mr((byte) 12));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            ThreadUtils.runTask(new mr((byte) 13));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
