/*
 * Macro names whose toString gives the bare token, e.g. CACHE_BUSTING prints CACHEBUSTING, without
 * any brackets.
 */
package com.tappx.core;

public enum VastMacro {
    ERROR_CODE("ERRORCODE"),
    CONTENT_PLAYHEAD("CONTENTPLAYHEAD"),
    CACHE_BUSTING("CACHEBUSTING"),
    ASSET_URI("ASSETURI");

    public final String value;

    VastMacro(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
