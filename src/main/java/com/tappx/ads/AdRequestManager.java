/*
 * Starts ad requests, cancels them and records their outcome for sampled reporting. startRequest
 * stamps the request builder and takes any cached response. It then assigns a sequential id with a
 * RequestStats record and enqueues an AdServerRequest wired to the callbacks. cancel stops a
 * scheduled request or flags in-flight tasks. recordResult stores duration and result, removes the
 * record and may enqueue a SampleReportRequest.
 */
package com.tappx.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.cr;
import com.google.android.gms.internal.ads.ty0;
import com.google.android.gms.internal.ads.u50;

import java.util.HashMap;
import java.util.HashSet;
import java.util.logging.Logger;

public final class AdRequestManager {
    public final RequestQueue queue;
    public final com.google.android.gms.internal.consent_sdk.d_2 dependencies;
    public final com.moloco.sdk.r1 bidder;
    public final com.mbridge.msdk.thrid.okhttp.j_2 client;
    public final WebAdController store;
    public final com.smaato.sdk.ng.contentinfo.a_2 counterHolder;
    public final RequestFactory requestFactory;

    public AdRequestManager(RequestQueue requestQueue, com.google.android.gms.internal.consent_sdk.d_2 appDeps,
                            com.moloco.sdk.r1 bidToken, com.mbridge.msdk.thrid.okhttp.j_2 httpClient,
                            WebAdController cacheStore, com.smaato.sdk.ng.contentinfo.a_2 counterHub,
                            RequestFactory reqFactory) {
        this.queue = requestQueue;
        this.dependencies = appDeps;
        this.bidder = bidToken;
        this.client = httpClient;
        this.store = cacheStore;
        this.counterHolder = counterHub;
        this.requestFactory = reqFactory;
    }

    public final ProgressState startRequest(AdRequestParams context, SuccessCallback responseCb, ErrorCallback errorCb) {
        RequestFactory factory = this.requestFactory;
        factory.getClass();

        com.google.firebase.remoteconfig.internal.h_2 builder = factory.requestBuilder;
        // Each request writes a fresh builder.k() value and the current time into the shared ty0,
        // overwriting what the previous request left there.
        String uuid = builder.k();
        ty0 idProvider = (ty0) builder.e;
        idProvider.a = uuid;
        idProvider.b = System.currentTimeMillis();

        String adJson = null;
        WebAdController cacheMgr = this.store;
        String adType = context.adType;
        // remove, not get, makes a cached response single-use: the first request of that ad type
        // consumes it and later ones find nothing.
        synchronized (cacheMgr) {
            if (adType != null) {
                HashMap cacheMap = (HashMap) cacheMgr.cachedResponses;
                adJson = (String) cacheMap.remove(adType);
            }
        }
        if (adJson != null) {
            context.cachedResponse = adJson;
        }

        RequestStats counters = (RequestStats) this.counterHolder.get();
        String type = context.adType;
        int reqType = 1;
        if (type != null) {
            // Type 1 covers banner and null or unknown types; a banner of size "300x250" becomes
            // 3, interstitial 2 and rewarded 4.
            switch (type) {
                case "banner":
                    reqType = "300x250".equals(context.size) ? 3 : 1;
                    break;
                case "interstitial":
                    reqType = 2;
                    break;
                case "rewarded":
                    reqType = 4;
                    break;
            }
        }

        int reqId;
        // The counter is bumped under the stats lock, so concurrent calls get distinct ids; after
        // lastRequestId 7, two calls get 8 and 9.
        synchronized (counters) {
            int c = counters.lastRequestId + 1;
            counters.lastRequestId = c;
            reqId = c;
        }
        RequestKey reqId2 = new RequestKey(reqId);
        counters.entries.put(reqId2, new RequestRecord(reqId, reqType));

        com.moloco.sdk.internal.bidtoken.c btFactory = ((RequestStats) this.counterHolder.get()).bidTokenProvider;
        long startTs = System.currentTimeMillis();
        StateHolder errState = new StateHolder((byte) 5, false);

        com.google.android.gms.internal.consent_sdk.d_2 deps = this.dependencies;
        // srvResolver carries responseCb and cfgLoader carries errorCb; both share the start time,
        // request key and errState.
        androidx.media3.exoplayer.source.t0 srvResolver = new androidx.media3.exoplayer.source.t0(
            this, context, startTs, reqId2, errState, responseCb
        );
        cr cfgLoader = new cr(
            this, startTs, reqId2, errState, errorCb
        );
        com.google.firebase.crashlytics.internal.persistence.d_2 chain = new com.google.firebase.crashlytics.internal.persistence.d_2(
            (AdConfig) deps.d, (TypedHolder) deps.e,
            (NetworkState) deps.g, (MediaCodecAdapter) deps.f_3,
            (DeviceInfoHolder) deps.h, (TaggedHolder) deps.i,
            (LifecycleHandler) deps.j
        );

        AdServerRequest nextReq = new AdServerRequest(
            (JsonKeys) deps.c_3, context, (AdConfig) deps.d,
            chain, srvResolver, cfgLoader, (ProgressState) deps.k
        );
        // errState is linked to the request only after construction, because the callbacks passed
        // to AdServerRequest already hold errState.
        errState.request = nextReq;

        Logger tag = TappxLog.logger;
        queue.enqueue(nextReq);
        return new ProgressState(nextReq);
    }

