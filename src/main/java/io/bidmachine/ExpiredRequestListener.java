/*
 * A listener that reacts only to expiry: success and failure are ignored, and an expired request
 * is released from BidMachineFetcher.
 */
package io.bidmachine;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.RequestError;

/**
 * Simple listener that handles cleaning of expired AdRequests
 */
public final class ExpiredRequestListener implements AdRequest.AdRequestListener {
    @Override
    public final void onRequestSuccess(AdRequest adRequest, AuctionResult auctionInfo) {
        // Not used
    }

    @Override
    public final void onRequestFailed(AdRequest adRequest, RequestError error) {
        // Not used
    }

    /**
     * Expiry is the only event that releases the request; a request that succeeds or fails is left
     * in place here.
     */
    @Override
    public final void onRequestExpired(final AdRequest adRequest) {
        BidMachineFetcher.release(adRequest);
    }
}
