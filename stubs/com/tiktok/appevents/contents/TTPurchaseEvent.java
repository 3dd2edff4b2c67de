// Stand-in for TikTok's purchase event (com.tiktok.appevents.contents.TTPurchaseEvent).
package com.tiktok.appevents.contents;

public final class TTPurchaseEvent {
    private TTPurchaseEvent() { }

    public static TTContentsEvent.Builder newBuilder() { return new TTContentsEvent.Builder("Purchase"); }
}
