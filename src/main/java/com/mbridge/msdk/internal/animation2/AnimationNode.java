/*
 * One node of an animation tree: a name, a parameter map and an ordered list of child nodes, with
 * each node starting with its own empty map and list.
 */
package com.mbridge.msdk.internal.animation2;

import java.util.ArrayList;
import java.util.HashMap;

public final class AnimationNode {
    public String name;
    public HashMap params;
    public ArrayList children;

    public AnimationNode(String name) {
        this.name = "";
        this.params = new HashMap();
        this.children = new ArrayList();
        this.name = name;
    }
}
