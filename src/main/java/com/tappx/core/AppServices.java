/*
 * Process-wide service container, created once per process from the application context. It owns
 * private shared preferences, a main-thread handler and a set of wrapped providers, each built
 * with this instance. Construction also starts background work: a launch task on the AsyncTask
 * thread pool, a main-thread task built from the renderer provider's context, and an action posted
 * to the main handler. getCacheManager creates a separate CacheManager singleton on first use.
 */
package com.tappx.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.l_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2;
import com.smaato.sdk.ng.vpaid.v;

import androidx.appcompat.app.j0;

public final class AppServices {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final l_2 bridgeLoader;
    public final l_2 componentLoader;
    public final l_2 componentLoader2;
    public final l_2 componentLoader3;
    public final l_2 configLoader;
    public final Context appContext;
    public final l_2 delayLoader;
    public final l_2 delayLoader2;
    public final l_2 dispatchLoader;
    public final l_2 lazyLoader;
    public final SharedPreferences preferences;
    public final l_2 providerLoader;
    public final l_2 rendererLoader;
    public final l_2 secondLazyLoader;
    public final l_2 utilsLoader;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    public static volatile AppServices instance;
    public final RewardedAdListener networkConfig;
    public final l_2 taskLoader;
    public final TimestampedValue sessionStore;
    public final j0 gate;
    public final TaggedDispatcher settings;

    public static AppServices getInstance(Context context) {
        // Only the application context is kept, so passing an Activity does not tie that Activity
        // to the singleton.
        Context appCtx = context.getApplicationContext();
        AppServices local;
        // The unsynchronized read skips locking once the instance exists; the second read inside
        // the lock stops two racing threads from both constructing one.
        if ((local = instance) == null) {
            synchronized (AppServices.class) {
                if ((local = instance) == null) {
                    local = new AppServices(appCtx);
                    instance = local;
                }
            }
        }
        return local;
    }

    public AppServices(Context ctx) {
        final MediaUtils ec = new MediaUtils((byte) 2);
        networkConfig = new RewardedAdListener(ec);
        settings = new TaggedDispatcher((byte) 5);
        sessionStore = new TimestampedValue();
        appContext = ctx;
        // Private preferences file named "tappx", shared by every caller of this singleton.
        preferences = ctx.getSharedPreferences("tappx", Context.MODE_PRIVATE);

        // Providers receive this while construction is still running; fields assigned further down
        // are still null at that moment.
        configLoader = new l_2(new ObjectProvider(this));
        dispatchLoader = new l_2(new ComponentProvider(this, (byte) 4));
        bridgeLoader = new l_2(new ServiceProvider(this, (byte) 2));
        providerLoader = new l_2(new ComponentProvider(this, (byte) 5));
        utilsLoader = new l_2(new AdUtils((byte) 3));
        rendererLoader = new l_2(new ServiceProvider(this, (byte) 3));
        lazyLoader = new l_2(new LazyProvider(this, (byte) 1));
        taskLoader = new l_2(new ServiceProvider(this, (byte) 0));
        componentLoader = new l_2(new ComponentProvider(this, (byte) 1));
        secondLazyLoader = new l_2(new LazyProvider(this, (byte) 0));
        componentLoader2 = new l_2(new ComponentProvider(this, (byte) 2));
        componentLoader3 = new l_2(new ComponentProvider(this, (byte) 3));
        delayLoader = new l_2(new DelayedProvider(this, (byte) 0));
        gate = new j0(new ServiceProvider(this, (byte) 1), false);
        delayLoader2 = new l_2(new DelayedProvider(this, (byte) 1));

        Context app = ctx.getApplicationContext();
        // The launch task runs on the shared AsyncTask pool and the constructor does not wait for
        // it.
        new LaunchTask(app, (byte) 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Reads the renderer provider's result here, which is why rendererLoader must be assigned
        // earlier in the constructor.
        final a_2 wb = a_2.j(((AdRendererInitializer) rendererLoader.b()).appContext);
        // getClass throws NullPointerException if that result is null, before any task is queued.
        wb.getClass();
        ThreadUtils.runOnMainThread(new TaskRunner(wb, (byte) 3));
        v action = new v(this, (byte) 2);
        mainHandler.post(action);
    }

    public final CacheManager getCacheManager() {
        Context app = appContext.getApplicationContext();
        // Same double-checked pattern as getInstance, on CacheManager's own static field and class
        // lock; the context passed here is used only on first creation.
        if (CacheManager.instance == null) {
            synchronized (CacheManager.class) {
                if (CacheManager.instance == null) {
                    CacheManager.instance = new CacheManager(app, (byte) 0);
                }
            }
        }
        return CacheManager.instance;
    }
}
