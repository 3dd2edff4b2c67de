/*
 * Keeps per-unit feedback button settings in a concurrent map keyed by unit id, substituting the
 * SDK's default unit id when the key is empty. Callers create or fetch a config, attach
 * FeedbackCallback listeners and push style values through applyStyle. applyStyle stores those
 * values and, if a button is attached, applies position, size, alpha, text, padding and a rounded
 * background at once. reportFeedback resolves a unit's config through its suffixed variants,
 * gathers campaign, progress and network details into a MetricsReport and hands it to
 * EventReporter. removeConfig releases a config and drops it from the map.
 */
package com.mbridge.msdk.internal.feedback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.feedback.FeedbackCallback;
import com.mbridge.msdk.foundation.same.report.metrics.DownloadMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.internal.codec2.DeviceOrientationUtils;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.dispatch2.FeedbackConfig;
import com.mbridge.msdk.internal.dispatch2.FeedbackListenerWrapper;
import com.mbridge.msdk.internal.reporting.EventReporter;
import com.mbridge.msdk.internal.setting.ComponentHolder;
import com.mbridge.msdk.widget.FeedBackButton;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public final class FeedbackConfigStore {
    /**
     * Maps unit id strings to FeedbackConfig objects. A ConcurrentHashMap never holds null values,
     * so a null from get means the key is absent.
     */
    public final ConcurrentHashMap configs;
    public static volatile boolean hasRemovedConfig = false;

    // Initializes the component holder when it is not set up yet
    public static void ensureReady() {
        if (com.bytedance.gmm.gmm.es.a_2.a(ComponentHolder.getInstance()) == null) {
            ComponentHolder.getInstance().initialize();
        }
    }

    /**
     * Returns the existing config or stores and returns a new one, so repeated calls with one id
     * share the object that later style and listener calls mutate.
     */
    public final FeedbackConfig getOrCreateConfig(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            unitId = SdkController.getInstance().getDefaultUnitId();
        }
        if (!configs.containsKey(unitId)) {
            final FeedbackConfig feedbackConfig = new FeedbackConfig(unitId);
            final Object existing = configs.putIfAbsent(unitId, feedbackConfig);
            return existing != null ? (FeedbackConfig) existing : feedbackConfig;
        }
        // Another thread can remove the key between containsKey and get, so a null here is
        // replaced by a fresh config instead of being returned.
        final FeedbackConfig feedbackConfig2 = (FeedbackConfig) configs.get(unitId);
        if (feedbackConfig2 == null) {
            final FeedbackConfig feedbackConfig3 = new FeedbackConfig(unitId);
            final Object existing3 = configs.putIfAbsent(unitId, feedbackConfig3);
            return existing3 != null ? (FeedbackConfig) existing3 : feedbackConfig3;
        }
        return feedbackConfig2;
    }

    /**
     * Tries the suffixes _1 to _4 in that order and uses the first that exists; finding one resets
     * its videoProgress to 0, while the plain-id fallback keeps its stored value. Example: unitId
     * "u" with only "u_3" stored uses that config with videoProgress 0.
     */
    public final void reportFeedback(final int type, final int result, final String unitId, final String message, final String progressPercent) {
        FeedbackConfig feedbackConfig = getConfig(unitId + "_1");
        if (feedbackConfig == null) {
            feedbackConfig = getConfig(unitId + "_2");
            if (feedbackConfig == null) {
                feedbackConfig = getConfig(unitId + "_3");
                if (feedbackConfig == null) {
                    feedbackConfig = getConfig(unitId + "_4");
                    if (feedbackConfig == null) {
                        // Only this fallback can create a config. A new config has no campaign, so
                        // the report carries an empty unit_id and ad_type 0.
                        feedbackConfig = getOrCreateConfig(unitId);
                    } else {
                        feedbackConfig.videoProgress = 0;
                    }
                } else {
                    feedbackConfig.videoProgress = 0;
                }
            } else {
                feedbackConfig.videoProgress = 0;
            }
        }
        final CampaignEntity campaignEntity = feedbackConfig.campaign;
        // The reported unit_id comes from the campaign, not from the unitId argument.
        final String s = (campaignEntity != null) ? campaignEntity.unitId : "";
        final int triggerValue = feedbackConfig.videoProgress;
        final byte phase = feedbackConfig.phase;
        String content = message;
        if (TextUtils.isEmpty(message)) {
            content = "";
        }
        int currentAdType;
        if (campaignEntity != null) {
            currentAdType = campaignEntity.adType;
        } else {
            currentAdType = 0;
        }
        try {
            final MetricsReport metricsReport = new MetricsReport();
            // Each put takes the value first and the field name second; most string values are
            // URL-encoded as UTF-8.
            metricsReport.put(URLEncoder.encode("2000094", "utf-8"), "key");
            DownloadMetrics downloadMetrics = null;
            if (campaignEntity != null) {
                metricsReport.put(URLEncoder.encode(campaignEntity.getRequestId(), "utf-8"), "rid");
                metricsReport.put(URLEncoder.encode(campaignEntity.getRequestIdNotice(), "utf-8"), "rid_n");
                metricsReport.put(URLEncoder.encode(campaignEntity.campaignId, "utf-8"), "cid");
                downloadMetrics = EventReporter.getInstance().getMetrics(campaignEntity.getCurrentLocalRid());
            }
            metricsReport.put(URLEncoder.encode(s, "utf-8"), "unit_id");
            // A stored progress of 0 defers to the caller's progressPercent, sending "0" when that
            // is empty. For example, videoProgress 0 with progressPercent "35" reports 35, while
            // videoProgress 60 reports 60 whatever progressPercent is.
            if (triggerValue == 0) {
                String percent = progressPercent;
                if (TextUtils.isEmpty(progressPercent)) {
                    percent = "0";
                }
                metricsReport.put("" + percent, "video_prg");
            } else {
                metricsReport.put("" + triggerValue, "video_prg");
            }
            metricsReport.put("" + phase, "phase");
            metricsReport.put(URLEncoder.encode(content, "utf-8"), "feedback_content");
            metricsReport.put("" + type, "feedback_close");
            metricsReport.put("" + result, "type");
            metricsReport.put("" + currentAdType, "ad_type");
            final Context context = SdkController.getInstance().context;

            metricsReport.put(URLEncoder.encode(String.valueOf(DeviceInfo2.getNetworkType()), "utf-8"), "network_type");
            // Reuses the metrics already kept for the campaign's local request id when there are
            // any, otherwise starts a new object, then stamps unit and ad type before reporting.
            if (downloadMetrics == null) {
                downloadMetrics = new DownloadMetrics();
            }
            downloadMetrics.unitId = s;
            downloadMetrics.adType = currentAdType;
            downloadMetrics.putReport("2000094", metricsReport);
            EventReporter.getInstance().report(downloadMetrics, "2000094");
        } catch (final Exception e) {
            e.getMessage();
            int logLevel = Defaults.logLevel;
        }
    }

    /**
     * Offsets, sizes and radius arrive in dp and are converted to pixels before storing. textColor
     * is stored as the text colour and fontColor as the background colour.
     */
    public final void applyStyle(final String key, final int width, final int height, final int radius, final float leftPercent, final float topPercent, final float alpha, final String textColor, final String fontColor, final float fontSize, final JSONArray bgColor) {
        final FeedbackConfig orCreateConfig = getOrCreateConfig(key);
        final Context context = SdkController.getInstance().context;
        final int left = DeviceOrientationUtils.dpToPx(context, leftPercent);
        final int top = DeviceOrientationUtils.dpToPx(context, topPercent);
        final int widthPx = DeviceOrientationUtils.dpToPx(context, width);
        final int heightPx = DeviceOrientationUtils.dpToPx(context, height);
        final int radiusPx = DeviceOrientationUtils.dpToPx(context, radius);
        // Converted values (and the font size) of -1 or less leave the stored setting unchanged,
        // so a caller can pass a negative to keep the earlier value.
        if (left > -1) {
            orCreateConfig.x = left;
        }
        if (top > -1) {
            orCreateConfig.y = top;
        }
        if (widthPx > -1) {
            orCreateConfig.width = widthPx;
        }
        if (heightPx > -1) {
            orCreateConfig.height = heightPx;
        }
        if (fontSize > -1.0f) {
            orCreateConfig.textSize = fontSize;
        }
        // The JSON array is stored as padding and is applied later only if it has exactly four
        // entries.
        if (bgColor != null) {
            orCreateConfig.padding = bgColor;
        }
        // Unlike the guarded fields above, these four are overwritten on every call.
        orCreateConfig.textColor = textColor;
        orCreateConfig.backgroundColor = fontColor;
        orCreateConfig.alpha = alpha;
        orCreateConfig.cornerRadius = radiusPx;
        // Without an attached button the values are only stored for later use.
        if (orCreateConfig.button != null) {
            if (orCreateConfig.x > -1) {
                orCreateConfig.button.setX((float)orCreateConfig.x);
            }
            if (orCreateConfig.y > -1) {
                orCreateConfig.button.setY((float)orCreateConfig.y);
            }
            // An alpha of 0 hides the button and also disables it, so an invisible button takes no
            // clicks. A negative alpha leaves the current alpha and enabled state.
            if (orCreateConfig.alpha >= 0.0f) {
                orCreateConfig.button.setAlpha(orCreateConfig.alpha);
                orCreateConfig.button.setEnabled(orCreateConfig.alpha != 0.0f);
            }
            ViewGroup.LayoutParams layoutParams = orCreateConfig.button.getLayoutParams();
            // Width and height must be positive to apply. Both the view and its layout params are
            // updated, so the next layout pass keeps the size.
            if (orCreateConfig.width > 0) {
                orCreateConfig.button.setWidth(orCreateConfig.width);
                if (layoutParams != null) {
                    layoutParams.width = orCreateConfig.width;
                }
            }
            if (orCreateConfig.height > 0) {
                orCreateConfig.button.setHeight(orCreateConfig.height);
                if (layoutParams != null) {
                    layoutParams.height = orCreateConfig.height;
                }
            }
            if (layoutParams != null) {
                orCreateConfig.button.setLayoutParams(layoutParams);
            }
            try {
                // Color.parseColor throws IllegalArgumentException for an unknown colour string;
                // here that is caught and the previous text colour stays.
                if (!TextUtils.isEmpty(orCreateConfig.textColor)) {
                    orCreateConfig.button.setTextColor(Color.parseColor(orCreateConfig.textColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (orCreateConfig.textSize > 0.0f) {
                orCreateConfig.button.setTextSize(orCreateConfig.textSize);
            }
            // The four entries are dp values in setPadding's left, top, right, bottom order, each
            // converted to pixels.
            if (orCreateConfig.padding != null && orCreateConfig.padding.length() == 4) {
                final Context paddingContext = SdkController.getInstance().context;
                orCreateConfig.button.setPadding(
                        DeviceOrientationUtils.dpToPx(paddingContext, (float) orCreateConfig.padding.optDouble(0)),
                        DeviceOrientationUtils.dpToPx(paddingContext, (float) orCreateConfig.padding.optDouble(1)),
                        DeviceOrientationUtils.dpToPx(paddingContext, (float) orCreateConfig.padding.optDouble(2)),
                        DeviceOrientationUtils.dpToPx(paddingContext, (float) orCreateConfig.padding.optDouble(3)));
            }
            // A new drawable is built on every call, so the corner radius and colour always
            // reflect the stored config rather than any earlier background.
            final GradientDrawable gradientDrawable = new GradientDrawable();
            if (orCreateConfig.cornerRadius > 0) {
                gradientDrawable.setCornerRadius(orCreateConfig.cornerRadius);
            }
            if (!TextUtils.isEmpty(orCreateConfig.backgroundColor)) {
                try {
                    gradientDrawable.setColor(Color.parseColor(orCreateConfig.backgroundColor));
                } catch (Exception e) {
                    e.printStackTrace();
                    gradientDrawable.setColor(1610612736);
                }
            } else {
                int defaultBackgroundColor = FeedBackButton.defaultBackgroundColor;
                // 0x60000000, translucent black
                gradientDrawable.setColor(1610612736);
            }
            orCreateConfig.button.setBackground(gradientDrawable);
        }
    }

    /**
     * Prefers the given context when it is an Activity that is not destroyed, otherwise the SDK's
     * current context if that is an Activity. Null is returned when the chosen activity is
     * finishing or destroyed. On an exception the candidate picked so far is returned without
     * those checks.
     */
    public static Activity findActivity(final Context context) {
        final Context currentContext = SdkController.getInstance().getCurrentContext();
        Activity activity = null;
        try {
            if (currentContext instanceof Activity) {
                activity = (Activity) currentContext;
            } else {
                activity = null;
            }
            if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                activity = (Activity) context;
            }
            SdkController.getInstance().getClass();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return activity;
        }
    }

    /**
     * Creates the config even when the callback is null. A non-null callback is wrapped and
     * appended, creating the list on first use; duplicates are not filtered.
     */
    public final void addListener(final String s, final FeedbackCallback click) {
        final FeedbackConfig orCreateConfig = getOrCreateConfig(s);
        if (click != null) {
            final FeedbackListenerWrapper wrapper = new FeedbackListenerWrapper(click);
            ArrayList listeners = orCreateConfig.listeners;
            if (listeners == null) {
                listeners = new ArrayList();
                orCreateConfig.listeners = listeners;
            }
            listeners.add(wrapper);
        }
    }

    /**
     * Unlike getOrCreateConfig, this never creates an entry and returns null for an unknown id.
     */
    public final FeedbackConfig getConfig(String s) {
        if (TextUtils.isEmpty(s)) {
            s = SdkController.getInstance().getDefaultUnitId();
        }
        if (configs.containsKey(s)) {
            return (FeedbackConfig) configs.get(s);
        }
        return null;
    }

    public final void removeConfig(final String s) {
        try {
            // The config is released before its entry is removed; an exception from either step is
            // caught and printed.
            final String key = TextUtils.isEmpty(s) ? SdkController.getInstance().getDefaultUnitId() : s;
            final FeedbackConfig config = this.getConfig(key);
            if (config != null) {
                config.release();
            }
            configs.remove(key);
            hasRemovedConfig = false;
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both branches start with an empty map; the shared instance passes 0 and takes the default
     * branch.
     */
    public FeedbackConfigStore(byte mode) {
        switch (mode) {
            case 1:
                configs = new ConcurrentHashMap();
                return;
            default:
                new RelativeLayout.LayoutParams(-2, -2);
                configs = new ConcurrentHashMap();
                return;
        }
    }

}
