/*
 * Finds the device user-agent string and caches it in a static holder shared by every instance.
 * loadUserAgent tries its sources in turn: WebSettings.getDefaultUserAgent, a WebSettings built by
 * reflection, a WebView's settings read on the main thread, and finally the http.agent system
 * property.
 */
package com.tappx.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.play.core.hsdp.service.s;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

public final class UserAgentProvider {
  public static final CallbackAdapter cache = new CallbackAdapter((byte)7, false);
  public final Context context;

  public UserAgentProvider(Context context) {
    this.context = context;
  }

  /**
   * Loading runs outside the lock. The second read under the lock keeps the first stored value
   * when two threads load at once. A null result is not stored, so later calls try again.
   */
  public final String getUserAgent() {
    CallbackAdapter holder = UserAgentProvider.cache;
    String value = (String) holder.value;
    if (value == null) {
      String loaded = loadUserAgent();
      synchronized (holder) {
        value = (String) holder.value;
        if (value == null) {
          value = loaded;
          holder.value = value;
        }
      }
    }
    return value;
  }

  /**
   * A Throwable from either of the first two sources moves on to the next source instead of
   * failing the call.
   */
  public final String loadUserAgent() {
    Context context = this.context;

    try {
      return WebSettings.getDefaultUserAgent(context);
    } catch (Throwable th) {
      // try the next source
    }

    try {
      return this.reflectUserAgent();
    } catch (Throwable th) {
      // try the next source
    }

    // Last resort: read the agent from a WebView created on the main thread.
    c impl = (new c(context,(byte)8));

    String stringField2 = null;
    Looper mainLooper = Looper.getMainLooper();
    Looper looper = Looper.myLooper();
    // A WebView must be created on the main thread. The direct path therefore runs only there and
    // destroys the view right after reading its agent.
    if (mainLooper == looper) {
      try {
        WebView webView = new WebView((Context)impl.c);
        stringField2 = webView.getSettings().getUserAgentString();
        webView.destroy();
      } catch (Exception exc) {
          stringField2 = null;
      }
    } else {
      // Off the main thread, the work is posted to the main handler and this thread waits on the
      // latch with no timeout. An interrupt gives null, which leads to the system property.
      CountDownLatch countDownLatch = new CountDownLatch(1);
      s Invoker = new s(impl, countDownLatch, false, (byte) 19);
      Handler mainHandler = ThreadUtils.mainHandler;
      mainHandler.post(Invoker);

      try {
        countDownLatch.await();
        stringField2 = (String) impl.b;
      } catch (InterruptedException exc) {
          stringField2 = null;
      }
    }

    // Both WebView paths yield null on failure, which selects the system property.
    if (stringField2 == null) {
      stringField2 = System.getProperty("http.agent");
    }

    return stringField2;
  }

  /**
   * Makes the constructor taking Context and WebView accessible only for this call and restores
   * the flag in finally, even when construction throws. The WebView argument is null.
   */
  public final String reflectUserAgent() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    Constructor<WebSettings> declaredConstructors = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
    boolean accessible = declaredConstructors.isAccessible();
    if (!accessible) {
      declaredConstructors.setAccessible(true);
    }

    try {
      return declaredConstructors.newInstance(this.context, null).getUserAgentString();
    } finally {
      if (!accessible) {
        declaredConstructors.setAccessible(false);
      }
    }
  }
}
