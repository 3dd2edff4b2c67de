/*
 * Binds a video ad model and its container to the base video controller and sends playback events
 * through VideoEventReporter. reportEvent forwards a builder made by the caller. reportPlayData
 * fills a builder from the controller's current position, durations and buffer count at call time,
 * then reports it.
 */
package com.bytedance.sdk.openadsdk.component.playback;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;
import com.bytedance.sdk.openadsdk.media.event.model.VideoEventModel;
import com.bytedance.sdk.openadsdk.media.event.report.VideoEventReporter;

/**
 * 视频广告控制器
 */
public class VideoAdController extends BaseVideoController {

    public VideoAdController(Context context, ViewGroup adContainer, AdModel adModel) {
        super(context, adContainer, adModel, null);
    }
    /**
     * 上报视频的状态
     */
    public void reportEvent(VideoEventModel.Builder item) {
        // videoModel comes from BaseVideoController, and the third argument is passed as null.
        VideoEventReporter.reportEvent(videoModel, item, null);
    }
    @Override
    public void reportPlayData() {
        // builder 构造playbackData
        VideoEventModel.Builder builder = new VideoEventModel.Builder();
        builder.setCurrentPosition(getCurrentPosition());
        builder.setPlayDuration(getTotalPlayDuration());
        builder.setBufferCount(getBufferCount());
        builder.setPlayDuration(getPlayedDuration());
        // 上报数据
        VideoEventReporter.reportPlayData(videoModel, builder);
    }
}
