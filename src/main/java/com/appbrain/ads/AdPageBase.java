/*
 * Abstract base for an ad page shown by an AdPageHost: it keeps the host and a themed context for
 * building views, and gives no-op lifecycle hooks that subclasses override. The static
 * wrapWithBorder helper builds the padded layout around a page's view. Two volatile static caches,
 * for border size and color, take precedence over the shared BorderConfig singleton, which is
 * created lazily on the first call that finds no cached size.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import appbrain.internal.InternalAdPage;

import com.appbrain.AdService;
import com.appbrain.util.BackgroundHelper;
import com.appbrain.util.Dips;
import com.appbrain.util.UiUtil;

import java.util.List;

public abstract class AdPageBase {
  /**
   * When null, wrapWithBorder falls back to the border size in the lazily created BorderConfig
   * instance.
   */
  public static volatile AdService.BorderSize cachedBorderSize = null;
  /**
   * When null, the border color is read from BorderConfig.get() instead.
   */
  public static volatile Integer cachedColor = null;

  public final AdPageHost host;

  public final ContextThemeWrapper context;
  public boolean attached;

  public AdPageBase(AdPageHost host) {
    this.host = host;
    // Views built from this context use the theme that ThemeHelper applies to the host's activity.
    this.context = ThemeHelper.wrap((Context) host.getActivity());
  }

  /** Creates the view of this page. */
  public abstract View createView(Bundle savedInstanceState, Bundle arguments);

  public View getContentView() {
    return null;
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onDestroy() {
  }

  public void close() {
    // The isClosed check means repeated close calls reach host.close only while the host is still
    // open.
    if (!host.isClosed()) {
      host.close();
    }
  }

  public abstract String getName();

  public final int getAid() {
    // Returns -1 when the host's arguments carry no "aid" entry.
    return host.getArguments().getInt("aid", -1);
  }

  public boolean isInternal() {
    return this instanceof InternalAdPage;
  }

  public boolean isFullscreen() {
    return false;
  }

  /**
   * Wraps the view in a padded layout filling the parent. If a border size is configured, the view
   * first gets a border around it; otherwise its background gets rounded corners.
   */
  public static RelativeLayout wrapWithBorder(View content) {
    // 288dp is converted to pixels for the current density, so the minimum width scales with the
    // screen.
    content.setMinimumWidth(Dips.toPx(288));

    AdService.BorderSize borderSize;
    if (cachedBorderSize != null) {
      borderSize = cachedBorderSize;
    } else {
      BorderConfig config;
      // The class lock makes concurrent first callers share one BorderConfig instead of each
      // creating their own.
      synchronized (BorderConfig.class) {
        config = BorderConfig.instance;
        if (config == null) {
          config = new BorderConfig();
          BorderConfig.instance = config;
        }
      }
      borderSize = config.borderSize;
    }

    FrameLayout borderLayout = null;

    // A null or NONE size skips the border, and the view gets rounded corners instead.
    if (borderSize != null && borderSize != AdService.BorderSize.NONE) {
      int color = cachedColor != null ? cachedColor : BorderConfig.get().borderColor;
      // The same pixel size is used for the stroke width and the child margins, so the content
      // sits just inside the stroke instead of under it.
      int size = Dips.toPx(borderSize.sizeDp);

      FrameLayout.LayoutParams childLayoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      childLayoutParams.setMargins(size, size, size, size);

      GradientDrawable gradient = new GradientDrawable();
      gradient.setStroke(size, color);

      // The corner radius is a quarter of the stroke, e.g. an 8px stroke gives a 2px radius.
      gradient.setCornerRadius(size / 4.0f);

      borderLayout = new FrameLayout(content.getContext());
      BackgroundHelper.get().applyBackground(borderLayout, gradient);
      borderLayout.addView(content, childLayoutParams);
    }

    if (borderLayout != null) {
      content = borderLayout;
    } else {
      Drawable bg = content.getBackground();
      LayerDrawable layered = null;
      // For a layer list only the first layer is rounded; an empty layer list stays as bg and
      // matches neither branch below, so it is left unchanged.
      if (bg instanceof LayerDrawable) {
        LayerDrawable d = (LayerDrawable) bg;
        if (d.getNumberOfLayers() > 0) {
          layered = d;
          bg = d.getDrawable(0);
        }
      }
      // Replace the ColorDrawable with a GradientDrawable so that we can add rounded corner to it.
      if (bg instanceof ColorDrawable) {
        GradientDrawable gv = new GradientDrawable();
        gv.setColor(((ColorDrawable) bg).getColor());
        if (layered != null) {
          // Replacing by layer id swaps only the first layer and keeps any layers above it.
          layered.setDrawableByLayerId(layered.getId(0), gv);
        } else {
          BackgroundHelper.get().applyBackground(content, gv);
        }
        // Pointing bg at the new drawable lets the next step round its corners.
        bg = gv;
      }
      if (bg instanceof GradientDrawable) {
        GradientDrawable gv = (GradientDrawable) bg;
        // Backgrounds that are neither color nor gradient drawables are left without rounded
        // corners.
        gv.setCornerRadius(Dips.toPx(2));
      }
    }

    int padding;
    // Padding is 32dp on tablets, 16dp when the smallest width is at least 360dp, and otherwise
    // 8dp, so a 320dp phone gets 8dp.
    if (UiUtil.isTablet(content.getContext())) {
      padding = Dips.toPx(32);
    } else if (content.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 360) {
      padding = Dips.toPx(16);
    } else {
      padding = Dips.toPx(8);
    }
    List themes = ThemeHelper.themes;
    RelativeLayout layout = new RelativeLayout(content.getContext());
    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    layout.addView(content, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    layout.setPadding(padding, padding, padding, padding);

    return layout;
  }
}
