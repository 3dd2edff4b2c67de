/*
 * Static helpers for several ad SDK integrations, plus an abstract base whose subclasses supply
 * message, state and timeout callbacks. The helpers build or adjust ad objects, map styling
 * assets, wrap streams as okio sinks and sources, and decide whether an ad view is visible or
 * covered. For coverage checks, isMostlyCovered filters the view, then walks its ancestors and
 * hands overlapping siblings to overlapsEnough and isCoveredByChildren, which report through the
 * shared static flag obstructed. The instance methods run compare-and-set and swap-to-sentinel
 * operations on waiter, listener and value fields through atomic field updaters.
 */
package _COROUTINE;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.focus.f;
import androidx.compose.ui.semantics.k_2;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.audio.u;

import com.explorestack.protobuf.u7;
import com.google.ads.mediation.bigo.g_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.uploader.shaded.guava.util.concurrent.i_2;
import com.google.uploader.shaded.guava.util.concurrent.j_2;
import com.mbridge.msdk.internal.codec2.e_2;
import com.moloco.sdk.internal.services.r_2;
import com.moloco.sdk.internal.v0;
import com.moloco.sdk.internal.x;
import com.moloco.sdk.internal.y;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t1;
import com.tappx.ads.i8;

import io.bidmachine.core.l_2;
import io.bidmachine.iab.utils.o_2;
import io.bidmachine.internal.q_2;
import io.bidmachine.protobuf.AdExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.collections.p_2;
import kotlin.collections.w;
import kotlin.n_2;

import okio.d_2;
import okio.r0;

import org.json.JSONException;
import org.json.JSONObject;

import ru.rustore.sdk.imaging.internal.m_2;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;

public abstract class b_2 {

   /**
    * When false, getDrawableCompat skips the appcompat lookup. It is set false for good the first
    * time that lookup throws NoClassDefFoundError, and it is volatile so other threads see the
    * change.
    */
   public static volatile boolean useAppCompatResources = true;
   /**
    * Written by isCoveredByChildren and read as its result. isMostlyCovered sets it back to false
    * after each use, so every check must start with it false.
    */
   public static boolean obstructed;

