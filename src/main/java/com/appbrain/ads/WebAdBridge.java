/*
 * A JavaScript bridge for a WebView: pages call its @JavascriptInterface methods, and those calls
 * arrive off the main thread. State moves from INIT to LOADED on the first offer request and to
 * SENT when the impression request goes out; NOSEND, set by setNoTracking, stops any sending.
 * getShowableOffers waits briefly for offers stored in the offers field and records them in
 * eventLog. sendEvents builds an AppSuggestRequest from eventLog and sends it at most once. UI
 * actions are posted to the main handler.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.appbrain.AdId;
import com.appbrain.KeepClass;
import com.appbrain.promo.AppSuggestRequest;
import com.appbrain.promo.AppSuggestion;
import com.appbrain.promo.EventFilterBuilder;
import com.appbrain.util.BackgroundTask;
import com.appbrain.util.DebugLogger;
import com.appbrain.util.UiUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public class WebAdBridge implements KeepClass {

  public final Activity activity;
  public final WebAdListener listener;
  /**
   * Volatile because JavaScript bridge threads and the main thread both read and write it.
   */
  public volatile int state = STATE_INIT;
  public ImpOffers offers = null;
  public final EventFilterBuilder eventLog = AppSuggestRequest.newBuilder();
  public final boolean shouldTrack;
  public final AdId adId;
  /**
   * Holds the elapsedRealtime of the last offer load; 0 means none, which sendEvents reports as
   * -1.
   */
  public long lastLoadTime;

  private static final int STATE_INIT = 1;
  private static final int STATE_LOADED = 2;
  private static final int STATE_SENT = 3;
  private static final int STATE_NOSEND = 4;

  @Nullable
  public static AppSuggestion decodeImpData(String str) {
    try {
      try (
          GZIPInputStream stream = new GZIPInputStream(
              new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)))) {
        return AppSuggestion.parseFrom(stream);
      }
    } catch (IOException | IllegalArgumentException e) {
      String message = androidx.profileinstaller.d_2.n(e,
          new StringBuilder("Error decoding imp data "));
      DebugLogger.logError("", new IllegalStateException(message));
      return null;
    }
  }

  public WebAdBridge(@Nullable Activity activity, boolean shouldTrack,
      WebAdListener webAdListener, AdId adId) {
    this.activity = activity;
    this.listener = webAdListener;
    this.shouldTrack = shouldTrack;
    this.adId = adId;
  }

  @JavascriptInterface
  public String getShowableOffers() {
    // Only the first call, in INIT, can return offers; later calls log the state and return the
    // string "false".
    if (state != STATE_INIT) {
      StateLogger.logState(state);
      // Don't allow on repeated imps.
      return "false";
    }
    // The deadline is fixed at 2300 ms from entry, and remaining is recomputed on each pass, so a
    // wakeup after 800 ms waits only the remaining 1500 ms.
    long endTime = SystemClock.elapsedRealtime() + 2300;
    synchronized (ImpOffers.class) {
      while (offers == null) {
        long remaining = endTime - SystemClock.elapsedRealtime();
        if (remaining <= 0) {
          // Timeout, don't wait any longer.
          break;
        }
        try {
          // The wait releases the ImpOffers.class monitor; a notify on that monitor ends it early,
          // and otherwise it times out.
          ImpOffers.class.wait(remaining);
        } catch (InterruptedException e) {
          // Ignore interruption.
        }
      }
    }
    ImpOffers offersLocal = offers;
    EventCounter.increment("ow_imp");
    String result;
    // After a timeout or with offers not ready, a wildcard package is logged and JavaScript gets
    // "false"; otherwise it gets a JSON array of package names, such as ["a","b"].
    if (offersLocal == null || !offersLocal.ready) {
      eventLog.addWildcardPackage();
      result = "false";
    } else {
      eventLog.setTimestamp(offersLocal.timestamp);
      eventLog.setMaxCount(offersLocal.maxCount);
      JSONArray jsonArray = new JSONArray();
      for (String s : offersLocal.packageNames) {
        jsonArray.put(s);
      }
      result = jsonArray.toString();
    }
    lastLoadTime = SystemClock.elapsedRealtime();
    // The lock keeps a concurrent setNoTracking from being overwritten with LOADED.
    synchronized (this) {
      if (state != STATE_NOSEND) {
        state = STATE_LOADED;
      }
    }
    // Without tracking, the events are sent at once on the background executor.
    if (!shouldTrack && canSend()) {
      BackgroundTask.executor.execute(new SendEventsRunnable(this));
    }
    return result;
  }

  @JavascriptInterface
  public String getAdIdString() {
    AdId adId = this.adId;
    if (adId == null) {
      return "";
    } else {
      return adId.toString();
    }
  }

  @JavascriptInterface
  public int getSdkVersion() {
    return 204;
  }

  @JavascriptInterface
  public void startDebugLog() {
  }

  @JavascriptInterface
  public void close() {
    // Posting to the main handler moves the UI work off the JavaScript bridge thread.
    UiUtil.mainHandler.post(new CloseRunnable(this));
  }

  @JavascriptInterface
  public boolean openInBrowser(String url) {
    return !BrowserLauncher.openUrl(activity, Uri.parse(url));
  }

  @JavascriptInterface
  public void appClicked(final String encodedImpData, final String encodedClickData,
      final String host, final String baseUrl, final int visibleAppIndex) {
    UiUtil.mainHandler.post(new AppClickRunnable(this, encodedImpData, encodedClickData, host,
        baseUrl, visibleAppIndex));
  }

  @JavascriptInterface
  public void debugLog(String log) {
  }

  @JavascriptInterface
  public void setVisibleAppIndex(final int visibleAppIndex) {
    UiUtil.mainHandler.post(new VisibleAppIndexRunnable(this, visibleAppIndex));
  }

  @JavascriptInterface
  public void showOfferWall() {
    UiUtil.mainHandler.post(new ShowOfferWallRunnable(this));
  }

  @JavascriptInterface
  public void setImpressionParams(final String impressionParams) {
    final long loadEnd = SystemClock.elapsedRealtime();
    UiUtil.mainHandler.post(new ImpressionParamsRunnable(this, impressionParams, loadEnd));
  }

  public final boolean canSend() {
    // Sending needs a package name in the log other than "error" or "nosend", and a state other
    // than NOSEND.
    return state != STATE_NOSEND && eventLog.hasPackageName() && !"error"
        .equals(eventLog.getPackageName()) && !"nosend".equals(eventLog.getPackageName());
  }

  public final void sendEvents() {
    // This unlocked early exit relies on state being volatile.
    if (state == STATE_INIT) {
      // Not yet loaded.
      return;
    }
    synchronized (this) {
      if (!canSend()) {
        return;
      }
      // A second call after sending only logs, so the request goes out once.
      if (state == STATE_SENT) {
        StateLogger.logState(state);
        return;
      }
      state = STATE_SENT;
    }
    // With tracking, the timestamp from the offers is replaced by the time since loading, e.g.
    // 1200 for a load 1200 ms ago.
    if (shouldTrack) {
      long offersTime;
      if (lastLoadTime > 0) {
        offersTime = SystemClock.elapsedRealtime() - lastLoadTime;
      } else {
        offersTime = -1;
      }
      eventLog.setTimestamp(offersTime);
    }

    AppSuggestRequest request = (AppSuggestRequest) eventLog.build();
    new SendImpressionTask(request).execute(new Void[0]);
  }

  public void setNoTracking() {
    synchronized (this) {
      // NOSEND is never left, because canSend stays false from then on.
      state = STATE_NOSEND;
    }
  }
}
