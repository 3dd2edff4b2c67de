/*
 * Answers two chain questions: the fixed maximum chain length, and whether a candidate ad
 * continues the last ad held in a container.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import java.util.List;

/**
 * 广告链节点判定工具类，负责计算广告链最大容量以及判定当前广告是否属于同一广告链。
 */
public final class AdChain {

    /**
     * 返回广告链允许的最大节点数。
     */
    public static int getMaxChainSize() {
        return 10;
    }

    /**
     * 判断候选素材是否与容器中最后一个非 agg_endcard 节点属于同一条广告链：
     * 两者都须为 ad 类型且 url 相同。
     * @param routing 承载所有页面节点的容器。
     * @param candidateAd 待判断的素材。
     * @return 属于同一条广告链时返回 true。
     */
    public static boolean isSameAdChain(AdContainer routing, MaterialRequest candidateAd) {
        // Only a non-null ad-type candidate in a non-null container can match; anything else
        // returns false before the render list is read.
        boolean valid = routing != null
                && candidateAd != null
                && "ad".equals(candidateAd.getTemplateType());
        if (!valid) {
            return false;
        }
        List<MaterialRequest> candidateAds = routing.getRenders();

        //从末尾向前找到第一个不是 agg_endcard 的节点
        for (int i = candidateAds.size() - 1; i >= 0; i--) {
            MaterialRequest targetAd = candidateAds.get(i);
            // Null entries are skipped along with agg_endcard ones, and the first remaining node
            // decides. For example, renders [ad(u1), agg_endcard] with candidate ad(u1) stop at
            // index 0 and return true, while an empty list falls through to false.
            if (targetAd != null && !"agg_endcard".equals(targetAd.getTemplateType())) {
                //目标节点是一个广告，且url与candidateAd相等，表示是同一条广告链
                return "ad".equals(targetAd.getTemplateType())
                        && candidateAd.getUrl() != null
                        && candidateAd.getUrl().equals(targetAd.getUrl());
            }
        }
        //默认其他场景都是不同广告链
        return false;
    }

}
