/*
 * Finishes video ad processing once the video and end-card assets are cached. On success it
 * records on the Ad whether end cards exist, stores a VideoAdCacheItem in the processor's video
 * cache under cacheKey, then calls onProcessed. On error it logs and forwards the Throwable.
 */
package com.smaato.sdk.ng.utils;

import com.smaato.sdk.ng.models.Ad;
import com.smaato.sdk.ng.models.EndCardData;
import com.smaato.sdk.ng.vpaid.VideoAdCacheItem;
import com.smaato.sdk.ng.vpaid.VideoAdProcessor;
import com.smaato.sdk.ng.vpaid.response.AdParams;

import java.util.List;

/**
 * Listener wired into VideoAdProcessor so that after video assets are cached
 * it can update the Ad and fire the onProcessed callback.
 */
public final class VideoCacheListener implements VideoAdProcessor.Listener {

    public final SignalDataProcessor processor;
    public final Ad ad;
    public final String cacheKey;

    public VideoCacheListener(SignalDataProcessor processor, String cacheKey, Ad ad) {
        this.processor = processor;
        this.ad = ad;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onCacheSuccess(AdParams adParams, String videoPath, EndCardData endCardData, String endCardPath, List list) {
        if (SignalDataProcessor.isDestroyed(this.processor)) {
            return;
        }

        // A null end-card list and an empty one both give false.
        boolean hasEndCard = adParams.getEndCardList() != null && !adParams.getEndCardList().isEmpty();
        this.ad.setHasEndCard(hasEndCard);

        VideoAdCacheItem cacheItem = new VideoAdCacheItem(adParams, videoPath, endCardData, endCardPath);
        SignalDataProcessor.getVideoAdCache(this.processor).put(this.cacheKey, cacheItem);

        // onProcessed fires only after the put, so a listener reading the cache sees the new item.
        if (SignalDataProcessor.getListener(this.processor) != null) {
            SignalDataProcessor.getListener(this.processor).onProcessed(this.ad);
        }
    }

    @Override
    public void onCacheError(Throwable th) {
        if (SignalDataProcessor.isDestroyed(this.processor)) {
            return;
        }

        Logger.w(SignalDataProcessor.getLogTag(), th.getMessage());

        if (SignalDataProcessor.getListener(this.processor) != null) {
            // Unlike the ad request listeners, the Throwable is forwarded as is, without wrapping.
            SignalDataProcessor.getListener(this.processor).onError(th);
        }
    }
}
