/*
 * A serializable bundle of the ids passed to ad callbacks. bidToken starts out empty, and
 * requestId is never set by these constructors.
 */
package com.mbridge.msdk.out;

import java.io.Serializable;

public final class AdIdentifiers implements Serializable {
  public String placementId;
  public String unitId;
  public String bidToken = "";
  public String requestId;

  public AdIdentifiers() {
  }

  public AdIdentifiers(String placementId, String unitId, int type) {
    this.placementId = placementId;
    this.unitId = unitId;
  }

  /**
   * The first argument becomes placementId and the second becomes unitId.
   */
  public AdIdentifiers(String placementId, String unitId) {
    this.placementId = placementId;
    this.unitId = unitId;
  }

  @Override
  public final String toString() {
    // The output is labelled MBridgeIds, lists placementId, unitId and bidToken, and leaves out
    // requestId.
    return new StringBuilder("MBridgeIds{placementId='")
        .append(placementId).append("', unitId='").append(unitId).append("', bidToken='").append(bidToken).append("'}").toString();

  }

}
