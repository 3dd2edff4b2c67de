/*
 * Holds a list of tracking actions with an integer type; ImpressionTracker.canTrigger reads the
 * type to decide how often the actions are dispatched.
 */
package com.tappx.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class ActionGroup implements Serializable {
    public final int type;

    public final ArrayList actions;

    public ActionGroup(ArrayList arrayList, int type) {
        this.actions = arrayList;
        this.type = type;
    }
}
