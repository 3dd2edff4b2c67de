/*
 * Handles a failed temporary resource download. On error it stamps the error with a fixed code and
 * message, records it with the resource list in download metrics, and reports the failure to the
 * job's listener at most once. Whether it reports depends on the hasFallback flag and the mode.
 * Separately, toHeaderMap turns a header list into a lookup map that ignores case.
 */
package com.mbridge.msdk.internal.request;

import com.mbridge.msdk.foundation.download.core.DownloadUtils;
import com.mbridge.msdk.foundation.error.SdkError;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.internal.campaignload.WebViewLoadListener;
import com.mbridge.msdk.internal.resource.DownloadJob;
import com.mbridge.msdk.out.AdIdentifiers;
import com.mbridge.msdk.tracker.network.HeaderEntry;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErrorHandler implements WebViewLoadListener {
    public int mode;
    public Serializable metrics;
    public Object representations;
    public Object source;
    public boolean hasFallback;

    public ErrorHandler(int mode, byte[] observers, Map representations, List fallbacks, boolean hasFallback) {
        this.mode = mode;
        this.metrics = observers;
        this.representations = representations;
        if (fallbacks == null) {
            this.source = null;
        } else {
            this.source = Collections.unmodifiableList(fallbacks);
        }
        this.hasFallback = hasFallback;
    }

    /**
     * Returns null for null input and an empty map for an empty list. Otherwise keys compare
     * without regard to case, so "Content-Type" and "content-type" become one entry that holds the
     * later value.
     */
    public static Map toHeaderMap(List headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyMap();
        }
        TreeMap result = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (HeaderEntry header : (List<HeaderEntry>) headers) {
            result.put(header.name, header.value);
        }
        return result;
    }

    @Override
    public final void onSuccess(String url, String contentType, String filePath) {
    }

    @Override
    public final void onError(String url, SdkError error) {
        // The error's identifiers are created on demand, so the unit id read below is never taken
        // from a null object.
        AdIdentifiers adIdentifiers = error.identifiers;
        if (adIdentifiers == null) {
            adIdentifiers = new AdIdentifiers();
            error.identifiers = adIdentifiers;
        }
        String unitId = adIdentifiers.unitId;
        DownloadJob job = (DownloadJob) this.source;
        DownloadJob.resolveRequest(job, unitId, job.baseUrl);
        // The message is overwritten whatever it held before, so every failure that reaches this
        // handler reports code 3202.
        error.message = "errorCode: 3202 errorMessage: temp resource download failed";
        DownloadMetrics downloadMetrics = (DownloadMetrics) this.metrics;
        // Metrics are created lazily and kept in the field, so repeated errors on the same handler
        // fill in one metrics object.
        if (downloadMetrics == null) {
            downloadMetrics = new DownloadMetrics();
            this.metrics = downloadMetrics;
        }
        downloadMetrics.setResourceList((CopyOnWriteArrayList) this.representations);
        ((DownloadMetrics) this.metrics).error = error;
        // Without a fallback the failure is final: report it unless it was already reported, and
        // return either way. The errorReported flag keeps the listener from hearing about the same
        // job twice.
        if (!this.hasFallback && ((DownloadJob) this.source).listener != null) {
            if (!((DownloadJob) this.source).errorReported) {
                ((DownloadJob) this.source).errorReported = true;
                DownloadUtils.reportFailure(((DownloadJob) this.source).listener, error, (DownloadMetrics) this.metrics);
                return;
            }
            return;
        }
        // With a fallback, only mode 1 reports here; other modes return without notifying anyone.
        if (this.mode == 1 && !((DownloadJob) this.source).errorReported && ((DownloadJob) this.source).listener != null) {
            ((DownloadJob) this.source).errorReported = true;
            DownloadUtils.reportFailure(((DownloadJob) this.source).listener, error, (DownloadMetrics) this.metrics);
        }
    }

    /**
     * Leaves mode at 0 and hasFallback false, so onError takes the no-fallback branch.
     */
    public ErrorHandler() {
    }
}
