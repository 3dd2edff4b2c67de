/*
 * Chooses one app from an ad response and builds a banner for it, or wraps an HTML ad in a
 * WebView. loadBanner asks the shared AdCache for ads through a BannerLoadCallback. createBanner
 * either builds a WebViewHandler for HTML responses or picks a weighted-random app and a renderer
 * type and wraps them in a SingleAppBanner. getBanner later turns that choice into a View at the
 * requested size, appending tracking parameters to the app's click URL.
 */
package com.appbrain.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.appbrain.AdId;
import com.appbrain.promo.PromoSource;
import com.appbrain.util.Callback;
import com.appbrain.util.WebViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Displays a banner for a single app.
 */
public final class SingleAppBanner extends BannerProvider {

  public final Context context;

  /**
   * Renderer type chosen in createBanner, 0 to 3 or 10 for a custom renderer; it also feeds the bt
   * tracking value.
   */
  public final int variant;

  /**
   * Index into LayoutFactory.themes; it is 0 unless the renderer has a layout id.
   */
  public final int slot;

  public final ViewFactory renderer;

  public final ActivityPrintOptions request;

  public final AppOffer app;

  /**
   * Construct a new SingleAppBanner.
   * @param wide whether the request came with its own renderer.
   */
  public SingleAppBanner(Context context, int variant, int slot,
      ViewFactory renderer, ActivityPrintOptions request, AppOffer app,
      boolean wide) {
    this.context = context;
    this.variant = variant;
    this.slot = slot;
    this.renderer = renderer;
    this.request = request;
    this.app = app;
    this.wide = wide;
  }

  /**
   * Whether the request came with its own renderer.
   */
  public final boolean wide;

  @Override
  public final BannerResult getBanner(int width, int height) {
    // Starts at 1, which is kept for custom-renderer banners. Otherwise a zero dimension gives 3,
    // a width of at least 200 dp gives 1, at least 50×50 dp gives 2, and anything smaller gives 3.
    int sizeType = 1;
    if (!wide) {
      if (width == 0 || height == 0) {
        sizeType = 3;
      } else if (width >= com.appbrain.util.Dimensions.dpToPx(200.0F)) {
        sizeType = 1;
      } else if (width >= com.appbrain.util.Dimensions.dpToPx(50.0F)
          && height >= com.appbrain.util.Dimensions.dpToPx(50.0F)) {
        sizeType = 2;
      } else {
        sizeType = 3;
      }
    }
    ViewFactory renderer;
    int variant;
    // The resolved type decides the renderer. 1 uses the default theme renderer with variant 7, 2
    // produces no banner, and anything else keeps the renderer and variant chosen at creation.
    switch (SizeTypes.resolve(sizeType)) {
      case 1:
        renderer = LayoutFactory.defaultTheme;
        variant = 7;
        break;
      case 2:
        return null;
      default:
        renderer = this.renderer;
        variant = this.variant;
    }
    AdTheme theme = LayoutFactory.themes[slot];
    StringBuilder trackingParams = new StringBuilder();
    // Packs variant and slot into one number; for example, variant 7 and slot 2 give 4096 + 7000 +
    // 2 = 11098.
    String bt = String.valueOf(4096 + variant * 1000 + slot);
    trackingParams.append("&bt=").append(bt);
    AdId adId = request.adId;
    // Id and tag are appended only when the request has an ad id, and the tag only when encodeTag
    // returns non-null.
    if (adId != null) {
      String id = String.valueOf(adId.getIndex());
      trackingParams.append("&id=").append(id);
      String tag = ScreenLauncher.encodeTag(request.tag);
      if (tag != null) {
        trackingParams.append("&tag=").append(tag);
      }
    }
    String url = app.clickUrl + trackingParams;
    LinkClickListener listener = new LinkClickListener(this, url);
    ListItem item = new ListItem(
      app.title, app.description, app.iconUrl, listener);
    String logoUrl = com.appbrain.util.ImageUrls.sized(app.imageUrl, height, 3);
    if (logoUrl.startsWith("/")) {
      logoUrl = UrlConfig.imageBase + logoUrl;
    }
    AppTileRequest appTileRequest = new AppTileRequest(
        item, logoUrl, theme, width, height);
    View view = renderer.createView(context, appTileRequest);
    return new BannerResult(view, url);
  }

  /**
   * Requests an ad for the given request and hands the result to the callback.
   *
   * @see BannerProvider
   */
  public static void loadBanner(final Context context,
      final ActivityPrintOptions request, PrintDocsTaskCallback callback) {
    AdId adId = request.adId;
    // Null when the request has no ad id; otherwise the id's index serves as the cache key.
    final Integer key = (adId == null) ? null : adId.getIndex();
    final PromoSource type;
    if (request.hasCustomRenderer()) {
      type = request.customRenderer.source;
    } else {
      type = PromoSource.BANNER;
    }

    // The shared cache is created lazily on first use and stored in AdCache.instance.
    AdCache cache = AdCache.instance;
    if (cache == null) {
      cache = new AdCache();
      AdCache.instance = cache;
    }
    cache.request(type,
        key, request.tag,
        new BannerLoadCallback(context, request, callback));
  }

