/*
 * Read-only pairing of a campaign with the effect config that the observers receive.
 */
package com.mbridge.msdk.dycreator.viewdata.base;

import com.mbridge.msdk.dycreator.wrapper.EffectConfig;
import com.mbridge.msdk.foundation.entity.CampaignEntity;

public interface ViewData {
    CampaignEntity getBindData();

    EffectConfig getEffectData();
}
