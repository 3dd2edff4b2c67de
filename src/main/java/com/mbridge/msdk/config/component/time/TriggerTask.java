/*
 * Runs one trigger on a Handler and reports event "919003" with the run count. Each run checks
 * under owner.lock that TimeCpt still maps the event id to this TriggerState and that the state
 * still points at this task. It then bumps the count, reports outside the lock, and either reposts
 * itself or clears state.task. Replacing either link silently stops an older task at its next run.
 */
package com.mbridge.msdk.config.component.time;

import android.os.Handler;

import com.mbridge.msdk.internal.request.ResponseHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 触发器定时执行任务，通过 Handler 延迟投递；循环模式下每次执行后重新排期。
 */
public final class TriggerTask implements Runnable {

    public final TimeCpt owner;
    public final String eventId;
    public final long intervalMillis;
    public final boolean repeatEnabled;
    public final TriggerState state;
    public final Handler handler;
    public final ResponseHolder reporter;

    public TriggerTask(TimeCpt owner, TriggerConfig config, TriggerState state, Handler handler, ResponseHolder source) {
        this.owner = owner;
        this.eventId = config.eventId;
        this.intervalMillis = config.intervalMillis;
        this.repeatEnabled = config.repeatMode == 1;
        this.state = state;
        this.handler = handler;
        this.reporter = source.withoutSource();
    }

    /** 触发器仍登记着本状态，且本任务仍是其当前任务。 */
    public final boolean isActive() {
        // These are identity checks, so a new state or task for the same event id retires this
        // one.
        return owner.triggerStates.get(eventId) == state && state.task == this;
    }

    /** 延迟投递下一次执行，投递失败时解除任务。 */
    public final void schedule() {
        if (!handler.postDelayed(this, intervalMillis)) {
            this.state.task = null;
        }
    }

    @Override
    public final void run() {
        // 在锁内确认任务有效并递增计数
        int currentCount;
        synchronized (owner.lock) {
            if (!isActive()) {
                return;
            }
            currentCount = state.count;
            state.count = currentCount + 1;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            String key = d_2.x("triggered_count");
            String key2 = d_2.x("trigger_count");
            // The pre-increment count is reported, so the first run sends 0 and the second sends
            // 1.
            params.put(key, currentCount);
            params.put(key2, currentCount);
            owner.reportEvent("919003", params, reporter);
        } catch (Throwable t) {
            // 上报失败时仍继续排期
        } finally {
            // 循环模式排下一次，否则解除任务
            synchronized (owner.lock) {
                // Checked again because the trigger may have been replaced while reportEvent ran
                // outside the lock.
                if (isActive()) {
                    if (repeatEnabled) {
                        schedule();
                    } else {
                        state.task = null;
                    }
                }
            }
        }
    }
}
