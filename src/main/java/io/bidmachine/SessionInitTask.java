/*
 * Applies an init response to the session, taking an Android Context in execute. It configures
 * analytics, reconciles the BMIFV session time-to-live with the stored counters, stores or clears
 * the restriction mode, and starts the crash and ANR trackers, in that order. Only the analytics
 * step is wrapped in its own catch, so an exception in a later step stops the steps after it.
 */
package io.bidmachine;

import android.content.Context;

import com.explorestack.protobuf.Struct;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.BidMachineAnalytics;
import io.bidmachine.analytics.MonitorConfig;
import io.bidmachine.analytics.ReaderConfig;
import io.bidmachine.internal.BmifvState;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.protobuf.sdk.Configuration;
import io.bidmachine.protobuf.sdk.Monitor;
import io.bidmachine.protobuf.sdk.Reader;
import io.bidmachine.util.SdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class SessionInitTask implements Executable {

    public final BootInfoProvider session;
    public final String packageName;
    public final InitResponse initResponse;
    public final String analyticsKey;
    public final int restrictionMode;


    public SessionInitTask(
            BootInfoProvider session,
            String packageName,
            InitResponse initResponse,
            String analyticsKey,
            int restrictionMode) {
        this.session = session;
        this.packageName = packageName;
        this.initResponse = initResponse;
        this.analyticsKey = analyticsKey;
        this.restrictionMode = restrictionMode;
    }


    @Override
    public void execute(Object context) {
        InitResponse response = this.initResponse;
        Context app = (Context) context;
        // These getClass calls throw NullPointerException early if the context, the package name
        // or the analytics key is null.
        app.getClass();
        String bundle = this.packageName;
        bundle.getClass();
        String key = this.analyticsKey;
        key.getClass();

        /*
         * analytics init
         */
        try {
            // The monitor and reader configs are converted once and shared by both analytics
            // configurations built below.
            if (response.hasSdkAnalyticConfigV2()) {
                Configuration inCfg = response.getSdkAnalyticConfigV2();
                List<Monitor.Configuration> monitorConfigs = inCfg.getMonitorsList();
                // collectionSizeOrDefault uses the list size as the initial capacity, and falls
                // back to 10 only for a non-collection.
                ArrayList<MonitorConfig> monitors =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(monitorConfigs, 10));
                for (Monitor.Configuration it : monitorConfigs) {
                    monitors.add(android.adservices.topics.a_2.l(it));
                }
                List<Reader.Configuration> readerConfigs = inCfg.getReadersList();
                ArrayList<ReaderConfig> readers =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(readerConfigs, 10));
                for (Reader.Configuration it : readerConfigs) {
                    readers.add(android.adservices.topics.a_2.m(it));
                }
                Struct privateExt = response.getExtras().getPrivate();
                String bpk = inCfg.getBpk().getValue();
                // A missing bpk or missing private extras throws here and aborts the analytics
                // setup; the catch below swallows it.
                AnalyticsConfig config = new AnalyticsConfig(key, monitors, readers,
                        Objects.requireNonNull(bpk),
                        Objects.requireNonNull(privateExt));

                BidMachineAnalytics.INSTANCE.configure(app, config);

                // When the package name differs from the analytics key, a second configuration is
                // registered under the package name; when they are equal, only one is made.
                if (!bundle.equals(key)) {
                    config = new AnalyticsConfig(
                            bundle, monitors, readers, bpk, privateExt);
                    BidMachineAnalytics.INSTANCE.configure(app, config);
                }
            }
        } catch (Throwable ignore) {
        }

        // Runs outside the try, so an exception here propagates to the caller.
        this.session.analyticsManager.configure(app, response);


        /*
         * BMIFV init
         */
        BmifvState fv = this.session.bmifvState;
        // A negative TTL becomes 0, and the stored counters change only when the TTL differs from
        // the last one. The first positive TTL sets the remaining count to it, a lower TTL
        // subtracts the difference, a higher TTL adds it, and 0 resets the remaining count. For
        // example, last 5 and new 3 lowers the remaining count by 2; if that leaves 0 or less, a
        // new BMIFV is generated for 3 sessions.
        int ttlSessionCount = response.getBmifvTtlSessions();
        int lastBMIFVTtlSessionCount = fv.ttlSessionCount;
        int newBMIFVTtlSessionCount = Math.max(ttlSessionCount, 0);
        if (newBMIFVTtlSessionCount != lastBMIFVTtlSessionCount) {
            fv.ttlSessionCount = newBMIFVTtlSessionCount;
            if (newBMIFVTtlSessionCount > 0) {
                if (lastBMIFVTtlSessionCount == 0) {
                    BidMachineSharedPreferenceKt.INSTANCE.setBMIFVTtlSessionCountRemaining(
                            app, newBMIFVTtlSessionCount);
                } else if (newBMIFVTtlSessionCount < lastBMIFVTtlSessionCount) {
                    BidMachineSharedPreferenceKt.INSTANCE.decreaseBMIFVTtlSessionCountRemaining(
                            app, lastBMIFVTtlSessionCount - newBMIFVTtlSessionCount);
                    if (newBMIFVTtlSessionCount > 0 && BidMachineSharedPreferenceKt.INSTANCE
                            .getBMIFVTtlSessionCountRemaining(app) <= 0) {
                        fv.bmifv = BidMachineSharedPreferenceKt.INSTANCE.generateBMIFV(
                                app,
                                newBMIFVTtlSessionCount);
                    }
                } else {
                    BidMachineSharedPreferenceKt.INSTANCE.increaseBMIFVTtlSessionCountRemaining(
                            app, newBMIFVTtlSessionCount - lastBMIFVTtlSessionCount);
                }
            } else {
                BidMachineSharedPreferenceKt.INSTANCE.setBMIFVTtlSessionCountRemaining(
                        app, 0);
            }
            // The new TTL is saved so that the next comparison starts from it; fv was already
            // updated in memory above.
            BidMachineSharedPreferenceKt.INSTANCE.setLastBMIFVTtlSessionCount(
                    app, newBMIFVTtlSessionCount);
        }


        /*
         * restrictionMode & User Agent
         */
        int restrictionMode = this.restrictionMode;
        // Mode 0 removes the stored restriction mode, and any other mode stores its converted
        // value.
        if (restrictionMode == 0) {
            SdkUtils.remove(com.mbridge.msdk.internal.e5.b_2.a(app), "restriction_mode");
        } else {
            SdkUtils.putInt(com.mbridge.msdk.internal.e5.b_2.a(app), "restriction_mode",
                    (int) com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.z.b(restrictionMode));
        }
        // Mode 1 also writes null under ua.
        if (restrictionMode == 1) {
            SdkUtils.putString(com.mbridge.msdk.internal.e5.b_2.a(app), "ua", null);
        }


        /*
         * Crash trackers init
         */
        CrashTracker.reportAndInit(app, response.getCrashSignalConfig());
        // Both trackers receive the same crash signal config from the response.
        AnrTracker.initAndReport(app, response.getCrashSignalConfig());
    }


}
