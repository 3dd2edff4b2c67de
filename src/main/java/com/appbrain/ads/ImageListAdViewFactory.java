/*
 * Builds a vertical ad tile: the app icon, then the title, then a bottom strip holding an arrow
 * button, all on a top-to-bottom gradient. Clicking the arrow runs the item's own click listener.
 * A click on the rest of the tile goes to a TileClickListener, which is given the arrow view and
 * its margins.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appbrain.drawable.ButtonDrawable;
import com.appbrain.drawable.ButtonDrawables;
import com.appbrain.tracking.ViewTracker;
import com.appbrain.util.Dimensions;
import com.appbrain.util.ImageLoader;
import com.appbrain.util.ViewBackgrounds;

public final class ImageListAdViewFactory extends ViewFactory {
  public ImageListAdViewFactory() {
    super(0);
  }

  @Override
  public View createView(Context context, AppTileRequest request) {
    // All dp sizes below are multiplied by the scale fitted to a 100 by 200 reference.
    LayoutScale layoutScale = request.getScale(100, 200);
    AdTheme theme = request.theme;
    int imageTextSpace = Dimensions.dpToPx(layoutScale.scale * 4);
    int buttonPadding = Dimensions.dpToPx(layoutScale.scale * 8);
    int padding = Dimensions.dpToPx(layoutScale.scale * 16);

    ImageView icon = new ImageView(context);
    ImageLoader loader = ImageLoader.getInstance();
    synchronized (loader) {
      loader.load(icon, request.item.iconUrl, true, null);
    }
    // The icon side is the smallest of a third of the tile height, half its width and 50 dp. For a
    // 150 by 300 px tile at density 2, that is min(100, 75, 100) = 75 px.
    int usedSize = Math.min(request.height / 3,
        Math.min(request.width / 2, Dimensions.dpToPx(50.0f)));
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(usedSize, usedSize);
    iconParams.bottomMargin = padding;
    iconParams.leftMargin = imageTextSpace;
    iconParams.rightMargin = imageTextSpace;
    iconParams.topMargin = imageTextSpace;

    cmn.TextLabel title = new cmn.TextLabel(context);
    title.setText(request.item.title);
    // Tiles wider than 90 dp allow four title lines; narrower ones allow five.
    if (request.width > Dimensions.dpToPx(90.0f)) {
      title.setMaxLines(4);
    } else {
      title.setMaxLines(5);
    }
    title.setTypeface(Typeface.SANS_SERIF);
    title.setTextSize(layoutScale.scale * 16.0f);
    title.setTextColor(theme.textColor);
    title.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = imageTextSpace;
    titleParams.rightMargin = imageTextSpace;
    titleParams.bottomMargin = buttonPadding;
    // Weight 1 lets the title take whatever height the icon and the fixed bottom strip leave.
    titleParams.weight = 1.0f;
    
    // Add the arrow.
    ShapeDrawable arrowDrawable =
      LayoutFactory.createArrowIcon(request.theme.arrowColor, layoutScale);
    // Reassigns padding to 8 dp for the arrow. iconParams already copied the 16 dp value, so its
    // bottom margin is unaffected.
    padding = Dimensions.dpToPx(layoutScale.scale * 8);

    ImageView arrowIcon = new ImageView(context);
    arrowIcon.setImageDrawable(arrowDrawable);
    arrowIcon.setPadding(padding, padding, padding, padding);

    ButtonDrawable drawableBackground =
        ButtonDrawables.create(
            theme.buttonBorderColor,
            theme.buttonColor,
            LayoutFactory.dimColor(theme.buttonColor),
            Dimensions.dpToPx(layoutScale.scale * 1),
            0);
    ViewBackgrounds.getInstance().set(arrowIcon, drawableBackground);
    // The arrow button forwards to the item's click listener directly.
    arrowIcon.setOnClickListener(request.item.clickListener);
    FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    arrowParams.gravity = Gravity.BOTTOM;
    // add small border to not touch the any of the sides
    arrowParams.setMargins(
        titleParams.leftMargin,
        buttonPadding,
        titleParams.leftMargin,
        titleParams.leftMargin);
    
    FrameLayout buttonsFrame = new FrameLayout(context);
    buttonsFrame.addView(arrowIcon, arrowParams);
    
    // Add bottom bar
    int buttonsHeight = Dimensions.dpToPx(layoutScale.scale * 60);

    LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, buttonsHeight);
    bottomParams.gravity = Gravity.BOTTOM;

    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    int[] colors = new int[] {theme.gradientStartColor, theme.gradientEndColor};
    GradientDrawable drawable = new GradientDrawable(orientation, colors);

    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    ViewBackgrounds.getInstance().set(layout, drawable);
    
    layout.addView(icon, iconParams);
    layout.addView(title, titleParams);
    layout.addView(buttonsFrame, bottomParams);

    // After addView the arrow holds arrowParams, a FrameLayout.LayoutParams, so this cast succeeds
    // and reads back the margins set above.
    ViewGroup.MarginLayoutParams m =
        (ViewGroup.MarginLayoutParams) arrowIcon.getLayoutParams();
    int left = m.leftMargin;
    int right = m.rightMargin;
    int top = m.topMargin;
    int bottom = m.bottomMargin;

    // The tile's click listener receives the arrow, its four margins and a fresh ViewTracker.
    layout.setOnClickListener(new TileClickListener(
        arrowIcon,
        new ViewTracker(),
        left,
        top,
        right,
        bottom));
    return layout;
  }
}
