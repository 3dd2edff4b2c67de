/*
 * Tracks one ad page preload in a WebView and turns its page events into a success or error on a
 * WebViewLoadCallback. The constructor posts timeoutTask 5000 ms ahead, and each page event
 * cancels pending tasks before it acts. d either completes the load at once or, when the URL
 * contains wfr=1, posts retryTask and leaves the outcome to the ready state handled by f. Every
 * outcome writes a flag into DownloadCacheHolder under a requestId_placementId_adKey key and sets
 * settings.loaded to match. A null handler means no task is ever scheduled or cancelled.
 */
package com.mbridge.msdk.internal.campaignload;

import android.net.http.SslError;
import android.os.Handler;
import android.webkit.WebView;

import com.mbridge.msdk.SdkConfig;
import com.mbridge.msdk.foundation.download.download.DownloadCacheHolder;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.foundation.tools.WebViewUtils;
import com.mbridge.msdk.internal.event.EventReporter;
import com.mbridge.msdk.internal.loadreport.LoadState;
import com.mbridge.msdk.internal.loadreport.ReportSender;
import com.mbridge.msdk.internal.utils.CommonUtils;
import com.mbridge.msdk.out.AdIdentifiers;

/**
 * WebView client that preloads an ad page and reports the result to a {@link WebViewLoadCallback}.
 * <p>A timeout task is posted on creation; it is cancelled when the page finishes, fails
 * or reports its ready state.
 */
public final class WebViewLoadClient extends android.adservices.topics.a_2 {

    public final String                   adKey;
    public final String                   placementId;
    public final String                   requestId;
    public final String                   sessionId;
    public final WebViewLoadCallback      listener;
    public final LoadState                settings;
    public final boolean                  isBidding;
    public final Handler                  handler;
    public final CampaignEntity           campaign;
    public final boolean                  isRewardVideo;
    public final DownloadCompleteTask     timeoutTask;
    public final DownloadCompleteTask     retryTask;
    /**
     * Set at the end of the first d call in either branch, or by e; later d calls only cancel the
     * timeout and return.
     */
    public boolean                        finished;
    /**
     * Set after f first handles a status, or by e, so only the first ready state reaches the
     * listener.
     */
    public boolean                        reported;

    public WebViewLoadClient(Handler handler, boolean isBidding, boolean isRewardVideo, String placementId, WebViewLoadCallback listener, String adKey, String sessionId, String requestId, LoadState loaderConfig, CampaignEntity campaign) {
        this.handler       = handler;
        this.isBidding     = isBidding;
        this.isRewardVideo = isRewardVideo;
        this.placementId = placementId;
        this.listener = listener;
        this.adKey     = adKey;
        this.requestId = requestId;
        this.sessionId = sessionId;
        this.settings  = loaderConfig;
        this.campaign  = campaign;
        // Both tasks share the listener and identifiers and differ only in the trailing byte, 0
        // for the timeout and 1 for the retry.
        this.timeoutTask = new DownloadCompleteTask(listener, loaderConfig, requestId, placementId, adKey, sessionId, (byte) 0);
        this.retryTask   = new DownloadCompleteTask(listener, loaderConfig, requestId, placementId, adKey, sessionId, (byte) 1);
        // With a null handler the timeout is never posted, so the outcome depends entirely on page
        // events.
        if (handler != null) {
            handler.postDelayed(timeoutTask, 5000L);
        }
    }

    /**
     * Page finished loading: marks the load as done, sends the load report and notifies
     * the listener. If the URL carries {@code wfr=1}, waits for the ready state instead.
     */
    @Override
    public final void d(WebView view, String response) {
        // The timeout is removed before the finished check, so a repeated call still cancels it.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }

        if (finished) {
            return;
        }

        // response is treated as the URL, and the check is a plain substring match: a URL ending
        // in "?a=2&wfr=1" takes the waiting branch.
        if (!response.contains("wfr=1")) {
            // The key joins the three IDs with underscores: requestId "r1", placementId "p1" and
            // adKey "k1" give "r1_p1_k1".
            DownloadCacheHolder.INSTANCE.setState(requestId + "_" + placementId + "_" + adKey, true);
            settings.loaded = true;
            // The report code comes from isBidding (287, otherwise 94), and campaign.flagged picks
            // sendFlagged over send.
            boolean isFlagged = campaign.flagged;
            if (isBidding) {
                if (isFlagged) {
                    ReportSender.sendFlagged(287, campaign.getRequestIdNotice(), settings);
                } else {
                    ReportSender.send(287, campaign.getRequestIdNotice(), settings);
                }
            } else {
                if (isFlagged) {
                    ReportSender.sendFlagged(94, campaign.getRequestIdNotice(), settings);
                } else {
                    ReportSender.send(94, campaign.getRequestIdNotice(), settings);
                }
            }
            listener.onSuccess(sessionId, requestId, placementId);
        } else {
            // wait for the page to report its ready state
            if (handler != null) {
                // Gives the page another 5000 ms to report its ready state; the listener is not
                // called yet.
                handler.postDelayed(retryTask, 5000L);
            }
        }

        // Runs in both branches, so the waiting branch is also marked finished.
        WebViewUtils.prepareView(view);
        finished = true;
    }

