/*
 * Runs one of three steps of web-mode startup, chosen by mode. Mode 0 runs on the thread pool
 * after a native bind fails: it records "h5" mode, posts mode 2 to the main thread, waits at most
 * four seconds for initTask, and then posts mode 1 whatever the outcome. Mode 2 sets up the shared
 * H5 web view with the service context and a load listener. Mode 1 sets serviceBound and reports
 * code 0 to the state listener.
 */
package com.iap.common.model;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.billingclient.api.BillingClientStateListener;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class StartupTask implements Runnable
{

    public final byte mode;
    public final BillingServiceBase owner;

    public StartupTask(BillingServiceBase owner, byte mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        BillingServiceBase owner = this.owner;
        switch (mode) {
            case 0: {
                // fall back to h5 mode: start the web view and wait for the init task
                String logTag = owner.logTag;
                SdkInfoHolder.info.e = "h5";
                Handler mainHandler = owner.mainHandler;
                mainHandler.post(new StartupTask(owner, (byte) 2));
                try {
                    // Blocks the calling pool thread for at most four seconds. A timeout, failure
                    // or interruption is only logged, so setup is still reported afterwards.
                    owner.initTask.get(4L, TimeUnit.SECONDS);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    Log.d(logTag, "h5 mode task : " + e.getMessage());
                }
                Log.d(logTag, "h5 mode task finish ");
                mainHandler.post(new StartupTask(owner, (byte) 1));
                return;
            }
            case 1: {
                // report successful setup to the state listener
                owner.serviceBound = true;
                // Requires owner to be a BillingService; the listener is notified only if one is
                // set.
                BillingService service = (BillingService) owner;
                BillingClientStateListener stateListener = service.stateListener;
                if (stateListener != null) {
                    stateListener.onBillingSetupFinished(service.resultBuilder.setResponseCode(0).setDebugMessage("service bind success").build());
                }
                return;
            }
            default: {
                // initialise the h5 web view
                H5WebViewManager manager = H5WebViewHolder.instance;
                Context context = owner.context;
                // Mode 17 ties this listener to the owning service for the web view's load events.
                com.google.android.material.behavior.b_2 loadListener = new com.google.android.material.behavior.b_2(owner,
                        (byte) 17);
                Log.d(manager.logTag, "initH5WebView.listener");
                manager.init(context);
                manager.webView.setWebViewLoadListener(loadListener);
                return;
            }
        }
    }


}
