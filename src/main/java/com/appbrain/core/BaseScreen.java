/*
 * Base for the screens a HostFragment shows: each screen keeps its fragment and a themed context
 * built from the fragment's activity, and subclasses override the no-op lifecycle hooks and supply
 * a name and a view. The static wrapWithBorder helper frames a screen's content view. It takes the
 * border size and color from the static overrides when they are set, and otherwise from the shared
 * ClientConfig.
 */
package com.appbrain.core;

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

import com.appbrain.AdService;
import com.appbrain.util.Dimensions;
import com.appbrain.core2.Handlers;
import com.appbrain.core2.MainLooperProvider;

import appbrain.internal.AppPopupScreen;

public abstract class BaseScreen {
  public static volatile AdService.BorderSize borderSize;
  public static volatile Integer borderColor;

  public final ContextThemeWrapper context;
  public boolean hidden;
  public final HostFragment fragment;

  public BaseScreen(HostFragment fragment) {
    this.fragment = fragment;
    this.context = ScreenThemes.wrap((Context) fragment.getActivity());
  }

  public View createLoadingView() {
    return null;
  }

  public boolean isAppPopup() {
    return this instanceof AppPopupScreen;
  }

  public final int getAid() {
    // Falls back to -1 when the fragment arguments hold no "aid" entry.
    return fragment.getArguments().getInt("aid", -1);
  }

  public boolean isCancelable() {
    return false;
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onDestroy() {
  }

  /**
   * Returns the identifier for this AppBrainScreen.
   */
  public abstract String getScreenName();

  public void onCreate(Bundle savedInstanceState) {
  }

  abstract public View createView(Bundle args, Bundle savedInstanceState);

  public void close() {
    // Don't call fragment.close() if the fragment was already closed.
    if (!fragment.isClosed()) {
      fragment.close();
    }
  }

  /**
   * Returns a RelativeLayout padded by a margin that depends on the screen. It holds either the
   * content inside a stroked, rounded frame, or the content alone with its background corners
   * rounded.
   */
  public static RelativeLayout wrapWithBorder(final View content) {
    content.setMinimumWidth(Dimensions.dpToPx(288.0f));
    FrameLayout border = null;
    AdService.BorderSize bs;
    if (borderSize != null) {
      bs = borderSize;
    } else {
      ClientConfig config;
      // Creates the shared ClientConfig lazily under the class lock, so concurrent callers end up
      // with one instance.
      synchronized (ClientConfig.class) {
        config = ClientConfig.instance;
        if (config == null) {
          config = new ClientConfig();
          ClientConfig.instance = config;
        }
      }
      bs = config.borderSize;
    }
    // A null size or NONE means no frame, and the background-rounding branch below runs instead.
    if (bs != null && bs != AdService.BorderSize.NONE) {
      int border1Color = (borderColor != null) ? borderColor : ClientConfig.get().borderColor;
      int width = Dimensions.dpToPx(bs.sizeDp);
      FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // The content is inset by the stroke width so it sits inside the stroke rather than under
      // it. The corner radius is a quarter of the width, so an 8px stroke gives a 2px radius.
      contentParams.setMargins(width, width, width, width);
      GradientDrawable borderDrawable = new GradientDrawable();
      borderDrawable.setStroke(width, border1Color);
      borderDrawable.setCornerRadius(width / 4.0f);
      border = new FrameLayout(content.getContext());
      MainLooperProvider.get().setBackground(border, borderDrawable);
      border.addView(content, contentParams);
    }
    if (border == null) {
      Drawable contentBg = content.getBackground();
      LayerDrawable layered = null;
      if (contentBg instanceof LayerDrawable) {
        LayerDrawable layerDrawable = (LayerDrawable) contentBg;
        // Only the first layer of a non-empty LayerDrawable is considered for rounding.
        if (layerDrawable.getNumberOfLayers() > 0) {
          layered = layerDrawable;
          contentBg = layerDrawable.getDrawable(0);
        }
      }
      // A ColorDrawable cannot round its corners, so it is replaced by a GradientDrawable of the
      // same color and set as the background, or as the first layer of a LayerDrawable.
      if (contentBg instanceof ColorDrawable) {
        GradientDrawable colored = new GradientDrawable();
        colored.setColor(((ColorDrawable) contentBg).getColor());
        if (layered != null) {
          // Swaps the rounded replacement into the first layer, found by that layer's id, so any
          // other layers stay unchanged.
          layered.setDrawableByLayerId(layered.getId(0), colored);
        } else {
          MainLooperProvider.get().setBackground(content, colored);
        }
        contentBg = colored;
      }
      if (contentBg instanceof GradientDrawable) {
        final GradientDrawable gd = (GradientDrawable) contentBg;
        gd.setCornerRadius(Dimensions.dpToPx(2.0f));
      }
    }
    int margin = 0;
    // The outer padding is 32dp in fullscreen, 16dp when the smallest screen width is at least
    // 360dp, and 8dp below that.
    if (Handlers.isFullScreen(content.getContext())) {
      // Fullscreen mode.
      margin = (int) Dimensions.dpToPx(32.0f);
    } else if (content.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 360) {
      // Default margins to use for 360dp devices and up.
      margin = (int) Dimensions.dpToPx(16.0f);
    } else {
      // If the screen gets really small, make the margins more narrow.
      margin = (int) Dimensions.dpToPx(8.0f);
    }

    RelativeLayout shadowInner =
        new RelativeLayout(content.getContext());
    shadowInner.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // -1 is the MATCH_PARENT value, so the content or frame fills the layout's width and height
    // inside the padding.
    shadowInner.addView(border == null ? content : border, -1, -1);
    shadowInner.setPadding(margin, margin, margin, margin);
    return shadowInner;
  }
}
