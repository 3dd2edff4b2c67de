/*
 * AdContainerView subclass that adds nothing beyond passing the context to its parent constructor.
 */
package com.tappx.core;

import android.content.Context;

public final class ContextBoundView extends AdContainerView {
    public ContextBoundView(Context context) {
        super(context);
    }

}