    public final void cancel(ProgressState state) {
        if (state == null) return;

        RequestQueue q = queue;
        AdServerRequest target = (AdServerRequest) state.request;
        com.google.firebase.remoteconfig.internal.h_2 sched = q.scheduler;
        // A request still waiting in the scheduler map has its pending Runnable removed from the
        // Handler, and the pool is not searched.
        Object pendingObj = ((HashMap) sched.c_3).remove(target);

        if (pendingObj != null) {
            ((Handler) sched.d).removeCallbacks((Runnable) pendingObj);
            return;
        }

        // Not scheduled any more: cancel it among the requests already in flight.
        u50 pool = q.pool;
        // Matching uses ==, so only tasks built for this exact request object are flagged;
        // canceled and listener change together under job.lock.
        synchronized ((HashSet) pool.b) {
            HashSet activeSet = (HashSet) pool.b;
            for (QueuedTask job : (HashSet<QueuedTask>) activeSet) {
                Object jobTarget = job.request;
                if (jobTarget == target) {
                    synchronized (job.lock) {
                        job.canceled = true;
                        job.listener = null;
                    }
                }
            }
        }
    }

    public final void recordResult(RequestKey reqId, AdServerRequest req, ResultCode result, long endTimeMillis) {
        // Duration is counted from the end of the queue delay; startedAt 1000, queueDelayMs 200
        // and end 1500 give 300 ms.
        long bodyMs = endTimeMillis - (req.startedAt + req.queueDelayMs);
        RequestStats counters = (RequestStats) counterHolder.get();
        HashMap codeMap = counters.entries;
        RequestRecord data = (RequestRecord) codeMap.get(reqId);
        if (data != null) {
            data.durationMs = bodyMs;
        }
        RequestRecord found = (RequestRecord) codeMap.get(reqId);
        RequestRecord activeData = (RequestRecord) codeMap.get(reqId);
        if (activeData != null) {
            activeData.result = result;
        }
        // Removing the record means a second call with the same id finds nothing and does nothing.
        RequestRecord recorded = (RequestRecord) codeMap.remove(reqId);
        if (recorded != null) {
            MediaCodecAdapter outCtrl = counters.sampler;
            ResultCode resCode = recorded.result;
            // Sampling needs a result and a positive duration, so a zero or negative duration is
            // never reported.
            if (resCode != null && recorded.durationMs > 0L) {
                // Look up the sampling percentage configured for this result and duration.
                SamplingConfig rules = ((ConfigProvider) outCtrl.configSource).getConfig();
                int finalPerc = 0;
                if (resCode != null) {
                    SamplingRule sampleRuleSet = (SamplingRule) rules.rulesByResult.get(resCode);
                    if (sampleRuleSet != null) {
                        long durMs = recorded.durationMs;
                        int basePerc;
                        if (durMs <= 0L) {
                            basePerc = 0;
                        } else {
                            androidx.media3.exoplayer.video.j_2 cond = sampleRuleSet.condition;
                            basePerc = sampleRuleSet.percentage;
                            if (cond != null) {
                                int condPerc = cond.a;
                                int maxBound = cond.c;
                                // With a non-negative upper bound c, the condition applies up to
                                // c; beyond it, or with no upper bound, it applies from a
                                // non-negative lower bound b. For base 10, condition 50 and
                                // c=2000: 1500 ms gives 50, and 2500 ms gives 10 unless b is
                                // between 0 and 2500.
                                if (maxBound < 0 || durMs > maxBound) {
                                    int minBound = cond.b;
                                    if (minBound >= 0 && durMs >= minBound) {
                                        basePerc = condPerc;
                                    }
                                } else {
                                    basePerc = condPerc;
                                }
                            }
                        }
                        // The percentage is capped at 100, and a negative one leaves finalPerc at
                        // 0, which turns sampling off.
                        if (basePerc > 100) {
                            finalPerc = 100;
                        } else if (basePerc >= 0) {
                            finalPerc = basePerc;
                        }
                    }
                }
                if (finalPerc != 0) {
                    // dice is 0 to 99, so dice + 1 <= finalPerc passes with finalPerc percent
                    // chance; at 25, values 0 to 24 pass.
                    double raw = Math.random() * 100.0;
                    int dice = (int) Math.floor(raw);
                    if (dice + 1 <= finalPerc) {
                        // ratio is the inverse rate in integer division: 25 percent gives 4, 30
                        // percent gives 3.
                        int ratio = finalPerc > 0 ? 100 / finalPerc : 1;
                        SampleEvent sample = new SampleEvent(
                                recorded.adType, recorded.requestId, ratio,
                                (int) recorded.durationMs, recorded.info,
                                recorded.result, recorded.extras
                        );
                        // The report is enqueued on the queue of the AdRequestManager held in the
                        // sampler's state, not on this.queue directly.
                        AdRequestManager parent = (AdRequestManager) outCtrl.state;
                        com.mbridge.msdk.thrid.okhttp.j_2 sampleClient = parent.client;
                        com.moloco.sdk.acm.eventprocessing.d_2 msgProc = new com.moloco.sdk.acm.eventprocessing.d_2();
                        com.moloco.sdk.acm.services.h_2 proxy = new com.moloco.sdk.acm.services.h_2();
                        SampleReportRequest target = new SampleReportRequest(msgProc, proxy, sample);
                        RequestQueue qDest = parent.queue;
                        qDest.enqueue(target);
                        return;
                    }
                }
            }
        }
    }
}
