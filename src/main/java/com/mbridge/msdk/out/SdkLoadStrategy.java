/*
 * Supplies the BidRunner and AdUnitInfo that BaseSdkStrategy works with; initLoader is the hook.
 * It builds a disabled runner with no extra, sets both ids before initialize(), and tags the unit
 * info with type 94.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.internal.bid.BidRunner;
import com.mbridge.msdk.internal.callback.AdUnitInfo;
import com.mbridge.msdk.internal.codec2.CipherUtil;
import com.mbridge.msdk.out.strategy.base.BaseSdkStrategy;

public final class SdkLoadStrategy extends BaseSdkStrategy {
  public SdkLoadStrategy(Context context, String placementId, String unitId) {
    super(context, placementId, unitId);
  }

  @Override
  public final void initLoader(String placementId, String unitId) {
    BidRunner bidRunner = new BidRunner();
    bidRunner.extra = null;
    bidRunner.enabled = false;
    // Any value CipherUtil holds under the placement id is rewritten under the same key before the
    // runner is initialized.
    String plctId = CipherUtil.readValue(placementId);
    if (!TextUtils.isEmpty(plctId)) {
      CipherUtil.writeValue(placementId, plctId);
    }
    bidRunner.unitId = unitId;
    bidRunner.placementId = placementId;
    // Runs only after unitId and placementId are assigned.
    bidRunner.initialize();
    this.runner = bidRunner;
    unitInfo = new AdUnitInfo(94, unitId, placementId);
  }
}
