/*
 * Decides which render entries, keyed by URL, to load after a given entry. One candidate is the
 * entry that follows it in the container's render list, and in some cases the first aggregate
 * endcard is another. start runs scheduleNext, which sends each target through dispatch. An ad
 * that follows an ad is stored as pending and is released later by flushPending once progress
 * reaches a delay, while a clickable non-ad target is loaded at once through the callback. The
 * attempted, queued and finished sets stop a URL from being loaded, chained or released twice, and
 * removeKey clears a URL from all of them.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import com.bytedance.sdk.openadsdk.adsource.AdContainer;
import com.bytedance.sdk.openadsdk.adsource.MaterialRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WaterfallScheduler {

    private final AdContainer adSource;
    private final WaterfallCallback callback;

    /**
     * Maps the URL of a current entry to the URLs of following ads that wait on its progress;
     * addPending fills it and flushPending or removeKey empties it.
     */
    private final Map<String, Set<String>> pendingByKey = new HashMap<>();
    /**
     * Holds a delay in milliseconds from timeoutFor for each current URL, not a callback priority;
     * flushPending reads it, and a later chain from the same URL overwrites it.
     */
    private final Map<String, Integer> priorityByKey = new HashMap<>();
    /**
     * URLs already passed to onAdLoad by tryLoad; a second load is refused unless the target is an
     * aggregate endcard whose priority is 3.
     */
    private final Set<String> attemptedKeys = new HashSet<>();
    /**
     * URLs for which onChained has fired, so the callback sees each chained pair once.
     */
    private final Set<String> queuedKeys = new HashSet<>();
    /**
     * URLs already released through markDone; tryChain and addPending skip these.
     */
    private final Set<String> finishedKeys = new HashSet<>();

    /**
     * getPriority feeds shouldRetryAgg and tryLoad, and canChain gates onChained. By default
     * onAdReleased calls onAdLoad, so a released ad loads the same way as a directly dispatched
     * one.
     */
    public interface WaterfallCallback {
        int getPriority(MaterialRequest ad);

        default boolean canChain(MaterialRequest current, MaterialRequest next) {
            return true;
        }

        void onAdLoad(MaterialRequest ad);

        default void onAdReleased(MaterialRequest ad) {
            onAdLoad(ad);
        }

        default void onChained(MaterialRequest current, MaterialRequest next) {
        }

        void onKeyRemoved(String key);
    }


    /**
     * Either argument may be null: start then does nothing, and removeKey skips the callback.
     */
    public WaterfallScheduler(AdContainer adSource, WaterfallCallback callback) {
        this.adSource = adSource;
        this.callback = callback;
    }

    /**
     * These null checks let the private steps call callback and adSource without checking them
     * again.
     */
    public void start(MaterialRequest current, String reason) {
        if (adSource == null || callback == null || current == null) return;
        scheduleNext(current, reason);
    }

    /**
     * Notifies the callback before purging, then removes the URL from every set and map and from
     * each remaining dependents set, so a later start can attempt, chain and release it again.
     */
    public void removeKey(String key) {
        if (callback != null) callback.onKeyRemoved(key);
        attemptedKeys.remove(key);
        queuedKeys.remove(key);
        finishedKeys.remove(key);
        pendingByKey.remove(key);
        priorityByKey.remove(key);
        for (Set<String> pending : pendingByKey.values()) {
            pending.remove(key);
        }
    }


    // Releases the targets chained to the given key once its progress reaches the stored delay.
    public void flushPending(String creativeUrl, int currentProgressMs) {
        if (creativeUrl == null) return;
        Set<String> dependents = pendingByKey.get(creativeUrl);
        if (dependents == null || dependents.isEmpty()) return;

        // Falls back to 500 ms when no delay was stored. Example: after a chain with delay 300,
        // progress 250 returns early and progress 300 releases the dependents.
        int timeout = priorityByKey.containsKey(creativeUrl) ? priorityByKey.get(creativeUrl) : 500;
        if (currentProgressMs < timeout) return;

        // The entry is removed before release, so each dependents set is flushed once; markDone
        // still drops URLs that are already finished.
        Set<String> deps = pendingByKey.remove(creativeUrl);
        priorityByKey.remove(creativeUrl);
        if (deps == null || deps.isEmpty()) return;

        for (String next : deps) {
            // A dependent that findRender cannot resolve is dropped without release, because its
            // set is already gone.
            MaterialRequest ad = adSource == null ? null : adSource.findRender(next);
            if (ad != null) markDone(ad);
        }
    }

    /**
     * Example with renders [A ad, B ad, C agg_endcard] and current A: B is dispatched as
     * default_immediate_next_ad_delayed and chained as pending. C differs from B and A is first,
     * so C is then dispatched as default_first_page_agg if its priority is 0.
     */
    private void scheduleNext(MaterialRequest current, String reason) {
        boolean sequenceDispatched = false;
        MaterialRequest nextLandpage = nextOf(current);
        if (nextLandpage != null) {
            sequenceDispatched = true;
            if ("ad".equals(nextLandpage.getTemplateType())) {
                dispatch(current, nextLandpage, "ad".equals(current.getTemplateType())
                        ? "default_immediate_next_ad_delayed" : "default_immediate_next_ad_immediate", reason);
            } else {
                dispatch(current, nextLandpage, "default_immediate_next_non_ad", reason);
            }
        }

        MaterialRequest aggCard = findAggEndcard();
        boolean firstAd = isFirstAd(current);
        // The endcard is dispatched only when it is not the entry already dispatched as next, and
        // only from the first entry or after a next entry was found.
        if (aggCard != null && !isSameKey(nextLandpage, aggCard) && (firstAd || sequenceDispatched)
                && shouldRetryAgg(aggCard, firstAd)) {
            dispatch(current, aggCard, firstAd ? "default_first_page_agg" : "default_retry_agg", reason);
        }

        if (!sequenceDispatched && aggCard == null) {
            describe(current);
        }
    }

    /**
     * Priority 0 allows the endcard only from the first entry, 3 always allows it, and 1, 2 or any
     * other value refuses it.
     */
    private boolean shouldRetryAgg(MaterialRequest agg, boolean firstAd) {
        int priority = priorityOf(agg);
        if (priority == 0) return firstAd;
        if (priority == 2) return false;
        if (priority == 1) return false;
        return priority == 3;
    }

    /**
     * Returns null when the entry is not in the list (index -1) or is the last one.
     */
    private MaterialRequest nextOf(MaterialRequest ad) {
        List<MaterialRequest> renders = adList();
        int idx = indexOfAd(ad);
        if (idx >= 0 && idx + 1 < renders.size()) {
            return renders.get(idx + 1);
        }
        return null;
    }

    /**
     * The candidate must be a clickable ad and must be exactly the entry that follows current.
     */
    private boolean isNextAd(MaterialRequest current, MaterialRequest next) {
        return current != null
                && next != null
                && next.isClickable()
                && "ad".equals(next.getTemplateType())
                && isSameKey(next, nextOf(current));
    }

    private boolean isFirstAd(MaterialRequest ad) {
        List<MaterialRequest> renders = adList();
        return ad != null && !renders.isEmpty() && isSameKey(ad, renders.get(0));
    }

    private MaterialRequest findAggEndcard() {
        List<MaterialRequest> renders = adList();
        for (int i = 0; i < renders.size(); i++) {
            MaterialRequest item = renders.get(i);
            if (item != null && "agg_endcard".equals(item.getTemplateType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Entries are matched by URL alone; a null URL on the left never matches, not even another
     * null.
     */
    private boolean isSameKey(MaterialRequest left, MaterialRequest right) {
        return left != null
                && right != null
                && left.getUrl() != null
                && left.getUrl().equals(right.getUrl());
    }

    /**
     * Ad targets are chained for later release, non-clickable non-ad targets are only described,
     * and the rest load now through tryLoad.
     */
    private void dispatch(MaterialRequest current, MaterialRequest next, String scenario, String reason) {
        if (next == null) return;
        if ("ad".equals(next.getTemplateType())) {
            queueAdPair(current, next);
            tryChain(current, next, scenario, reason);
            return;
        }
        if (!next.isClickable()) {
            describe(current);
            describe(next);
            return;
        }
        tryLoad(current, next, scenario, reason);
    }

    /**
     * onChained fires only for the real next entry that the callback accepts, and queuedKeys.add
     * limits it to once per URL.
     */
    private void queueAdPair(MaterialRequest current, MaterialRequest next) {
        MaterialRequest expected = nextOf(current);
        if (!isSameKey(next, expected)
                || !isNextAd(current, next)
                || !callback.canChain(current, next)) {
            return;
        }
        if (!queuedKeys.add(next.getUrl())) return;
        callback.onChained(current, next);
    }

    /**
     * An ad that follows a non-ad is released at once through markDone; when both are ads, release
     * waits for flushPending using the current entry's delay.
     */
    private void tryChain(MaterialRequest current, MaterialRequest next, String scenario, String reason) {
        if (next == null || next.getUrl() == null || finishedKeys.contains(next.getUrl())) return;

        if (!bothAds(current, next)) {
            describe(current);
            describe(next);
            markDone(next);
            return;
        }

        int timeoutMs = timeoutFor(current);
        addPending(current.getUrl(), next.getUrl(), timeoutMs);
        describe(current);
        describe(next);
    }

    private void tryLoad(MaterialRequest current, MaterialRequest next, String scenario, String reason) {
        if (next == null || next.getUrl() == null) return;
        // A target that was already dispatched is loaded again only as an aggregate endcard in state 3.
        if (attemptedKeys.contains(next.getUrl())) {
            int p = priorityOf(next);
            if (p == 2) {
                settlePair(current, next, reason, "already_succeeded");
                return;
            }
            if (p == 1) {
                settlePair(current, next, reason, "already_rendering");
                return;
            }
            if (!"agg_endcard".equals(next.getTemplateType())) {
                settlePair(current, next, reason, "already_attempted");
                return;
            }
            if (p != 3) {
                settlePair(current, next, reason, "aggregate_retry_not_ready");
                return;
            }
        }
        describe(current);
        describe(next);
        // The URL is recorded only after onAdLoad returns, so a load that throws is not marked as
        // attempted.
        callback.onAdLoad(next);
        attemptedKeys.add(next.getUrl());
    }

    private void settlePair(MaterialRequest current, MaterialRequest next, String reason, String decision) {
        describe(current);
        describe(next);
    }

    private boolean bothAds(MaterialRequest first, MaterialRequest second) {
        return first != null
                && second != null
                && "ad".equals(first.getTemplateType())
                && "ad".equals(second.getTemplateType());
    }

    /**
     * Several dependents can share one current URL, but they share one delay, and the latest
     * timeoutMs replaces the stored one.
     */
    private void addPending(String first, String second, int timeoutMs) {
        if (first == null || second == null || finishedKeys.contains(second)) return;

        Set<String> deps = pendingByKey.get(first);
        if (deps == null) {
            deps = new HashSet<>();
            pendingByKey.put(first, deps);
        }
        deps.add(second);
        priorityByKey.put(first, Integer.valueOf(timeoutMs));
    }

    /**
     * finishedKeys.add returns false for a repeat, which limits onAdReleased to one call per URL
     * until removeKey.
     */
    private void markDone(MaterialRequest ad) {
        if (ad == null || ad.getUrl() == null || !finishedKeys.add(ad.getUrl())) return;
        callback.onAdReleased(ad);
    }

    /**
     * Multiplies delayRatio by 10 to get milliseconds, and values outside 1..100 become 50.
     * Examples: 30 gives 300, 0 or 150 gives 500, 100 gives 1000, and missing ad data also gives
     * 500.
     */
    private int timeoutFor(MaterialRequest ad) {
        if (ad == null || ad.getAdData() == null) return 500;
        int ratio = ad.getAdData().getDelayRatio();
        if (ratio <= 0 || ratio > 100) {
            ratio = 50;
        }
        return ratio * 10;
    }

    private int indexOfAd(MaterialRequest ad) {
        if (ad == null || ad.getUrl() == null) return -1;
        List<MaterialRequest> renders = adList();
        for (int i = 0; i < renders.size(); i++) {
            if (isSameKey(ad, renders.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private int priorityOf(MaterialRequest ad) {
        return callback == null || ad == null ? 0 : callback.getPriority(ad);
    }

    private String describe(MaterialRequest ad) {
        if (ad == null) return "none";
        return ad.getUrl() + "(" + ad.getTemplateType() + ")";
    }

    /**
     * A null container or render list gives an empty list, so lookups return -1 or null instead of
     * failing.
     */
    private List<MaterialRequest> adList() {
        return adSource == null || adSource.getRenders() == null ? Collections.emptyList() : adSource.getRenders();
    }
}
