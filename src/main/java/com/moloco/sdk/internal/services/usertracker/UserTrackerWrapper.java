/*
 * Holds a StateHolder, rejecting null in the constructor with NullPointerException so the field is
 * never null.
 */
package com.moloco.sdk.internal.services.usertracker;

import com.moloco.sdk.internal.services.StateHolder;

import java.util.Objects;

public final class UserTrackerWrapper {
    public final StateHolder stateHolder;

    public UserTrackerWrapper(StateHolder stateHolderImpl) {
        Objects.requireNonNull(stateHolderImpl);
        this.stateHolder = stateHolderImpl;
    }
}
