/*
 * Builds a vertical banner on a BannerBackgroundDrawable: one centred line of text above a
 * button-styled view that fills the remaining height. Both button views are styled by styleButton,
 * but only img goes into the column. The column and both views are passed to
 * LayoutFactory.wrapWithOverlay, whose result is returned. Sizes scale by the request's
 * LayoutScale for a 320 by 50 base.
 */
package com.appbrain.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.drawable.ButtonDrawable;
import com.appbrain.drawable.ButtonDrawables;
import com.appbrain.util.Dimensions;
import com.appbrain.util.ViewHelper;

import cmn.AdTextView;

/**
 * Banner layout with a single line of text above a button.
 */
public final class TextAdLayoutBuilder implements LayoutFactory2 {

    @Override
    public final RelativeLayout createLayout(Context context, BannerRequest request) {
        LayoutScale scale = request.getScale(320, 50);
        int spacing = Dimensions.dpToPx(2.0f * scale.scale);
        int padding = Dimensions.dpToPx(4.0f * scale.scale);
        int desiredHeight = Dimensions.dpToPx(80.0f * scale.scale);
        // Half the height beyond an 80 dp block becomes top and bottom padding. For example, a
        // height of 120 px with desiredHeight 80 px gives 20 px.
        int vPadding = (request.height - desiredHeight) / 2;
        // Falls back to the 4 dp padding when the banner is shorter than the block, which would
        // make vPadding negative, or only slightly taller.
        if (vPadding <= padding) {
            vPadding = padding;
        }
        LinearLayout contentViewLayout;
        AdTextView textView = new AdTextView(context);
        textView.setMaxLines(1);
        textView.setText(request.imageUrl);
        textView.setTextSize(13.0f * scale.scale);
        textView.setTextColor(request.theme.textColor);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps a 2 dp gap between the text line and img.
        textLayoutParams.bottomMargin = spacing;

        int color;
        AdTextView img = new AdTextView(context);
        TextView button = new TextView(context);
        styleButton(img, request, scale);
        styleButton(button, request, scale);

        // Height 0 with weight 1 gives img all the height left after the text line. WRAP_CONTENT
        // width keeps img at its content or minimum width.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        imgParams.weight = 1.0f;
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;

        color = request.theme.bottomColor;
        if (color == request.theme.topColor) {
            // Equal colors: darken the bottom color by 5% to keep a visible gradient
            int blue = request.theme.topColor & 255;
            // Channels stay in their byte positions, so each product is masked back to its own
            // byte. For example, top 0xFF808080 gives blue 0x79, red 0x799999 masked to 0x790000
            // and green 0x7999 masked to 0x7900, so 0xFF797979.
            int red = request.theme.topColor & 16711680;
            int green = request.theme.topColor & 65280;
            // Alpha is forced opaque whatever the top colour's alpha was.
            color = 0xFF000000 | (((int) (blue * 0.95)) & 255)
                    | (16711680 & (((int) (red * 0.95))))
                    | (65280 & (((int) (green * 0.95))));
        }
        // The bottom colour is the theme's own unless it equalled the top colour.
        BannerBackgroundDrawable back = new BannerBackgroundDrawable(request.theme.topColor, color, request, scale);

        contentViewLayout = new LinearLayout(context);
        contentViewLayout.setGravity(Gravity.CENTER);
        contentViewLayout.setOrientation(LinearLayout.VERTICAL);
        ViewHelper.getInstance().setBackground(contentViewLayout, back);

        // Horizontal padding is fixed at 4 dp; only the vertical padding grows with the banner
        // height.
        contentViewLayout.setPadding(padding, vPadding, padding, vPadding);
        // Layout
        contentViewLayout.addView(textView, textLayoutParams);
        contentViewLayout.addView(img, imgParams);

        return LayoutFactory.wrapWithOverlay(contentViewLayout, img, button);
    }

    /**
     * Styling shared by both button views: theme button colours, a scaled drawable, scaled text
     * size 12, 8 by 4 dp padding and a 96 dp minimum width.
     */
    public static void styleButton(TextView button, BannerRequest request, LayoutScale scale) {
        AdTheme theme = request.theme;
        ButtonDrawable drawable = ButtonDrawables.create(theme.buttonTopColor, theme.buttonBottomColor,
                theme.buttonBorderColor, Dimensions.dpToPx(scale.scale * 1.0f), 0.5f * scale.scale * Dimensions.density);
        ViewHelper.getInstance().setBackground(button, drawable);
        // LayoutFactory styling runs after the background and before size and padding, so the
        // values set below win over any it applies.
        LayoutFactory.styleButton(button, request);

        button.setTextSize(12.0f * scale.scale);
        button.setPadding(Dimensions.dpToPx(8.0f * scale.scale),
                Dimensions.dpToPx(4.0f * scale.scale), Dimensions.dpToPx(8.0f * scale.scale),
                Dimensions.dpToPx(4.0f * scale.scale));
        button.setMinWidth(Dimensions.dpToPx(96.0f * scale.scale));
    }
}
