/*
 * Parses a JSON string into an ea and writes one s8 entry back to JSON. a reads two required ints,
 * an optional long scaled by l, two strings from a required nested object, and a required map
 * keyed by status names. Only the nine known names become o8 keys in config.f, and each becomes an
 * s8 holding an int and an optional k_2 range. b writes an s8 in the entry shape a reads and
 * leaves out negative range fields.
 */
package com.tappx.a;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 {

    public static final String a = u6.d("6D6l50OM3bDKfKkAPcNRqg");
            
    public static final String b = u6.d("4GQyr30wzDHWVd3cnQmdeQ");
            
    public static final String c = u6.d("4qcFChMrFvjoOVVbgvnYuw");
            
    public static final String d = u6.d("5uIfINZ+IIM0Kdc+D7mSvg");
            
    public static final String e = u6.d("xALNIVbIbiG+9CaEKx7Wnw");
            
    public static final String f = u6.d("jjJqT7m4lEXqU2hZponxzQ");
            
    public static final String g = u6.d("orRCJJBC8lJBqFlGeae7bLapkHzQbOJlP+0vGj37mb0");
            
    // 60000, the number of milliseconds in a minute
    public static final char l = '\uea60';

    public static final String h = u6.d("A6LJLFVKL683j/hSP6tIng");
            
    public static final String i = u6.d("fdpyUWR13vKXdzBK67PyOQ");
            
    public static final String j = u6.d("0rcL7PMIrTJB4qKiump9jw");
            
    public static final String k = u6.d("dUTyWy1vvXn2L9b8WMlFXA");
            
    /**
     * A missing required top-level or nested field throws JSONException out of this method, so no
     * partly filled config is returned.
     */
    public static ea a(final String json) throws JSONException {
        // Read general values
        final JSONObject obj = new JSONObject(json);
        final ea config = new ea();

        config.a = obj.getInt(a);
        config.b = obj.getInt(b);
        // A missing or zero value gives 0; otherwise it is multiplied by l, so 3 becomes 180000.
        config.c = obj.optLong(c, 0) * l;

        // Read nested values
        final JSONObject current = obj.getJSONObject(d);
        config.d = current.getString(e);
        config.e = current.getString(f);

        // Read status map
        final JSONObject map = obj.getJSONObject(g);
        final Iterator<String> keys = map.keys();
        while(keys.hasNext()) {
            final String statusCodeName = keys.next();
            final o8 statusCode;
            // Unknown names map to null and are skipped, so extra codes in the JSON are ignored
            // instead of rejected.
            switch (statusCodeName) {
                case "cd_200":
                    statusCode = o8.HTTP_200;
                    break;
                case "cd_204":
                    statusCode = o8.HTTP_204_NOFILL;
                    break;
                case "cd_400":
                    statusCode = o8.HTTP_400;
                    break;
                case "cd_408":
                    statusCode = o8.HTTP_408;
                    break;
                case "cd_500":
                    statusCode = o8.HTTP_500;
                    break;
                case "cd_502":
                    statusCode = o8.HTTP_502;
                    break;
                case "cd_503":
                    statusCode = o8.HTTP_503;
                    break;
                case "cd_certificado":
                    statusCode = o8.CERTIFICATE_ERROR;
                    break;
                case "cd_default":
                    statusCode = o8.OTHER;
                    break;
                default:
                    statusCode = null;
                    break;
            }
            if (statusCode != null) {
                // Read value
                final JSONObject value = map.getJSONObject(statusCodeName);
                
                s8 statusCodeData = null;
                try {
                    // Inside the try, a missing h, or a range without h, drops only this entry.
                    final int repeated = value.getInt(h);
                    final JSONObject range = value.optJSONObject(i);
                    androidx.media3.exoplayer.video.k_2 range2 = null;
                    if (range != null) {
                        final int first = range.getInt(h);
                        // Missing j or k fields become -1, which b treats as absent by not writing
                        // negative values.
                        final int last = range.optInt(j, -1);
                        final int count = range.optInt(k, -1);
                        range2 = new androidx.media3.exoplayer.video.k_2(first, last, count);
                    }
                    statusCodeData = new s8(repeated, range2);
                } catch (JSONException ignore) {
                    // Malformed entries are skipped
                }
                // Add value
                if (statusCodeData != null) {
                    // The switch maps to nine distinct o8 values, so at most nine keys are put.
                    config.f.put(statusCode, statusCodeData);
                }
            }
        }

        return config;
    }

    /**
     * Builds the entry shape that a reads; any JSONException is swallowed and the object built so
     * far is returned.
     */
    public static JSONObject b(final s8 statusCodeData) {
        final JSONObject obj = new JSONObject();
        try {
            obj.put(h, statusCodeData.a);

            final androidx.media3.exoplayer.video.k_2 range = statusCodeData.b;
            if (range != null) {
                final JSONObject objRange = new JSONObject();

                objRange.put(h, range.a);

                // Example: a range of (5, -1, 3) is written with h and k only.
                if (range.b >= 0) {
                    objRange.put(j, range.b);
                }

                if (range.c >= 0) {
                    objRange.put(k, range.c);
                }

                obj.put(i, objRange);
            }
        } catch (JSONException ignore) { }
        return obj;
    }
}
