/*
 * Immutable snapshot of how a playable page is configured. The create, createDynamicLink and
 * createSimple factories mark the config as dynamic with type "dynamic_link"; the other factories
 * mark it as not dynamic and keep the caller's type. The full constructor normalizes input: issues
 * are copied into an unmodifiable list, a negative count or duration becomes 0, a null mode
 * becomes LEGACY, a null skip config becomes the default, and flags become an unmodifiable
 * EnumSet. copyWithItems and withDuration derive new instances and leave the original unchanged.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * 可玩页面配置快照
 */
public final class PlayablePageConfig {
    /**
     * Never null; an empty list is used when no issues were supplied.
     */
    private final List<com.bytedance.sdk.openadsdk.material.PreflightIssue> items;

    public boolean isDynamicLink() {
        return dynamicLink;
    }

    /**
     * Dynamic-link config with the ONE_TO_N policy, no flags, LEGACY mode and the default skip
     * config.
     */
    public static PlayablePageConfig create(List<com.bytedance.sdk.openadsdk.material.PreflightIssue> errors, int limit, int backendGroupId) {
        return createDynamicLink(errors, limit, backendGroupId, AdMode.ONE_TO_N,
                Collections.<SingleAdType>emptySet(), DisplayMode.LEGACY,
                SkipProgressConfig.defaultInstance());
    }

    public static PlayablePageConfig createDynamicLink(List<com.bytedance.sdk.openadsdk.material.PreflightIssue> errors,
                                                       int limit,
                                                       int backendGroupId,
                                                       AdMode policy,
                                                       Set<SingleAdType> flags,
                                                       DisplayMode mode,
                                                       SkipProgressConfig skipConfig) {
        // Every factory starts with a media duration of 0; withDuration sets it later.
        return new PlayablePageConfig(true, "dynamic_link", errors, limit, backendGroupId,
                0, mode, skipConfig, policy, flags);
    }

    public static PlayablePageConfig createWithType(String type,
                                                    List<com.bytedance.sdk.openadsdk.material.PreflightIssue> errors, int backendGroupId) {
        // The limit is fixed at 0.
        return createStatic(type, errors, 0, backendGroupId);
    }

    public static PlayablePageConfig createStatic(String type,
                                                  List<com.bytedance.sdk.openadsdk.material.PreflightIssue> errors,
                                                  int limit,
                                                  int backendGroupId) {
        // The short constructor leaves the policy null and the flags empty.
        return new PlayablePageConfig(false, type, errors, limit, backendGroupId);
    }

    public static PlayablePageConfig createWithPolicy(String type,
                                                      List<com.bytedance.sdk.openadsdk.material.PreflightIssue> errors,
                                                      int limit,
                                                      int backendGroupId,
                                                      AdMode policy, Set<SingleAdType> flags) {
        // Same as createStatic, but carries the caller's policy and flags.
        return new PlayablePageConfig(false, type, errors, limit, backendGroupId,
                0, DisplayMode.LEGACY, SkipProgressConfig.defaultInstance(), policy, flags);
    }

    public static PlayablePageConfig createDegraded(int backendGroupId) {
        return createWithType("degraded_to_one_to_one", null, backendGroupId);
    }

    /**
     * Has no issues and a group id of 0; isFallbackEligible is false for this config.
     */
    public static PlayablePageConfig createNotDynamicLink() {
        return createWithType("not_dynamic_link", null, 0);
    }

    /**
     * Dynamic link with a limit of 0; this is what PlayableConfigResolver caches for playable ads.
     */
    public static PlayablePageConfig createSimple(List<com.bytedance.sdk.openadsdk.material.PreflightIssue> errors, int backendGroupId) {
        return create(errors, 0, backendGroupId);
    }

    /**
     * A null set gives an empty set. Copying into an EnumSet keeps the caller's later changes out
     * of this config.
     */
    private static Set<SingleAdType> copyFlags(Set<SingleAdType> flags) {
        EnumSet<SingleAdType> copy = EnumSet.noneOf(SingleAdType.class);
        if (flags != null) {
            copy.addAll(flags);
        }
        return Collections.unmodifiableSet(copy);
    }

    private PlayablePageConfig(boolean dynamicLink,
                               String type,
                               List<com.bytedance.sdk.openadsdk.material.PreflightIssue> items,
                               int count,
                               int backendGroupId) {
        this(dynamicLink, type, items, count, backendGroupId, 0,
                DisplayMode.LEGACY, SkipProgressConfig.defaultInstance(),
                null, Collections.<SingleAdType>emptySet());
    }

    private PlayablePageConfig(boolean dynamicLink,
                               String type,
                               List<com.bytedance.sdk.openadsdk.material.PreflightIssue> items,
                               int count,
                               int backendGroupId,
                               long mediaDurationMs,
                               DisplayMode mode,
                               SkipProgressConfig skipConfig,
                               AdMode policy,
                               Set<SingleAdType> flags) {
        this.dynamicLink = dynamicLink;
        this.type = type;
        this.items = items == null
                ? Collections.<com.bytedance.sdk.openadsdk.material.PreflightIssue>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(items));
        // For example, a limit of -3 is stored as a count of 0.
        this.count = Math.max(count, 0);
        this.backendGroupId = backendGroupId;
        this.mediaDurationMs = Math.max(mediaDurationMs, 0);
        this.mode = mode == null ? DisplayMode.LEGACY : mode;
        this.skipConfig = skipConfig == null ? SkipProgressConfig.defaultInstance() : skipConfig;
        // May stay null, since the short constructor passes null.
        this.policy = policy;
        this.flags = copyFlags(flags);
    }

    public DisplayMode getMode() {
        return mode;
    }

    public PlayablePageConfig copyWithItems(String type,
                                            List<com.bytedance.sdk.openadsdk.material.PreflightIssue> items,
                                            int count,
                                            int backendGroupId) {
        // Always produces a non-dynamic config while carrying over the duration, mode, skip
        // config, policy and flags.
        return new PlayablePageConfig(false, type, items, count, backendGroupId,
                mediaDurationMs, mode, skipConfig, policy, flags);
    }

    private final AdMode policy;

    private final int count;

    private final int backendGroupId;

    private final String type;

    private final boolean dynamicLink;

    private final Set<SingleAdType> flags;

    private final long mediaDurationMs;

    private final DisplayMode mode;

    private final SkipProgressConfig skipConfig;

    public AdMode getPolicy() {
        return policy;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns backendGroupId; the limit argument given to the factories is stored in count and
     * read through getCount.
     */
    public int getLimit() {
        return backendGroupId;
    }

    public String getType() {
        return type;
    }

    public Set<SingleAdType> getFlags() {
        return flags;
    }

    public List<com.bytedance.sdk.openadsdk.material.PreflightIssue> getItems() {
        return items;
    }

    public long getDuration() {
        return mediaDurationMs;
    }

    /**
     * 非动态链接且类型不是 not_dynamic_link 时为 true。
     */
    public boolean isFallbackEligible() {
        // For example, createDegraded gives true, while createNotDynamicLink and create both give
        // false.
        return !dynamicLink && !"not_dynamic_link".equals(type);
    }

    public SkipProgressConfig getSkipConfig() {
        return skipConfig;
    }

    /** 返回带新时长的副本 */
    public PlayablePageConfig withDuration(long mediaDurationMs) {
        // Keeps the dynamicLink flag, unlike copyWithItems; a negative duration is clamped to 0 by
        // the constructor.
        return new PlayablePageConfig(dynamicLink, type, items, count, backendGroupId,
                mediaDurationMs, mode, skipConfig, policy, flags);
    }
}
