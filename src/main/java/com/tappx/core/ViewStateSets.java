/*
 * State-set arrays for Android state lists. The negated enabled attribute in disabledState matches
 * views whose enabled state is off.
 */
package com.tappx.core;

public abstract class ViewStateSets {
    public static final int[] selectedState = {android.R.attr.state_selected};
    public static final int[] pressedState = {android.R.attr.state_pressed};
    public static final int[] enabledState = {android.R.attr.state_enabled};
    public static final int[] disabledState = {-android.R.attr.state_enabled};
}
