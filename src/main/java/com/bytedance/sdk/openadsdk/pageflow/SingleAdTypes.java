/*
 * Maps each page template type in a container to a single-ad category and returns the set, which
 * is always seeded with the base category and cannot be modified.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * 根据容器内各页面的模板类型构造单广告类型集合的工具类。
 */
public final class SingleAdTypes {

    /**
     * 收集容器内各页面对应的单广告类型，结果始终包含 SINGLE_AD_BASE。
     * @param routing 聚合了所有子页面的父级容器实例。
     * @return 不可变的 SingleAdType 集合。
     */
    public static Set<SingleAdType> collectSlotTypes(AdContainer routing) {
        // EnumSet keeps one entry per type, so repeated templates collapse. For example, renders
        // [ad, pure_playable, ad, agg_endcard] yield {SINGLE_AD_BASE, SINGLE_AD_AD,
        // SINGLE_AD_PLAYABLE}.
        EnumSet<SingleAdType> types = EnumSet.of(SingleAdType.SINGLE_AD_BASE);
        if (routing != null) {
            for (int i = 0; i < routing.getRenders().size(); i++) {
                addSlotType(types, routing.getRenders().get(i));
            }
        }
        return Collections.unmodifiableSet(types);
    }

    /**
     * 按页面模板类型把对应的单广告类型加入集合。
     * @param types 待添加的类型集合。
     * @param material 当前页面素材。
     */
    private static void addSlotType(Set<SingleAdType> types, MaterialRequest material) {
        // A null material or an unrecognised template type such as agg_endcard adds nothing;
        // playable and pure_playable share one category.
        String templateType = material == null ? null : material.getTemplateType();
        if ("ad".equals(templateType)) {
            types.add(SingleAdType.SINGLE_AD_AD);
            return;
        }
        if ("playable".equals(templateType) || "pure_playable".equals(templateType)) {
            types.add(SingleAdType.SINGLE_AD_PLAYABLE);
            return;
        }
        if ("landingpage".equals(templateType)) {
            types.add(SingleAdType.SINGLE_AD_LANDING);
            return;
        }
        if ("endcard".equals(templateType)) {
            types.add(SingleAdType.SINGLE_AD_ENDCARD);
        }
    }

}
