/*
 * Builds a labeled, typed tree. addChild creates the child, allocates this node's children list on
 * first use and links the child back to this node as its parent.
 */
package com.mbridge.msdk.internal.filetree;

import java.util.ArrayList;

public final class TreeNode {
    public String label;
    public byte type;
    public ArrayList children;
    public TreeNode parent;

    public final void addChild(int type, String label) {
        TreeNode child = new TreeNode();
        // The int type is narrowed to a byte, so only its low eight bits are stored.
        child.type = (byte) type;
        child.label = label;
        ArrayList list = this.children;
        if (list == null) {
            list = new ArrayList();
            this.children = list;
        }
        child.parent = this;
        list.add(child);
    }
}
