/*
 * Fills an existing AdConfig2 in place from a JSON ad object, covering its id, title, creative,
 * primary and secondary sections, and extras. A field whose key is absent or null keeps its
 * previous value, except extras, which is always replaced. The static fillAd depends on helpers
 * inherited from AdParserBase, and it cannot use the stored ContextInitializer.
 */
package com.tappx.ads;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdJsonParser2 extends AdParserBase {

  public final ContextInitializer context;

  public AdJsonParser2(ContextInitializer context) {
    this.context = context;
  }

  public static void fillAd(AdConfig2 out, JSONObject json) throws JSONException {
    boolean nonNull;

    // Ad ID
    nonNull = !json.isNull("b");
    if (nonNull) {
      // For a present, non-null value, optString returns its string form, so numeric ids also
      // arrive as text.
      out.id = json.optString("b");
    }

    // Title
    String key = JsonKeys.KEY_TITLE;
    nonNull = !json.isNull(key);
    if (nonNull) {
      out.title = json.optString(key);
    }

    // Creative
    JSONObject creativeJson = json.optJSONObject(JsonKeys.KEY_CREATIVE);
    AdCreative creative = parseCreative(creativeJson);
    if (creative != null) {
      out.creative = creative;
    }

    // Primary section
    JSONObject primaryJson = json.optJSONObject(JsonKeys.KEY_PRIMARY_SECTION);
    AdSection primarySection = null;
    if (primaryJson != null) {
      primarySection = new AdSection();
      fillSection(primarySection, primaryJson);
      JSONArray itemsArr = primaryJson.optJSONArray(JsonKeys.KEY_ITEMS);
      // A missing items array is still passed to parseItems as null, so how parseItems handles
      // null decides the section's item list.
      primarySection.items = parseItems(itemsArr);
    }
    if (primarySection != null) {
      out.primarySection = primarySection;
    }

    // Settings — parsed but not stored on AdConfig2
    parseSettings(json.optJSONObject(JsonKeys.KEY_SETTINGS));

    // Secondary section
    JSONObject secondaryJson = json.optJSONObject(JsonKeys.KEY_SECONDARY_SECTION);
    AdSection secondarySection = null;
    if (secondaryJson != null) {
      secondarySection = new AdSection();
      fillSection(secondarySection, secondaryJson);
      JSONArray itemsArr = secondaryJson.optJSONArray(JsonKeys.KEY_ITEMS);
      secondarySection.items = parseItems(itemsArr);
    }
    if (secondarySection != null) {
      out.secondarySection = secondarySection;
    }

    // Extras
    Map<String, String> rawExtras = parseExtras(json);
    // This assignment is unconditional, so any extras already on out are overwritten even when the
    // JSON carries none.
    out.extras = rawExtras;
  }
}
