/*
 * Fills four public lists of positions and sizes from the x, y, width and height arrays of a
 * layout JSON object, converting each with the same helper.
 */
package com.mbridge.msdk.internal.setting;

import com.moloco.sdk.internal.publisher.m0;
import com.mbridge.msdk.SdkConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LayoutConfig {

    public ArrayList xPositions;
    public ArrayList yPositions;
    public ArrayList widths;
    public ArrayList heights;
    /**
     * A key that is absent or not an array leaves its list at its previous value, which is null on
     * a new instance. One try covers all four keys, so if converting x throws, y, width and height
     * are left unset; a null layout is caught the same way.
     */
    public final void parseLayout(JSONObject layout) {
        try {
            JSONArray xArray = layout.optJSONArray("x");
            if (xArray != null) {
                this.xPositions = m0.g(xArray);
            }
            JSONArray yArray = layout.optJSONArray("y");
            if (yArray != null) {
                this.yPositions = m0.g(yArray);
            }
            JSONArray widthArray = layout.optJSONArray("width");
            if (widthArray != null) {
                this.widths = m0.g(widthArray);
            }
            JSONArray heightArray = layout.optJSONArray("height");
            if (heightArray != null) {
                this.heights = m0.g(heightArray);
            }
        } catch (Exception layoutException) {
            if (SdkConfig.DEBUG) {
                layoutException.printStackTrace();
            }
        }
    }
}
