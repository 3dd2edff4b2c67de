/*
 * Builds a tree of AnimationNode objects under a fixed root named "animation", with one child
 * added per addNode call. Each child takes the caller's parameter map, minus its "operators"
 * entry, as its params. Its children are deep copies of the operator nodes, so later edits to the
 * source builders, chains or nodes do not reach this tree. copyNode and copyMap do the recursive
 * copying, and filterEmptyKeys builds a map without blank keys.
 */
package com.mbridge.msdk.internal.animation2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AnimationBuilder {
    public final String targetName;
    public final AnimationNode rootNode = new AnimationNode("animation");

    public AnimationBuilder(String str) {
        this.targetName = str;
    }

    /**
     * After "operators" is removed from it, the passed map itself becomes the node's params, so
     * the caller's map is both changed and shared with the node.
     */
    public final void addNode(String str, HashMap<String, Object> hashMap) {
        AnimationNode animationNode = new AnimationNode(str);
        Object objRemove = hashMap.remove("operators");
        animationNode.params = hashMap;
        List<Object> arrayList;
        // A single operator is wrapped into a one-element list, and a missing one gives an empty
        // list, which leaves the node with no children.
        if (objRemove instanceof List) {
            arrayList = (List) objRemove;
        } else {
            arrayList = new ArrayList<>();
            if (objRemove != null) {
                arrayList.add(objRemove);
            }
        }
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Example: operators [builderB, a chain of two nodes] yields three children: a copy of
            // builderB's root and copies of both chain nodes. Elements of any other type are
            // dropped.
            if (next instanceof AnimationBuilder) {
                arrayList2.add(copyNode(((AnimationBuilder) next).rootNode));
            } else if (next instanceof AnimationChain) {
                Iterator it2 = ((AnimationChain) next).operators.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(copyNode((AnimationNode) it2.next()));
                }
            } else if (next instanceof AnimationNode) {
                arrayList2.add(copyNode((AnimationNode) next));
            }
        }
        animationNode.children = arrayList2;
        this.rootNode.children.add(animationNode);
    }

    /**
     * Recursive deep copy of name, params and children; every element of children must be an
     * AnimationNode or the cast throws.
     */
    public static final AnimationNode copyNode(AnimationNode animationNode) {
        AnimationNode animationNode2 = new AnimationNode(animationNode.name);
        animationNode2.params = copyMap(animationNode.params);
        ArrayList arrayList = new ArrayList();
        Iterator it = animationNode.children.iterator();
        while (it.hasNext()) {
            arrayList.add(copyNode((AnimationNode) it.next()));
        }
        animationNode2.children = arrayList;
        return animationNode2;
    }

    /**
     * Nested maps are copied recursively and lists are copied one level only, so their elements
     * stay shared. Any other value is shared as is, and keys must be Strings.
     */
    public static final HashMap copyMap(Map map) {
        HashMap hashMap = new HashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry != null) {
                Object value = entry.getValue();
                if (value instanceof Map) {
                    value = copyMap((Map) value);
                } else if (value instanceof List) {
                    value = new ArrayList((List) value);
                }
                hashMap.put((String) entry.getKey(), value);
            }
        }
        return hashMap;
    }

    /**
     * Returns a new map without the entries whose key is null or empty; the values are not copied.
     */
    public static final HashMap filterEmptyKeys(HashMap map) {
        HashMap hashMap = new HashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry != null && !TextUtils.isEmpty((CharSequence) entry.getKey())) {
                hashMap.put((String) entry.getKey(), entry.getValue());
            }
        }
        return hashMap;
    }
}
