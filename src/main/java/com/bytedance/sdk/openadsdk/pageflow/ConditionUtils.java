package com.bytedance.sdk.openadsdk.pageflow;

/**
 * 页面流程中使用的布尔判定工具。
 * <p>
 * 全部为纯 static、无副作用。
 */
public final class ConditionUtils {

    /**
     * 条件 A 成立方（{@code active}），且条件 B（{@code inactive}）不成立或已被豁免
     * （{@code inactiveWaived}）。
     *
     * @param active        正向维度是否满足
     * @param inactive      是否存在反向占用
     * @param inactiveWaived 反向占用是否被允许/豁免
     */
    public static boolean isActiveUnless(boolean active, boolean inactive, boolean inactiveWaived) {
        return active && (!inactive || inactiveWaived);
    }

    /**
     * 两个值均已赋值时比较是否相等；任一未赋值视为无法比较，
     * 直接返回 true（不排斥）。
     */
    public static boolean equalsIfBothSet(String anchorValue, String candidateValue) {
        if (anchorValue != null && candidateValue != null) {
            return anchorValue.equals(candidateValue);
        }
        return true;
    }

    /**
     * 判定 pageId 是否属于后备页（{@code single_ad_current_page_ugen_backup} 或
     * {@code single_ad_native_close_backup}）。
     */
    public static boolean isBackupPage(String pageId) {
        return "single_ad_current_page_ugen_backup".equals(pageId)
                || "single_ad_native_close_backup".equals(pageId);
    }

    /**
     * 满足条件 M1 且条件 M2 未成立（为 false）。
     */
    public static boolean isAndNot(boolean m1, boolean m2) {
        return m1 && !m2;
    }

    /** 两个条件同时满足（逻辑 AND）。 */
    public static boolean isBothTrue(boolean first, boolean second) {
        return first && second;
    }

    /** 条件 T1 蕴含条件 T2（逻辑蕴含：T1 为假直接成立，T1 为真需 T2 也成立）。 */
    public static boolean implies(boolean first, boolean second) {
        return !first || second;
    }
    /**
     * 判定两个前提条件均成立，且当前页面属于 ad/landingpage。
     *
     * @param runtimeHasWebView 运行时载体里是否已挂上 H5 WebView
     * @param pageType          当前页面所属类型（如 {@code ad}）
     * @param pageId            当前页面所属 ID（如 {@code landingpage}）
     * @param hasMonitorRegistry        是否已建立所需的事件链路
     */
    public static boolean isLandingPageAd(boolean runtimeHasWebView, String pageType, String pageId,boolean hasMonitorRegistry) {
        return runtimeHasWebView && hasMonitorRegistry
                && "ad".equals(pageType) && "landingpage".equals(pageId);
    }
    /**
     * 逻辑蕴含：{@code antecedent -> consequent}。
     */
    public static boolean implicationHolds(boolean antecedent, boolean consequent) {
        return !antecedent || consequent;
    }
}
