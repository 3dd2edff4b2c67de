/*
 * Holds one final reference that is passed in at construction.
 */
package com.tappx.ads;

public final class FocusHolder {
    public final androidx.compose.ui.focus.j_2 focusTarget;

    public FocusHolder(androidx.compose.ui.focus.j_2 focusTarget) {
        this.focusTarget = focusTarget;
    }
}
