/*
 * Holds a single Rect, created empty in the constructor and never replaced.
 */
package com.tappx.core;

import android.graphics.Rect;

public final class ViewBounds {

    public final Rect bounds;

    public ViewBounds() {
        bounds = new Rect();
    }
}
