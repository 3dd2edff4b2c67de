/*
 * Opens HTTP connections for the engine executor's fetches and sets up a response cache under the
 * omid_http_cache directory. When the SDK and the g2.C() check both pass, connections come from a
 * single shared HttpEngine whose storage path is that directory. Otherwise they come from
 * URL.openConnection, backed by a process-wide HttpResponseCache that is installed on first use.
 * flush only affects that second cache.
 */
package com.iab.omid.library.tappx.jsexecutor.jsengine;

import android.content.Context;
import android.net.http.HttpEngine;
import android.net.http.HttpResponseCache;
import android.os.Build;

import androidx.core.view.g2;

import com.iab.omid.library.tappx.utils.d_2;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Centralized factory for creating {@link HttpURLConnection} instances with HTTP response caching
 * enabled.
 */
public class HttpConnectionFactory {

  private final Context context;
  /**
   * Stays null on the HttpEngine path, or when installation failed, which makes flush a no-op.
   */
  private HttpResponseCache responseCache;

  public HttpConnectionFactory(Context context) {
    this.context = context;
  }

  private void installCache() {
    // Any cache already installed in the process is reused, so a repeat call returns early without
    // installing again.
    responseCache = HttpResponseCache.getInstalled();
    if (responseCache != null) {
      return;
    }
    try {
      File cacheDir = new File(context.getCacheDir(), "omid_http_cache");
      // 10 * 1024 * 1024 = 10,485,760 bytes.
      long maxSize = 10 * 1024 * 1024L; // 10 MiB
      responseCache = HttpResponseCache.install(cacheDir, maxSize);
    } catch (IOException error) {
      // A failed install is only logged, and the connection is still opened without a cache.
      d_2.d("HttpConnectionFactory: HTTP response cache installation failed:" + error);
    }
  }

  public HttpURLConnection openConnection(URL url) throws IOException {
    // Both conditions must hold, an SDK of 30 or later and g2.C() of at least 7, before HttpEngine
    // is used.
    if (Build.VERSION.SDK_INT >= 30 && g2.C() >= 7) {
      return HttpEngineHelper.openConnection(context, url);
    } else {
      // Runs on every connection on this path, but after the first success it returns at the
      // getInstalled check.
      installCache();
      return (HttpURLConnection) url.openConnection();
    }
  }

  public void flush() {
    if (responseCache != null) {
      responseCache.flush();
    }
  }

  private static abstract class HttpEngineHelper {

    /**
     * Volatile so that the double-checked lock in getEngine publishes a fully built engine to
     * other threads.
     */
    private static volatile HttpEngine engine = null;

    private static HttpEngine.Builder configureCache(HttpEngine.Builder builder, Context context) {
      File cacheDir = new File(context.getApplicationContext().getCacheDir(), "omid_http_cache");
      // An existing directory counts as ready, and mkdirs is tried only when it is missing.
      boolean cacheDirSetupSuccessful = cacheDir.exists();
      if (!cacheDirSetupSuccessful) {
        try {
          cacheDirSetupSuccessful = cacheDir.mkdirs();
        } catch (SecurityException error) {
          d_2.d("HttpConnectionFactory: could not create cache dir: " + error.getMessage());
        }
      }
      // The storage path is set only when the directory really exists; otherwise the builder is
      // returned unchanged.
      if (cacheDirSetupSuccessful && cacheDir.isDirectory()) {
        return com.facebook.appevents.gps.pa.a_2.i(builder.setStoragePath(cacheDir.getAbsolutePath()));
      }
      return builder;
    }

    private static HttpEngine getEngine(Context context) {
      // Double-checked locking, so only one engine is ever built, from the application context,
      // and later calls skip the lock.
      if (engine == null) {
        synchronized (HttpEngineHelper.class) {
          if (engine == null) {
            Context appContext = context.getApplicationContext();
            com.facebook.appevents.gps.pa.a_2.y();
            HttpEngine.Builder builder = com.facebook.appevents.gps.pa.a_2.h(appContext);
            builder = configureCache(builder, appContext);
            engine = builder.build();
          }
        }
      }
      return engine;
    }

    public static HttpURLConnection openConnection(Context context, URL url) throws IOException {
      return (HttpURLConnection) getEngine(context).openConnection(url);
    }
  }
}
