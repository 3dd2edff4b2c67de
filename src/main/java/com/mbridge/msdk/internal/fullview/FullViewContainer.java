/*
 * Final view that only passes its context to the base view's constructor and adds no behavior of
 * its own.
 */
package com.mbridge.msdk.internal.fullview;

import android.content.Context;

import com.mbridge.msdk.nativex.view.mbfullview.BaseView;

public final class FullViewContainer extends BaseView {
    public FullViewContainer(Context context) {
        super(context);
    }
}
