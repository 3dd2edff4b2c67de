/*
 * Holds a Context for code that needs one passed around.
 */
package com.tappx.core;

import android.content.Context;

public final class ContextHolder2 {
    public final Context context;

    public ContextHolder2(Context context) {
        this.context = context;
    }
}
