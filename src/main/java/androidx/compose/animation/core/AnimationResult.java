/*
 * Holds the state an animation ended in and a numeric end reason, and prints them together.
 */
package androidx.compose.animation.core;

public final class AnimationResult {
    public final j_2 endState;
    public final int endReason;

    @Override
    public final String toString() {
        String str;
        int reason = this.endReason;
        if (reason == 1) {
            str = "BoundReached";
        } else {
            // Only reason 1 prints as BoundReached and 2 as Finished; any other code prints the
            // literal text null.
            str = reason == 2 ? "Finished" : "null";
        }
        return "AnimationResult(endReason=" + str + ", endState=" + this.endState + ')';
    }

    public AnimationResult(j_2 endState, int endReason) {
        this.endState = endState;
        this.endReason = endReason;
    }
}
