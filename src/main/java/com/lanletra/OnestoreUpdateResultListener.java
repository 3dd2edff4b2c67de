/*
 * Finishes the store update or install flow started during purchase setup. On success it retries
 * the whole purchase with the same callback and resultData, and the retry answers the caller. Code
 * 1006 ends quietly, and other codes are reported. Both end the client connection and run callback
 * with result unset.
 */
package com.lanletra;

import com.lanrania.sdk.iap.IapResult;
import com.lanrania.sdk.iap.IapResultListener;

class OnestoreUpdateResultListener implements IapResultListener {

    final OnestoreConnectionStateListener connectionListener;

    OnestoreUpdateResultListener(OnestoreConnectionStateListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onResponse(IapResult iapResult) {
        try {
            if (iapResult.getResponseCode() == 0) {
                // Return skips endConnection and callback.run() here, since the new
                // startPurchaseFlow call answers them.
                connectionListener.product.startPurchaseFlow(connectionListener.callback, connectionListener.resultData);
                return;
            } else if (iapResult.getResponseCode() != 1006) {
                throw new Exception("Billing error " + iapResult.getResponseCode() + " " + iapResult.getMessage());
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        try {
            connectionListener.clients[0].endConnection();
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        connectionListener.callback.run();
    }
}
