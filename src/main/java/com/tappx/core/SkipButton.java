/*
 * A styled text button that starts hidden and sits at the bottom-right of a given sibling view, or
 * of its RelativeLayout parent. The constructor sets text, font, padding, size and a state-based
 * rounded background, gives the view a generated id, and sizes it in pixels from the screen
 * density. A CipherHelper holds a reference back to the button, and any configuration change
 * delivered to the view hides it through that reference.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SkipButton extends TextView {
    public final CipherHelper holder;

    public SkipButton(Activity activity, int outerRelativeId) {
        super(activity);
        CipherHelper holder = new CipherHelper();
        this.holder = holder;
        holder.wrapped = SkipButton.this;
        setText("");
        setTextColor(Color.WHITE);
        setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        setClickable(true);
        int padding = AndroidUtils.dpToPx(3.0f, this.getContext());
        setPadding(padding, padding, padding, padding);
        // 17 is Gravity.CENTER, which centres the text both ways.
        setGravity(17);
        // DIP units scale the text with density but not with the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        setButtonBackground();
        int idCounter = ViewIdGenerator.counter;
        // A generated id lets other RelativeLayout rules refer to this button.
        setId((int) (long) View.generateViewId());
        // Rounded dp-to-px conversion: 150dp at density 2.0 gives (int)(300 + 0.5) = 300 px, and
        // 15dp at density 1.5 gives (int)(22.5 + 0.5) = 23 px.
        int buttonWidth = (int) (150.0f * activity.getResources().getDisplayMetrics().density + 0.5f);
        int buttonHeight = (int) (40.0f * activity.getResources().getDisplayMetrics().density + 0.5f);
        int margin = (int) (15.0f * activity.getResources().getDisplayMetrics().density + 0.5f);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams.setMargins(margin, margin, margin, margin);
        // A non-zero outerRelativeId aligns the button's bottom and right edges with that sibling.
        // 0 anchors it to the parent's bottom-right corner instead. Both rules need a
        // RelativeLayout parent.
        if (outerRelativeId != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, outerRelativeId);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, outerRelativeId);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams disabledLayoutParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        disabledLayoutParams.setMargins(margin, margin, margin, margin);
        disabledLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        disabledLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // GONE means the button takes no layout space until it is shown.
        setVisibility(View.GONE);
    }

    /**
     * The normal and pressed drawables differ only in fill colour, translucent black versus
     * translucent grey. Both have a 2dp translucent white stroke and 10dp corners.
     */
    private void setButtonBackground() {
        int strokeWidth = AndroidUtils.dpToPx(2.0f, getContext());
        int cornerRadius = AndroidUtils.dpToPx(10.0f, getContext());
        GradientDrawable normal = com.applovin.impl.adview.n_2.b(0);
        // Eight values give x and y radii for each of the four corners, all equal here.
        normal.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        normal.setColor(0x44000000);
        normal.setStroke(strokeWidth, 0x44FFFFFF);

        int strokeWidthPr = AndroidUtils.dpToPx(2.0f, getContext());
        int cornerRadiusPr = AndroidUtils.dpToPx(10.0f, getContext());
        GradientDrawable pressed = com.applovin.impl.adview.n_2.b(0);
        pressed.setCornerRadii(new float[]{cornerRadiusPr, cornerRadiusPr, cornerRadiusPr, cornerRadiusPr, cornerRadiusPr, cornerRadiusPr, cornerRadiusPr, cornerRadiusPr});
        pressed.setColor(0x44444444);
        pressed.setStroke(strokeWidthPr, 0x44FFFFFF);

        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match the view, so entries are tried
        // in this order.
        background.addState(AndroidUtils.normalStates, normal);
        background.addState(AndroidUtils.pressedStates, pressed);
        background.addState(AndroidUtils.focusedStates, normal);
        background.addState(AndroidUtils.enabledStates, normal);

        setBackground(background);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ((SkipButton) holder.wrapped).setVisibility(View.GONE);
    }

    public void setHasSocialActions(boolean hasSocialActions) {
        holder.getClass();
    }
}
