/*
 * Holds one parsed video ad: click-through and media URLs, a cached media path, a creative id, the
 * duration, tracker lists for each playback event, creative candidates per orientation and
 * extension values. getCreative picks the first candidate for an orientation, and
 * getTrackersToFire turns a playback position into the absolute and fractional trackers that are
 * due. Both tracker scans stop at the first entry not yet reached, so absoluteTrackers and
 * fractionalTrackers must be kept in ascending order of offset and fraction.
 */
package com.tappx.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class AdResponse2 implements Serializable {

    public AdSettings adSettings;
    public String clickThroughUrl;
    public String mediaFileUrl;
    public String cachedMediaPath;
    public String creativeId;
    public ItemList itemList;
    public int durationMillis;
    public final ArrayList impressionTrackers = new ArrayList();
    /**
     * getTrackersToFire reads these as ProgressEvent objects, in ascending fraction order.
     */
    public final ArrayList fractionalTrackers = new ArrayList();
    /**
     * getTrackersToFire reads these as TimedEvent objects, in ascending offsetMillis order.
     */
    public final ArrayList absoluteTrackers = new ArrayList();
    public final ArrayList startTrackers = new ArrayList();
    public final ArrayList pauseTrackers = new ArrayList();
    public final ArrayList resumeTrackers = new ArrayList();
    public final ArrayList completeTrackers = new ArrayList();
    public final ArrayList closeTrackers = new ArrayList();
    public final ArrayList skipTrackers = new ArrayList();
    public final ArrayList clickTrackers = new ArrayList();
    public final ArrayList errorTrackers = new ArrayList();
    public final ArrayList muteTrackers = new ArrayList();
    public final ArrayList unmuteTrackers = new ArrayList();
    public final ArrayList fullscreenTrackers = new ArrayList();
    public final ArrayList exitFullscreenTrackers = new ArrayList();
    public final ArrayList creativeViewTrackers = new ArrayList();
    /**
     * getCreative casts these to AdCandidate and returns only the first element of the chosen
     * list.
     */
    public ArrayList landscapeCandidates = new ArrayList();
    public ArrayList portraitCandidates = new ArrayList();
    public HashMap extensions = new HashMap();
    public int skipOffsetMillis = -1;

    /**
     * Type 1 selects portraitCandidates and every other value selects landscapeCandidates. The
     * first entry of the chosen list is returned, or null when that list is empty; there is no
     * fallback to the other orientation.
     */
    public final AdCandidate getCreative(int type) {
        return (type != 1 ? !this.landscapeCandidates.isEmpty() : !this.portraitCandidates.isEmpty()) ? type != 1 ? (AdCandidate) this.landscapeCandidates.get(0) : (AdCandidate) this.portraitCandidates.get(0) : null;
    }

    // Trackers whose offset has been reached at the given position and that have not fired yet.
    public final List getTrackersToFire(int position, int duration) {
        // A non-positive duration or a negative position returns an empty immutable list, so
        // callers must not add to the result in that case.
        if (duration <= 0 || position < 0) {
            return Collections.emptyList();
        }
        // Progress is the share already played, e.g. position 3000 with duration 12000 gives 0.25.
        float progress = (float) position / duration;
        ArrayList result = new ArrayList();
        ArrayList absolute = this.absoluteTrackers;
        int size = absolute.size();
        int i = 0;
        int j = 0;
        while (true) {
            if (j >= size) {
                break;
            }
            TimedEvent timedEvent = (TimedEvent) absolute.get(j);
            // An event is due once position reaches offsetMillis: offset 3000 at position 3000
            // gives 0 and is included, while offset 3001 stops the scan.
            if (timedEvent.offsetMillis - position > 0) {
                break;
            }
            // Already tracked events are skipped but don't end the scan. Nothing here sets
            // tracked, so an untracked due event comes back on every call until tracked is set
            // elsewhere.
            if (!timedEvent.tracked) {
                result.add(timedEvent);
            }
            j++;
        }
        ArrayList fractional = this.fractionalTrackers;
        int size2 = fractional.size();
        while (true) {
            if (i >= size2) {
                break;
            }
            ProgressEvent progressEvent = (ProgressEvent) fractional.get(i);
            // A fraction equal to progress counts as reached: with progress 0.25, a 0.25 tracker
            // is added and a 0.5 tracker ends the loop.
            if (Double.compare(progressEvent.fraction, progress) > 0) {
                break;
            }
            if (!progressEvent.tracked) {
                result.add(progressEvent);
            }
            i++;
        }
        // Absolute events come first in the returned list, then fractional ones.
        return result;
    }
}
