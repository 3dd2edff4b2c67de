/*
 * Identifies one page instance by its id plus three counters. The fields are final and set once in
 * the constructor. equals and hashCode use all four fields, so two identities match only when the
 * id and every counter agree, which lets instances act as map or set keys. isValid checks each
 * field's range on its own, separate from equality.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

/**
 * 页面身份：由 pageId、flowGeneration、transitionGeneration 与
 * pageInstanceToken 共同确定。
 */
public final class PageIdentity {

    private final String pageId;
    private final long flowGeneration;
    private final long transitionGeneration;
    private final long pageInstanceToken;

    public PageIdentity(String pageId, long flowGeneration, long transitionGeneration, long pageInstanceToken) {
        this.pageId = pageId;
        this.flowGeneration = flowGeneration;
        this.transitionGeneration = transitionGeneration;
        this.pageInstanceToken = pageInstanceToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageIdentity)) {
            return false;
        }
        final PageIdentity that = (PageIdentity) o;
        // The cheap long comparisons run first; pageId is compared last in a null-safe way, so two
        // null ids count as equal.
        return flowGeneration == that.flowGeneration
                && transitionGeneration == that.transitionGeneration
                && pageInstanceToken == that.pageInstanceToken
                && (pageId == null ? that.pageId == null : pageId.equals(that.pageId));
    }

    public long getFlowGeneration() {
        return flowGeneration;
    }

    public String getPageId() {
        return pageId;
    }

    @Override
    public int hashCode() {
        // Each long is folded by XORing its high half into its low half so that high bits affect
        // the hash; for example, 1L<<32 folds to 1.
        int result = (pageId != null ? pageId.hashCode() : 0);
        result = 31 * result + (int) (flowGeneration ^ (flowGeneration >>> 32));
        result = 31 * result + (int) (transitionGeneration ^ (transitionGeneration >>> 32));
        result = 31 * result + (int) (pageInstanceToken ^ (pageInstanceToken >>> 32));
        return result;
    }

    /**
     * @return 当 pageId 非空、flowGeneration 与 pageInstanceToken 大于 0
     *         且 transitionGeneration 不为负时为 true。
     */
    public boolean isValid() {
        // ("home", 1, 0, 1) is valid and ("home", 1, -1, 1) is not; transitionGeneration may be 0,
        // but both the flow generation and the token must be at least 1.
        return pageId != null && pageId.length() > 0
                && flowGeneration > 0
                && transitionGeneration >= 0
                && pageInstanceToken > 0;
    }

    public long getTransitionGeneration() {
        return transitionGeneration;
    }

    @Override
    public String toString() {
        return a_2.s(new StringBuilder("PageIdentity{pageId='").append(pageId)
                .append("', flowGeneration=").append(flowGeneration)
                .append(", transitionGeneration=").append(transitionGeneration)
                .append(", pageInstanceToken="), pageInstanceToken, '}');
    }

    public long getPageInstanceToken() {
        return pageInstanceToken;
    }
}
