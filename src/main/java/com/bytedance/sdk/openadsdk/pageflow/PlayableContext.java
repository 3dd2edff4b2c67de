/*
 * Immutable holder for a PageIdentity session, a RewardLauncher and a source string; isReady
 * checks that all three are usable.
 */
package com.bytedance.sdk.openadsdk.pageflow;

/**
 * 携带 session、config 与 source 的执行上下文。
 */
public final class PlayableContext {
    private final PageIdentity session;
    private final RewardLauncher config;
    private final String source;

    public PlayableContext(PageIdentity session,
                           RewardLauncher config,
                           String source) {
        this.session = session;
        this.config = config;
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public PageIdentity getSession() {
        return session;
    }

    /** session 有效、config 非空且 source 非空时可用 */
    public boolean isReady() {
        // An empty source counts as not ready, and the session must also report that it is valid.
        return session != null && session.isValid()
                && config != null
                && source != null && source.length() > 0;
    }
}
