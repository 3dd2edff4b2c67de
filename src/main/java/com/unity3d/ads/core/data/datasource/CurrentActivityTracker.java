/*
 * Tracks the most recently resumed activity through the application's activity lifecycle callbacks
 * and holds it only weakly. The constructor tries to register, and every getCurrentActivity call
 * tries again, so registration still happens once an Application context appears. An AtomicBoolean
 * keeps registration to a single time. The resumed callback sets the reference; the stopped and
 * destroyed callbacks clear it only when they concern that same activity.
 */
package com.unity3d.ads.core.data.datasource;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.unity3d.services.core.properties.AppContextHolder;
import com.unity3d.services.core.properties.PropertiesProvider;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final PropertiesProvider properties;
    public final AtomicBoolean registered;
    /**
     * Volatile so a value written on the callback thread is visible to other readers. Weak so the
     * tracker does not keep a finished activity in memory.
     */
    public volatile WeakReference currentActivity;

    public CurrentActivityTracker(PropertiesProvider properties) {
        this.properties = properties;
        this.registered = new AtomicBoolean(false);
        registerCallbacks();
    }

    public final Activity getCurrentActivity() {
        // Retries registration in case the application context was missing when the tracker was
        // built.
        registerCallbacks();
        WeakReference weakReference = currentActivity;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    public final void registerCallbacks() {
        // A fast exit only: when two threads race past it, the compareAndSet below still lets just
        // one of them register.
        if (this.registered.get()) {
            return;
        }
        this.properties.getClass();
        Context context = AppContextHolder.applicationContext;
        Application application = context instanceof Application ? (Application) context : null;
        if (application == null) {
            return;
        }
        if (this.registered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        WeakReference weakReference = this.currentActivity;
        if ((weakReference != null ? (Activity) weakReference.get() : null) == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        this.currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
        WeakReference weakReference = this.currentActivity;
        // Clears only when the stopping activity is the tracked one. If A pauses, B resumes and
        // then A stops, B stays current.
        if ((weakReference != null ? (Activity) weakReference.get() : null) == activity) {
            this.currentActivity = null;
        }
    }
}
