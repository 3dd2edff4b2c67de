/*
 * Groups the session repository, the activity orientation repository, the ad event sink and the ad
 * player repository into one holder whose final fields are set once in the constructor.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.ads.core.data.repository.ActivityOrientationRepository;
import com.unity3d.ads.core.data.repository.AdPlayerRepository;
import com.unity3d.ads.core.data.repository.ISessionRepository;
import com.unity3d.ads.core.domain.AdEventSink;
import com.unity3d.services.core.properties.SdkProperties;

public final class AdPlayerDependencies {
    public final ISessionRepository sessionRepository;
    /**
     * Holds the activity orientation repository passed to the constructor.
     */
    public final ActivityOrientationRepository cacheRepository;
    /**
     * Holds the ad event sink passed to the constructor.
     */
    public final AdEventSink campaignRepository;
    /**
     * Holds the ad player repository.
     */
    public final AdPlayerRepository useCase;

    public AdPlayerDependencies(ISessionRepository sessionRepository, SdkProperties sdkProperties, ActivityOrientationRepository activityOrientationRepository, AdEventSink adEventSink, AdPlayerRepository adPlayerRepository) {
        this.sessionRepository = sessionRepository;
        this.cacheRepository = activityOrientationRepository;
        this.campaignRepository = adEventSink;
        this.useCase = adPlayerRepository;
    }
}
