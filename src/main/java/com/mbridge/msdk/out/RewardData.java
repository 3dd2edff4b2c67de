/*
 * A serializable reward result, passed to InterstitialAdListener.onAdClose. The two-argument
 * constructor sets only completion and alert status, so rewardName and rewardAmount stay null
 * until assigned.
 */
package com.mbridge.msdk.out;

import java.io.Serializable;

public final class RewardData implements Serializable {
  public boolean isCompleteView;
  public String rewardName;
  public String rewardAmount;
  public int rewardAlertStatus;

  public RewardData(boolean isCompleteView, int rewardAlertStatus) {
    this.isCompleteView = isCompleteView;
    this.rewardAlertStatus = rewardAlertStatus;
  }

  @Override
  public final String toString() {
    // The output is labelled RewardInfo and lists all four fields.
    return new StringBuilder("RewardInfo{isCompleteView=")
        .append(isCompleteView).append(", rewardName='").append(rewardName).append("', rewardAmount='")
        .append(rewardAmount).append("', rewardAlertStatus=").append(rewardAlertStatus).append('}').toString();

  }
  /**
   * Leaves every field at its default: false, null, null and 0.
   */
  public RewardData() {

  }
}
