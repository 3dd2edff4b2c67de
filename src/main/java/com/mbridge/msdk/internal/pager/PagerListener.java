/*
 * Implements the pager callback interface with two empty callbacks; nothing in this class reads
 * the listeners list.
 */
package com.mbridge.msdk.internal.pager;

import androidx.viewpager.widget.e_2;

import java.util.ArrayList;

public final class PagerListener implements e_2 {
    public final ArrayList listeners = new ArrayList<>();

    @Override
    public final void b(int position, float offset) {
    }

    @Override
    public final void a(int position) {
    }
}
