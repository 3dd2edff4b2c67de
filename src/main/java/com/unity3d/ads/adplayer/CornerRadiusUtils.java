/*
 * Turns the window's rounded corner radii into named values. readCornerRadii reads one scaled
 * radius per corner and hands the list to toCornerRadiusPairs, which matches each radius with a
 * key from cornerNames, so both orders must agree.
 */
package com.unity3d.ads.adplayer;

import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CornerRadiusUtils {
    public static final List cornerNames = android.support.v4.media.b_2.u(new String[]{"top-left", "top-right", "bottom-left", "bottom-right"});

    /**
     * Walks the names and values together and stops at the shorter list, so three radii yield only
     * three entries. For example, top-left with 12 becomes corner-radius-top-left with 12.
     */
    public static final ArrayList toCornerRadiusPairs(ArrayList arrayList) {
        Iterable iterable = (Iterable) cornerNames;
        Iterator it = iterable.iterator();
        Iterator it2 = arrayList.iterator();
        ArrayList arrayList2 = new ArrayList(Math.min(kotlin.collections.q_2.K(iterable, 10), kotlin.collections.q_2.K(arrayList, 10)));
        while (it.hasNext() && it2.hasNext()) {
            Object next = it.next();
            int intValue = ((Number) it2.next()).intValue();
            arrayList2.add(new kotlin.l_2("corner-radius-" + ((String) next), Integer.valueOf(intValue)));
        }
        return arrayList2;
    }

    public static final ArrayList readCornerRadii(WindowInsets windowInsets, float f) {
        // Rounded corner positions in the same order as cornerNames.
        Iterable cornerPositions = (Iterable) android.support.v4.media.b_2.u(new Integer[]{0, 1, 3, 2});
        ArrayList arrayList = new ArrayList(kotlin.collections.q_2.K(cornerPositions, 10));
        for (Number number : (Iterable<Number>) cornerPositions) {
            int position = number.intValue();
            RoundedCorner roundedCorner;
            int radius;
            // A null insets object, or a corner the window does not report, counts as radius 0.
            if (windowInsets != null && (roundedCorner = windowInsets.getRoundedCorner(position)) != null) {
                radius = roundedCorner.getRadius();
            } else {
                radius = 0;
            }
            // Divides by f and rounds up, so a 50 px radius with f 2.75 gives 18.18 and then 19.
            arrayList.add(Integer.valueOf((int) (float) Math.ceil(radius / f)));
        }
        return toCornerRadiusPairs(arrayList);
    }
}
