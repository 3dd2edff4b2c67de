// Stand-in for AppBrain's interstitial options (com.appbrain.AdOptions).
package com.appbrain;

public class AdOptions {
    public enum ScreenType { FULLSCREEN, DIALOG }

    private ScreenType screenType = ScreenType.FULLSCREEN;
    private AdId adId;

    public AdOptions setScreenType(ScreenType type) { screenType = type; return this; }

    public ScreenType getScreenType() { return screenType; }

    public AdOptions setAdId(AdId id) { adId = id; return this; }

    public AdId getAdId() { return adId; }
}
