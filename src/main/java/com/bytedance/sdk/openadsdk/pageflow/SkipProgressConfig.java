/*
 * Immutable configuration for a skip progress bar: an enabled flag, total time, minimum percent, a
 * skippable flag and a list of SkipStep entries. It sums the steps' skip times, either all of them
 * or only those at or above a trigger percent. It also serializes the steps to JSON, turning
 * widths kept in hundredths of a percent into percentage text. A shared disabled instance serves
 * as the default.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.diagnostics.ErrorReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跳过进度条配置
 */
public final class SkipProgressConfig {
    /**
     * Shared default: disabled, not skippable, all values zero and no steps.
     */
    private static final SkipProgressConfig EMPTY = new SkipProgressConfig(false, 0, 0, false,
            Collections.<SkipStep>emptyList());

    private final boolean enabled;
    private final int totalTime;
    private final int minPercent;
    private final boolean skippable;
    private final List<SkipStep> steps;

    public static SkipProgressConfig defaultInstance() {
        return EMPTY;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SkipProgressConfig(boolean enabled, int totalTime, int minPercent,
                              boolean skippable, List<SkipStep> steps) {
        this.enabled = enabled;
        this.totalTime = totalTime;
        // A negative minimum percent is stored as 0; the list is copied into an unmodifiable one.
        this.minPercent = Math.max(minPercent, 0);
        this.skippable = skippable;
        this.steps = steps == null
                ? Collections.<SkipStep>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(steps));
    }

    /** 百分之一精度的整数格式化为百分比字符串，如 1205 → "12.05%" */
    private String formatPercent(int widthPercent) {
        // For example, 1250 gives an integer part of 12 and a fraction of 50, printed as "12.5%";
        // 1200 prints as "12%" and 1207 as "12.07%".
        int intPart = widthPercent / 100;
        int fracPart = widthPercent % 100;
        if (fracPart == 0) return intPart + "%";
        if (fracPart % 10 == 0) return intPart + "." + fracPart / 10 + "%";
        return intPart + "." + (fracPart < 10 ? "0" : "") + fracPart + "%";
    }

    /**
     * The threshold is inclusive. With steps (trigger 30, skip 2) and (trigger 60, skip 3), a
     * percent of 50 gives 3 and a percent of 30 gives 5.
     */
    public int sumSkipsAtOrAbove(int percent) {
        int sum = 0;
        for (SkipStep s : steps) {
            if (s.getTriggerPercent() >= percent) {
                sum += s.getSkipTime();
            }
        }
        return sum;
    }

    public int sumAllSkips() {
        int sum = 0;
        for (SkipStep s : steps) {
            sum += s.getSkipTime();
        }
        return sum;
    }

    /** 输出 JSON 数组，失败返回 [] */
    public JSONArray toJsonArray() {
        JSONArray arr = new JSONArray();
        for (SkipStep step : steps) {
            JSONObject obj = new JSONObject();
            try {
                // Any failure while building an entry discards the whole array, so callers get
                // either every step or none.
                obj.put("each_skip_time", step.getSkipTime());
                obj.put("widthPercent", formatPercent(step.getWidthPercent()));
                arr.put(obj);
            } catch (Throwable e) {
                ErrorReporter.report(e, "", "", "", 83, "");
                return new JSONArray();
            }
        }
        return arr;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public List<SkipStep> getSteps() {
        return steps;
    }

    /**
     * One progress step. Delay, skip time and width are clamped to be at least 0, but the trigger
     * percent is kept as given.
     */
    public static final class SkipStep {
        private final int triggerPercent;
        private final int minDelay;
        private final int skipTime;
        private final int widthPercent;    // 百分之一精度

        public SkipStep(int triggerPercent, int minDelay, int skipTime, int widthPercent) {
            this.triggerPercent = triggerPercent;
            this.minDelay = Math.max(minDelay, 0);
            this.skipTime = Math.max(skipTime, 0);
            this.widthPercent = Math.max(widthPercent, 0);
        }

        public int getSkipTime() {
            return skipTime;
        }

        public int getTriggerPercent() {
            return triggerPercent;
        }

        public int getWidthPercent() {
            return widthPercent;
        }

        /**
         * Tests only skipTime; widthPercent is not consulted.
         */
        public boolean isZeroWidth() {
            return skipTime == 0;
        }
    }
}
