/*
 * Turns one ad JSON object into a SlotConfig. The format string picks a slot format number. Scalar
 * fields such as content type, fraction, active and allowed are then read with defaults. The
 * optional nested objects (protocol settings, banner state, banner, presentation, end card) are
 * parsed only when present, so an absent section leaves the SlotConfig's own value for it
 * untouched. Extras are parsed from the whole object last.
 */
package com.tappx.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseParser extends ResponseParserBase {
    public static final int PARSER_VERSION;

    static {
        PARSER_VERSION = 0;
    }

    public static SlotConfig parseAdFromJson(JSONObject json) throws JSONException {
        String kind = json.optString(AdJsonKeys.FORMAT_KEY);
        // Format defaults to 1, which covers the first format string and also any unknown or
        // missing value; only the second to fourth strings change it.
        int format = 1;
        if (!AdJsonKeys.FIRST_FORMAT.equals(kind)) {
            if (AdJsonKeys.SECOND_FORMAT.equals(kind)) {
                format = 2;
            } else if (AdJsonKeys.THIRD_FORMAT.equals(kind)) {
                format = 3;
            } else if (AdJsonKeys.FOURTH_FORMAT.equals(kind)) {
                format = 4;
            }
        }

        SlotConfig slot = new SlotConfig(format);
        // Content type is 1 only for the exact string "vast"; anything else, including a missing
        // key, gives 0.
        slot.contentType = "vast".equals(json.optString("cnt")) ? 1 : 0;
        // The fraction arrives as a percentage, default 100, and is divided as a float: 40 gives
        // 0.4, 250 gives 2.5 and clamps to 1.0, -10 clamps to 0.0.
        slot.fraction = clamp(json.optInt(AdJsonKeys.FRACTION_KEY, 100) / 100.0f);
        // Active only when the integer is exactly 1, which is also the default; 0 and 2 both give
        // false.
        slot.active = json.optInt(AdJsonKeys.ACTIVE_KEY, 1) == 1;
        // Allowed unless the value equals the disallowed marker exactly, so a missing key counts
        // as allowed.
        slot.allowed = !AdJsonKeys.DISALLOWED_VALUE.equals(json.optString(AdJsonKeys.ALLOWED_KEY));

        // isNull is true both for a missing key and for JSON null, so content stays unset in
        // either case; the alternate content below follows the same rule.
        if (!json.isNull("b")) {
            slot.content = json.optString("b");
        }
        String alternateKey = AdJsonKeys.ALTERNATE_CONTENT_KEY;
        if (!json.isNull(alternateKey)) {
            slot.alternateContent = json.optString(alternateKey);
        }

        ProtocolSettings protocol = parseProtocolSettings(json.optJSONObject(AdJsonKeys.PROTOCOL_KEY));
        if (protocol != null) {
            slot.protocolSettings = protocol;
        }

        JSONObject custom = json.optJSONObject(AdJsonKeys.BANNER_STATE_KEY);
        ItemListState bannerState = null;
        if (custom != null) {
            bannerState = new ItemListState();
            ResponseParserBase.populate(bannerState, custom);
            bannerState.items = ResponseParserBase.parseItems(custom.optJSONArray(AdJsonKeys.ITEMS_KEY));
        }
        if (bannerState != null) {
            slot.bannerState = bannerState;
        }

        BannerSettings banner = parseBanner(json.optJSONObject(AdJsonKeys.BANNER_KEY));
        if (banner != null) {
            slot.banner = banner;
        }

        JSONObject presentation = json.optJSONObject(AdJsonKeys.PRESENTATION_KEY);
        ItemListState presentationState = null;
        if (presentation != null) {
            presentationState = new ItemListState();
            ResponseParserBase.populate(presentationState, presentation);
            presentationState.items = ResponseParserBase.parseItems(presentation.optJSONArray(AdJsonKeys.ITEMS_KEY));
        }
        if (presentationState != null) {
            slot.presentationState = presentationState;
        }

        JSONObject endCard = json.optJSONObject(AdJsonKeys.END_CARD_KEY);
        if (endCard != null) {
            DefaultAdState endCardState = new DefaultAdState();
            ResponseParserBase.populate(endCardState, endCard);
            slot.endCardState = endCardState;
        }

        slot.extras = ResponseParserBase.parseExtras(json);
        return slot;
    }

    /**
     * Bounds a value to the range 0 to 1 inclusive.
     */
    private static float clamp(float value) {
        if (value < 0.0f) return 0.0f;
        if (value > 1.0f) return 1.0f;
        return value;
    }
}
