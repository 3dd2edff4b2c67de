/*
 * Loads native ads for a slot through the shared AdRequestManager and turns the returned models
 * into PAGNativeAd objects for the listener. loadAd starts a timer and sends the request, and on
 * success dispatchLoadResult hands the bundle to handleAdResult. handleAdResult builds one ad per
 * usable model, preloads video up to the preloader's limit, and logs render events and sends a
 * broadcast for valid models with a video URL. Only the first built ad reaches onAdLoaded, and
 * each failure path sets an error code and status 4 on the AdLoadResult before reporting it.
 */
package com.bytedance.sdk.openadsdk.component.nativead;

import android.content.Context;
import android.support.v4.media.session.b_2;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.event.log.model.AdLogEvent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.common.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.AdRequestCallback;
import com.bytedance.sdk.openadsdk.core.AdRequestManager;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.model.AdBundle;
import com.bytedance.sdk.openadsdk.core.model.AdLoadResult;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.video.log.RenderEventLogger;
import com.bytedance.sdk.openadsdk.nativead.impl.NativeAdImpl;
import com.bytedance.sdk.openadsdk.oem.IPBroadcastReceiver;
import com.bytedance.sdk.openadsdk.preload.VideoPreloader;
import com.bytedance.sdk.openadsdk.stats.LoadTimeReporter;
import com.bytedance.sdk.openadsdk.utils.AdTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告加载器
 */
public class NativeAdLoader {

    /**
     * Fetched once from SdkContext in the constructor, so every load through the singleton uses
     * the same manager.
     */
    private final AdRequestManager requestManager;
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile NativeAdLoader instance;

    /**
     * 获取单例（双重检查锁定，避免锁争用）
     */
    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    private NativeAdLoader() {
        this.requestManager = SdkContext.getAdRequestManager();
    }

    /**
     * 加载广告
     *
     * @param context    上下文
     * @param slot       广告位配置
     * @param listener   广告加载监听器
     */
    public void loadAd(Context context, AdSlot slot, AdLoadListener listener) {
        // Started before the request, so the elapsed time reported later covers the round trip as
        // well as result handling.
        AdTimer timer = AdTimer.start();

        // The constant 5 is the same value createNativeAd passes to NativeAdImpl. A failure only
        // reaches the listener and does not touch any AdLoadResult.
        requestManager.requestAd(slot, new AdRequestParams(), 5, new AdRequestCallback() {
            @Override
            public void onFailure(int error, String message) {
                listener.onError(error, message);
            }

            @Override
            public void onSuccess(AdBundle bundle, AdLoadResult result) {
                dispatchLoadResult(NativeAdLoader.this,bundle, result, context, slot, listener, timer);
            }
        });
    }
    /**
     * Static bridge from the anonymous callback to the private handleAdResult of the given loader.
     */
    public static void dispatchLoadResult(NativeAdLoader handler,
        AdBundle bundle, AdLoadResult result,
        Context context, AdSlot slot,
        AdLoadListener listener, AdTimer timer) {
        handler.handleAdResult(bundle, result, context, slot, listener, timer);
    }


    /**
     * 根据广告类型创建对应的 NativeAd 实例
     *
     * @param context 上下文
     * @param model   广告数据模型
     * @param slot    广告位配置
     * @return NativeAd 实例
     */
    private PAGNativeAd createNativeAd(Context context, AdModel model, AdSlot slot) {
        // Render type 2 selects an express ad, split by whether the model carries video info, and
        // every other render type gets a NativeAdImpl.
        if (model.getRenderType() != 2) {
            return new NativeAdImpl(context, model, 5, slot);
        }

        if (model.getVideoInfo() != null) {
            return new com.bytedance.sdk.openadsdk.nativead.impl.express.VideoExpressNativeAd(context, model, slot);
        } else {
            return new com.bytedance.sdk.openadsdk.nativead.impl.express.ExpressNativeAd(context, model, slot);
        }
    }
    /**
     * 处理广告加载结果
     */
    private void handleAdResult(AdBundle bundle, AdLoadResult result,
                                Context context, AdSlot slot,
                                AdLoadListener listener, AdTimer timer) {
        // A missing or empty ad list sends code -3 to the listener and to the reported result,
        // with status 4.
        if (bundle.getAds() == null || bundle.getAds().isEmpty()) {
            listener.onError(-3, ErrorMessages.getMessage(-3));
            result.setErrorCode(-3);
            result.setStatus(4);
            AdLoadResult.report(result);
            return;
        }

        List<AdModel> models = bundle.getAds();
        List<PAGNativeAd> nativeAds = new ArrayList<>(models.size());
        VideoPreloader preloader = VideoPreloader.getInstance();
        // Caps how many models in this bundle get video preloaded. For example, with a limit of 2
        // and three preloadable models, only the first two are preloaded.
        int preloadLimit = VideoPreloader.getMaxPreloadCount();
        int preloadCount = 0;

        for (AdModel model : models){
            // A model is used when isValid accepts it or, failing that, when it is non-null and
            // renderable. Other models are skipped without an error.
            if (AdModel.isValid(model) || (model != null && model.isRenderable())) {
                PAGNativeAd nativeAd = createNativeAd(context, model, slot);
                // Ads are collected only for a PAGNativeAdLoadListener. For other listeners the
                // list stays empty and the -4 branch below fires.
                if (listener instanceof PAGNativeAdLoadListener) {
                    nativeAds.add(nativeAd);
                }
                if (preloadCount < preloadLimit && model.shouldPreload()) { // 预加载
                    preloader.preload(model);
                    preloadCount++;
                }
            }
            // This depends on isValid and a video URL, not on whether an ad was built for the
            // model above.
            if (AdModel.isValid(model) && model.getVideoInfo() != null && model.getVideoInfo().videoUrl != null) {
                int slotId = model.getSlotId();
                // By Java precedence this reads as !b_2.j || (slot log enabled && render log
                // enabled), so when b_2.j is false the event is always logged.
                if (!b_2.j || SdkContext.getSettings().isSlotLogEnabled(String.valueOf(slotId))
                        && SdkContext.getSettings().isRenderLogEnabled()) {
                    AdLogEvent event = AdModel.createLogEvent(model);
                    event.put("material_meta", model);
                    event.put("ad_slot", slot);

                    // 广告生命周期——渲染阶段
                    RenderEventLogger.logRender(event, null);
                }

                // 发送 OEM 广播
                IPBroadcastReceiver.sendAdBroadcast(context, model);
            }
        }

        boolean isNativeListener = listener instanceof PAGNativeAdLoadListener;
        // Code -4 covers both a listener of the wrong type and a bundle where no model passed the
        // check.
        if (!isNativeListener || nativeAds.isEmpty()) {
            listener.onError(-4, ErrorMessages.getMessage(-4));
            result.setErrorCode(-4);
            result.setStatus(4);
            AdLoadResult.report(result);
            return;
        }

        // Load time is reported only when the slot has a non-empty getBidAdm, using the bundle's
        // first model and the time since loadAd began.
        if (slot != null && !TextUtils.isEmpty(slot.getBidAdm())) {
            long duration = timer.getElapsedTime();
            LoadTimeReporter.report(models.get(0), duration);
        }
        // 通知监听器加载成功
        if (isNativeListener) {
            ((PAGNativeAdLoadListener) listener).onAdLoaded(nativeAds.get(0));
        }

        // 更新响应结果状态
        if (result.getItems() != null && !result.getItems().isEmpty()) {
            // The success path reports the result only when it carries items.
            result.setStatus(4);
            AdLoadResult.report(result);
        }
    }

}
