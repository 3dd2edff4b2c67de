/*
 * Holds engaged-click tuning values, replacing any value that is not positive with a fixed
 * default.
 */
package io.bidmachine.rendering.model.engagedclick;

public final class EngagedClickSettings {

    public final int    sampleSize;
    public final double diffThreshold;
    public final double ambientThreshold;

    // Non-positive values fall back to the defaults.
    public EngagedClickSettings(int sampleSize, double diffThreshold, double ambientThreshold) {
        // For example, sampleSize 0 becomes 128 and diffThreshold -0.5 becomes 0.12; NaN also
        // fails the > 0 test and takes the default.
        this.sampleSize = sampleSize > 0 ? sampleSize : 128;
        this.diffThreshold = diffThreshold > 0.0 ? diffThreshold : 0.12;
        this.ambientThreshold = ambientThreshold > 0.0 ? ambientThreshold : 1.3;
    }

}
