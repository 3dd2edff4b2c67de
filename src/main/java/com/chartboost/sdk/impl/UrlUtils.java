/*
 * Two helpers: one reduces a URL string to its path segments, and the other maps an integer code
 * to a CreativeType.
 */
package com.chartboost.sdk.impl;

import android.net.Uri;

import java.util.Iterator;

public abstract class UrlUtils {
    public static final String pathFromUrl(String str) {
        Uri uriParse;
        if (str.length() <= 0) {
            return "";
        }
        if (kotlin.text.StringsKt.startsWith(str, "https://", false) || kotlin.text.StringsKt.startsWith(str, "http://", false)) {
            uriParse = Uri.parse(str);
        } else {
            uriParse = Uri.parse("https://" + str);
        }
        if (uriParse != null) {
            return kotlin.collections.p_2.n0(uriParse.getPathSegments(), "_", null, null, null, 62);
        }
        return "";
    }

    /**
     * Returns the first entry whose code matches, so duplicate codes resolve to the earlier entry,
     * and returns UNKNOWN when none match.
     */
    public static final CreativeType fromCode(int i) {
        Object obj;
        Iterator it = CreativeType.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((CreativeType) obj).getCode() == i) {
                break;
            }
        }
        CreativeType creativeType = (CreativeType) obj;
        return creativeType == null ? CreativeType.UNKNOWN : creativeType;
    }
}
