/*
 * Extends RedirectionListener with a setter for the current ad model and a query on whether video
 * playback completed.
 */
package com.mbridge.msdk.out;

import com.mbridge.msdk.foundation.entity.CampaignEntity;

public interface AdViewCallback extends RedirectionListener {

    /**
     * set current ad model
     * @param adModel current ad model
     */
    void setAdModel(CampaignEntity adModel);

    /**
     * return the video playing complete or not
     * @return is video complete
     */
    boolean isVideoComplete();
}
