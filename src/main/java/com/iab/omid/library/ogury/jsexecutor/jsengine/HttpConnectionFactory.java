/*
 * Opens HTTP connections for script downloads and pings, and picks the transport by platform
 * level. On API 30+ devices whose S extension is at level 7 or later, connections come from one
 * process-wide HttpEngine, built lazily with a 10 MiB disk cache in omid_http_cache. Elsewhere the
 * plain URL connection is used, after making sure an HttpResponseCache of the same size is
 * installed. flushResponseCache acts on the legacy cache, and only after openConnection has taken
 * that path and a cache was found or installed.
 */
package com.iab.omid.library.ogury.jsexecutor.jsengine;

import android.content.Context;
import android.net.http.HttpEngine;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.ext.SdkExtensions;

import com.iab.omid.library.ogury.utils.OmidLog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionFactory {

    private final Context context;
    private HttpResponseCache responseCache;

    public HttpConnectionFactory(Context context) {
        this.context = context;
    }

    /**
     * Any cache already installed in the process is reused before a new one is created. On
     * IOException the field stays null and connections go ahead uncached.
     */
    private void installResponseCache() {
        responseCache = HttpResponseCache.getInstalled();
        if (responseCache != null) {
            return;
        }
        try {
            responseCache = HttpResponseCache.install(
                new File(context.getCacheDir(), "omid_http_cache"),
                10 * 1024 * 1024L
            );
        } catch (IOException e) {
            OmidLog.warning("HttpConnectionFactory: HTTP response cache installation failed:" + e);
        }
    }

    public void flushResponseCache() {
        if (responseCache != null) {
            responseCache.flush();
        }
    }

    public java.net.HttpURLConnection openConnection(URL url) throws IOException {
        // Both checks are needed: SdkExtensions exists only from API 30, and HttpEngine needs the
        // S extension at level 7 or above.
        if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 7) {
            return HttpEngineProvider.openConnection(context, url);
        }
        installResponseCache();
        return (java.net.HttpURLConnection) url.openConnection();
    }

    private static abstract class HttpEngineProvider {
        /**
         * Volatile so that a thread reading a non-null engine in getEngine's unsynchronized first
         * check sees the fully built object.
         */
        private static volatile HttpEngine engine;

        private static HttpEngine getEngine(Context context) {
            if (engine == null) {
                // The second check under the class lock stops two racing first callers from each
                // building an engine.
                synchronized (HttpEngineProvider.class) {
                    if (engine == null) {
                        // The static engine keeps only the application context, not the possibly
                        // short-lived one passed in.
                        Context applicationContext = context.getApplicationContext();
                        com.facebook.appevents.gps.pa.a_2.c();
                        engine = configureCache(com.facebook.appevents.gps.pa.a_2.b(applicationContext), applicationContext)
                            .build();
                    }
                }
            }
            return engine;
        }

        public static HttpURLConnection openConnection(Context context, URL url) throws IOException {
            return (HttpURLConnection) getEngine(context).openConnection(url);
        }

        private static HttpEngine.Builder configureCache(HttpEngine.Builder builder, Context context) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "omid_http_cache");
            boolean exists = cacheDir.exists();
            if (!exists) {
                try {
                    exists = cacheDir.mkdirs();
                } catch (SecurityException e) {
                    OmidLog.warning("HttpConnectionFactory: could not create cache dir: " + e.getMessage());
                }
            }
            // If the directory can't be created or the path is not a directory, the engine is
            // built without a disk cache instead of failing.
            if (!exists || !cacheDir.isDirectory()) {
                return builder;
            }
            return builder.setStoragePath(cacheDir.getAbsolutePath())
                .setEnableHttpCache(HttpEngine.Builder.HTTP_CACHE_DISK, 10 * 1024 * 1024L);
        }
    }
}
