/*
 * Tracks one bound ad candidate at a time for a single-ad endcard and forwards its lifecycle to an
 * EndcardCountdown. bindCandidate switches the candidate, unbinding the previous one and clearing
 * the consumed-marker set. Every later call acts only for that same key. The mark methods and
 * commitRender use the set so each marker succeeds once per binding. reset closes the session
 * permanently.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdKey;
import com.bytedance.sdk.openadsdk.playflow.MaterialPolicy;
import com.bytedance.sdk.openadsdk.playflow.OverlayEvent;

import io.ktor.http.m_2;

import java.util.HashSet;
import java.util.Set;

final class SingleAdEndcardSession implements CloseTracker {
    private final EndcardCountdown countdownSession;
    /**
     * These are the markers already used for the current candidate. Set.add returning false on a
     * repeat is what makes a second mark return false.
     */
    private final Set<String> consumedKeys = new HashSet<>();
    private CloseTransition displayType = CloseTransition.defaults();
    private AdKey currentCandidate;
    /**
     * Set only by reset and never cleared, so after a reset isCurrentCandidate is always false and
     * bindCandidate always returns early.
     */
    private boolean closed;

    public SingleAdEndcardSession() {
        this(new EndcardCountdown());
    }

    public SingleAdEndcardSession(EndcardCountdown countdownSession) {
        if (countdownSession == null) {
            m_2.B("SINGLE_AD Endcard countdown session is required");
            throw null;
        }
        this.countdownSession = countdownSession;
    }

    @Override
    public void bindCandidate(AdKey key, MaterialPolicy policy, CloseTransition transition) {
        // Binding the same key again is ignored, so its markers and transition are kept rather
        // than reset.
        if (closed || key == null || !key.isValid() || key.equals(currentCandidate)) {
            return;
        }
        if (currentCandidate != null) {
            // The previous candidate is unbound before the new key is stored and bound.
            countdownSession.unbind(currentCandidate);
        }
        currentCandidate = key;
        displayType = transition == null ? CloseTransition.defaults() : transition;
        consumedKeys.clear();
        countdownSession.bind(key, policy, displayType);
    }

    @Override
    public void setEndcardShown(AdKey key, boolean shown) {
        if (!isCurrentCandidate(key)) {
            return;
        }
        if (shown) {
            countdownSession.onAttached(key);
        } else {
            countdownSession.onHidden(key);
        }
    }

    @Override
    public boolean markTerminalClose(AdKey key, TerminalClose close) {
        // Returns true only for the first terminal close of the current candidate. The close
        // argument itself is not examined.
        return isCurrentCandidate(key) && consumedKeys.add("terminal_close");
    }

    @Override
    public boolean markNativeCloseBackup(AdKey key) {
        return isCurrentCandidate(key) && consumedKeys.add("native_close_backup");
    }

    @Override
    public boolean markOverlay(OverlayEvent event) {
        // Overlay markers are keyed by event id, so each distinct active overlay marks once and a
        // repeated id returns false.
        return event != null && event.isActive() && isCurrentCandidate(event.getAdKey())
                && consumedKeys.add("overlay:" + event.getId());
    }

    @Override
    public void commitRender(AdKey key) {
        // The countdown is enabled only on the first commit for this candidate; later commits do
        // nothing.
        if (isCurrentCandidate(key) && consumedKeys.add("render_commit")) {
            countdownSession.onEnabled(key);
        }
    }

    @Override
    public void handoffRender(AdKey key, RenderHandoff handoff) {
        if (isCurrentCandidate(key)) {
            consumedKeys.add("render_handoff");
        }
    }

    @Override
    public boolean allowsAction(AdKey key, CloseGate gate) {
        return isCurrentCandidate(key) && gate != null;
    }

    @Override
    public void unbindCandidate(AdKey key) {
        // This check does not test closed, but after reset currentCandidate is null, so the call
        // then has no effect.
        if (key != null && key.equals(currentCandidate)) {
            countdownSession.unbind(key);
            currentCandidate = null;
            displayType = CloseTransition.defaults();
            consumedKeys.clear();
        }
    }

    @Override
    public void reset() {
        // The countdown is released while displayType is left as it was. Because closed stays
        // true, the session cannot be reused.
        closed = true;
        countdownSession.release();
        currentCandidate = null;
        consumedKeys.clear();
    }

    private boolean isCurrentCandidate(AdKey key) {
        return !closed && key != null && key.equals(currentCandidate);
    }
}
