/*
 * A close-tracking policy for ONE_TO_N Endcards. It hands the four permission checks to a Delegate
 * and ignores transition, open, close, visibility, render and reset calls. defaultDelegate
 * supplies fixed answers for callers that have no delegate of their own.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdKey;
import com.bytedance.sdk.openadsdk.playflow.MaterialPolicy;
import com.bytedance.sdk.openadsdk.playflow.OverlayEvent;

import io.ktor.http.m_2;

final class OneToNEndcardPolicy implements CloseTracker {
    private final Delegate delegate;

    public OneToNEndcardPolicy(Delegate delegate) {
        // A null delegate calls m_2.B and ends construction with an exception.
        if (delegate == null) {
            m_2.B("ONE_TO_N Endcard delegate is required");
            throw null;
        }
        this.delegate = delegate;
    }

    public static Delegate defaultDelegate() {
        return new DefaultDelegate();
    }

    @Override
    public void onTransition(AdKey adKey, MaterialPolicy endcard, CloseTransition close) {
    }

    @Override
    public boolean isOverlayAllowed(OverlayEvent event) {
        return delegate.isOverlayAllowed(event);
    }

    @Override
    public boolean isEndcardAllowed(AdKey adKey) {
        return delegate.isEndcardAllowed(adKey);
    }

    @Override
    public boolean isAdTypeAllowed(AdKey adKey, TerminalClose close) {
        return delegate.isAdTypeAllowed(adKey, close);
    }

    @Override
    public boolean isSourceAllowed(AdKey adKey, CloseGate gate) {
        return delegate.isSourceAllowed(adKey, gate);
    }

    @Override
    public void onOpen(AdKey adKey) {
    }

    @Override
    public void onClose(AdKey adKey) {
    }

    @Override
    public void onVisibility(AdKey adKey, boolean visible) {
    }

    @Override
    public void onRender(AdKey adKey, RenderHandoff render) {
    }

    @Override
    public void reset() {
    }

    interface Delegate {
        boolean isEndcardAllowed(AdKey adKey);

        boolean isAdTypeAllowed(AdKey adKey, TerminalClose close);

        boolean isSourceAllowed(AdKey adKey, CloseGate gate);

        boolean isOverlayAllowed(OverlayEvent event);
    }

    private static final class DefaultDelegate implements Delegate {
        @Override
        public boolean isEndcardAllowed(AdKey adKey) {
            // The default delegate never allows an Endcard.
            return false;
        }

        @Override
        public boolean isAdTypeAllowed(AdKey adKey, TerminalClose close) {
            // Every ad type and every overlay event passes.
            return true;
        }

        @Override
        public boolean isSourceAllowed(AdKey adKey, CloseGate gate) {
            // Every gate passes except CloseGate.UGEN_MAIN.
            return gate != CloseGate.UGEN_MAIN;
        }

        @Override
        public boolean isOverlayAllowed(OverlayEvent event) {
            return true;
        }
    }
}
