/*
 * Returns a Map built from two pairs taken from an ErrorReportable: the auction id, with null
 * replaced by an empty string, and the impression ids rendered as JSON array text.
 */
package com.chartboost.sdk.impl;

import java.util.Map;

import org.json.JSONArray;

public abstract class AuctionParamsKt {
    public static final Map toAuctionParams(ErrorReportable errorReportable) {
        String auctionId = errorReportable.getAuctionId();

        String value = auctionId;
        if (value == null) {
            value = "";
        }
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        pairs[0] = new kotlin.Pair("CB_AUCTION_ID", value);
        // The impression ids are wrapped in a JSONArray and turned into a string, so the map holds
        // text rather than the list itself.
        pairs[1] = new kotlin.Pair("CB_IMPRESSION_IDS", new JSONArray(errorReportable.getImpressionIds()).toString());
        return kotlin.collections.c0.C(pairs);
    }
}
