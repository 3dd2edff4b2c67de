// Stand-in for AppBrain's banner callbacks (com.appbrain.BannerListener).
package com.appbrain;

public interface BannerListener {
    void onAdRequestDone(boolean success);

    void onClick();
}
