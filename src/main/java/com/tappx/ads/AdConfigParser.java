/*
 * Builds a BundledEvent from two JSON objects. The ad object supplies the base fields, the extras
 * and a size string. The response object's nested section supplies an ID, typed extras, a TTL and
 * tracker macros. The static key constants get their values once, in the static initializer, and
 * serve as JSON field names. Parsing runs in a fixed order: base fields first so the body slots
 * exist before tracker values are substituted into them, and sizing last, where a failure aborts
 * the whole parse.
 */
package com.tappx.ads;

import android.os.Bundle;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigParser extends AdParserBase {
    /**
     * JSON field names used for lookups; they have no inline values because each is assigned
     * exactly once in the static block at the end of the class.
     */
    public static final String KEY_ID;
    public static final String KEY_EXTRAS;
    public static final String KEY_TRACKERS;
    public static final String KEY_MACROS;
    public static final String KEY_TYPE;
    public static final String KEY_TTL;
    public static final String KEY_RESPONSE;
    public static final String KEY_TEMPLATE_LARGE;
    public static final String KEY_TEMPLATE_MEDIUM;
    public static final String KEY_TEMPLATE_SMALL;
    public static final String KEY_SIZE;

/**
 * Fully parses the specified ad response, including base, sizing, extras, etc.
 * @param ad The ad object as a JSON.
 * @param response The ad info object as a JSON.
 * @param defaultTtl Default TTL (if it can't be obtained from the response)
 * @return A complete BundledEvent with all the basic parsed data.
 * @throws MissingSizeException If the ad size can't be parsed.
 */
    public static BundledEvent parseAdResponse(final JSONObject ad, final JSONObject response, final int defaultTtl) throws MissingSizeException, JSONException {
        final BundledEvent result = new BundledEvent();
        // Must run before the tracker loop below, because replaceMacro only rewrites body slots
        // that are already non-null when it is called.
        fillBase(result, ad);
        fillExtras(result, ad.optJSONObject(JsonKeys.EXTRAS));

        // getJSONObject and getString throw JSONException when the section or the ID is absent, so
        // these two are mandatory, unlike the extras, trackers and TTL, which are optional.
        final JSONObject data = response.getJSONObject(KEY_RESPONSE);
        final String adId = data.getString(KEY_ID);
        final Bundle extras;

        // ===== Ad info extras
        final JSONObject dataExtras = data.optJSONObject(KEY_EXTRAS);
        // An absent or non-object extras value leaves result.extras null rather than an empty
        // Bundle, so readers must null-check it.
        if (dataExtras == null) {
            extras = null;
        } else {
            final Iterator<String> keys = dataExtras.keys();
            extras = new Bundle();
            while (keys.hasNext()) {
                final String key = keys.next();
                Object boxedValue;
                try {
                    boxedValue = dataExtras.get(key);
                } catch (JSONException ignore) {
                    //Impossible, the key works, just move on
                    continue;
                }
                // Only scalar JSON values are copied; nested objects, arrays and JSONObject.NULL
                // match no branch and are dropped. For example {"a":1,"b":[2],"c":"x"} yields a
                // Bundle holding a=1 as an int and c="x".
                if (boxedValue instanceof Integer) {
                    extras.putInt(key, (Integer) boxedValue);
                } else if (boxedValue instanceof Long) {
                    extras.putLong(key, (Long) boxedValue);
                } else if (boxedValue instanceof Double) {
                    extras.putDouble(key, (Double) boxedValue);
                } else if (boxedValue instanceof Boolean) {
                    extras.putBoolean(key, (Boolean) boxedValue);
                } else if (boxedValue instanceof String) {
                    extras.putString(key, (String) boxedValue);
                }
            }
        }
        result.extras = extras;

        // ===== Ad info TTL, ID and macro replacement
        result.duration = data.optInt(KEY_TTL, defaultTtl);
        result.title = adId;
        final JSONObject trackers = data.optJSONObject(KEY_TRACKERS);
        if (trackers != null) {
            final Iterator<String> trackerKeys = trackers.keys();
            while (trackerKeys.hasNext()) {
                final String key = trackerKeys.next();
                try {
                    // Each tracker key is a literal placeholder and its value is the replacement;
                    // an entry that getString rejects is skipped without stopping the loop.
                    final String value = trackers.getString(key);
                    // Replacements are applied one after another in key iteration order, so a
                    // value that contains another key's text can be rewritten again by a later
                    // entry.
                    replaceMacro(result, key, value);
                } catch (JSONException ignore) {

                }
            }
        }

        // ===== Sizing
        final int[] size = parseSize(ad.getString(JsonKeys.SIZE));
        if (size == null)
            throw new MissingSizeException();
        // Element 0 of the parsed size goes to priority and element 1 goes to position.
        result.priority = size[0];
        result.position = size[1];
        return result;
    }

    /**
     * Replaces every literal occurrence of key with value in each non-null body slot.
     * Pattern.quote keeps regex metacharacters in key literal, and Matcher.quoteReplacement stops
     * $ and \ in value from being read as group references. For example, key "${P}" with value
     * "$1" turns "p=${P}" into "p=$1". Each slot gets a new ResponseBody2 that keeps its kind and
     * label.
     */
    public static void replaceMacro(final BundledEvent result, String key, String value) {
        if (result.primary != null) {
            String newHTML = result.primary.value.replaceAll(Pattern.quote(key), Matcher.quoteReplacement(value));
            result.primary = new ResponseBody2(result.primary.kind, newHTML, result.primary.label);
        }
        if (result.secondary != null) {
            String newHTML = result.secondary.value.replaceAll(Pattern.quote(key), Matcher.quoteReplacement(value));
            result.secondary = new ResponseBody2(result.secondary.kind, newHTML, result.secondary.label);
        }
        if (result.tertiary != null) {
            String newHTML = result.tertiary.value.replaceAll(Pattern.quote(key), Matcher.quoteReplacement(value));
            result.tertiary = new ResponseBody2(result.tertiary.kind, newHTML, result.tertiary.label);
        }
        if (result.quaternary != null) {
            String newHTML = result.quaternary.value.replaceAll(Pattern.quote(key), Matcher.quoteReplacement(value));
            result.quaternary = new ResponseBody2(result.quaternary.kind, newHTML, result.quaternary.label);
        }
    }

    static {
        KEY_TYPE = NodeHelper.decode("93poZZjBiuurmpEnoLn+8A");
        KEY_TTL = NodeHelper.decode("z1WSfDFTLljcsXuTNgQuhw");
        KEY_RESPONSE = NodeHelper.decode("TpIeqY5wTOn5nxfmmaemDg");
        NodeHelper.decode("HdGvihwA9tMW9jAtG5Z60Q");
        KEY_ID = NodeHelper.decode("YESpEXhzZPY6QF+iX8uR8g");
        KEY_EXTRAS = NodeHelper.decode("I2RTbdIGFOgbEI/eXD7pTA");
        KEY_TRACKERS = NodeHelper.decode("I/pQEmQKlNm3lpGS1bYL+Q");
        KEY_MACROS = NodeHelper.decode("iG+mgBqNtiuZUD3OEMyj7g");
        KEY_TEMPLATE_LARGE = NodeHelper.decode("F/t8yr5FjQKjF6cIbBfYMixH+Fztgcl0R+2/K6oLtTj4EMMoRp2DaRLDNFEsET0fjGstI+sKX/px7+POYdCgmUDTMrEq8ygXRWqwiT3aXVk");
        KEY_TEMPLATE_MEDIUM = NodeHelper.decode("F/t8yr5FjQKjF6cIbBfYMixH+Fztgcl0R+2/K6oLtTj4EMMoRp2DaRLDNFEsET0fiWr6eFpl6Y2C    wGKKT1b7SGiaWSOta9zVFF8q78NYp50");
        KEY_TEMPLATE_SMALL = NodeHelper.decode("F/t8yr5FjQKjF6cIbBfYMixH+Fztgcl0R+2/K6oLtTj4EMMoRp2DaRLDNFEsET0fPrd39Yma8i0F    j4yeJ4gVwS8iHmluFBozZNOJHx+5qU4");
        NodeHelper.decode("WbAHWTB1FBrtYHVp67i8eA");
        NodeHelper.decode("wD7tiqYisob3SCbvprbs4Q");
        KEY_SIZE = NodeHelper.decode("KkIRPS49FJ604X5/25Zilw");
    }

}
