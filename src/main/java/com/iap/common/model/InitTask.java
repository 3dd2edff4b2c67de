/*
 * Runs one step of the start-up route that BillingManager falls back to when the billing service
 * cannot be bound, chosen by mode. Mode 0 runs on a background executor. It marks the shared
 * holder as h5, posts mode 2 to build the web view, waits on configTask, and then posts mode 1.
 * Mode 1 marks the manager connected and tells the registered BillingClientStateListener that
 * setup finished with code 0. Mode 2 initialises the H5 web view and attaches a load listener.
 */
package com.iap.common.model;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.billingclient.api.BillingClientStateListener;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class InitTask implements Runnable {
    public final BillingManager owner;
    public final byte mode;

    public InitTask(BillingManager owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BillingManager self;
        switch (mode) {
            case 0:
                self = this.owner;
                String tag = self.tag;
                String str = "h5 mode task : ";
                FutureTask<Object> task = self.configTask;
                String str2 = "h5";
                DefaultExecutorHolder.defaultExecutor.e = str2;
                Handler handler2 = self.mainHandler;
                handler2.post(new InitTask(self, (byte) 2));
                try {
                    // Blocks this worker thread, not the main thread. A timeout, interruption or
                    // failure of configTask is only logged, so setup still completes after about
                    // four seconds at most.
                    task.get(4L, TimeUnit.SECONDS);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    Log.d(tag, str + e.getMessage());
                }
                Log.d(tag, "h5 mode task finish ");
                // Posted only after the wait, so the listener hears of setup once configTask has
                // finished or timed out.
                handler2.post(new InitTask(self, (byte) 1));
                return;
            case 1:
                self = this.owner;
                self.serviceConnected = true;
                // The owner must be a BillingClientImpl; any other BillingManager subclass makes
                // this cast throw.
                BillingClientImpl connectTask = (BillingClientImpl) self;
                BillingClientStateListener listener = connectTask.billingClientStateListener;
                if (listener != null) {
                    listener.onBillingSetupFinished(connectTask.resultBuilder.setResponseCode(0).setDebugMessage("service bind success").build());
                }
                return;
            default:
                self = this.owner;
                H5WebViewManager initWebView = H5WebViewHolder.instance;
                Context context = self.context;
                com.mbridge.msdk.internal.s0.a_2 loadListener = new com.mbridge.msdk.internal.s0.a_2(self, (byte) 14);
                Log.d(initWebView.tag, "initH5WebView.listener");
                // Mode 2 runs on the main thread because mode 0 posts it through mainHandler, and
                // Android web views must be created on that thread.
                initWebView.initH5WebView(context);
                initWebView.webView.setWebViewLoadListener(loadListener);
                return;
        }
    }
}
