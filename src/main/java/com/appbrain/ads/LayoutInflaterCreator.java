/*
 * Supplies ad list layouts by inflating one layout resource with the stored context, giving a new
 * view on each call.
 */
package com.appbrain.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.appbrain.AdListAdapter;

/**
 * Creates ad layouts by inflating the given layout resource.
 */
public final class LayoutInflaterCreator implements AdListAdapter.AdLayoutCreator {

    public final Context context;
    public final int layoutResId;

    public LayoutInflaterCreator(Context context, int layoutResId) {
        super();
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public final View createLayout() {
        // A null root returns the view unattached, so the XML root's layout_ attributes get no
        // parent layout params.
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }
}
