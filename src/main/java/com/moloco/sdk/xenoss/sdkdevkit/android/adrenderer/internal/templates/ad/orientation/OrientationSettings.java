/*
 * Value object that pairs a nonzero orientation code with a flag saying whether orientation may
 * change. The no-argument constructor uses code 3 with changes allowed. equals compares both
 * fields, hashCode mixes both, and toString prints known codes as words.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import androidx.compose.animation.core.f;

public final class OrientationSettings {

    public final boolean allowOrientationChange;
    public final int orientation;

    public OrientationSettings() {
        this(3, true);
    }

    /**
     * An orientation of 0 is refused: throw null raises a NullPointerException, so no instance
     * ever holds 0.
     */
    public OrientationSettings(int orientation, boolean allowOrientationChange) {
        if (orientation == 0) {
            throw null;
        } else {
            this.orientation = orientation;
            this.allowOrientationChange = allowOrientationChange;
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("OrientationSettings(orientation=");
        // Codes 1, 2 and 3 print as Portrait, Landscape and None. Any other nonzero code prints
        // the text "null".
        sb.append(
            this.orientation == 1 ? "Portrait" : this.orientation == 2 ? "Landscape" : this.orientation == 3 ? "None" : "null"
        );
        sb.append(", allowOrientationChange=");
        sb.append(this.allowOrientationChange);
        sb.append(")");
        return sb.toString();
    }

    public int hashCode() {
        // The orientation term is multiplied by 31 and then the flag's hash is added, so both
        // fields affect the result.
        return Boolean.hashCode(this.allowOrientationChange) + f.e(this.orientation) * 31;
    }

    /**
     * Two settings are equal when they are the same instance, or when both are OrientationSettings
     * with equal orientation and equal flag.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof OrientationSettings)) {
                OrientationSettings other = (OrientationSettings)obj;
                if (orientation == other.orientation && allowOrientationChange == other.allowOrientationChange) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

}
