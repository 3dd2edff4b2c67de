// Stand-in for the TikTok Business SDK (com.tiktok.TikTokBusinessSdk): events are recorded.
package com.tiktok;

import com.tiktok.appevents.base.TTBaseEvent;

public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() { }

    public static void trackTTEvent(TTBaseEvent event) {
        standin.Recorder.record("tiktok", "event " + event.getEventName() + " " + event.getProperties());
    }
}
