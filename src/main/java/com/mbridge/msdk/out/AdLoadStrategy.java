/*
 * Plugs a BidRunner and an AdUnitInfo into BaseAdStrategy through initLoader, with or without a
 * Context.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.internal.bid.BidRunner;
import com.mbridge.msdk.internal.callback.AdUnitInfo;
import com.mbridge.msdk.out.strategy.base.BaseAdStrategy;

public class AdLoadStrategy extends BaseAdStrategy {

    public AdLoadStrategy(String adUnitId, String sessionId) {
        super(adUnitId, sessionId);
    }

    public AdLoadStrategy(Context context, String adUnitId, String sessionId) {
        super(context, adUnitId, sessionId);
    }

    @Override
    public final void initLoader(String adUnitId, String sessionId) {
        // Both objects take sessionId before adUnitId; AdUnitInfo also takes type 94.
        this.runner = new BidRunner(sessionId, adUnitId);
        this.unitInfo = new AdUnitInfo(94, sessionId, adUnitId);
    }


}
