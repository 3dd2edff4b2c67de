/*
 * Builds a single-window timeline over the periods of a DashManifest, with period uids numbered
 * consecutively from firstPeriodId so that getUidOfPeriod and getIndexOfPeriod invert each other.
 * getPeriod places each period by its b offset relative to period 0, shifted by the window's
 * offset into the first period. getWindow reports one window spanning every period. For a manifest
 * that isMovingLiveWindow accepts, getWindow takes its default position from
 * getAdjustedDefaultPositionUs, which walks period durations and consults the first video
 * adaptation set's segment index. All state is final and set in the constructor.
 */
package io.bidmachine.media3.exoplayer.dash;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Timeline;
import io.bidmachine.media3.common.util.a_2;
import io.bidmachine.media3.common.util.s;
import io.bidmachine.media3.exoplayer.dash.manifest.AdaptationSet;
import io.bidmachine.media3.exoplayer.dash.manifest.DashManifest;
import io.bidmachine.media3.exoplayer.dash.manifest.Representation;

import java.util.List;

public final class DashTimeline extends Timeline {

    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long elapsedRealtimeEpochOffsetMs;
    public final int firstPeriodId;
    public final long windowOffsetInFirstPeriodUs;
    public final long defaultPositionUs;
    public final long windowDurationUs;

    public final DashManifest manifest;

    public final MediaItem mediaItem;
    public final MediaItem.LiveConfiguration manifestMediaItem;

    public DashTimeline(
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs,
            int firstPeriodId,
            long offsetInFirstPeriodUs,
            long windowDurationUs,
            long defaultPositionUs,
            DashManifest manifest,
            MediaItem mediaItem,
            MediaItem.LiveConfiguration manifestMediaItem) {
        // The constructor hands a_2.j the comparison of manifest.d with whether manifestMediaItem
        // is non-null, tying a non-null manifestMediaItem to manifest.d being true and null to
        // false.
        a_2.j(manifest.d == (manifestMediaItem != null));
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.firstPeriodId = firstPeriodId;
        this.windowOffsetInFirstPeriodUs = offsetInFirstPeriodUs;
        this.windowDurationUs = windowDurationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.manifestMediaItem = manifestMediaItem;
    }

    @Override
    public int getPeriodCount() {
        return manifest.m.size();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        a_2.g(periodIndex, getPeriodCount());
        String id = setIds ? manifest.b(periodIndex).a : null;
        // Uids are Integers offset by firstPeriodId, matching getUidOfPeriod; with setIds false
        // both id and uid stay null.
        Integer uid = setIds ? firstPeriodId + periodIndex : null;
        long periodDurationUs = manifest.d(periodIndex);
        // Position is s.K of this period's b minus period 0's b, less windowOffsetInFirstPeriodUs,
        // so periods are placed relative to the window start rather than the first period's start.
        long periodPositionInWindowUs =
                s.K(manifest.b(periodIndex).b - manifest.b(0).b) - windowOffsetInFirstPeriodUs;
        period.h(id, uid, 0, periodDurationUs, periodPositionInWindowUs, false);
        return period;
    }

    @Override
    public int getIndexOfPeriod(Object periodUid) {
        if (!(periodUid instanceof Integer)) {
            return -1;
        }
        // Example: firstPeriodId 10 and uid 12 give index 2 when at least three periods exist; uid
        // 9 gives -1 here and so -1 is returned, as for any non-Integer uid.
        int periodIndex = (int) periodUid - firstPeriodId;
        return periodIndex < 0 || periodIndex >= getPeriodCount() ? -1 : periodIndex;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // windowIndex is passed to a_2.g with bound 1, the single window that getWindowCount
        // reports.
        a_2.g(windowIndex, 1);
        long defaultPositionUs = getAdjustedDefaultPositionUs(defaultPositionProjectionUs);
        Object windowUid = Window.p;
        // The window covers periods 0 through getPeriodCount() - 1.
        window.b(
                mediaItem,
                this.manifest,
                presentationStartTimeMs,
                windowStartTimeMs,
                elapsedRealtimeEpochOffsetMs,
                true,
                isMovingLiveWindow(this.manifest),
                manifestMediaItem,
                defaultPositionUs,
                windowDurationUs,
                getPeriodCount() - 1,
                windowOffsetInFirstPeriodUs);
        return window;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        a_2.g(periodIndex, getPeriodCount());
        return firstPeriodId + periodIndex;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    private long getAdjustedDefaultPositionUs(long defaultPositionProjectionUs) {
        // Without a moving live window the stored defaultPositionUs is returned unchanged and
        // defaultPositionProjectionUs is ignored.
        long durationUs = defaultPositionUs;
        if (isMovingLiveWindow(this.manifest)) {
            if (defaultPositionProjectionUs > 0) {
                durationUs += defaultPositionProjectionUs;
                // A projection that pushes the position past windowDurationUs yields the constant
                // -9223372036854775807L instead of a position; a projection of zero or less is not
                // added.
                if (durationUs > windowDurationUs) {
                    return -9223372036854775807L;
                }
            }
            // Converts the window-relative position to one relative to the first period, then
            // subtracts whole period durations until it falls inside a period. Example: offset
            // 1,000,000, position 5,000,000 and period 0 lasting 4,000,000 give periodIndex 1 and
            // 2,000,000 into it. The loop stops at the last period even if the position exceeds
            // that period's duration.
            long defaultPositionInPeriodUs = windowOffsetInFirstPeriodUs + durationUs;
            long periodDurationUs = this.manifest.d(0);
            int periodIndex = 0;
            while (periodIndex < this.manifest.m.size() - 1
                    && defaultPositionInPeriodUs >= periodDurationUs) {
                defaultPositionInPeriodUs -= periodDurationUs;
                periodIndex++;
                periodDurationUs = this.manifest.d(periodIndex);
            }

            io.bidmachine.media3.exoplayer.dash.manifest.Period period = this.manifest.b(periodIndex);
            // first adaptation set of type 2 (video)
            List adaptationSets = period.c;
            int videoAdaptationSetIndex = -1;
            for (int i = 0; i < adaptationSets.size(); i++) {
                if (((AdaptationSet) adaptationSets.get(i)).b == 2) {
                    videoAdaptationSetIndex = i;
                    break;
                }
            }
            if (videoAdaptationSetIndex != -1) {
                // Only the first representation of that adaptation set is read, so the set must
                // hold at least one; a null c() result or a zero from t(periodDurationUs) skips
                // the adjustment.
                DashSegmentIndex index =
                        ((Representation) ((AdaptationSet) period.c.get(videoAdaptationSetIndex)).c.get(0)).c();
                if (index != null && index.t(periodDurationUs) != 0) {
                    long segmentNum = index.q(defaultPositionInPeriodUs, periodDurationUs);
                    long nextSegmentStartUs = index.b(segmentNum);
                    // The result shifts by index.b(segmentNum) minus the in-period position, with
                    // segmentNum taken from q for that position; with position 2,000,000 and b
                    // returning 2,500,000, 500,000 is added.
                    durationUs += nextSegmentStartUs - defaultPositionInPeriodUs;
                }
            }
        }
        return durationUs;
    }

    private static boolean isMovingLiveWindow(DashManifest manifest) {
        // A moving live window needs manifest.d true, manifest.e different from
        // -9223372036854775807L and manifest.b equal to it; any other combination leaves default
        // positions unadjusted.
        return manifest.d
                && manifest.e != -9223372036854775807L
                && manifest.b == -9223372036854775807L;
    }
}
