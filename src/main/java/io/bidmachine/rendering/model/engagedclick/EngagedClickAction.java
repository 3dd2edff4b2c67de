/*
 * Immutable record of one engaged-click event: an action type code, a profile, a source code,
 * optional diff and ambient scores, and the interaction time. toString gives a readable form,
 * naming the action type itself and rendering the source through a_2.t.
 */
package io.bidmachine.rendering.model.engagedclick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation.a_2;

public final class EngagedClickAction {

    public final int  actionType;
    public final EngagedClickProfile profile;
    public final int source;
    @Nullable public final Double diffScore;
    @Nullable public final Double ambientDiff;
    public final long interactionDurationMs;

    public EngagedClickAction(int actionType,
                       EngagedClickProfile profile,
                       int source,
                       @Nullable Double diffScore,
                       @Nullable Double ambientDiff,
                       long interactionDurationMs) {
        // Zero is rejected for both codes with NullPointerException; any non-zero value is
        // accepted, even one toString has no name for.
        if (actionType == 0) throw new NullPointerException();
        if (source == 0)     throw new NullPointerException();
        this.actionType             = actionType;
        this.profile                = profile;
        this.source                 = source;
        this.diffScore              = diffScore;
        this.ambientDiff            = ambientDiff;
        this.interactionDurationMs  = interactionDurationMs;
    }

    @NonNull
    @Override
    public String toString() {
        // Codes 1, 2 and 3 print as EXPAND, COLLAPSE and VISUAL_DIFF, and any other accepted code
        // prints "null"; absent diffScore or ambientDiff also print "null".
        return "engagedClickAction - " + (actionType == 1 ? "EXPAND"
                : actionType == 2 ? "COLLAPSE"
                : actionType == 3 ? "VISUAL_DIFF"
                : "null")
                + ", profile - " + profile
                + ", source - " + a_2.t(source)
                + ", diffScore - " + diffScore
                + ", ambientDiff - " + ambientDiff
                + ", interactionDurationMs - " + interactionDurationMs;
    }

}