  public static void createBanner(Callback callback, Context context,
      ActivityPrintOptions request, AdResponse2 adResponse) {
    BannerProvider banner = null;
    // The banner stays null, and the callback receives null, when the response is null, the
    // WebView cannot be created or no app qualifies.
    if (adResponse != null) {
      if (adResponse.ads.isHtml()) {
        WebView webView = WebViews.create(context);
        if (webView != null) {
          WebViews.configure(webView);
          String data = adResponse.ads.getHtml();
          webView.loadData(data, "text/html", "UTF-8");
          WebAdBridge bridge =
              new WebAdBridge(com.appbrain.util.UiUtils.findActivity(context), false,
                  new BannerClickHandler(context, request), request.adId);
          // Exposes the bridge to the page's JavaScript as the global named appbrain.
          webView.addJavascriptInterface(bridge, "appbrain");
          StringBuilder queryParams = new StringBuilder();
          AdId adId = request.adId;
          if (adId != null) {
            String id = String.valueOf(adId.getIndex());
            queryParams.append("&id=").append(id);
            String tag = ScreenLauncher.encodeTag(request.tag);
            if (tag != null) {
              queryParams.append("&tag=").append(tag);
            }
          }
          String bannerUrl =
              adResponse.ads.getBannerUrl() + queryParams + "&html=1";
          banner = new WebViewHandler(webView, bannerUrl);
        }
      } else {
        List<Integer> possibleIndexes = new ArrayList<>();
        for (int i = 0; i < adResponse.ads.getAppCount(); i++) {
          String packageName = adResponse.ads.getPackageName(i);
          // Skips the package picked last time for this response state and any package for which
          // getPackageInfo returns non-null.
          if (!packageName.equals(adResponse.state.lastPackage)
              && com.appbrain.util.PackageUtils.getPackageInfo(packageName) == null) {
            possibleIndexes.add(i);
          }
        }
        int index = -1;
        if (!possibleIndexes.isEmpty()) {
          // Makes a weighted draw. With candidate weights 3 and 1 the total is 4, so a random
          // point of 0 to 2 picks the first app and 3 picks the second. The winner is remembered
          // as lastPackage.
          int totalWeight = 0;
          for (int j : possibleIndexes) {
            totalWeight += adResponse.ads.getWeight(j);
          }
          int randomPoint = com.appbrain.util.RandomUtil.random.nextInt(totalWeight);
          for (int j : possibleIndexes) {
            randomPoint -= adResponse.ads.getWeight(j);
            if (randomPoint < 0) {
              adResponse.state.lastPackage = adResponse.ads.getPackageName(j);
              index = j;
              break;
            }
          }
        }
        AppOffer app = null;
        if (index >= 0) {
          app = new AppOffer(adResponse.ads, index);
        }
        if (app != null) {
          int type;
          ViewFactory renderer;
          if (request.customRenderer != null) {
            type = 10;
            renderer = request.customRenderer;
          } else {
            type = request.layoutIndex;
            // notEmpty says whether the app has an image. The second flag says whether type
            // appears in LayoutFactory.sizes, which binarySearch requires to be sorted.
            boolean notEmpty = !TextUtils.isEmpty(app.imageUrl);
            boolean supportsText = Arrays
                .binarySearch(LayoutFactory.sizes, type) >= 0;
            // A type that is out of range, or whose presence in sizes does not match the image
            // presence, is replaced by a random pick. All four types are candidates when there is
            // an image; otherwise only the types absent from sizes are.
            if (type < 0 || type >= 4 || notEmpty != supportsText) {
              List<Integer> possibleTypes = new ArrayList<>();
              for (int i = 0; i < 4; i++) {
                if (notEmpty
                    || Arrays.binarySearch(LayoutFactory.sizes, i) < 0) {
                  possibleTypes.add(i);
                }
              }
              type = possibleTypes.get(com.appbrain.util.RandomUtil.random
                  .nextInt(possibleTypes.size()));
            }
            switch (type) {
              case 0:
                renderer = new BasicBannerFactory();
                break;
              case 1:
                renderer = new IconBannerFactory();
                break;
              case 2:
                renderer = new GradientAdViewFactory();
                break;
              case 3:
                renderer = new ImageBannerFactory();
                break;
              default:
                io.bidmachine.media3.extractor.ts.o_2.y(
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.j(type,
                        "Invalid index for SingleAppBannerRenderer: "));
                return;
            }
          }
          // Only renderers with a layout id use the requested theme index.
          int slot = renderer.hasLayoutId ? request.themeIndex : 0;
          SingleAppBanner singleApp = new SingleAppBanner(context,
              type, slot, renderer, request, app, request.customRenderer != null);
          banner = singleApp;
        }
      }
    }
    callback.accept(banner);
  }
}
