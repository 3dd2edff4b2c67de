/*
 * Runs one ad request from a clean state on whatever thread executes it. It cancels pending work,
 * detaches any previous response, resets the completion flags and re-arms the timeout. It then
 * fills the request either from a ready bid payload or by building a request object. Any throwable
 * is logged and reported as a request failure instead of escaping the thread.
 */
package io.bidmachine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tappx.ads.q4;

import io.bidmachine.core.CoreLogger;
import io.bidmachine.protobuf.ResponsePayload;
import io.bidmachine.utils.RequestError;

public final class AdRequestRunnable implements Runnable {
    public final AdRequest adRequest;
    public final Context context;

    public AdRequestRunnable(AdRequest adRequest, @NonNull Context context) {
        this.adRequest = adRequest;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // The timeout is unsubscribed and later subscribed again, so the new attempt gets its
            // full timeout window instead of the old one's remainder.
            adRequest.cancel();
            adRequest.unsubscribeTimeOut();
            if (adRequest.adResponse != null) {
                adRequest.adResponse.detachAdRequest(adRequest);
                adRequest.adResponse = null;
            }
            // Both flags are reset only after cancel(), so a late result from the earlier attempt
            // cannot leave this run marked done.
            adRequest.isApiRequestCanceled.set(false);
            adRequest.isApiRequestCompleted.set(false);
            adRequest.subscribeTimeOut();
            adRequest.log(new q4((byte) 10));
            adRequest.trackingObject.eventStart(TrackEventType.AuctionRequest);
            ResponsePayload payload = adRequest.adRequestParameters.getBidPayload();
            // A bid payload that is already present skips the auction request, and processing
            // starts from it directly.
            if (payload != null) {
                adRequest.processBidPayload(payload);
            } else {
                adRequest.processRequestObject(context);
            }
        } catch (Throwable t) {
            CoreLogger.logThrowable(t);
            adRequest.processRequestFail(RequestError.create("Exception loading ad request", t));
        }
    }
}