   /**
    * Returns either a g_2 ready to load the ad or an n_2 wrapping an IllegalArgumentException when
    * the slot id is missing, so callers must test the returned type. The bid response and
    * watermark are kept only when bidding is true and are null for non-bidding loads.
    */
   public static Object createBigoNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, boolean bidding) {
      Context context = mediationNativeAdConfiguration.getContext();
      Bundle serverParameters = mediationNativeAdConfiguration.getServerParameters();
      String watermarkValue = null;
      String response = mediationNativeAdConfiguration.getBidResponse();
      String bidResponse = bidding ? response : null;
      String slotId = serverParameters.getString("slot_id");
      String watermark = mediationNativeAdConfiguration.getWatermark();
      if (bidding) {
         watermarkValue = watermark;
      }
      if (TextUtils.isEmpty(slotId)) {
         // Builds the error with code 101 and the mediation domain string, and also passes the
         // load callback.
         AdError error = u7.m(101, "Missing or empty Bigo Slot Id", "com.google.ads.mediation.bigo", mediationAdLoadCallback);
         return new n_2(new IllegalArgumentException(error.toString()));
      }
      return new g_2(mediationAdLoadCallback, bidResponse, slotId, new MediaView(context), new AdOptionsView(context), watermarkValue);
   }

   public static final okio.c outputStreamSink(OutputStream out) {
      return new okio.c(out, new r0(), (byte) 1);
   }

   public static final d_2 inputStreamSource(InputStream inputStream) {
      return new d_2(inputStream, new r0());
   }

   /**
    * Copies a ControlAsset into a new o_2 style. Returns null when obj is not a ControlAsset or
    * when any step throws. Fill and stroke colours are converted through n_2.L.
    */
   public static o_2 convertControlAsset(Object obj) {
      if (!(obj instanceof AdExtension.ControlAsset)) {
         return null;
      }
      AdExtension.ControlAsset controlAsset = (AdExtension.ControlAsset) obj;
      try {
         o_2 viewStyle = new o_2();
         viewStyle.U(controlAsset.getMargin());
         viewStyle.b0(controlAsset.getPadding());
         viewStyle.s = controlAsset.getContent();
         viewStyle.c = io.bidmachine.util.n_2.L(controlAsset.getFill());
         viewStyle.w = controlAsset.getFontStyle();
         viewStyle.c0(controlAsset.getWidth());
         viewStyle.O(controlAsset.getHeight());
         viewStyle.j = controlAsset.getHideafter();
         String xValue = controlAsset.getX();
         Handler handler = l_2.a;
         // Horizontal gravity: center, left or right
         Integer horizontalGravity = null;
         // The numbers are android.view.Gravity constants: center_horizontal 1, left 3, right 5.
         // An empty or unknown value leaves the gravity null.
         if (!TextUtils.isEmpty(xValue)) {
            switch (xValue) {
               case "center":
                  horizontalGravity = 1;
                  break;
               case "left":
                  horizontalGravity = 3;
                  break;
               case "right":
                  horizontalGravity = 5;
                  break;
            }
         }
         viewStyle.f = horizontalGravity;
         String yValue = controlAsset.getY();
         // Vertical gravity: top, center_vertical or bottom
         Integer verticalGravity = null;
         // Vertical values use Gravity top 48, center_vertical 16 and bottom 80, and anything else
         // stays null.
         if (!TextUtils.isEmpty(yValue)) {
            switch (yValue) {
               case "top":
                  verticalGravity = 48;
                  break;
               case "center":
                  verticalGravity = 16;
                  break;
               case "bottom":
                  verticalGravity = 80;
                  break;
            }
         }
         viewStyle.g = verticalGravity;
         viewStyle.i = controlAsset.getOpacity();
         viewStyle.d = controlAsset.getOutlined();
         viewStyle.b = io.bidmachine.util.n_2.L(controlAsset.getStroke());
         viewStyle.t = controlAsset.getStrokeWidth();
         viewStyle.h = controlAsset.getStyle();
         viewStyle.e = controlAsset.getVisible();
         return viewStyle;
      } catch (Throwable e) {
         return null;
      }
   }

   /**
    * Returns the campaign unchanged when data is empty. Data without the substring "notice" is
    * read as a coordinate payload, like the one buildOrientationJson produces. Otherwise its keys
    * are merged into the campaign's JSON. Most failures return the original campaign.
    */
   public static com.mbridge.msdk.foundation.entity.g_2 applyNoticeData(com.mbridge.msdk.foundation.entity.g_2 campaign, String data) {
      if (TextUtils.isEmpty(data)) {
         return campaign;
      }
      if (TextUtils.isEmpty(data) && campaign == null) {
         return null;
      }
      if (!data.contains("notice")) {
         try {
            // Round-trips the campaign through JSON to work on a fresh copy, and falls back to the
            // original object when parsing yields null.
            JSONObject campaignJson = com.mbridge.msdk.foundation.entity.g_2.I(campaign);
            com.mbridge.msdk.foundation.entity.g_2 parsed = com.mbridge.msdk.foundation.entity.g_2.U(campaignJson);
            if (parsed == null) {
               parsed = campaign;
            }
            if (!TextUtils.isEmpty(data)) {
               String unitId = campaignJson.optString("unitId");
               if (!TextUtils.isEmpty(unitId)) {
                  parsed.Q = unitId;
               }
               // The coordinate object is read under the same a_2.e key that buildOrientationJson
               // writes. A missing x or y key makes getString throw, and the outer catch then
               // returns the original campaign.
               JSONObject coordinates = new JSONObject(data).optJSONObject(com.mbridge.msdk.internal.s3.a_2.e);
               String xText;
               String yText;
               if (coordinates != null) {
                  String xString = coordinates.getString(com.mbridge.msdk.internal.s3.a_2.c);
                  String yString = coordinates.getString(com.mbridge.msdk.internal.s3.a_2.d);
                  // Empty coordinates become the -999 marker, which is passed through unconverted.
                  // For example, x "120" becomes Q(context, 120) and y "" stays "-999".
                  int parsedX = Integer.parseInt(TextUtils.isEmpty(xString) ? "-999" : xString);
                  int parsedY = Integer.parseInt(TextUtils.isEmpty(yString) ? "-999" : yString);
                  xText = parsedX != -999
                        ? String.valueOf(com.mbridge.msdk.internal.k4.o_2.Q(com.mbridge.msdk.foundation.controller.a_2.g().c, parsedX))
                        : "-999";
                  yText = parsedY != -999
                        ? String.valueOf(com.mbridge.msdk.internal.k4.o_2.Q(com.mbridge.msdk.foundation.controller.a_2.g().c, parsedY))
                        : "-999";
               } else {
                  xText = "-999";
                  yText = "-999";
               }
               parsed.X = com.mbridge.msdk.internal.s.b_2.a(parsed.X, xText, yText);
               String noticeUrl = parsed.getNoticeUrl();
               // For coordinates {x:"120", y:""}, the URL gets "&x=<converted 120>&y=-999"
               // appended, using the actual key names a_2.c and a_2.d. All other keys are copied
               // as they are, and iteration order follows JSONObject.
               if (coordinates != null) {
                  // Append every coordinate entry as a query parameter to the notice URL
                  Iterator<String> keys = coordinates.keys();
                  StringBuilder builder = new StringBuilder();
                  while (keys.hasNext()) {
                     builder.append("&");
                     String key = keys.next();
                     String value = coordinates.optString(key);
                     if (com.mbridge.msdk.internal.s3.a_2.c.equals(key)
                           || com.mbridge.msdk.internal.s3.a_2.d.equals(key)) {
                        if (TextUtils.isEmpty(value)) {
                           value = "-999";
                        }
                        int parsedValue = Integer.parseInt(value);
                        if (parsedValue != -999) {
                           value = String.valueOf(com.mbridge.msdk.internal.k4.o_2.Q(com.mbridge.msdk.foundation.controller.a_2.g().c, parsedValue));
                        } else {
                           value = "-999";
                        }
                     }
                     builder.append(key);
                     builder.append("=");
                     builder.append(value);
                  }
                  parsed.m1 = noticeUrl + builder;
               }
            }
            return parsed;
         } catch (Throwable e) {
            return campaign;
         }
      }
      // Notice payload path: every notice key overwrites the campaign's field of the same name.
      JSONObject campaignJson;
      JSONObject noticeJson;
      try {
         campaignJson = com.mbridge.msdk.foundation.entity.g_2.I(campaign);
         noticeJson = new JSONObject(data);
      } catch (JSONException e) {
         e.getMessage();
         int logLevel = e_2.a;
         return campaign;
      }
      try {
         // When the notice carries no deep_link, the campaign's own deep_link is blanked to ""
         // rather than kept.
         if (!noticeJson.has("deep_link")) {
            campaignJson.put("deep_link", "");
         }
      } catch (Exception e) {
         e.getMessage();
         int logLevel = e_2.a;
      }
      try {
         Iterator<String> keys = noticeJson.keys();
         while (keys.hasNext()) {
            String key = keys.next();
            // getString stores each value as a string, whatever its JSON type.
            campaignJson.put(key, noticeJson.getString(key));
         }
         com.mbridge.msdk.foundation.entity.g_2 parsed = com.mbridge.msdk.foundation.entity.g_2.U(campaignJson);
         String unitId = campaignJson.optString("unitId");
         if (!TextUtils.isEmpty(unitId)) {
            parsed.Q = unitId;
         }
         return parsed;
      } catch (JSONException e) {
         e.getMessage();
         int logLevel = e_2.a;
         return campaign;
      }
   }

   /**
    * Builds the publisher ad from the given callbacks plus a provider config and provider state
    * read from shared holders through getValue(). A new i8 wraps the recorder for each ad.
    */
   public static com.moloco.sdk.internal.publisher.a_2 createPublisherAd(
      AdShowListener adShowListener,
      r_2 eventService,
      com.moloco.sdk.internal.services.events.c eventListener,
      kotlin.jvm.functions.a_2 firstFunction,
      kotlin.jvm.functions.a_2 secondFunction,
      AdFormatType adFormatType,
      com.moloco.sdk.acm.recorder.c recorder,
      kotlin.jvm.functions.a_2 thirdFunction,
      f focusCallback,
      kotlin.jvm.functions.a_2 lastFunction,
      int defaultsMask) {
      v0 providerConfig = (v0) com.moloco.sdk.internal.a_2.a.getValue();
      x providerState = (x) y.a.getValue();
      i8 typedHolder = new i8(recorder);
      // Bits of the mask mark arguments that take their default (null)
      f focusCallbackOrNull = (defaultsMask & 0x800) != 0 ? null : focusCallback;
      kotlin.jvm.functions.a_2 lastFunctionOrNull = (defaultsMask & 0x1000) != 0 ? null : lastFunction;
      return new com.moloco.sdk.internal.publisher.a_2(adShowListener, eventService, eventListener, firstFunction, secondFunction, providerConfig, providerState, adFormatType, recorder, typedHolder, thirdFunction, focusCallbackOrNull, lastFunctionOrNull);
   }

   /**
    * Needs keys ver, scn, fst, lst, csd and lsd. A missing key, a wrong type or a version that
    * fails to parse makes the method return null rather than throw.
    */
   public static q_2 parseSessionInfo(JSONObject jSONObject) {
      try {
         io.bidmachine.util.version.a_2 version = m_2.K(jSONObject.getString("ver"));
         if (version == null) {
            throw new IllegalArgumentException("Required value was null.");
         }
         return new q_2(version, jSONObject.getInt("scn"), jSONObject.getLong("fst"), jSONObject.getLong("lst"), jSONObject.getLong("csd"), jSONObject.getLong("lsd"));
      } catch (Throwable e) {
         return null;
      }
   }

   /**
    * Writes the JSON payload that applyNoticeData reads back under key a_2.e: two coordinates, the
    * mode, the screen orientation and an o_2.p0 value. It depends on a_2.g().c holding a context;
    * otherwise the catch leaves result as "{}".
    */
   public static String buildOrientationJson(
      int mode, float touchX, float touchY) {
      JSONObject result = new JSONObject();
      try {
         JSONObject payload = new JSONObject();

         // Mode 4 writes the -999 marker instead of converting the touch point.
         if (mode == 4) {
            payload.put(com.mbridge.msdk.internal.s3.a_2.c, -999);
            payload.put(com.mbridge.msdk.internal.s3.a_2.d, -999);
         } else {
            payload.put(com.mbridge.msdk.internal.s3.a_2.c, com.mbridge.msdk.internal.k4.o_2.e0(com.mbridge.msdk.foundation.controller.a_2.g().c, touchX));
            payload.put(com.mbridge.msdk.internal.s3.a_2.d, com.mbridge.msdk.internal.k4.o_2.e0(com.mbridge.msdk.foundation.controller.a_2.g().c, touchY));
         }

         payload.put(com.mbridge.msdk.internal.s3.a_2.h, mode);
         // This is Configuration.orientation, which is 1 for portrait and 2 for landscape.
         int screenOrientation = com.mbridge.msdk.foundation.controller.a_2.g().c.getResources().getConfiguration().orientation;
         payload.put(com.mbridge.msdk.internal.s3.a_2.f, screenOrientation);
         payload.put(com.mbridge.msdk.internal.s3.a_2.g, com.mbridge.msdk.internal.k4.o_2.p0(com.mbridge.msdk.foundation.controller.a_2.g().c));

         result.put(com.mbridge.msdk.internal.s3.a_2.e, payload);
      } catch (Exception e) {
         e.getMessage();
         int logLevel = e_2.a;
      }
      return result.toString();
   }

   /**
    * With seconds 5 and text "Skip": a language containing "zh" gives "Skip5s" when compact and
    * "5s Skip" when not. Any other language gives "Skip 5s". Null text is treated as empty, so the
    * last case gives " 5s".
    */
   public static String formatSeconds(int seconds, String text, String language, boolean compact) {
      if (TextUtils.isEmpty(text)) {
         text = "";
      }
      if (!TextUtils.isEmpty(language) && language.contains("zh")) {
         if (compact) {
            return text + seconds + "s";
         }
         return seconds + "s " + text;
      }
      return text + " " + seconds + "s";
   }


   /**
    * Treats a view as drawn on top only if it is not tagged "mb_wm", its alpha is above 0.5, and
    * it has no background or a background alpha above 127. An alpha of exactly 0.5 counts as not
    * shown.
    */
   public static boolean isViewShown(View view) {
      boolean transparent;
      boolean backgroundTransparent;
      if ((view.getTag() instanceof String) && "mb_wm".equals(view.getTag())) {
         return false;
      }
      if (view.getAlpha() <= 0.5f) {
         transparent = true;
      } else {
         transparent = false;
      }
      if (transparent) {
         return false;
      }
      if (view.getBackground() != null && view.getBackground().getAlpha() <= 127) {
         backgroundTransparent = true;
      } else {
         backgroundTransparent = false;
      }
      if (backgroundTransparent) {
         return false;
      }
      return true;
   }

   /**
    * Returns true when the view should be treated as not visible: null, not VISIBLE (0), alpha
    * below 0.5, detached, inside a non-visible parent, too little on screen, or covered by a later
    * sibling of itself or of any ancestor.
    */
   public static boolean isMostlyCovered(View view, int mode) {
      if (view == null) {
         return true;
      }
      if (view.getVisibility() != 0) {
         int logLevel = e_2.a;
         return true;
      }
      if (view.getAlpha() < 0.5f) {
         int logLevel = e_2.a;
         return true;
      }
      if (view.getParent() == null) {
         int logLevel = e_2.a;
         return true;
      }
      if (view.getParent() != null && (view.getParent() instanceof ViewGroup) && ((ViewGroup) view.getParent()).getVisibility() != 0) {
         int logLevel = e_2.a;
         return true;
      }
      Rect rect = new Rect();
      boolean globalVisibleRect = view.getGlobalVisibleRect(rect);
      // Mode 1 needs any visible area at all. Other modes need more than half: a 100x100 measured
      // view needs more than 5000 visible pixels.
      float ratio = mode == 1 ? 0.0f : 0.5f;
      boolean largeEnough = (rect.bottom - rect.top) * (rect.right - rect.left) > (view.getMeasuredHeight() * view.getMeasuredWidth()) * ratio;
      int logLevel = e_2.a;
      if (globalVisibleRect && largeEnough) {
         // Walk up the hierarchy and check siblings drawn above each ancestor
         View current = view;
         // Children after current in the parent are drawn later, so in the default drawing order
         // they sit on top. Each one is tested against the original view, not against the
         // ancestor.
         while (current.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) current.getParent();
            int currentIndex = -1;
            int index = 0;
            while (true) {
               if (index < parent.getChildCount()) {
                  if (parent.getChildAt(index) == current) {
                     currentIndex = index;
                     break;
                  }
                  index++;
               } else {
                  break;
               }
            }
            for (int siblingIndex = currentIndex + 1; siblingIndex < parent.getChildCount(); siblingIndex++) {
               View childAt = parent.getChildAt(siblingIndex);
               if (childAt.getVisibility() == 0) {
                  boolean overlaps = overlapsEnough(view, childAt, ratio);
                  parent.toString();
                  childAt.toString();
                  logLevel = e_2.a;
                  if (overlaps) {
                     if (childAt instanceof ViewGroup) {
                        ViewGroup childGroup = (ViewGroup) childAt;
                        // A covering group with children is judged by its descendants instead of
                        // by its own alpha. The shared flag is reset right after the call so the
                        // next check starts false.
                        if (childGroup.getChildCount() > 0) {
                           boolean covered = isCoveredByChildren(view, childGroup, ratio);
                           obstructed = false;
                           if (covered) {
                              return true;
                           }
                           continue;
                        }
                     }
                     if (isViewShown(childAt)) {
                        return true;
                     }
                  }
               }
            }
            current = parent;
         }
         logLevel = e_2.a;
         return false;
      }
      return true;
   }

   /**
    * Compares the view's global visible rect with the other view's rect. Without an intersection
    * it is always false.
    */
   public static boolean overlapsEnough(View view, View other, float ratio) {
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);
      Rect otherRect = new Rect();
      other.getGlobalVisibleRect(otherRect);
      Rect intersection = new Rect();
      if (intersection.setIntersect(rect, otherRect)) {
         int intersectionArea = intersection.width() * intersection.height();
         int visibleArea = rect.width() * rect.height();
         int measuredArea = view.getMeasuredWidth() * view.getMeasuredHeight();
         // With ratio 0, any overlap counts, except when the view is fully on screen and the
         // overlap is smaller than its measured area.
         if (ratio == 0.0f) {
            if (visibleArea >= measuredArea && intersectionArea < measuredArea) {
               return false;
            }
         } else {
            // With measured 10000 and ratio 0.5, the threshold is 5000, and an overlap of 5000 or
            // more counts. For an overlap of 3000: a fully visible view gives false, while a
            // clipped view with 6000 visible has only 3000 uncovered (at most 5000) and gives
            // true.
            float threshold = measuredArea * ratio;
            if (!(intersectionArea >= threshold)) {
               int uncoveredArea = visibleArea - intersectionArea;
               if (intersectionArea + uncoveredArea >= measuredArea ? !(intersectionArea > threshold) : !(uncoveredArea <= threshold)) {
                  return false;
               }
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Searches descendants in order for a visible, overlapping child that is a visible WebView or
    * passes isViewShown, and records a hit in the static obstructed flag. The result of each
    * recursive call is ignored, but the shared flag carries it up to the final return.
    */
   public static boolean isCoveredByChildren(View view, ViewGroup viewGroup, float ratio) {
      for (int index = 0; index < viewGroup.getChildCount(); index++) {
         int logLevel = e_2.a;
         View childAt = viewGroup.getChildAt(index);
         if (childAt.getVisibility() == 0 && overlapsEnough(view, childAt, ratio)) {
            if ((childAt instanceof WebView) && childAt.getVisibility() == 0) {
               obstructed = true;
            }
            if (isViewShown(childAt)) {
               obstructed = true;
            }
            // Stops at the first obstructing child. The caller must reset the flag afterwards.
            if (obstructed) {
               break;
            }
            if (childAt instanceof ViewGroup) {
               isCoveredByChildren(view, (ViewGroup) childAt, ratio);
            }
         }
      }
      return obstructed;
   }

   /**
    * Returns false only when the view's action string is "click...|alecfc" and its effect data has
    * e set to false. Every other case returns true, including a null viewData, which throws and is
    * caught.
    */
   public static boolean isClickEffectEnabled(View view, com.mbridge.msdk.dycreator.viewdata.base.a_2 viewData) {
      try {
         if (view != null && (view instanceof com.mbridge.msdk.internal.s2.a_2)) {
            String actionDes = ((com.mbridge.msdk.internal.s2.a_2) view).getActionDes();
            if (!TextUtils.isEmpty(actionDes)) {
               String[] split = actionDes.split("\\|");
               if (split != null && split.length >= 2 && !TextUtils.isEmpty(split[0]) && split[0].startsWith("click")) {
                  if (!TextUtils.isEmpty(split[1]) && split[1].equals("alecfc") && viewData.getEffectData() != null) {
                     return viewData.getEffectData().e;
                  }
                  return true;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return true;
   }


   /**
    * An action such as "visible|parent" on an s2.a_2 group sets it to GONE (8). Any other action,
    * or any other kind of group, leaves it unchanged.
    */
   public static void applyVisibilityAction(ViewGroup viewGroup, String action) {
      if (viewGroup instanceof com.mbridge.msdk.internal.s2.a_2) {
         if (!TextUtils.isEmpty(action)) {
            try {
               String[] parts = action.split("\\|");
               if (parts != null && parts.length >= 2 && !TextUtils.isEmpty(parts[0]) && parts[0].startsWith("visible") && !TextUtils.isEmpty(parts[1]) && parts[1].equals("parent")) {
                  viewGroup.setVisibility(8);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Opens the file in append mode, so existing bytes are kept. Any error from opening it is
    * rethrown unchanged through sneakyThrow.
    */
   public static final okio.c openFileSink(File file) {
      try {
         return outputStreamSink(new FileOutputStream(file, true));
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Keeps the file and line of the exception's top frame but renames the class to "_COROUTINE."
    * plus name and the method to "_". The exception must have at least one stack frame.
    */
   public static final StackTraceElement createStackTraceElement(Exception exception, String name) {
      StackTraceElement element = exception.getStackTrace()[0];
      String className = "_COROUTINE.".concat(name);
      return new StackTraceElement(className, "_", element.getFileName(), element.getLineNumber());
   }

   // Sums the absolute offsets between consecutive nodes and checks that the
   // vertical total is smaller than the horizontal one
   public static final boolean isCoordinateRangeValid(ArrayList nodes) {
      // Fewer than two nodes always count as valid.
      if (nodes.size() >= 2) {
         List deltas;
         if (nodes.size() <= 1) {
            deltas = w.b;
         } else {
            ArrayList<androidx.compose.ui.geometry.b_2> deltaList = new ArrayList<>();
            Object previous = nodes.get(0);
            int lastIndex = nodes.size() - 1;
            int index = 0;
            while (index < lastIndex) {
               index++;
               Object current = nodes.get(index);
               k_2 currentNode = (k_2) current;
               k_2 previousNode = (k_2) previous;
               // Each position is a long holding x as float bits in the high 32 bits and y in the
               // low 32. For nodes at (0,0) and (10,3), the delta packs 10 and 3.
               float deltaX = Math.abs(Float.intBitsToFloat((int) (previousNode.g().a() >> 32))
                     - Float.intBitsToFloat((int) (currentNode.g().a() >> 32)));
               float deltaY = Math.abs(Float.intBitsToFloat((int) (previousNode.g().a() & 0xffffffffL))
                     - Float.intBitsToFloat((int) (currentNode.g().a() & 0xffffffffL)));
               long packed = (long) Float.floatToRawIntBits(deltaX) << 32 | Float.floatToRawIntBits(deltaY) & 0xffffffffL;
               deltaList.add(new androidx.compose.ui.geometry.b_2(packed));
               previous = current;
            }
            deltas = deltaList;
         }
         long total;
         // A single delta is used as is. Longer lists are folded left to right with b_2.e.
         if (deltas.size() == 1) {
            total = ((androidx.compose.ui.geometry.b_2) p_2.i0(deltas)).a;
         } else {
            if (deltas.isEmpty()) {
               androidx.compose.ui.util.a_2.b("Empty collection can't be reduced.");
            }
            Object accumulated = p_2.i0(deltas);
            int lastIndex = deltas.size() - 1;
            if (1 <= lastIndex) {
               int index = 1;
               while (true) {
                  long next = ((androidx.compose.ui.geometry.b_2) deltas.get(index)).a;
                  long combined = androidx.compose.ui.geometry.b_2.e(((androidx.compose.ui.geometry.b_2) accumulated).a, next);
                  accumulated = new androidx.compose.ui.geometry.b_2(combined);
                  if (index == lastIndex) {
                     break;
                  }
                  index++;
               }
            }
            total = ((androidx.compose.ui.geometry.b_2) accumulated).a;
         }

         // Passes only when total y is strictly less than total x. With the single delta (10,3), 3
         // < 10 gives true. NaN values fail.
         float totalX = Float.intBitsToFloat((int) (total >> 32));
         if (!(Float.intBitsToFloat((int) (total & 0xffffffffL)) < totalX)) {
            return false;
         }
      }
      return true;
   }

   /**
    * Reports only when toIndex is strictly greater than size, so toIndex equal to size passes.
    */
   public static final void checkRangeBounds(int toIndex, int size) {
      if (toIndex > size) {
         com.mbridge.msdk.config.component.log.a_2.p(androidx.privacysandbox.ads.adservices.java.internal.a_2.k(toIndex, size, "toIndex (", ") is greater than size (", ")."));
      }
   }

   /**
    * Tries the plain column name first, then the backtick-quoted form, since a cursor may report
    * columns as `name`.
    */
   public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
      int columnIndex = cursor.getColumnIndex(name);
      if (columnIndex < 0) {
         int quotedIndex = cursor.getColumnIndex("`" + name + '`');
         if (quotedIndex >= 0) {
            columnIndex = quotedIndex;
         }
      }
      if (columnIndex >= 0) {
         return columnIndex;
      }
      // The column list is built only for the error message. If collecting it fails, "unknown" is
      // used instead.
      String columns;
      try {
         String[] columnNames = cursor.getColumnNames();
         columns = kotlin.collections.m_2.j0(63, columnNames);
      } catch (Exception e) {
         Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
         columns = "unknown";
      }
      io.ktor.http.m_2.B(u.o("column '", name, "' does not exist. Available columns: ", columns));
      return 0;
   }

   /**
    * With the appcompat lookup disabled or not found, falls back to plain Resources with the given
    * theme, or with resourceContext's theme when that is null. An IllegalStateException is
    * rethrown for the app's own package and answered with ContextCompat for other packages.
    */
   public static Drawable getDrawableCompat(Context context, Context resourceContext, int resId, Resources.Theme theme) {
      try {
         if (useAppCompatResources) {
            return getThemedDrawable(resourceContext, resId, theme);
         }
      } catch (NoClassDefFoundError e) {
         useAppCompatResources = false;
      } catch (IllegalStateException e) {
         if (context.getPackageName().equals(resourceContext.getPackageName())) {
            throw e;
         }
         return ContextCompat.getDrawable(resourceContext, resId);
      } catch (Resources.NotFoundException e) {
         /* no op */
      }
      Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
      Resources resources = resourceContext.getResources();
      ThreadLocal threadLocal = androidx.core.content.res.l_2.a;
      return resources.getDrawable(resId, resolvedTheme);
   }

   /**
    * A non-null theme is applied by wrapping the context in a d_2 with that theme and its
    * configuration before the lookup.
    */
   public static Drawable getThemedDrawable(Context context, int resId, Resources.Theme theme) {
      if (theme != null) {
         androidx.appcompat.view.d_2 themeWrapper = new androidx.appcompat.view.d_2(context);
         themeWrapper.b = theme;
         themeWrapper.a(theme.getResources().getConfiguration());
         context = themeWrapper;
      }
      return android.support.v4.media.b_2.t(context, resId);
   }

   /**
    * Works only on API 31 and above, where Configuration.fontWeightAdjustment exists. Returns null
    * when the adjustment is undefined (Integer.MAX_VALUE) or 0, or when typeface is null. For
    * example, weight 400 with adjustment 300 requests 700, passed to t1.t with bounds 1 and 1000.
    */
   public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
      int weight;
      if (Build.VERSION.SDK_INT < 31) {
         return null;
      }
      if (configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
         return null;
      }
      weight = typeface.getWeight();
      return Typeface.create(typeface, t1.t(configuration.fontWeightAdjustment + weight, 1, 1000), typeface.isItalic());
   }

   /**
    * Uses lazySet, an ordered store that does not force other threads to see the write at once.
    */
   public void lazySetNext(i_2 waiter, i_2 next) {
      com.google.uploader.shaded.guava.util.concurrent.f.d.lazySet(waiter, next);
   }

   public void lazySetThread(i_2 waiter, Thread thread) {
      com.google.uploader.shaded.guava.util.concurrent.f.c.lazySet(waiter, thread);
   }

   public void dispatchMessage(Message msg) {
      handleMessage(msg);
   }

   public abstract void setEnabledState(boolean enabled);

   public abstract void setActiveState(boolean active);

   public abstract void onReset();

   public abstract void onStateChanged(int state);

   /**
    * Retries when compareAndSet fails while the field still holds expected, which covers spurious
    * failures. Returns false as soon as another thread has changed the field.
    */
   public boolean casValue(j_2 future, Object expected, Object newValue) {
      AtomicReferenceFieldUpdater updater = com.google.uploader.shaded.guava.util.concurrent.f.g;
      while (!updater.compareAndSet(future, expected, newValue)) {
         if (updater.get(future) != expected) {
            return false;
         }
      }
      return true;
   }

   public boolean casWaiter(j_2 future, i_2 expected, i_2 update) {
      AtomicReferenceFieldUpdater updater = com.google.uploader.shaded.guava.util.concurrent.f.e;
      while (!updater.compareAndSet(future, expected, update)) {
         if (updater.get(future) != expected) {
            return false;
         }
      }
      return true;
   }

   /**
    * Swaps in the shared sentinel and returns the previous listener chain, so each chain is handed
    * out once. Later calls get the sentinel itself.
    */
   public com.google.uploader.shaded.guava.util.concurrent.c clearListeners(j_2 future) {
      com.google.uploader.shaded.guava.util.concurrent.c sentinel = com.google.uploader.shaded.guava.util.concurrent.c.b;
      return (com.google.uploader.shaded.guava.util.concurrent.c) com.google.uploader.shaded.guava.util.concurrent.f.f.getAndSet(future, sentinel);
   }

   /**
    * Same swap for waiters: the caller receives the old waiter list and the field is left holding
    * i_2.c.
    */
   public i_2 getAndClearWaiters(j_2 future) {
      i_2 sentinel = i_2.c;
      return (i_2) com.google.uploader.shaded.guava.util.concurrent.f.e.getAndSet(future, sentinel);
   }

   public abstract void handleMessage(Message message);

   public abstract void onTimeout(int code);

   public abstract boolean isCancelled();

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, and the cast is erased, so a checked
      // exception escapes without a throws clause. The method never returns normally.
      throw (T) thrown;
   }
}
