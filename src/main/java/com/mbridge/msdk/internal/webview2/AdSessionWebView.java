/*
 * A WindVaneWebView that carries an OM AdSession through a plain getter and setter. On window
 * attach it calls registerReceiver with a connectivity-change filter, and on detach it calls
 * unregisterReceiver. The superclass handles attach and detach first. Both calls sit in catch-all
 * blocks, so a failure there never interrupts the view's attach or detach.
 */
package com.mbridge.msdk.internal.webview2;

import android.content.IntentFilter;

import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

public final class AdSessionWebView extends WindVaneWebView {
    public AdSession adSession;

    public AdSession getAdSession() {
        return this.adSession;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.getContext().registerReceiver(null, intentFilter);
            return;
        } catch (Throwable throwable) {
            throwable.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
            return;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            this.getContext().unregisterReceiver(null);
            return;
        } catch (Throwable throwable) {
            throwable.getMessage();
            int defaultValue = Defaults.DEFAULT_VALUE;
            return;
        }
    }

    public void setAdSession(AdSession adSession) {
        this.adSession = adSession;
    }

    protected AdSessionWebView() {
        super(null);
    }
}
