/*
 * Runnable for a banner that does one of two things, chosen by the mode byte. In mode 0 it copies
 * each owner extra into the custom targeting of an ad request and loads that request into the
 * owner's ad view. If adding any key throws, it posts a mode-1 task to that view and returns
 * without loading. Mode 1, and any other value, calls the listener's onLoadFailed.
 */
package com.tappx.core;

import android.os.BaseBundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class AdRequestTask implements Runnable {

    public final BannerAdView owner;
    public final byte mode;

    public AdRequestTask(BannerAdView owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                    BaseBundle extras = owner.extras;
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            Object value = owner.extras.get(key);
                            try {
                                builder.addCustomTargeting(key, String.valueOf(value));
                            } catch (Throwable e) {
                                // Error adding custom targeting to request
                                owner.adView.post(new AdRequestTask(owner, (byte) 1));
                                // Returning here means the remaining extras are not added and no
                                // request is loaded.
                                return;
                            }
                        }
                    }
                    // Any other throwable, including one from build or loadAd, is swallowed and no
                    // failure callback is made.
                    owner.adView.loadAd(builder.build());

                } catch (Throwable e) {
                }

                break;
            default:
                owner.listener.onLoadFailed();
        }
    }

}
