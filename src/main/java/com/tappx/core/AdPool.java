/*
 * Holds a single process-wide ArrayDeque in a static field and declares nothing else.
 */
package com.tappx.core;

import java.util.ArrayDeque;

public abstract class AdPool {
    public static final ArrayDeque pool = new ArrayDeque();
}
