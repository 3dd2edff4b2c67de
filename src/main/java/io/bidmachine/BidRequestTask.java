/*
 * Holds an ad request together with a target URL and an API request builder; all three are fixed
 * at construction.
 */
package io.bidmachine;

public final class BidRequestTask implements AdRequestHandler {
    public final AdRequest adRequest;
    public final String url;
    public final ApiRequest.Builder requestBuilder;

    public BidRequestTask(AdRequest adRequest, String url, ApiRequest.Builder adRequestBuilder) {
        this.adRequest = adRequest;
        this.url = url;
        this.requestBuilder = adRequestBuilder;
    }
}
