/*
 * Builds a horizontal banner on a top-to-bottom gradient of the theme's top and bottom colours. Up
 * to two lines of text sit on the left and a button-styled view on the right, and the
 * constructor's weight splits the width between them. A second button view gets the same styling
 * but is never added to the row. The row and both views are handed to
 * LayoutFactory.wrapWithOverlay, whose result is returned. All sizes scale with the request's
 * LayoutScale.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.drawable.ButtonDrawables;
import com.appbrain.util.Dimensions;
import com.appbrain.util.ViewHelper;

import cmn.AdTextView;

/**
 * Builds a gradient ad layout.
 */
public final class GradientAdLayoutBuilder implements LayoutFactory2 {
    /**
     * Applied only to the text view, never to the two button views.
     */
    public final Typeface typeface;
    /**
     * Width share of img in the row; the text gets 1 minus this.
     */
    public final float weight;
    /**
     * Used only for the last argument of ButtonDrawables.create, multiplied by the scale and
     * Dimensions.density.
     */
    public final float textScale;
    /**
     * Used only for the ButtonDrawables argument, multiplied by the scale and converted from dp to
     * px.
     */
    public final float iconSize;

    public GradientAdLayoutBuilder(Typeface typeface, float weight, float textScale, float iconSize) {
        this.typeface = typeface;
        this.weight = weight;
        this.textScale = textScale;
        this.iconSize = iconSize;
    }

    @Override
    public final RelativeLayout createLayout(Context ctx, BannerRequest request) {
        // Scale for a 320 by 50 base; spacing, padding, text sizes and the img height cap are all
        // multiplied by it.
        LayoutScale scale = request.getScale(320, 50);
        LinearLayout contentViewLayout;
        int spacing = Dimensions.dpToPx(8.0f * scale.scale);
        int padding = Dimensions.dpToPx(4.0f * scale.scale);
        AdTextView textView = new AdTextView(ctx);
        textView.setMaxLines(2);
        textView.setText(request.imageUrl);
        textView.setTypeface(typeface);
        textView.setTextSize(13.0f * scale.scale);
        textView.setTextColor(request.theme.textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 lets the weights alone split the row's width.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a weight of 0.3 gives the text 0.7 of the width and img 0.3.
        textLayoutParams.weight = 1.0f - weight;
        textLayoutParams.leftMargin = spacing;
        textLayoutParams.rightMargin = spacing;
        // img is the button-like view placed in the row, while button gets identical styling and
        // only goes to the overlay wrapper.
        AdTextView img = new AdTextView(ctx);
        TextView button = new TextView(ctx);
        ViewHelper.getInstance().setBackground(
                img,
                ButtonDrawables.create(request.theme.buttonTopColor, request.theme.buttonBottomColor,
                        request.theme.buttonBorderColor,
                        Dimensions.dpToPx(iconSize * scale.scale), textScale * scale.scale * Dimensions.density));
        // The text size is set after LayoutFactory.styleButton, so the scaled 13 wins over any
        // size that method applies.
        LayoutFactory.styleButton(img, request);
        img.setTextSize(13.0f * scale.scale);
        img.setPadding(padding, padding, padding, padding);


        // Builds a second drawable with the same inputs, so each view gets its own background
        // object.
        ViewHelper.getInstance().setBackground(
                button,
                ButtonDrawables.create(request.theme.buttonTopColor, request.theme.buttonBottomColor,
                        request.theme.buttonBorderColor,
                        Dimensions.dpToPx(iconSize * scale.scale), textScale * scale.scale * Dimensions.density));
        LayoutFactory.styleButton(button, request);
        button.setTextSize(13.0f * scale.scale);
        button.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        // Caps img at 70 dp times the scale only when the banner is taller than that; otherwise
        // img keeps MATCH_PARENT height.
        if (request.height > Dimensions.dpToPx(70.0f * scale.scale)) {
            imgParams.height = Dimensions.dpToPx(70.0f * scale.scale);
        }
        imgParams.weight = weight;

        imgParams.rightMargin = padding;
        // Centres img vertically when its capped height is shorter than the row.
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        GradientDrawable back = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                request.theme.topColor, request.theme.bottomColor});
        contentViewLayout = new LinearLayout(ctx);
        contentViewLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewHelper.getInstance().setBackground(contentViewLayout, back);

        // Layout
        contentViewLayout.addView(textView, textLayoutParams);
        contentViewLayout.addView(img, imgParams);

        // Padding is vertical only; the text's side margins and img's right margin supply the
        // horizontal gaps.
        contentViewLayout.setPadding(0, padding, 0, padding);
        RelativeLayout r = LayoutFactory.wrapWithOverlay(contentViewLayout, img, button);
        return r;
    }
}
