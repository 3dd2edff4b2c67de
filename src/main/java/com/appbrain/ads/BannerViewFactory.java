/*
 * Builds banner content for a given space. It picks a size bucket from the width and height,
 * chooses a layout font and factory, and packs the layout, theme and text choices into one
 * tracking code. It returns the layout together with an analytics query string. The same tracking
 * code goes to the BannerClickListener, so clicks report the code that was shown.
 */
package com.appbrain.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.appbrain.AdId;

/**
 * Creates the banner layout for the available size.
 */
public final class BannerViewFactory extends BannerContentFactory {
  /**
   * sizeIndexes maps buttonTextIndex (0 to 3) to a LocalizedStrings entry, and textIndexes maps
   * mainTextIndex (0 to 2); other values throw ArrayIndexOutOfBoundsException.
   */
  public static final int[] sizeIndexes = new int[] { 0, 1, 2, 3 };
  public static final int[] textIndexes = new int[] { 23, 4, 24 };

  public final Context context;
  public final ActivityPrintOptions request;

  public BannerViewFactory(Context context, ActivityPrintOptions request) {
    this.context = context;
    this.request = request;
  }

  @Override
  public BannerContent createContent(int width, int height) {
    // Determine banner size based on available width and height.
    int size;
    // A zero width or height gives size 3, a width of 200 dp or more gives 1, at least 50 by 50 dp
    // gives 2, and anything smaller falls back to 3.
    if (width == 0 || height == 0) {
      size = 3;
    } else {
      if (width >= com.appbrain.util.UiUtils.dpToPx(200)) {
        size = 1;
      } else if (width >= com.appbrain.util.UiUtils.dpToPx(50)
          && height >= com.appbrain.util.UiUtils.dpToPx(50)) {
        size = 2;
      } else {
        size = 3;
      }
    }
    int bannerSize = BannerSizes.ordinalOf(size);
    int layoutFontIdx;
    LayoutFactory2 layoutFactory;
    // A bucket of 2 yields no banner (null), 1 forces font index 7 with the default font, and 0 or
    // any other value uses the requested layout index.
    switch (bannerSize) {
      case 0:
      default:
        layoutFontIdx = request.layoutIndex;
        layoutFactory = LayoutFactory.fonts[layoutFontIdx];
        break;
      case 1:
        layoutFontIdx = 7;
        layoutFactory = LayoutFactory.defaultFont;
        break;
      case 2:
        return null;
    }

    AdId adId = request.adId;
    int themeIdx = request.themeIndex;
    // Bit-packed code: layout font shifted left 4, plus theme, buttonTextIndex shifted left 7 and
    // mainTextIndex shifted left 10. Font 7, theme 2, button 1 and main 2 give 112 + 2 + 128 +
    // 2048 = 2290. The fields stay apart only while theme is below 16 and the font and button
    // indexes are below 8.
    int adSubType =
        (layoutFontIdx << 4) + themeIdx + (request.buttonTextIndex << 7);
    int trackingCode = adSubType
        + (request.mainTextIndex << 10);
    BannerClickListener cl = new BannerClickListener(this, adId, trackingCode);

    AdTheme theme = LayoutFactory.themes[themeIdx];
    String locale = context.getResources().getConfiguration().locale.getLanguage();
    String buttonText = LocalizedStrings.get(locale, sizeIndexes[request.buttonTextIndex]);
    String mainText = LocalizedStrings.get(locale, textIndexes[request.mainTextIndex]);

    BannerRequest br =
        new BannerRequest(buttonText, mainText, theme, width, height, cl);
    RelativeLayout layout = layoutFactory.createLayout(context, br);
    // The query string starts with &bt= and the tracking code, for example &bt=2290. &id= follows
    // only when an ad ID is set, and &tag= also needs a non-null result from AdLauncher.toTag.
    StringBuilder utmString = new StringBuilder("&bt=");
    utmString.append(String.valueOf(trackingCode));
    if (adId != null) {
      String id = String.valueOf(adId.getIndex());
      utmString.append("&id=").append(id);
      String utmExtra = AdLauncher.toTag(request.analyticsString);
      if (utmExtra != null) {
        utmString.append("&tag=").append(utmExtra);
      }
    }
    return new BannerContent(layout, utmString.toString());
  }

}
