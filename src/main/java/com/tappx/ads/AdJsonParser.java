/*
 * Turns one ad JSON object into an AdItem. The format string is mapped to a kind, then flags and
 * text fields are read. Optional creative, section, limits and tracking parts are filled through
 * the AdParserBase helpers. An absent optional object leaves the matching AdItem field unset.
 */
package com.tappx.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdJsonParser extends AdParserBase {
    public static final int DEFAULT_TYPE = 0;

    public static AdItem parseAd(JSONObject json) throws JSONException {
        String mediaType = json.optString(JsonKeys.KEY_FORMAT);
        // Unknown or missing formats fall back to kind 1, the same as the banner format.
        int kind = 1;

        if (JsonKeys.FORMAT_BANNER.equals(mediaType)) {
            kind = 1;
        } else if (JsonKeys.FORMAT_INTERSTITIAL.equals(mediaType)) {
            kind = 2;
        } else if (JsonKeys.FORMAT_MREC.equals(mediaType)) {
            kind = 3;
        } else if (JsonKeys.FORMAT_REWARDED.equals(mediaType)) {
            kind = 4;
        }

        AdItem ad = new AdItem(kind);
        // Only the exact string "vast" gives content type 1; anything else, including a missing
        // key, gives 0.
        ad.contentType = "vast".equals(json.optString("cnt")) ? 1 : 0;

        // Sent as a percentage; stored as a ratio clamped to [0, 1].
        float scale = json.optInt(JsonKeys.KEY_RATIO, 100) / 100.0f;
        // For example 50 becomes 0.5, -20 becomes 0 and 150 becomes 1; a missing key defaults to
        // 100, so 1.0.
        if (scale < 0.0f) {
            scale = 0.0f;
        }
        ad.ratio = scale > 1.0 ? 1.0f : scale;

        // A missing key counts as enabled; any value other than 1 disables.
        ad.enabled = json.optInt(JsonKeys.KEY_ENABLED, 1) == 1;
        ad.active = !JsonKeys.MODE_DISABLED.equals(json.optString(JsonKeys.KEY_MODE));

        // isNull is true for absent keys and for JSON null, so body and info keep their defaults
        // in both cases.
        if (!json.isNull("b")) {
            ad.body = json.optString("b");
        }
        if (!json.isNull(JsonKeys.KEY_INFO)) {
            ad.info = json.optString(JsonKeys.KEY_INFO);
        }

        AdCreative creative = parseCreative(json.optJSONObject(JsonKeys.KEY_CREATIVE));
        if (creative != null) {
            ad.creative = creative;
        }

        AdSection composite = null;
        JSONObject compositeJson = json.optJSONObject(JsonKeys.KEY_PRIMARY_SECTION);
        if (compositeJson != null) {
            composite = new AdSection();
            fillSection(composite, compositeJson);
            composite.items = parseItems(compositeJson.optJSONArray(JsonKeys.KEY_SECTION_ITEMS));
        }
        if (composite != null) {
            ad.primarySection = composite;
        }

        AdLimits limits = parseLimits(json.optJSONObject(JsonKeys.KEY_LIMITS));
        if (limits != null) {
            ad.limits = limits;
        }

        AdSection section = null;
        JSONObject sectionJson = json.optJSONObject(JsonKeys.KEY_SECONDARY_SECTION);
        if (sectionJson != null) {
            section = new AdSection();
            fillSection(section, sectionJson);
            AdSection sec = section;
            sec.items = parseItems(sectionJson.optJSONArray(JsonKeys.KEY_SECTION_ITEMS));
        }
        if (section != null) {
            ad.secondarySection = section;
        }

        TrackingSection trackingPart = null;
        JSONObject trackingJson = json.optJSONObject(JsonKeys.KEY_TRACKING);
        if (trackingJson != null) {
            trackingPart = new TrackingSection();
            fillSection(trackingPart, trackingJson);
        }
        if (trackingPart != null) {
            ad.tracking = trackingPart;
        }

        ad.extras = parseExtras(json);
        return ad;
    }
}
