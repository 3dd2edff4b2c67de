/*
 * Repeating task that follows video playback for an ad session. The constructor adds first
 * quartile, midpoint and third quartile events to the response's progress events and sorts them.
 * Each execute run updates the progress bar and collects the events now due. It sends their URLs
 * as tracking requests or passes their codes to the session's event tracker, and shows the skip
 * button once the skip offset is reached.
 */
package com.tappx.core;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import androidx.compose.runtime.k1;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoProgressTracker extends RepeatingTask {
    public final AdSession2 session;
    public final AdResponse2 response;
    public final CipherHelper helper;

    public VideoProgressTracker(AdSession2 session, AdResponse2 response, Handler handler, CipherHelper helper) {
        super(handler);
        this.session = session;
        this.response = response;
        this.helper = helper;
        // Codes 4, 5 and 6 mark the events at 25, 50 and 75 percent of playback.
        ArrayList events = new ArrayList();
        ProgressEvent quartile = new ProgressEvent("FIRST_QUARTILE", 0.25f, 0);
        quartile.eventCode = 4;
        events.add(quartile);
        quartile = new ProgressEvent("MIDPOINT", 0.5f, 0);
        quartile.eventCode = 5;
        events.add(quartile);
        quartile = new ProgressEvent("THIRD_QUARTILE", 0.75f, 0);
        quartile.eventCode = 6;
        events.add(quartile);

        // The response's list is changed in place, so each tracker built on the same response
        // appends another set of quartile events.
        List list = this.response.progressEvents;
        list.addAll(events);
        // Sorted after appending so the new events fall in order among any already present; the
        // order comes from ProgressEvent's comparison.
        Collections.sort(this.response.progressEvents);
    }

    @Override
    public final void execute() {
        final AdSession2 aadSession = this.session;
        final AdResponse2 aadResponse = aadSession.response;
        VideoView videoView = aadSession.videoView;
        int total = videoView.getDuration();
        int elapsed = videoView.getCurrentPosition();

        k1 barModel = aadSession.progressModel;
        int current = videoView.getCurrentPosition();

        // barModel.d only grows here: it is raised to the current position and never lowered.
        if (current >= barModel.d) {
            barModel.d = current;
        }

        // Current position over barModel.c, clamped to 0..1: 15000 of 30000 gives 0.5, and a zero
        // c gives 0 instead of dividing by zero.
        float percent = barModel.c != 0 ? (float) current / (float) barModel.c : 0.0f;
        if (percent < 0.0f) percent = 0.0f;
        if (percent > 1.0f) percent = 1.0f;

        ((ProgressBarView) barModel.e).setProgress(percent);

        // Event and skip handling wait for a positive duration; until then only the bar updates.
        if (total > 0) {
            List events = response.collectDueEvents(elapsed, total);
            if (!events.isEmpty()) {
                ArrayList templates = new ArrayList();

                for (TaggedValue tagged : (List<TaggedValue>) events) {
                    tagged.tracked = true;
                    // kind is converted to a zero-based type: 0 sends the URL, 1 reports a
                    // non-zero event code, and other types do nothing beyond being marked tracked.
                    int type = AdUtils2.toZeroBased(tagged.kind);
                    if (type == 0) {
                        templates.add(tagged.url);
                    } else if (type == 1) {
                        int eventCode = tagged.eventCode;
                        if (eventCode != 0) {
                            aadSession.eventTracker.track(eventCode);
                        }
                    }
                }

                if (!templates.isEmpty()) {
                    // The URL list is given the ad id (null without a response) and the elapsed
                    // position, and the list it returns is what gets sent.
                    d1 renderer = new d1(templates);
                    renderer.f(aadResponse == null ? null : aadResponse.adId);
                    renderer.e(elapsed);
                    ArrayList macros = renderer.b();

                    int i = 0;
                    int size = macros.size();
                    while (i < size) {
                        String tracking = (String) macros.get(i);
                        i++;
                        // Empty results are skipped; each other URL becomes its own request
                        // submitted to the queue held by the helper.
                        if (!TextUtils.isEmpty(tracking)) {
                            MultiCallback callback = new MultiCallback((byte) 3);
                            TrackingEvent reporter = new TrackingEvent(tracking, callback, callback);
                            ((RequestQueueManager) helper.wrapped).submit(reporter);
                        }
                    }
                }
            }

            AdSettings vpaidConfig = aadSession.settings;
            View skipButton = aadSession.skipButton;
            // Once elapsed reaches skipOffset, the skip button is shown and reportErrors is called
            // with the elapsed time.
            if (vpaidConfig != null && elapsed >= vpaidConfig.skipOffset) {
                skipButton.setVisibility(0);
                String adId = aadResponse == null ? null : aadResponse.adId;
                CipherHelper.reportErrors(aadSession.context, adId, 0, vpaidConfig.errorTrackers, elapsed);

                // With a visibleDuration, the button is hidden again that many milliseconds later:
                // offset 5000 and duration 3000 hide it from 8000 on.
                if (vpaidConfig.visibleDuration != null && elapsed >= vpaidConfig.skipOffset + vpaidConfig.visibleDuration) {
                    skipButton.setVisibility(8);
                }
            }
        }
    }
}
