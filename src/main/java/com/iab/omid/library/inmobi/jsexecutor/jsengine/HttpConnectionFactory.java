/*
 * Hands out HttpURLConnection objects for script downloads and pings. On API level 30 and above,
 * when g2.C() also returns 7 or more, every connection comes from one HttpEngine per process,
 * built lazily in the nested holder. Otherwise the default URL handler is used after a response
 * cache is installed or reused. The cache field is only filled on that fallback path, so
 * flushCache has an effect only after at least one fallback open.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import android.content.Context;
import android.net.http.HttpEngine;
import android.net.http.HttpResponseCache;
import android.os.Build;

import androidx.core.view.g2;

import com.iab.omid.library.inmobi.utils.OmidLog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections through the platform HttpEngine when the SDK extension level allows it,
 * otherwise through HttpURLConnection with an installed HTTP response cache.
 */
public class HttpConnectionFactory {

    private final Context context;
    /**
     * Stays null until installCache runs on the fallback path, and also when installation failed.
     */
    private HttpResponseCache cache;

    public HttpConnectionFactory(Context context) {
        this.context = context;
    }

    private void installCache() {
        // A cache already installed for the process is reused as is instead of installing another
        // one.
        cache = HttpResponseCache.getInstalled();
        if (cache != null) return;

        try {
            File cacheDir = new File(context.getCacheDir(), "omid_http_cache");
            // The size limit is 10 * 1024 * 1024 = 10,485,760 bytes. An IOException is only
            // logged, and the connection still opens, just without a cache.
            cache = HttpResponseCache.install(cacheDir, 10L * 1024 * 1024);
        } catch (IOException e) {
            OmidLog.warning("HttpConnectionFactory: HTTP response cache installation failed:" + e);
        }
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        if (Build.VERSION.SDK_INT >= 30 &&
                g2.C() >= 7) {
            // This branch never calls installCache, so cache stays null and flushCache does
            // nothing.
            return HttpEngineHolder.openConnection(context, url);
        }
        installCache();
        return (HttpURLConnection) url.openConnection();
    }

    public void flushCache() {
        if (cache != null) cache.flush();
    }

    private static abstract class HttpEngineHolder {
        /**
         * volatile so that the unlocked first check in getEngine sees a fully built engine
         * published by another thread.
         */
        private static volatile HttpEngine engine;

        private static HttpEngine getEngine(Context context) {
            // Double-checked locking: the engine is built once per process from the application
            // context, and later calls skip the lock entirely.
            if (engine == null) {
                synchronized (HttpEngineHolder.class) {
                    if (engine == null) {
                        Context appContext = context.getApplicationContext();
                        com.facebook.appevents.gps.pa.a_2.y();
                        engine = withStorage(
                                com.facebook.appevents.gps.pa.a_2.h(appContext),
                                appContext
                        ).build();
                    }
                }
            }
            return engine;
        }

        private static HttpEngine.Builder withStorage(HttpEngine.Builder builder, Context context) {
            // Uses the same directory name as the response cache, under the application cache dir.
            File stateDir = new File(context.getApplicationContext().getCacheDir(), "omid_http_cache");
            boolean dirCreated = stateDir.exists();
            if (!dirCreated) {
                try {
                    dirCreated = stateDir.mkdirs();
                } catch (SecurityException e) {
                    OmidLog.warning("HttpConnectionFactory: could not create cache dir: " + e.getMessage());
                }
            }
            // The storage path is set only when the directory exists or was just created and
            // really is a directory. Otherwise the builder comes back unchanged and the engine is
            // still built, without a storage path.
            return dirCreated && stateDir.isDirectory()
                    ? com.facebook.appevents.gps.pa.a_2.i(builder.setStoragePath(stateDir.getAbsolutePath()))
                    : builder;
        }

        public static HttpURLConnection openConnection(Context context, URL url) throws IOException {
            HttpEngine activeEngine = getEngine(context);
            return (HttpURLConnection) activeEngine.openConnection(url);
        }
    }
}
