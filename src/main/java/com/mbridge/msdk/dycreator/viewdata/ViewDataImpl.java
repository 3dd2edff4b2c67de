/*
 * Wraps one EffectConfig as ViewData, exposing the config and the campaign it carried when this
 * object was built.
 */
package com.mbridge.msdk.dycreator.viewdata;

import com.mbridge.msdk.dycreator.viewdata.base.ViewData;
import com.mbridge.msdk.dycreator.wrapper.EffectConfig;
import com.mbridge.msdk.foundation.entity.CampaignEntity;

public final class ViewDataImpl implements ViewData {

    public final EffectConfig effectData;
    public final CampaignEntity bindData;

    /**
     * A null config throws NullPointerException here; bindData is read once, so later changes to
     * the config's bindData field are not seen.
     */
    public ViewDataImpl(EffectConfig effectConfig) {
        this.effectData = effectConfig;
        this.bindData = effectConfig.bindData;
    }

    @Override
    public final CampaignEntity getBindData() {
        return this.bindData;
    }

    @Override
    public final EffectConfig getEffectData() {
        return this.effectData;
    }
}
