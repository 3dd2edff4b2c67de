/*
 * Immutable identifier for a period within a window, with an optional ad group and ad index; -1 in
 * the ad group marks a content period. Equality and hashing cover all four fields.
 */
package com.mbridge.msdk.internal.playback;

public final class PeriodId {
    public final int periodIndex;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequence;

    public PeriodId(int periodIndex, long windowSequence) {
        // Content periods get -1 for both ad fields, which is the value isAd tests against.
        this(periodIndex, -1, -1, windowSequence);
    }

    public PeriodId(int periodIndex, int adGroupIndex, int adIndexInAdGroup, long windowSequence) {
        this.periodIndex = periodIndex;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequence = windowSequence;
    }

    public final PeriodId withPeriodIndex(int newPeriodIndex) {
        if (this.periodIndex == newPeriodIndex) {
            // The same instance comes back when the index is unchanged; a copy is made only for a
            // different index.
            return this;
        }
        return new PeriodId(newPeriodIndex, this.adGroupIndex, this.adIndexInAdGroup, this.windowSequence);
    }

    public final boolean isAd() {
        return this.adGroupIndex != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PeriodId.class != obj.getClass()) {
            return false;
        }
        PeriodId other = (PeriodId) obj;
        if (this.periodIndex == other.periodIndex && this.adGroupIndex == other.adGroupIndex && this.adIndexInAdGroup == other.adIndexInAdGroup && this.windowSequence == other.windowSequence) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: periodIndex 0, both ad fields -1 and windowSequence 5 give
        // ((527*31-1)*31-1)*31+5 = 15698870; windowSequence contributes only its low 32 bits.
        return ((((((this.periodIndex + 527) * 31) + this.adGroupIndex) * 31) + this.adIndexInAdGroup) * 31) + ((int) this.windowSequence);
    }
}
