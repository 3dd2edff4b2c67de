/*
 * Holds the state of one video ad signal session and answers the controller interface with fixed
 * replies. Every query returns the literal "{}" except getVideoInfo, which returns null, and the
 * commands change nothing, so callers get the same answers in any order.
 */
package com.mbridge.msdk.video.signal.impl;

import android.app.Activity;

import com.iab.omid.library.mmadbridge.adsession.AdEvents;
import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.iab.omid.library.mmadbridge.adsession.media.MediaEvents;
import com.tappx.ads.ClickHandler;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.video.signal.VideoSignalController;
import com.mbridge.msdk.video.signal.VideoSignalListener;
import com.mbridge.msdk.videocommon.setting.AdSetting;

public class VideoSignalSession implements VideoSignalController {
    public ClickHandler clickHandler;
    public String sessionId;
    public AdSetting adSetting;
    public boolean loaded = false;
    public boolean finished = false;
    public int durationSeconds = 0;
    public int progressSeconds = 0;
    public int errorCount = 0;
    public int retryCount = 0;
    /**
     * state starts at 1, lastEvent at -1 and adSessionState at 2; no method here changes these or
     * the counters above, so they keep their initial values unless outside code assigns the public
     * fields.
     */
    public int state = 1;
    public int lastEvent = -1;

    @Override
    public String getCurrentUrl() {
        return "{}";
    }

    @Override
    public String getTimeText(int duration) {
        int level = Defaults.level;
        return "{}";
    }

    @Override
    public void loadUrl(String deeplink) {
        int level = Defaults.level;
    }

    @Override
    public void notifyStatus(int event, String data) {
        int level = Defaults.level;
    }

    @Override
    public void pause() {
        int level = Defaults.level;
    }

    @Override
    public void reportError(int errorCode, String msg) {
        int level = Defaults.level;
    }

    @Override
    public void reportEvent(int event, String data) {
        int level = Defaults.level;
    }

    @Override
    public void setActivity(Activity activity) {
        int level = Defaults.level;
    }

    @Override
    public String init() {
        int level = Defaults.level;
        return "{}";
    }

    /**
     * Each session creates its own SignalCallbackHandler at construction, because field
     * initializers run then wherever they sit in the class; the field is public, so it can be
     * replaced.
     */
    public VideoSignalListener signalListener = new SignalCallbackHandler();

    @Override
    public void play() {
    }

    public int adSessionState = 2;
    /**
     * The ad session and its media and ad event objects start as null and nothing here creates
     * them, so code reading them must expect null.
     */
    public AdSession adSession = null;
    public MediaEvents mediaEvents = null;
    public AdEvents adEvents = null;

    @Override
    public String getVideoInfo() {
        int level = Defaults.level;
        return null;
    }
}
