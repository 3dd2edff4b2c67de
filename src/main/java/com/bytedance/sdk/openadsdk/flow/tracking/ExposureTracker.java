/*
 * Decides, once per media source, whether an impression or a play-progress threshold has been
 * reached. Both checks first call updateFrom. It clears the finished flag and the cached threshold
 * whenever the source id, start position, offset or URL change. After a check returns true, later
 * calls for that source return false, and a disabled tracker always returns false.
 */
package com.bytedance.sdk.openadsdk.flow.tracking;

import com.bytedance.sdk.openadsdk.playable.flow.PageContext;

public final class ExposureTracker {
    private final boolean enabled;
    private String sourceUrl;
    private long startPosition;
    private long offset;
    private long sourceId;
    private int threshold = -1;
    private boolean finished;

    private ExposureTracker(boolean enabled) {
        this.enabled = enabled;
    }

    public static ExposureTracker createDisabled() {
        return new ExposureTracker(false);
    }

    public static ExposureTracker createEnabled() {
        return new ExposureTracker(true);
    }

    /**
     * Returns true only on the first call for a source. meetsThreshold sets the same finished
     * flag, so an earlier threshold hit also blocks this.
     */
    public boolean markImpression(PageContext pageContext) {
        if (!enabled || pageContext == null) {
            return false;
        }
        updateFrom(pageContext);
        if (finished) {
            return false;
        }
        finished = true;
        return true;
    }

    public boolean meetsThreshold(PageContext pageContext, int minPercent, int durationSeconds, ThresholdProvider provider) {
        if (!enabled || pageContext == null || pageContext.getMediaInfo() == null) {
            return false;
        }
        updateFrom(pageContext);
        if (finished) {
            return false;
        }
        long sourceBaseMs = pageContext.getMediaInfo().getBaseMs();
        long currentPlayTime = sourceBaseMs + ((long) pageContext.getDurationSec() * 1000L);
        long totalMs = pageContext.getMediaInfo().getTotalMs();
        // When both minPercent and durationSeconds are non-negative, the threshold is minPercent
        // capped at 100. Otherwise the provider supplies it. Either way it is cached until the
        // source changes.
        boolean hasLegacyTrueViewParams = minPercent >= 0 && durationSeconds >= 0;
        boolean hit;
        if (hasLegacyTrueViewParams) {
            if (durationSeconds <= 0) {
                return false;
            }
            if (threshold == -1) {
                threshold = Math.min(100, minPercent);
            }
            // Play time is the base in ms plus elapsed seconds. E.g. base 2000 plus 4 s is 6000
            // ms, which against 10 s is 60 percent and hits a threshold of 50.
            float currentPercent = (float) currentPlayTime / 1000.0f / (float) durationSeconds * 100.0f;
            hit = currentPercent >= (float) threshold;
        } else {
            if (threshold == -1) {
                if (provider == null) {
                    return false;
                }
                threshold = provider.getThreshold();
            }
            if (totalMs <= 0) {
                return false;
            }
            // Media of at least 30000 ms counts as hit once play reaches 27000 ms. Otherwise, e.g.
            // 6000 of 20000 ms is 30 percent, compared with the threshold.
            if (totalMs >= 30000 && currentPlayTime >= 27000) {
                hit = true;
            } else {
                hit = (float) (currentPlayTime * 100L) / (float) totalMs >= (float) threshold;
            }
        }
        if (hit) {
            finished = true;
        }
        return hit;
    }

    /**
     * finished becomes true but sourceId becomes 0, so isSameSource cannot match. The next check
     * re-reads the source and clears finished.
     */
    public void reset() {
        threshold = -1;
        finished = true;
        sourceUrl = null;
        startPosition = 0L;
        offset = 0L;
        sourceId = 0L;
    }

    private void updateFrom(PageContext pageContext) {
        if (isSameSource(pageContext)) {
            return;
        }
        sourceUrl = pageContext.getSourceUrl();
        startPosition = pageContext.getStartPosition();
        offset = pageContext.getOffset();
        sourceId = pageContext.getSourceId();
        threshold = -1;
        finished = false;
    }

    private boolean isSameSource(PageContext pageContext) {
        return sourceId != 0 && sourceId == pageContext.getSourceId()
                && startPosition == pageContext.getStartPosition()
                && offset == pageContext.getOffset()
                && (sourceUrl == null ? pageContext.getSourceUrl() == null : sourceUrl.equals(pageContext.getSourceUrl()));
    }

    public interface ThresholdProvider {
        int getThreshold();
    }
}
