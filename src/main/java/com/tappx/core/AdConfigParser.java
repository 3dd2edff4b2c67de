/*
 * Turns JSON ad-response objects into model types: request state and its settings holder, end-card
 * action lists, protocol and config button settings, tracker endpoints, info records, ad type,
 * expiry and orientation, "WxH" sizes and bundled URL lists. Keys read with opt* fall back to
 * defaults. Keys read with getJSONObject or getString are required and throw JSONException when
 * absent. parseTrackers, parseActions and parseInfo catch those failures, while
 * parseProtocolSettings, parseConfigBase and parseBundle pass them on. parseActions maps each
 * element through parseEndCardAction, and parseConfigBase builds its close config through
 * parseBundle.
 */
package com.tappx.core;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdConfigParser {
  // Values of the ad type key; parseAdEntry maps each one to its numeric type code.
  public static final String AD_TYPE_FIVE = CipherHelper.decrypt("Z0s98+TEac+mapO900zQZA");
  public static final String AD_TYPE_SIX = CipherHelper.decrypt("UjhhaCwcEZ+voViDfkR/pA");
  public static final String AD_TYPE_THREE = CipherHelper.decrypt("SNfY2H1acX2p46/zyMOc/g");
  public static final String AD_TYPE_FOUR = CipherHelper.decrypt("On2W1poIktAVirYlBse78g");
  public static final String AD_TYPE_DEFAULT = CipherHelper.decrypt("LC4el1lDkKxbZdxa4Qatkw");
  public static final String AD_TYPE_TWO = CipherHelper.decrypt("rj1rf34CVwuKwyr8EiViZg");

  /**
   * The name comes from the first object, only when the key is present and its value is non-empty.
   * Every setting comes from the settings object inside the second object, which must not be null
   * because optJSONObject is called on it. Each integer stays -1 when the settings object or its
   * key is missing, and the text stays null unless its key exists.
   */
  public static RequestState parseRequestState(JSONObject json, JSONObject json_1) {
    final JSONObject optJSONObject = json_1.optJSONObject(JsonKeys.KEY_SETTINGS);
    String optString = null;
    String optString_2 = null;
    int optInt = -1, optInt_1 = -1, optInt_2 = -1, optInt_3 = -1, optInt_4 = -1;
    final RequestState state = new RequestState();
    if (json.has(JsonKeys.KEY_NAME)) {
      optString = json.optString(JsonKeys.KEY_NAME);
      if (!optString.isEmpty()) {
        state.name = optString;
      }
    }

    if (optJSONObject != null) {
      optJSONObject.optInt(JsonKeys.KEY_SETTINGS_DISCARDED, -1);
    }

    if (optJSONObject != null) {
      optInt = optJSONObject.optInt(JsonKeys.KEY_SETTINGS_PRIMARY, -1);
    }

    if (optJSONObject != null) {
      optInt_1 = optJSONObject.optInt(JsonKeys.KEY_SETTINGS_SECONDARY, -1);
    }

    if (optJSONObject != null) {
      optInt_2 = optJSONObject.optInt(JsonKeys.KEY_SETTINGS_TERTIARY, -1);
    }

    if (optJSONObject != null) {
      optInt_3 = optJSONObject.optInt(JsonKeys.KEY_SETTINGS_QUATERNARY, -1);
    }

    if (optJSONObject != null && optJSONObject.has(JsonKeys.KEY_SETTINGS_TEXT)) {
      optString_2 = optJSONObject.optString(JsonKeys.KEY_SETTINGS_TEXT);
    }

    if (optJSONObject != null) {
      optInt_4 = optJSONObject.optInt(JsonKeys.KEY_SETTINGS_FLAG, -1);
    }

    // The flag is true only for a positive value: 1 gives true, while 0 or a missing key (-1)
    // gives false.
    state.config =
        new ConfigHolder2(
            optInt, optInt_1, optInt_2, optInt_3, optInt_4 > 0, optString_2);
    return state;
  }

  /**
   * Matches the string exactly and case-sensitively against five codes. Any other value, null
   * included, returns null, because calling equals on the constant never throws on null.
   * parseActions relies on that null to drop unknown codes.
   */
  public static EndCardAction parseEndCardAction(final String s) {
    EndCardAction endCardAction = null;
    if (JsonKeys.ACTION_SHOW_ENDCARD.equals(s)) {
      endCardAction = EndCardAction.SHOW_ENDCARD;
    } else if (JsonKeys.ACTION_SHOW_ENDCARD_OR_LAST_FRAME.equals(s)) {
      endCardAction = EndCardAction.SHOW_ENDCARD_OR_LAST_FRAME;
    } else if (JsonKeys.ACTION_SHOW_STORE.equals(s)) {
      endCardAction = EndCardAction.SHOW_STORE;
    } else if (JsonKeys.ACTION_CLOSE_AD.equals(s)) {
      endCardAction = EndCardAction.CLOSE_AD;
    } else if ("fcac".equals(s)) {
      endCardAction = EndCardAction.PERFORM_CLICK_AND_CLOSE;
    }
    return endCardAction;
  }

  /**
   * A null object returns null, but the button object is required and its absence throws
   * JSONException. The button counts as enabled unless its enabled value is something other than
   * 1, and both delays default to 0. "tsd" is read from the button, while "tim" is read from the
   * outer object.
   */
  public static ProtocolSettings parseProtocolSettings(final JSONObject o) throws JSONException {

    if (o == null) {
      return null;
    }
    final JSONObject jsonObject = o.getJSONObject(JsonKeys.KEY_PROTOCOL_BUTTON);
    final boolean b = jsonObject.optInt(JsonKeys.KEY_BUTTON_ENABLED, 1) == 1;
    final int optInt = jsonObject.optInt(JsonKeys.KEY_BUTTON_DELAY, 0);
    final int optInt_2 = jsonObject.optInt("tsd", 0);
    final int optInt_3 = o.optInt("tim", 0);
    final ProtocolSettings protocolSettings = new ProtocolSettings(optInt, b);
    protocolSettings.time = optInt_3;
    protocolSettings.secondaryDelay = optInt_2;
    final JSONObject optJSONObject = o.optJSONObject(JsonKeys.KEY_PROTOCOL_POSITION);
    // Placement is assigned only when a position object exists. Horizontal is 1 only for exactly
    // "left" and 2 for anything else, absent included. Vertical is 4 only for "bottom" and 3
    // otherwise.
    if (optJSONObject != null) {
      int h = 1;
      if (!("left".equals(optJSONObject.optString(JsonKeys.KEY_HORIZONTAL_POSITION, "")))) {
        h = 2;
      }
      int i = 3;
      if ("bottom".equals(optJSONObject.optString(JsonKeys.KEY_VERTICAL_POSITION, ""))) {
        i = 4;
      }
      protocolSettings.horizontalPosition = (byte) h;
      protocolSettings.verticalPosition = (byte) i;
    }
    // isNull is true both for a missing key and for an explicit JSON null, so either case leaves
    // the text null.
    protocolSettings.text =
        o.isNull(JsonKeys.KEY_PROTOCOL_TEXT) ? null : o.optString(JsonKeys.KEY_PROTOCOL_TEXT);
    protocolSettings.secondaryText =
        o.isNull(JsonKeys.KEY_PROTOCOL_SECONDARY_TEXT)
            ? null
            : o.optString(JsonKeys.KEY_PROTOCOL_SECONDARY_TEXT);
    return protocolSettings;
  }

  /**
   * A null array yields an empty list. Elements that getString rejects, or that parseEndCardAction
   * does not know, are skipped, so ["x", known] yields a one-element list in input order.
   */
  public static ArrayList parseActions(final JSONArray jsonArray) {
    if (jsonArray == null) {
      return new ArrayList();
    }
    ArrayList<EndCardAction> actions = new ArrayList<EndCardAction>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); ++i) {
      try {
        final EndCardAction endCardAction = parseEndCardAction(jsonArray.getString(i));
        if (endCardAction == null) {
          continue;
        }
        actions.add(endCardAction);
      } catch (Exception ex) {
      }
    }
    return actions;
  }

  /**
   * Each tracker entry needs a type and a URL. An entry lacking either, or one that is not an
   * object, is skipped by the catch and the loop goes on. A later entry of the same type
   * overwrites an earlier one, and an unknown type builds an ErrorInfo that is never stored.
   */
  public static void parseTrackers(final AdEntry adEntry, final JSONObject jsonObject) {
    final JSONArray optJSONArray = jsonObject.optJSONArray(JsonKeys.KEY_TRACKERS);
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); ++i) {
        try {
          final JSONObject jsonObject2 = optJSONArray.getJSONObject(i);
          final String string = jsonObject2.getString(JsonKeys.KEY_TRACKER_TYPE);
          final String string2 = jsonObject2.getString(JsonKeys.KEY_TRACKER_URL);
          // Method code 1 means POST in any letter case and 2 means everything else, with GET as
          // the default. Only POST entries carry a body: the body object's JSON text, or "" when
          // it is absent.
          int c = 2;
          if ("post".equals(
              jsonObject2.optString(JsonKeys.KEY_TRACKER_METHOD, "get").toLowerCase(Locale.US))) {
            c = 1;
          }
          String s = "";
          if (c == 1) {
            final JSONObject optJSONObject = jsonObject2.optJSONObject(JsonKeys.KEY_TRACKER_BODY);
            String string3 = "";
            if (optJSONObject != null) {
              string3 = optJSONObject.toString();
            }
            s = string3;
          }
          final ErrorInfo info = new ErrorInfo(c, string2, s);
          switch (string) {
            case "del":
              adEntry.deliveryTracker = info;
              break;
            case "imp":
              adEntry.impressionTracker = info;
              break;
            case "clk":
              adEntry.clickTracker = info;
              break;
            case "saas":
              adEntry.saasTracker = info;
              break;
          }
        } catch (JSONException ignored) {
        }
      }
    }
    // optDouble without a fallback yields NaN for a missing or non-numeric rate, and in that case
    // the entry keeps its existing rate.
    final double optDouble = jsonObject.optDouble(JsonKeys.KEY_RATE);
    if (!Double.isNaN(optDouble)) {
      adEntry.rate = (float) optDouble;
    }
  }

  /**
   * Uses the same button and position keys as parseProtocolSettings, but horizontal defaults to 2
   * and vertical to 3 even when no position object exists. Every field of configBase is assigned
   * only after all parsing succeeds. A JSONException from the required button object or from
   * parseBundle therefore leaves configBase unchanged.
   */
  public static void parseConfigBase(final ConfigBase configBase, final JSONObject jsonObject)
      throws JSONException {
    final JSONObject jsonObject2 = jsonObject.getJSONObject(JsonKeys.KEY_CONFIG_BUTTON);
    final boolean b = jsonObject2.optInt(JsonKeys.KEY_BUTTON_ENABLED, 1) == 1;
    final int optInt = jsonObject2.optInt(JsonKeys.KEY_BUTTON_DELAY, 0);
    final int optInt_2 = jsonObject2.optInt("tsd", 0);
    int e = 2;
    int n = 3;
    final JSONObject optJSONObject = jsonObject.optJSONObject(JsonKeys.KEY_CONFIG_POSITION);
    if (optJSONObject != null) {
      if ("left".equals(optJSONObject.optString(JsonKeys.KEY_HORIZONTAL_POSITION, ""))) {
        e = 1;
      }

      if ("bottom".equals(optJSONObject.optString(JsonKeys.KEY_VERTICAL_POSITION, ""))) {
        n = 4;
      }
    }
    final String s =
        jsonObject.isNull(JsonKeys.KEY_CONFIG_TEXT)
            ? null
            : jsonObject.optString(JsonKeys.KEY_CONFIG_TEXT);
    CloseConfig h = null;
    final JSONObject optJSONObject2 = jsonObject.optJSONObject(JsonKeys.KEY_CLOSE_CONFIG);
    if (optJSONObject2 != null) {
      // Close is enabled only when its value is exactly 1, and a missing value gives 0. The delay
      // then defaults to 1 when enabled and to 0 otherwise.
      final boolean f = optJSONObject2.optInt(JsonKeys.KEY_CLOSE_ENABLED) == 1;
      final int optInt_3 = optJSONObject2.optInt(JsonKeys.KEY_CLOSE_DELAY, f ? 1 : 0);
      final BundledList bundle = parseBundle(optJSONObject2);
      h = new CloseConfig(f, optInt_3, bundle);
    }
    configBase.enabled = b;
    configBase.delay = optInt;
    configBase.secondaryDelay = optInt_2;
    configBase.horizontalPosition = (byte) e;
    configBase.verticalPosition = (byte) n;
    configBase.text = s;
    configBase.closeConfig = h;
  }

  /**
   * All three keys are required. A null object or any missing key returns null instead of a
   * partial record.
   */
  public static InfoRecord parseInfo(final JSONObject jsonObject) {
    if (jsonObject != null) {
      try {
        final String string = jsonObject.getString(JsonKeys.KEY_INFO_PRIMARY);
        final String string_2 = jsonObject.getString(JsonKeys.KEY_INFO_SECONDARY);
        final String string_3 = jsonObject.getString(JsonKeys.KEY_INFO_TERTIARY);
        return new InfoRecord(string, string_2, string_3);
      } catch (JSONException ignored) {
      }
    }
    return null;
  }

  public static void parseAdEntry(final AdEntry adEntry, final JSONObject jsonObject) {
    if (jsonObject == null) {
      return;
    }
    final int optInt = 1200;
    // Expiration is given in seconds, with a default of 1200 that gives 1,200,000 ms. The
    // multiplication is done in int, so values above 2,147,483 seconds wrap around.
    adEntry.expirationMillis = jsonObject.optInt(JsonKeys.KEY_EXPIRATION, optInt) * 1000;
    System.currentTimeMillis();
    String optString = jsonObject.optString(JsonKeys.KEY_AD_TYPE);
    final String s = AD_TYPE_DEFAULT;
    if (optString == null) {
      optString = s;
    }
    // Five constants map to codes 2 through 6, and any value that matches none of them gives 1.
    final boolean equals = AD_TYPE_THREE.equals(optString);
    int n;
    if (equals) {
      n = 3;
    } else if (AD_TYPE_FOUR.equals(optString)) {
      n = 4;
    } else if (AD_TYPE_FIVE.equals(optString)) {
      n = 5;
    } else if (AD_TYPE_SIX.equals(optString)) {
      n = 6;
    } else if (AD_TYPE_TWO.equals(optString)) {
      n = 2;
    } else {
      int n2 = 1;
      s.equals(optString);
      n = n2;
    }
    adEntry.adType = (byte) n;

    // Orientation is matched case-insensitively under Locale.US: "p" or "P" gives 1, "l" or "L"
    // gives 2, and anything else, such as "portrait", gives 0.
    final String optString2 = jsonObject.optString(JsonKeys.KEY_ORIENTATION);
    int orientation = 0;
    if (optString2 != null) {
      switch (optString2.toLowerCase(Locale.US)) {
        case "p":
          orientation = 1;
          break;
        case "l":
          orientation = 2;
          break;
      }
    }
    adEntry.orientation = (byte) orientation;

  }

  /**
   * Splits on lowercase "x" and parses the first two parts, so "320x50" gives {320, 50} and
   * "1x2x3" gives {1, 2}. Uppercase "X", "320x" (split drops the trailing empty part), "x50" and
   * non-numeric parts return null. The input must not be null.
   */
  public static int[] parseSize(String str) {
    if (str.contains("x")) {
      final String[] split = str.split("x");
      if (split.length >= 2) {
        try {
          final int int1 = Integer.parseInt(split[0]);
          int int2 = Integer.parseInt(split[1]);
          return new int[]{int1, int2};
        } catch (Exception ignored) {
        }
      }
    }
    return null;
  }

  /**
   * Returns null when the items array is absent. Otherwise every element becomes an ErrorInfo in
   * order, and a getString failure propagates as JSONException. The mode is 1 unless the mode
   * string matches the second, third or fourth constant, which give 2, 3 and 4.
   */
  public static BundledList parseBundle(final JSONObject jsonObject) throws JSONException {
    final JSONArray optJSONArray = jsonObject.optJSONArray(JsonKeys.KEY_BUNDLE_ITEMS);
    if (optJSONArray != null) {
      final ArrayList<ErrorInfo> elements = new ArrayList<ErrorInfo>(optJSONArray.length());
      for (int i = 0; i < optJSONArray.length(); ++i) {
        final ErrorInfo info = new ErrorInfo(optJSONArray.getString(i));
        elements.add(info);
      }
      final String optString = jsonObject.optString(JsonKeys.KEY_BUNDLE_MODE);
      int n = 1;
      if (JsonKeys.BUNDLE_MODE_SECOND.equals(optString)) {
        n = 2;
      } else if (JsonKeys.BUNDLE_MODE_THIRD.equals(optString)) {
        n = 3;
      } else if (JsonKeys.BUNDLE_MODE_FOURTH.equals(optString)) {
        n = 4;
      } else {
        JsonKeys.BUNDLE_MODE_DEFAULT.equals(optString);
      }
      return new BundledList(elements, n);
    }
    return null;
  }
}
