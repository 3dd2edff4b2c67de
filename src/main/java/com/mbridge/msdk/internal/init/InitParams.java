/*
 * Plain mutable holder for unit, placement, request and campaign data, a context, state flags and
 * a type, with no behaviour of its own.
 */
package com.mbridge.msdk.internal.init;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEntity;

public final class InitParams {
    public boolean enabled;
    public String unitId;
    public boolean loaded;
    public boolean shown;
    public String placementId;
    public String requestId;
    public Context context;
    public CampaignEntity campaign;
    public int type;
}