    /**
     * Page failed to load: marks the load as failed and reports the error.
     */
    @Override
    public final void e(int errorCode, String description, String failingUrl) {
        // Uses the same key format as d, but records false.
        DownloadCacheHolder.INSTANCE.setState(requestId + "_" + placementId + "_" + adKey, false);
        finished = true;
        reported = true;

        // Both tasks are removed because an error can arrive during either wait.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(retryTask);
        }

        // Exceptions from building the error or from the listener are swallowed, after
        // settings.loaded has been cleared.
        try {
            settings.loaded = false;
            // The message joins the code and description with '#': -2 and "timeout" give
            // "-2#timeout".
            listener.onError(placementId, AdLoadController.createErrorInfo(
                    880009, new AdIdentifiers(sessionId, requestId, 0),
                    errorCode + "#" + description, null, campaign));
        } catch (Exception e) {
            if (SdkConfig.DEBUG) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Page hit an SSL error: marks the load as failed and reports the error.
     */
    @Override
    public final void b(SslError error) {
        DownloadCacheHolder.INSTANCE.setState(requestId + "_" + placementId + "_" + adKey, false);

        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            handler.removeCallbacks(retryTask);
        }

        try {
            settings.loaded = false;
            // A null error leaves only the prefix; primary error 3 gives "onReceivedSslError:3".
            listener.onError(placementId, AdLoadController.createErrorInfo(
                    880009, new AdIdentifiers(sessionId, requestId, 0),
                    "onReceivedSslError:" + (error == null ? "" : error.getPrimaryError()), null, campaign));
        } catch (Exception e) {
            if (SdkConfig.DEBUG) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Ready state reported by the page; 1 means loaded, anything else is reported as an error.
     */
    @Override
    public final void f(int status) {
        // Both pending tasks are cancelled, since a ready state ends either wait.
        if (handler != null) {
            handler.removeCallbacks(retryTask);
            handler.removeCallbacks(timeoutTask);
        }

        // The metrics event is sent on every call, even after reported is set, and any failure is
        // ignored.
        try {
            MetricsReport mktReport = new MetricsReport();
            mktReport.put(2, "type");
            mktReport.put(status, "result");
            EventReporter.getInstance().report("2000155", campaign, mktReport);
        } catch (Throwable th) {
            th.getMessage();
        }

        // Later statuses stop here, after the metrics event, so the listener is called at most
        // once from f.
        if (reported) {
            return;
        }

        String placementId = this.placementId;
        // Only status 1 counts as loaded. Here isRewardVideo, not campaign.flagged, picks
        // sendFlagged over send, while isBidding still picks 287 over 94.
        if (status == 1) {
            DownloadCacheHolder.INSTANCE.setState(requestId + "_" + placementId + "_" + adKey, true);

            settings.loaded = true;
            if (isBidding) {
                if (isRewardVideo) {
                    ReportSender.sendFlagged(287, campaign.getRequestIdNotice(), settings);
                } else {
                    ReportSender.send(287, campaign.getRequestIdNotice(), settings);
                }
            } else {
                if (isRewardVideo) {
                    ReportSender.sendFlagged(94, campaign.getRequestIdNotice(), settings);
                } else {
                    ReportSender.send(94, campaign.getRequestIdNotice(), settings);
                }
            }
            listener.onSuccess(sessionId, requestId, placementId);
        } else {
            // Any other status, such as 0, becomes an error whose message is built by padLeft from
            // "readyState:" and the status.
            listener.onError(placementId, AdLoadController.createErrorInfo(
                    880009, new AdIdentifiers(sessionId, requestId, 0),
                    CommonUtils.padLeft("readyState:", status), null, campaign));
        }
        // Set after either branch, so a failed ready state also blocks later reports.
        reported = true;
    }
}
