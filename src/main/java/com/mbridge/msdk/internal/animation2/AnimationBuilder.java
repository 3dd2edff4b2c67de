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

    public AnimationBuilder(String targetName) {
        this.targetName = targetName;
    }

    /**
     * After "operators" is removed from it, the passed map itself becomes the node's params, so
     * the caller's map is both changed and shared with the node.
     */
    public final void addNode(String name, HashMap<String, Object> params) {
        AnimationNode animationNode = new AnimationNode(name);
        Object operators = params.remove("operators");
        animationNode.params = params;
        List<Object> operatorList;
        // A single operator is wrapped into a one-element list, and a missing one gives an empty
        // list, which leaves the node with no children.
        if (operators instanceof List) {
            operatorList = (List) operators;
        } else {
            operatorList = new ArrayList<>();
            if (operators != null) {
                operatorList.add(operators);
            }
        }
        ArrayList children = new ArrayList<>();
        Iterator it = operatorList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Example: operators [builderB, a chain of two nodes] yields three children: a copy of
            // builderB's root and copies of both chain nodes. Elements of any other type are
            // dropped.
            if (next instanceof AnimationBuilder) {
                children.add(copyNode(((AnimationBuilder) next).rootNode));
            } else if (next instanceof AnimationChain) {
                Iterator it2 = ((AnimationChain) next).operators.iterator();
                while (it2.hasNext()) {
                    children.add(copyNode((AnimationNode) it2.next()));
                }
            } else if (next instanceof AnimationNode) {
                children.add(copyNode((AnimationNode) next));
            }
        }
        animationNode.children = children;
        this.rootNode.children.add(animationNode);
    }

    /**
     * Recursive deep copy of name, params and children; every element of children must be an
     * AnimationNode or the cast throws.
     */
    public static final AnimationNode copyNode(AnimationNode source) {
        AnimationNode copy = new AnimationNode(source.name);
        copy.params = copyMap(source.params);
        ArrayList children = new ArrayList();
        Iterator it = source.children.iterator();
        while (it.hasNext()) {
            children.add(copyNode((AnimationNode) it.next()));
        }
        copy.children = children;
        return copy;
    }

    /**
     * Nested maps are copied recursively and lists are copied one level only, so their elements
     * stay shared. Any other value is shared as is, and keys must be Strings.
     */
    public static final HashMap copyMap(Map map) {
        HashMap copy = new HashMap();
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
                copy.put((String) entry.getKey(), value);
            }
        }
        return copy;
    }

    /**
     * Returns a new map without the entries whose key is null or empty; the values are not copied.
     */
    public static final HashMap filterEmptyKeys(HashMap map) {
        HashMap filtered = new HashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry != null && !TextUtils.isEmpty((CharSequence) entry.getKey())) {
                filtered.put((String) entry.getKey(), entry.getValue());
            }
        }
        return filtered;
    }
}
