/*
 * Holds shared lookup tables for ad layouts: color themes, layout builders, a default style and a
 * default view factory. It also provides static helpers that build views: a vector icon, a dimmed
 * color, a styled button, an overlay wrapper whose click relocates a label over a text view, and a
 * complete ad row. Sizes are given as a base value times LayoutScale.scale and converted with
 * DisplayUnits.toPx. The row combines an icon, title, description and a right-aligned button whose
 * label starts hidden.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.ui.ViewTracker;
import com.appbrain.util.DisplayUnits;
import com.appbrain.util.ImageLoader;
import com.appbrain.util.ViewBackgrounds;

public abstract class LayoutFactory {

    /**
     * Each entry passes eight packed ARGB color ints to AdTheme in its constructor's argument
     * order.
     */
    public static final AdTheme[] themes = {
            new AdTheme(-12303292, -15658735, -1118482, -12207149, -12736838, -1, -1, -10967038),
            new AdTheme(-1, -1118482, -13421773, -12207149, -12736838, -1, -1, -10967038),
            new AdTheme(-2565928, -2565928, -13421773, -10967038, -10967038, -1, -1, -10967038),
            new AdTheme(-13224394, -13224394, -1, -16738603, -16738603, 0, -1, -37373),
            new AdTheme(-16738603, -16738603, -1, -2796288, -2796288, -1, -1, -10967038),
            new AdTheme(-1, -1, -16777216, -10967038, -10967038, -1, -1, -37373),
            new AdTheme(-34304, -2135038, -1, -2031540, -2031540, -1, -1, -13824),
            new AdTheme(-5869824, -4223184, -1, -22016, -22016, -1, -1, -12173),
            new AdTheme(-5895168, -4244944, -1, -60672, -60672, -1, -1, -4105646),
            new AdTheme(-16744682, -14314952, -1, -15897058, -15897058, -1, -1, -13049514),
            new AdTheme(-15252318, -13876104, -1, -16308633, -16308633, -1, -1, -10057779),
            new AdTheme(-12384921, -10868616, -1, -9695070, -9695070, -1, -1, -6004531),
            new AdTheme(-1710619, -3618873, -12435134, -1, -1, -1, -12435134, -3223858),
            new AdTheme(-1, -1, -12435134, -856091, -856091, -4609383, -12435134, -1645868),
    };
    /**
     * Every entry is a layout builder: two gradient builders that differ in typeface and three
     * float parameters, then an image builder and a text builder.
     */
    public static final LayoutFactory2[] fonts = {
            new GradientAdLayoutBuilder(Typeface.DEFAULT, 0.33333334f, 1.0f, 1.0f),
            new GradientAdLayoutBuilder(Typeface.SERIF, 0.3f, 0.5f, 1.5f),
            new ImageAdLayoutBuilder(),
            new TextAdLayoutBuilder(),
    };
    public static final DefaultLayoutStyle defaultFont = new DefaultLayoutStyle();
    public static final int[] sizes = {3};
    public static final ImageListAdViewFactory defaultTheme = new ImageListAdViewFactory();

    /**
     * Creates the button icon as a path drawable in the given color.
     */
    public static ShapeDrawable createArrowIcon(int color, LayoutScale layout) {
        // Coordinates lie in an 88 by 88 box that PathShape scales to the drawable's bounds. The
        // path combines arcs near the top, a body from y 24 to 88 with rounded bottom corners, and
        // a triangle.
        Path path = new Path();
        RectF rect = new RectF();
        path.moveTo(0, 24);
        rect.set(22, 2, 66, 46);
        path.arcTo(rect, 180.0f, 180.0f);
        path.moveTo(88, 24);
        rect.set(78, 78, 88, 88);
        path.arcTo(rect, 0.0f, 90.0f);
        rect.set(0, 78, 10, 88);
        path.arcTo(rect, 90.0f, 90.0f);
        path.lineTo(0, 24);
        path.close();
        rect.set(30, 10, 58, 38);
        path.arcTo(rect, 0.0f, -180.0f);
        path.close();
        path.moveTo(32, 40);
        path.lineTo(32, 73);
        path.lineTo(61, 56.5f);
        path.close();
        ShapeDrawable shapeDrawable = new ShapeDrawable(new PathShape(path, 88, 88));
        // The intrinsic size is 44 times the scale on each side, passed through toPx.
        shapeDrawable.setIntrinsicHeight(DisplayUnits.toPx(44.0f * layout.scale));
        shapeDrawable.setIntrinsicWidth(DisplayUnits.toPx(44.0f * layout.scale));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Dims a color to two thirds of each channel, fully opaque.
     */
    public static int dimColor(int color) {
        // Each channel is doubled by a left shift and divided by 3 while still in place, then
        // masked back to its byte, and alpha is forced to 0xFF. Example: green 0xFF00 shifts to
        // 0x1FE00, which divided by 3 is 0xAA00, so 255 becomes 170. Masking first keeps each
        // value positive, and the shifted red still fits in an int.
        return ((((color & 0xff0000) << 1) / 3) & 0xff0000) | 0xff000000 | (((((color & 0xff00) << 1)
                / 3) & 0xff00)) | (((((color & 0xff) << 1) / 3) & 0xff));
    }

    /**
     * Styles a TextView as a button.
     */
    public static void styleButton(TextView textView, BannerRequest loader) {
        textView.setMaxLines(2);
        // Gravity 17 is CENTER. The label comes from linkUrl, and clicks go to the request's
        // adData.
        textView.setGravity(17);
        textView.setTextColor(loader.theme.buttonTextColor);
        textView.setText(loader.linkUrl);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setOnClickListener(loader.adData);
    }

    /**
     * Wraps a layout with an overlay.
     */
    public static RelativeLayout wrapWithOverlay(LinearLayout linearLayout, cmn.CompatTextView textView,
                                                 TextView textView2) {
        RelativeLayout relativeLayout = new RelativeLayout(linearLayout.getContext());
        // The linear layout fills the new container. Its click handler is a ViewRelocator that
        // places textView2 over textView inside this same container.
        relativeLayout.addView(linearLayout, new RelativeLayout.LayoutParams(-1, -1));
        ViewTracker vTracker = new ViewTracker();
        linearLayout.setOnClickListener(new ViewRelocator(textView2, textView, relativeLayout,
                vTracker));
        return relativeLayout;
    }

    /**
     * Creates a row view for a tile.
     */
    public static RelativeLayout createAdRow(Context context,
                                             AppTileRequest loader,
                                             LayoutScale layout,
                                             AdTheme uiTheme,
                                             ShapeDrawable icon,
                                             Drawable drawable2,
                                             int buttonWidth,
                                             int rowBackground,
                                             int buttonMargin,
                                             boolean compact,
                                             boolean boldTitle,
                                             Drawable drawable3) {
        // Base values before scaling: padding 4, icon margin 8, button height 50 and icon 42.
        int tilePadding = DisplayUnits.toPx(layout.scale * 4.0f);
        int iconMargin = DisplayUnits.toPx(layout.scale * 8.0f);
        int iconSize = DisplayUnits.toPx(layout.scale * 50.0f);
        int iconSize2 = DisplayUnits.toPx(layout.scale * 42.0f);

        ImageView imageView = new ImageView(context);
        ImageLoader imageLoader = ImageLoader.getInstance();
        String str = loader.item.iconUrl;
        synchronized (imageLoader) {
            // The icon load is issued while the ImageLoader's monitor is held.
            imageLoader.load(imageView, str, true, null);
        }
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize2, iconSize2);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        imageParams.rightMargin = iconMargin;

        cmn.CompatTextView titleText = new cmn.CompatTextView(context);
        titleText.setMaxLines(1);
        if (boldTitle) {
            titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        }
        titleText.setText(loader.item.title);
        // Compact rows use 13 and 10 instead of 16 and 13 for text size, times the scale, and
        // allow two description lines instead of one.
        titleText.setTextSize(layout.scale * (compact ? 13.0f : 16.0f));
        titleText.setTextColor(uiTheme.textColor);

        cmn.CompatTextView descText = new cmn.CompatTextView(context);
        descText.setMaxLines(compact ? 2 : 1);
        descText.setText(loader.item.description);
        descText.setTextSize(layout.scale * (compact ? 10.0f : 13.0f));
        descText.setTextColor(uiTheme.textColor);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.addView(titleText);
        textLayout.addView(descText);

        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        descParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout innerTileLayout = new LinearLayout(context);
        innerTileLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerTileLayout.setPadding(tilePadding, tilePadding, tilePadding, tilePadding);
        innerTileLayout.addView(imageView, imageParams);
        innerTileLayout.addView(textLayout, descParams);

        RelativeLayout.LayoutParams innerTileParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A right margin of buttonWidth keeps the tile's content clear of the button, which is
        // laid over the same RelativeLayout on the right.
        innerTileParams.rightMargin = buttonWidth;
        // Twice the margin is subtracted from both image dimensions. Example: a width of 100 and a
        // margin of 5 give an image 90 wide.
        int doubleMargin = buttonMargin << 1;

        String str2 = context.getResources().getConfiguration().locale.getLanguage();
        TextView buttonText = new TextView(context);
        // The label uses string index 23 for the device language. It starts GONE, and the tile's
        // click handler receives it through ButtonLabelToggle.
        buttonText.setText(LocalizedStrings.get(str2, 23));
        buttonText.setTextSize(layout.scale * 16.0f);
        buttonText.setTextColor(uiTheme.buttonTextColor);
        buttonText.setMaxLines(1);
        buttonText.setVisibility(View.GONE);
        buttonText.setPadding(DisplayUnits.toPx(layout.scale * 16.0f), 0,
                DisplayUnits.toPx(layout.scale * 8.0f), 0);
        ImageView buttonImage = new ImageView(context);
        buttonImage.setImageDrawable(icon);
        // rowBackground is applied as the image's padding on all four sides.
        buttonImage.setPadding(rowBackground, rowBackground, rowBackground, rowBackground);
        buttonImage.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth - doubleMargin, iconSize
                - doubleMargin));

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonLayout.addView(buttonText);
        buttonLayout.addView(buttonImage);

        ViewTracker vTracker = new ViewTracker();
        innerTileLayout.setOnClickListener(new ButtonLabelToggle(buttonText, vTracker));
        // Only the button triggers the item's own click listener. Taps on the tile body go to the
        // label toggle.
        buttonLayout.setOnClickListener(loader.item.clickListener);

        ViewBackgrounds.getInstance().setBackground(buttonLayout, drawable2);

        // With a positive margin the button wraps its height and is vertically centered. With a
        // margin of 0 or less it spans the row's full height.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, buttonMargin > 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : RelativeLayout.LayoutParams.MATCH_PARENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.leftMargin = buttonMargin;
        buttonParams.rightMargin = buttonMargin;

        RelativeLayout mainLayout = new RelativeLayout(context);
        ViewBackgrounds.getInstance().setBackground(mainLayout, drawable3);
        mainLayout.addView(innerTileLayout, innerTileParams);
        mainLayout.addView(buttonLayout, buttonParams);
        return mainLayout;
    }
}
