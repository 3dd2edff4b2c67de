/*
 * Decides for each endcard key whether a prerender result is shown, cached or dropped, so that
 * each endcard is shown at most once and its native close backup is issued at most once. Results
 * that arrive before their endcard is current are held in pendingPrerenders and shown when
 * onCurrentChanged makes that key current. Results from the visible runtime are shown immediately,
 * but only for the current endcard. After reset every call is answered as stale, because released
 * is never cleared.
 */
package com.bytedance.sdk.openadsdk.endcard.flow;

import com.bytedance.sdk.openadsdk.playflow.AdKey;
import com.bytedance.sdk.openadsdk.playflow.PrerenderDecision;
import com.bytedance.sdk.openadsdk.playflow.PrerenderResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Endcard 预渲染去重器。
 */
final class EndcardPrerenderQueue implements PrerenderPolicy {

    /**
     * Holds at most one cached result per endcard; the first one to arrive wins.
     */
    private final Map<AdKey, PrerenderResult> pendingPrerenders = new HashMap<>();
    /**
     * Keys already shown. The boolean returned by add doubles as the duplicate test.
     */
    private final Set<AdKey> shownEndcards = new HashSet<>();
    /**
     * Keys whose close backup has already been issued.
     */
    private final Set<AdKey> backupShown = new HashSet<>();
    private AdKey currentEndcard;
    private boolean released;

    public EndcardPrerenderQueue() {}

    /**
     * Permanent: clearing state here also marks the queue released.
     */
    @Override
    public void reset() {
        released = true;
        currentEndcard = null;
        pendingPrerenders.clear();
        shownEndcards.clear();
        backupShown.clear();
    }

    @Override
    public PrerenderDecision onCurrentChanged(AdKey currentKey) {
        if (released || currentKey == null || !currentKey.isValid()) {
            return PrerenderDecision.of(
                    PrerenderDecision.Action.DROP_STALE, currentKey);
        }
        currentEndcard = currentKey;
        PrerenderResult pendingResult = pendingPrerenders.remove(currentKey);
        if (pendingResult == null) {
            return PrerenderDecision.of(PrerenderDecision.Action.STAY, currentKey);
        }
        if (!shownEndcards.add(currentKey)) {
            return PrerenderDecision.of(
                    PrerenderDecision.Action.DROP_DUPLICATE, currentKey);
        }
        return PrerenderDecision.of(
                PrerenderDecision.Action.SHOW_CURRENT_PAGE_UGEN,
                pendingResult);
    }

    @Override
    public PrerenderDecision onPrerenderReady(PrerenderResult result) {
        // The endcard is read before the checks so a stale decision can still carry it; it may be
        // null.
        AdKey endcard = result == null ? null : result.getEndcard();
        if (released || result == null || !result.isValid()) {
            return PrerenderDecision.of(PrerenderDecision.Action.DROP_STALE, endcard);
        }
        if (result.getSource() == PrerenderResult.Source.VISIBLE_RUNTIME) {
            if (!endcard.equals(currentEndcard)) {
                return PrerenderDecision.of(PrerenderDecision.Action.DROP_STALE, endcard);
            }
            if (!shownEndcards.add(endcard)) {
                return PrerenderDecision.of(
                        PrerenderDecision.Action.DROP_DUPLICATE, endcard);
            }
            // The cached copy for this key is dropped once the live result has been shown, so a
            // later onCurrentChanged has nothing to show again.
            pendingPrerenders.remove(endcard);
            return PrerenderDecision.of(
                    PrerenderDecision.Action.SHOW_CURRENT_PAGE_UGEN, result);
        }
        // Results from other sources are cached only if the key has not been shown or cached yet.
        if (shownEndcards.contains(endcard) || pendingPrerenders.containsKey(endcard)) {
            return PrerenderDecision.of(
                    PrerenderDecision.Action.DROP_DUPLICATE, endcard);
        }
        pendingPrerenders.put(endcard, result);
        return PrerenderDecision.of(
                PrerenderDecision.Action.CACHE_PRERENDER_FAILURE, result);
    }

    @Override
    public PrerenderDecision onCloseRequested(AdKey closingEndcard) {
        if (released
                || closingEndcard == null
                || !closingEndcard.equals(currentEndcard)) {
            return PrerenderDecision.of(
                    PrerenderDecision.Action.DROP_STALE, closingEndcard);
        }
        if (!shownEndcards.contains(closingEndcard)
                || !backupShown.add(closingEndcard)) {
            return PrerenderDecision.of(
                    PrerenderDecision.Action.DROP_DUPLICATE, closingEndcard);
        }
        return PrerenderDecision.of(
                PrerenderDecision.Action.SHOW_NATIVE_CLOSE_BACKUP,
                closingEndcard);
    }
}
