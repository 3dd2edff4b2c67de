/*
 * On click, overlays the label exactly over the target inside the container, then animates it. The
 * label's margins are found by summing offsets from the target's parent up to the container.
 */
package com.appbrain.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.ui.ViewTracker;

public final class ViewRelocator implements View.OnClickListener {
    public final TextView label;
    public final cmn.CompatTextView target;
    public final RelativeLayout container;
    public final ViewTracker tracker;

    public ViewRelocator(TextView textView, cmn.CompatTextView textView2, RelativeLayout layout,
                         ViewTracker virtualTracker) {
        label = textView;
        target = textView2;
        container = layout;
        tracker = virtualTracker;
    }

    @Override
    public final void onClick(View view) {
        // Once added, the label has a parent, so repeat clicks do nothing.
        if (label.getParent() != null) {
            return;
        }
        // Sum up the target's margins relative to the container.
        ViewGroup viewGroup = (ViewGroup) target.getParent();
        int left = target.getLeft();
        int top = target.getTop();
        int right = viewGroup.getWidth() - target.getRight();
        int bottom = viewGroup.getHeight() - target.getBottom();
        // The container must be an ancestor of the target. Each level adds its own offset.
        // Example: a target at left 10 inside a group at left 20 gives a leftMargin of 30.
        while (viewGroup != container) {
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getParent();
            left += viewGroup.getLeft();
            top += viewGroup.getTop();
            right += viewGroup2.getWidth() - viewGroup.getRight();
            bottom += viewGroup2.getHeight() - viewGroup.getBottom();
            viewGroup = viewGroup2;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        label.setLayoutParams(layoutParams);
        container.addView(label);
        label.requestLayout();
        String str = container.getResources().getConfiguration().locale.getLanguage();
        String text = target.getText().toString();
        ViewTracker viewTracker = tracker;
        // The callback receives the label, localized string 17 for the device language, the
        // target's current text, the tracker and the container.
        ViewTracker.animateTo(label, 0, 0, 0, 0, new LabelExpandCallback(label,
                LocalizedStrings.get(str, 17), viewTracker, text, container));
    }
}
