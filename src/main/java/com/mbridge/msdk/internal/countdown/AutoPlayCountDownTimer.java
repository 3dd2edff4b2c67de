/*
 * Runs an auto-play countdown. Each tick writes the remaining whole seconds into a TextView as a
 * localized label, updates counters on an AutoPlayController and may send a heartbeat metric.
 * Finishing marks the campaign and fires a choice callback. All state comes from holder, whose
 * fields the code casts to the campaign, controller, callback map and label view. holder is
 * assigned after construction, and while it is null both callbacks do nothing.
 */
package com.mbridge.msdk.internal.countdown;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.compose.runtime.l1;
import androidx.compose.ui.text.android.d_2;

import com.mbridge.msdk.foundation.entity.CampaignEntity;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsReport;
import com.mbridge.msdk.internal.autoplay.AutoPlayController;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.DeviceInfo2;
import com.mbridge.msdk.reward.player.ChoiceOneCallback;
import com.mbridge.msdk.video.dynview.listener.DynViewStateListener;

import java.util.HashMap;

import kotlin.math.a_2;

public final  class AutoPlayCountDownTimer extends CountDownTimer {
    public d_2 holder;

    @Override
    public final void onFinish() {
        d_2 holder = this.holder;
        if (holder != null) {
            ((CampaignEntity) holder.e).countDownFinished = 1;
            AutoPlayController autoPlayCountdownTimer = (AutoPlayController) holder.g;
            HashMap<String, Object> cbMap = (HashMap<String, Object>) holder.f;
            try {
                // The callback and the controller notification run only when the map has an entry
                // of the checked type under this key; any exception is swallowed.
                if (cbMap.containsKey("choice_one_callback") && cbMap.get("choice_one_callback") instanceof ChoiceOneCallback) {
                    ((ChoiceOneCallback) cbMap.get("choice_one_callback")).onChoose();
                    autoPlayCountdownTimer.onCountDownFinished();
                }
            } catch (Exception e) {
                e.getMessage();
                int debugLevel = Defaults.DEFAULT_VALUE;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        d_2 holder = this.holder;
        if (holder != null) {
            AutoPlayController autoPlayCountdownTimer = (AutoPlayController) holder.g;
            // Truncates to whole seconds and stores them on the controller: 4999 ms left gives 4.
            long rightSeconds = autoPlayCountdownTimer.leftOverCountTime = (int) (millisUntilFinished / 1000L);
            TextView countDownTv = (TextView) holder.d;
            String str;
            // Countdown label in the device language
            String language = DeviceInfo2.getLanguage(countDownTv.getContext());
            // Chinese is checked first; any language without a listed prefix gets the English
            // label.
            if (!language.startsWith("zh")) {
                if (language.startsWith("ja")) {
                    str = rightSeconds + " 秒後自動的に再生 ";
                } else if (language.startsWith("de")) {
                    str = l1.i(rightSeconds, "Automatische Wiedergabe nach ", " Sekunden");
                } else if (language.startsWith("ko")) {
                    str = rightSeconds + " 초 후 자동 재생 ";
                } else if (language.startsWith("fr")) {
                    str = l1.i(rightSeconds, "Lecture de vidéo dans ", " secondes");
                } else if (language.startsWith("ar")) {
                    str = l1.i(rightSeconds, "لعب تلقائيا بعد ", " ثوان");
                } else if (language.startsWith("ru")) {
                    str = l1.i(rightSeconds, "Автовоспроизведение через ", " секунд");
                } else {
                    str = l1.i(rightSeconds, "Auto play after ", " s");
                }
            } else {
                // Language strings containing TW or HK get Traditional characters, all others
                // Simplified.
                if (!language.contains("TW") && !language.contains("HK")) {
                    str = rightSeconds + " 秒后自动播放";
                } else {
                    str = rightSeconds + " 秒後自動播放";
                }
            }
            countDownTv.setText(str);
            // Counts ticks rather than measured time.
            autoPlayCountdownTimer.countTimeForReport += 1L;
            // The heartbeat metric is sent only when the holder's c_3 value is exactly "1".
            if (!TextUtils.isEmpty((String) holder.c_3) && ((String) holder.c_3).equals("1")) {
                MetricsReport metricsReport = new MetricsReport();
                metricsReport.put("choseFromTwoHeartbeat", "type");
                metricsReport.put(String.valueOf(autoPlayCountdownTimer.countTimeForReport), "xtSecond");
                metricsReport.put(String.valueOf(autoPlayCountdownTimer.leftOverCountTime), "autoPlayCountDownTime");
                a_2.k((CampaignEntity) holder.e, metricsReport);
            }
        }
    }

    /**
     * Ticks arrive every countDownInterval ms until millisInFuture has elapsed.
     */
    public AutoPlayCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

}
