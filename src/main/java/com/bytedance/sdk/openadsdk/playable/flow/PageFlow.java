/*
 * Immutable description of how a page flow proceeds: a FlowMode, the endcard policy, a
 * non-negative index and an optional bound page. Instances come only from the static factories,
 * and withBoundPage returns a copy instead of changing the original.
 */
package com.bytedance.sdk.openadsdk.playable.flow;

import com.bytedance.sdk.openadsdk.pageflow.PageIdentity;

public final class PageFlow {
    private final FlowMode mode;
    private final com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy page;
    private final int index;
    private final PageIdentity boundPage;

    public FlowMode getMode() {
        return mode;
    }

    /**
     * The delay argument is stored as the index, so getIndex returns it.
     */
    public static com.bytedance.sdk.openadsdk.playable.flow.PageFlow independentPage(com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy page, int delay) {
        return new com.bytedance.sdk.openadsdk.playable.flow.PageFlow(FlowMode.INDEPENDENT_PAGE, page, delay, null);
    }

    /**
     * Unlike empty(), keeps the endcard policy while still using mode NONE.
     */
    public static com.bytedance.sdk.openadsdk.playable.flow.PageFlow noneWithPage(com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy page) {
        return new com.bytedance.sdk.openadsdk.playable.flow.PageFlow(FlowMode.NONE, page, 0, null);
    }

    public static com.bytedance.sdk.openadsdk.playable.flow.PageFlow existingFlow(com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy page, int delay) {
        return new com.bytedance.sdk.openadsdk.playable.flow.PageFlow(FlowMode.EXISTING_FLOW, page, delay, null);
    }

    public static com.bytedance.sdk.openadsdk.playable.flow.PageFlow empty() {
        return new com.bytedance.sdk.openadsdk.playable.flow.PageFlow(FlowMode.NONE, null, 0, null);
    }

    private PageFlow(FlowMode mode, com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy page, int index, PageIdentity boundPage) {
        this.mode = mode;
        this.page = page;
        // Negative values are clamped to zero, e.g. existingFlow(p, -3).getIndex() is 0.
        this.index = Math.max(index, 0);
        this.boundPage = boundPage;
    }

    /**
     * Always index 0 with no bound page.
     */
    public static com.bytedance.sdk.openadsdk.playable.flow.PageFlow mediaDriven(com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy page) {
        return new com.bytedance.sdk.openadsdk.playable.flow.PageFlow(FlowMode.MEDIA_DRIVEN, page, 0, null);
    }

    /**
     * Keeps mode, page and index unchanged; passing null gives a copy without a bound page.
     */
    public com.bytedance.sdk.openadsdk.playable.flow.PageFlow withBoundPage(PageIdentity boundPage) {
        return new com.bytedance.sdk.openadsdk.playable.flow.PageFlow(mode, page, index, boundPage);
    }

    public PageIdentity getBoundPage() {
        return boundPage;
    }

    public com.bytedance.sdk.openadsdk.pageflow.EndcardPolicy getPage() {
        return page;
    }

    public int getIndex() {
        return index;
    }

    public enum FlowMode {
        NONE,
        EXISTING_FLOW,
        INDEPENDENT_PAGE,
        MEDIA_DRIVEN
    }
}
