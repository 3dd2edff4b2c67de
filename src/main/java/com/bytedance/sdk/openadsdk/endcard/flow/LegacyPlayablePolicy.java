/*
 * Resolves the action for an ad request through a Delegate, while the page hooks report no page
 * state, reject every page and release nothing.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdAction;
import com.bytedance.sdk.openadsdk.playflow.AdPageState;
import com.bytedance.sdk.openadsdk.playflow.AdRequestContext;

import io.ktor.http.m_2;

public final class LegacyPlayablePolicy implements PlayablePolicy {
    private final Delegate delegate;

    public LegacyPlayablePolicy(Delegate delegate) {
        if (delegate == null) {
            m_2.B("Legacy Playable delegate is required");
            throw null;
        }
        this.delegate = delegate;
    }

    public static Delegate defaultDelegate() {
        return new Delegate() {
            @Override
            public AdAction buildResult(AdRequestContext renderMode) {
                // The default delegate builds the action straight from the request.
                return AdAction.fromRequest(renderMode);
            }
        };
    }

    @Override
    public AdAction resolveAction(AdRequestContext request) {
        return delegate.buildResult(request);
    }

    @Override
    public AdPageState getPageState() {
        // Always null, and isPageAllowed below always rejects the page.
        return null;
    }

    @Override
    public boolean isPageAllowed(AdPageState pages) {
        return false;
    }

    @Override
    public void release() {
    }

    public interface Delegate {
        AdAction buildResult(AdRequestContext request);
    }
}
