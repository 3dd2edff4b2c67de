/*
 * Process-wide holder of shared components, created once and bound to the application context.
 * Most components sit in wrapper fields built from provider objects that receive this locator.
 * Callers such as BaseAdLoader read them with a() and cast the result. Construction opens the
 * private preferences, starts a background init task, runs a task with the network component's
 * delegate and posts a further step to the main thread.
 */
package com.tappx.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ty0;

public final class ServiceLocator {
    /**
     * Handler on the main looper, shared across the process, for work that must run on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so the unlocked first read in getInstance sees a fully built instance.
     */
    public static volatile ServiceLocator instance = null;
    public final Context context;
    public final SharedPreferences prefs;
    public final ProgressState progressState = new ProgressState(new com.mbridge.msdk.video.bt.module.a_2(0));
    public final WebAdController webAdController = new WebAdController((byte) 5);
    public final ty0 adsHelper = new ty0(0);
    public final com.bumptech.glide.load.engine.l_2 contextLoader = new com.bumptech.glide.load.engine.l_2(new ContextProvider(this));
    public final com.bumptech.glide.load.engine.l_2 primaryLoader = new com.bumptech.glide.load.engine.l_2(new ComponentProvider(this, (byte) 4));
    public final com.bumptech.glide.load.engine.l_2 secondaryLoader = new com.bumptech.glide.load.engine.l_2(new ServiceProvider(this, (byte) 2));
    public final com.bumptech.glide.load.engine.l_2 tertiaryLoader = new com.bumptech.glide.load.engine.l_2(new ComponentProvider(this, (byte) 5));
    public final com.bumptech.glide.load.engine.l_2 memoryLoader = new com.bumptech.glide.load.engine.l_2(new com.moloco.sdk.r1());
    public final com.bumptech.glide.load.engine.l_2 networkLoader = new com.bumptech.glide.load.engine.l_2(new ServiceProvider(this, (byte) 3));
    public final com.bumptech.glide.load.engine.l_2 dataLoader = new com.bumptech.glide.load.engine.l_2(new ManagerProvider(this, (byte) 1));
    public final com.bumptech.glide.load.engine.l_2 cacheLoader = new com.bumptech.glide.load.engine.l_2(new ServiceProvider(this, (byte) 0));
    public final com.bumptech.glide.load.engine.l_2 timerLoader = new com.bumptech.glide.load.engine.l_2(new ComponentProvider(this, (byte) 1));
    public final com.bumptech.glide.load.engine.l_2 prefsLoader = new com.bumptech.glide.load.engine.l_2(new ManagerProvider(this, (byte) 0));
    public final com.bumptech.glide.load.engine.l_2 storageLoader = new com.bumptech.glide.load.engine.l_2(new ComponentProvider(this, (byte) 2));
    public final com.bumptech.glide.load.engine.l_2 sessionLoader = new com.bumptech.glide.load.engine.l_2(new ComponentProvider(this, (byte) 3));
    public final com.bumptech.glide.load.engine.l_2 callbackLoader = new com.bumptech.glide.load.engine.l_2(new ConfigProvider(this, (byte) 0));
    public final com.mbridge.msdk.internal.h7.o_2 loadController = new com.mbridge.msdk.internal.h7.o_2(new ServiceProvider(this, (byte) 1), false);
    public final com.bumptech.glide.load.engine.l_2 configLoader = new com.bumptech.glide.load.engine.l_2(new ConfigProvider(this, (byte) 1));

    public ServiceLocator(Context context) {
        this.context = context;
        // Mode 0 opens the preferences file as private to this app.
        this.prefs = context.getSharedPreferences("tappx", 0);
        Context applicationContext = context.getApplicationContext();
        // Runs on the shared thread-pool executor, so the constructor does not wait for this work.
        new BackgroundInitTask(applicationContext, (byte) 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        com.mbridge.msdk.internal.z9.a_2 initializer = com.mbridge.msdk.internal.z9.a_2.g(((NetworkComponent) this.networkLoader.a()).delegate);
        TaskRunner.execute(new SdkRunnable(initializer, (byte) 3));
        // The posted runnable gets this instance and runs on the main thread after the constructor
        // has returned.
        mainHandler.post(new com.smaato.sdk.ng.vpaid.t(this, (byte) 2));
    }

    /**
     * Uses double-checked locking. The fast path returns without a lock, and the second check
     * under the class lock stops two threads from each creating a locator. The application context
     * is stored, so no Activity is held for the life of the process.
     */
    public static ServiceLocator getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        ServiceLocator serviceLocator = instance;
        if (serviceLocator != null) {
            return serviceLocator;
        }
        synchronized (ServiceLocator.class) {
            ServiceLocator current = instance;
            if (current != null) {
                return current;
            }
            instance = new ServiceLocator(applicationContext);
            return instance;
        }
    }

    /**
     * Creates the shared TaggedHolder on first call with the same double-checked pattern, locking
     * on TaggedHolder.class. Later calls return the existing holder whatever context this locator
     * holds.
     */
    public final TaggedHolder getNetworkMonitor() {
        Context applicationContext = this.context.getApplicationContext();
        if (TaggedHolder.instance == null) {
            synchronized (TaggedHolder.class) {
                if (TaggedHolder.instance == null) {
                    TaggedHolder.instance = new TaggedHolder(applicationContext, (byte) 0);
                }
            }
        }
        return TaggedHolder.instance;
    }
}
