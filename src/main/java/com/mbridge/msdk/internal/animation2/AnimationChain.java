/*
 * An ordered list of operator nodes that addNode copies into a builder.
 */
package com.mbridge.msdk.internal.animation2;

import java.util.ArrayList;

public final class AnimationChain {
    public String name = "";
    public ArrayList operators = new ArrayList();
}
