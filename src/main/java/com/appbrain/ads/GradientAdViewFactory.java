/*
 * Builds a banner row whose background is a top-to-bottom gradient between the theme's start and
 * end colors, with an arrow icon and a bordered button drawable, and hands everything to
 * LayoutFactory.createAdRow for layout.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import com.appbrain.drawable.ButtonDrawable;
import com.appbrain.drawable.ButtonDrawables;
import com.appbrain.util.Dimensions;

public final class GradientAdViewFactory extends ViewFactory {

  public GradientAdViewFactory() {
    super(0);
  }

  @Override
  public View createView(Context context, AppTileRequest request) {
    LayoutScale layoutScale = request.getScale(320, 50);
    AdTheme theme = request.theme;
    
    // Sizes come from the scale fitted to a 320 by 50 reference. For example, a scale of 1.5 gives
    // a 90 dp row height and 18 dp text, both converted to pixels.
    int height = Dimensions.dpToPx(layoutScale.scale * 60);
    int textSize = Dimensions.dpToPx(layoutScale.scale * 12);

    ShapeDrawable arrowDrawable = 
        LayoutFactory.createArrowIcon(theme.arrowColor, layoutScale);
    ButtonDrawable drawableBackground =
      ButtonDrawables.create(
          theme.buttonBorderColor,
          theme.buttonColor,
          LayoutFactory.dimColor(theme.buttonColor),
          Dimensions.dpToPx(layoutScale.scale * 1),
          0);
    
    GradientDrawable drawable = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] { theme.gradientStartColor, theme.gradientEndColor });

   return LayoutFactory.createAdRow(context, request, layoutScale, theme,
        arrowDrawable, drawableBackground, height, textSize, 0, false, false, drawable);
  }
}
