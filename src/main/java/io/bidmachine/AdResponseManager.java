/*
 * A process-wide cache of ad responses. Callers can query it for prices or idle responses that
 * match a set of request parameters, and can claim the best one. Every access to the response list
 * holds one lock. Per-ad-type cache controls set how many responses are retained, with 2 used when
 * no positive limit is configured. A claimed response is marked Busy and moved to the end of the
 * list.
 */
package io.bidmachine;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.core.CoreLogger;
import io.bidmachine.internal.ResponseCache;
import io.bidmachine.protobuf.AdCachePlacementControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AdResponseManager implements ResponseCache {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile AdResponseManager instance;

    /**
     * Keyed by the ad type's name and read to get the maximum retain count.
     */
    public static final ConcurrentHashMap<String, AdCachePlacementControl> cacheControls = new ConcurrentHashMap<>();

    public final Object lock = new Object();

    /**
     * List order matters: takeBestResponse moves each claimed response to the end, so the first
     * Busy entry found in a scan is the one claimed longest ago.
     */
    public final ArrayList<AdResponse> responses = new ArrayList<>();

    public static AdResponseManager getInstance() {
        if (instance == null) {
            synchronized (AdResponseManager.class) {
                if (instance == null) {
                    instance = new AdResponseManager();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unused")
    public final ArrayList<Pair<Double, String>> getMatchingPrices(@NonNull AdRequestParameters requestParameters) {
        ArrayList<Pair<Double, String>> matchingAdResponses;
        synchronized (lock) {
            matchingAdResponses = new ArrayList<>();
            for (AdResponse adResponse : responses) {
                if (requestParameters.isParametersMatched(adResponse.getAdRequestParameters())) {
                    matchingAdResponses.add(new Pair<>(adResponse.getPrice(), adResponse.responseId));
                }
            }
        }
        return matchingAdResponses;
    }

    @SuppressWarnings("unused")
    @NonNull
    public final List<AdResponse> getIdleResponses(@NonNull AdRequestParameters requestParameters) {
        List<AdResponse> idleAdResponses;
        synchronized (lock) {
            idleAdResponses = new ArrayList<>();
            for (AdResponse adResponse : responses) {
                // Only Idle responses that match are kept; Busy ones are skipped.
                if (adResponse.getStatus() == ResponseStatus.Idle &&
                    requestParameters.isParametersMatched(adResponse.getAdRequestParameters())) {
                    idleAdResponses.add(adResponse);
                }
            }
            if (!idleAdResponses.isEmpty()) {
                Collections.sort(idleAdResponses, new androidx.constraintlayout.solver.h_2((byte) 24));
                String tag = requestParameters.getAdsType()
                                              .getName();
                AdCachePlacementControl adServiceControl = cacheControls.get(tag);
                // A missing control or a non-positive count falls back to 2. With 5 idle matches
                // and no control, only the first 2 after sorting are returned.
                int maxSaveSize = adServiceControl != null ? adServiceControl.getMaxRetainCount() : 0;
                maxSaveSize = maxSaveSize > 0 ? maxSaveSize : 2;
                // subList gives a view of the local list built above, not of the shared responses
                // list.
                idleAdResponses = idleAdResponses.subList(0,
                                                          Math.min(maxSaveSize,
                                                                   idleAdResponses.size()));
            }
        }
        return idleAdResponses;
    }

    public final void removeResponse(@NonNull AdResponse adResponse) {
        CoreLogger.logTagged("AdResponseManager", new ResponseMessage(adResponse,
                                                                      (byte) 17));
        // The cached flag is cleared before the lock is taken, so it changes even while another
        // thread is holding the lock.
        adResponse.setCached(false);
        synchronized (lock) {
            responses.remove(adResponse);
        }
    }

    /**
     * Returns null when no response qualifies or the best price does not pass the floor. The
     * chosen response leaves this method already marked Busy and cached.
     */
    public final @Nullable AdResponse takeBestResponse(@NonNull AdRequestParameters parameters) {
        AdResponse bestAdResponse = null;
        synchronized (lock) {
            String tag = parameters.getAdsType()
                                   .getName();
            AdCachePlacementControl adServiceControl = cacheControls.get(tag);
            int maxBusyCount = adServiceControl != null ? adServiceControl.getMaxRetainCount() : 0;
            maxBusyCount = maxBusyCount > 0 ? maxBusyCount : 2;
            AdResponse oldestBusyAdResponse = null;
            int busyCount = 0;
            for (AdResponse adResponse : responses) {
                // Responses already shown never count as candidates, and they do not count towards
                // busyCount either.
                if (adResponse.wasShown() || !parameters.isParametersMatched(adResponse.getAdRequestParameters())) {
                    continue;
                }
                if (adResponse.getStatus() == ResponseStatus.Idle) {
                    if (bestAdResponse == null || adResponse.getPrice() > bestAdResponse.getPrice()) {
                        bestAdResponse = adResponse;
                    }
                } else if (adResponse.getStatus() == ResponseStatus.Busy) {
                    ++busyCount;
                    if (oldestBusyAdResponse == null) {
                        oldestBusyAdResponse = adResponse;
                    }
                    // Too many busy responses: release the oldest one for reuse
                    if (busyCount >= maxBusyCount) {
                        oldestBusyAdResponse.expireAdRequests(null);
                        oldestBusyAdResponse.clearAdRequestList();
                        oldestBusyAdResponse.setStatus(ResponseStatus.Idle);
                        if (bestAdResponse == null ||
                            oldestBusyAdResponse.getPrice() >= bestAdResponse.getPrice()) {
                            bestAdResponse = oldestBusyAdResponse;
                        }
                    }
                }
            }
            // The floor check runs only on the final choice, so a higher-priced candidate that
            // fails the floor gives null instead of falling back to a cheaper one.
            if (bestAdResponse != null && parameters.isPricePassedByPriceFloor(bestAdResponse.getPrice())) {
                bestAdResponse.setCached(true);
                bestAdResponse.setStatus(ResponseStatus.Busy);
                CoreLogger.logTagged("AdResponseManager", new ResponseMessage(bestAdResponse,
                                                                              (byte) 19));
                // Remove then add moves the claimed response to the end, which keeps list order
                // matching the order of claims.
                responses.remove(bestAdResponse);
                responses.add(bestAdResponse);
            } else {
                bestAdResponse = null;
            }
        }
        return bestAdResponse;
    }
}
