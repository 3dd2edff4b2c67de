/*
 * Client that binds to an external in-app purchase service and routes its answers to the app's
 * listeners. startConnection must run first: it sets connectionState to 1, registers the broadcast
 * receiver held in listenerHolder and binds explicitly to the resolved service, and isReady then
 * gates every request on state 2 plus a non-null service and serviceConnection. Product, purchase
 * and consume queries run as AsyncExecutor tasks with a 30-second timeout and answer through
 * callbacks. launchPurchaseFlow instead waits up to 5 seconds for a buy-intent bundle, then starts
 * ProxyActivity, whose outcome returns to resultReceiver on the UI handler. endConnection tears
 * everything down and leaves the state at 3, after which startConnection refuses to reconnect.
 */
package com.lanrania.sdk.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.appcompat.view.menu.p_2;

import com.bumptech.glide.manager.o_2;
import com.jaldatia.bazaar.billing.q_2;
import com.lanrania.extern.iap.InAppService;
import com.lanrania.sdk.base.AsyncExecutor;
import com.lanrania.sdk.base.ConnectionInfo;
import com.lanrania.sdk.base.InternalException;
import com.lanrania.sdk.base.Logger;
import com.lanrania.sdk.base.Utils;
import com.google.android.gms.internal.play_billing.e1;
import com.google.android.gms.measurement.internal.u0;
import com.google.common.util.concurrent.y;
import com.mbridge.msdk.internal.runtime.a_2;
import com.lanletra.PrinterDriverClient;

import io.ktor.util.pipeline.k_2;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseClientImpl {
    /**
     * Taken from the executor, so both ResultReceivers in this class deliver their results on the
     * UI thread.
     */
    public final Handler uiHandler;
    public final ResultReceiver resultReceiver;
    public final AsyncExecutor executor;
    public final String libraryVersion;
    public final ConnectionInfo connectionInfo;
    public final String publicKey;
    /**
     * Every use casts its c_3 field to BillingResponseReceiver, so that field must hold one; its
     * listener receives all purchase-flow results, and its isActive flag tracks registration.
     */
    public final a_2 listenerHolder;
    /**
     * Holds the application context; endConnection sets it to null.
     */
    public Context context;
    public InAppService service;
    public ServiceConnectionImpl serviceConnection;
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public byte connectionState = 0;

    /**
     * While false, subscription requests are rejected with 1008 and buy intents are requested with
     * API version 6 instead of 7.
     */
    public boolean subscriptionsSupported = false;

    public int maxRetries = 6;

    public PurchaseClientImpl(Context context,
                              PurchaseUpdateListener purchaseUpdateListener) {
        // The executor must exist first: uiHandler comes from it, and resultReceiver needs that
        // handler.
        this.executor = new AsyncExecutor();
        this.uiHandler = this.executor.getUiThreadHandler();
        // Receives the purchase outcome sent back through ProxyActivity, turns the bundle into a
        // result with k_2.d and forwards it with a null purchase list.
        this.resultReceiver = new ResultReceiver(uiHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Logger.v("PurchaseClientImpl", "resultCode: " + resultCode);

                q_2 billingResult = k_2.d(resultData, "PurchaseClientImpl");

                Logger.v("PurchaseClientImpl", "listener: " + listenerHolder.c_3);
                ((BillingResponseReceiver) listenerHolder.c_3).listener.onPurchasesUpdated(billingResult, null);
            }
        };

        // The application context is kept so the client does not hold on to a caller's activity.
        this.context = context.getApplicationContext();

        this.connectionInfo = new ConnectionInfo(this.context);
        this.listenerHolder = new a_2(purchaseUpdateListener);
        this.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCy6gn5O+yXgAsh1h4NAoCJ36IL6ulfS+qjCXSDDYZsltC+Mgea79t8995b5hZn16MboGyDSRttQqLLlN/r4CeqzkN99BgcpvKjiZPpOInICkaq2bbmjuYvYlyhTot724uYajCCl+XroHPVEAahGMI127l1A+obmdxjT8JRYpArwQIDAQAB";
        this.libraryVersion = "21.04.00";
    }

    /**
     * Forwards a result to the purchase listener with no purchase list; launchPurchaseFlow uses it
     * to report failures it detects before any purchase screen appears.
     */
    public final void deliverPurchaseResult(q_2 billingResult) {
        ((BillingResponseReceiver) this.listenerHolder.c_3).listener.onPurchasesUpdated(billingResult, null);
    }

    /**
     * Checks run in a fixed order: not ready gives 1007, missing purchase data gives 1003, then a
     * missing token gives 1003 too. Only valid requests reach the executor, and the callback is
     * also answered directly when the task cannot be scheduled.
     */
    public final void consumePurchase(
            p_2 request,
            ResponseCallback responseCallback) {

        q_2 invalidClientError;

        if (!this.isReady()) {
            invalidClientError = k_2.C(1007);
        } else if (request.c_3 == null) {
            Logger.w("PurchaseClientImpl", "Please fix the input params. PurchaseData can't be null.");
            invalidClientError = k_2.C(1003);
        } else if (TextUtils.isEmpty(((PurchaseData2) request.c_3).jsonObject.optString("purchaseToken"))) {
            Logger.w("PurchaseClientImpl",
                    "Please fix the input params. purchaseData with purchaseToken can't be null.");
            responseCallback.onResponse(k_2.C(1003));
            return;
        } else {
            ServiceRequestTask task = new ServiceRequestTask(this, request, responseCallback, (byte) 0);
            e1 onTimeout = new e1(this, responseCallback, false, (byte) 8);
            // A null future means the task was not scheduled; the callback then gets
            // getDefaultError instead of waiting for a response.
            Future<?> result = executor.executeAsync(task, (long) 30000, onTimeout);
            if (result != null) {
                return;
            }
            invalidClientError = this.getDefaultError();
        }

        responseCallback.onResponse(invalidClientError);
    }

    /**
     * Picks the failure code from the connection state: 6 while connecting or connected (states 1
     * and 2), 2 when disconnected or closed. For example, a request made after endConnection, with
     * state 3, yields 2.
     */
    public final q_2 getDefaultError() {
        if (this.connectionState != 0 && this.connectionState != 3) {
            return k_2.C(6);
        } else {
            return k_2.C(2);
        }
    }

    /**
     * Teardown order: unregister the receiver, detach the pending connection's listener under its
     * lock so later connection callbacks reach no one, unbind, then drop references and stop the
     * executor. The finally block sets state 3 even if a step throws, so the client can never be
     * restarted.
     */
    public final void endConnection() {
        try {
            BillingResponseReceiver receiver = (BillingResponseReceiver) this.listenerHolder.c_3;
            Context c = this.context;

            // unregisterReceiver throws for a receiver that is not registered, so the isActive
            // flag guards the call and is cleared afterwards.
            if (receiver.isActive) {
                c.unregisterReceiver(receiver);
                receiver.isActive = false;
            }
            ServiceConnectionImpl connection = this.serviceConnection;
            if (connection != null) {
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.canceled = true;
                }
            }
            if (serviceConnection != null && service != null) {
                Logger.v("PurchaseClientImpl", "Unbinding from Purchase service.");
                context.unbindService(serviceConnection);
                serviceConnection = null;
            }
            service = null;
            context = null;
            executor.shutdownExecutorService();
        } catch (Exception e) {
            Logger.w("PurchaseClientImpl", "There was an exception while ending connection: " + e);
        } finally {
            connectionState = 3;
        }
    }


    /**
     * All three must hold; state 2 alone is not enough if the service or connection reference has
     * been cleared.
     */
    public final boolean isReady() {
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    /**
     * Launch the billing flow for a purchase.
     *
     * @param activity   The active activity to start the purchase flow.
     * @param launchData parameters for the in-app purchase.
     * @return billingResult of the purchase.
     */
    public final q_2 launchPurchaseFlow(
            final Activity activity,
            final o_2 launchData) {
        // The do-while(false) lets each failure break out to one exit that both delivers the
        // result to the purchase listener and returns it; only the success path returns early
        // without notifying the listener, because resultReceiver reports that outcome later.
        q_2 result;

        do {
            if (!this.isReady()) {
                result = k_2.C(1007);
            } else if (launchData.d == null) {
                Logger.w("PurchaseClientImpl", "Please fix the input params. product ID can't be null.");
                result = k_2.C(1003);
            } else if (launchData.e == null) {
                Logger.w("PurchaseClientImpl", "Please fix the input params. product type can't be null.");
                result = k_2.C(1003);
            } else if ("all".equals(launchData.e)) {
                Logger.w("PurchaseClientImpl", "ProductType.ALL is not supported. "
                        + "This is supported only by the launchPurchaseFlow.");
                result = k_2.C(1003);
            } else if (!"subscription".equals(launchData.e) || this.subscriptionsSupported) {

                String productId = (String) launchData.d;
                String itemType = (String) launchData.e;
                Logger.v("PurchaseClientImpl", "Constructing buy intent for " + productId + ", item type: " + itemType);

                Bundle buyIntentBundle;

                long timeout = 5000L;

                Bundle extraInfos = new Bundle();

                extraInfos.putString("inAppSdkLibraryVersion", this.libraryVersion);
                extraInfos.putBoolean("enableQuantity", true);

                int versionCode = launchData.c ? 1 : 0;

                if (versionCode > 1) {
                    extraInfos.putInt("count", versionCode);
                }

                int apiVersion;
                // The buy-intent request uses API version 7 when subscriptions are supported and 6
                // otherwise.
                if (this.subscriptionsSupported) {
                    apiVersion = 7;
                } else {
                    apiVersion = 6;
                }

                BuyIntentTask task =
                        new BuyIntentTask(
                                this,
                                apiVersion,
                                productId,
                                itemType,
                                extraInfos);
                // No timeout handler is passed here; the call instead blocks on the future for the
                // same 5000 ms. A timeout or cancellation gives 1009, and any other exception
                // gives 1007.
                Future<?> bundleFuture = this.executor.executeAsync(task, timeout, null);
                try {
                    buyIntentBundle = (Bundle) bundleFuture.get(timeout, TimeUnit.MILLISECONDS);

                    q_2 launchPurchaseIntentRes =
                            k_2.d(buyIntentBundle, "PurchaseClientImpl");

                    result = launchPurchaseIntentRes;

                    // A non-zero code in the returned bundle is passed on unchanged as the flow's
                    // result.
                    if (launchPurchaseIntentRes.b != 0) {
                        Logger.w("PurchaseClientImpl",
                                "Unable to buy item, Error response code: " + launchPurchaseIntentRes.b);
                        break;
                    }

                    // Wraps the service's purchaseIntent for ProxyActivity; FLAG_IMMUTABLE is
                    // required by recent Android versions for PendingIntents, and
                    // FLAG_UPDATE_CURRENT refreshes the extras if one with request code 0 already
                    // exists.
                    PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
                            buyIntentBundle.getParcelable("purchaseIntent"),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    // ProxyActivity receives both the receiver and the pending intent, so the
                    // purchase result travels back through resultReceiver rather than through the
                    // calling activity.
                    Intent intent = new Intent(activity, ProxyActivity.class);

                    intent.putExtra("result_receiver", resultReceiver);
                    intent.putExtra("purchaseIntent", pendingIntent);
                    activity.startActivity(intent);

                    return k_2.C(0);
                } catch (TimeoutException | CancellationException e) {
                    Logger.w("PurchaseClientImpl", "Time out while launching purchasing flow: "
                            + "; for productId: " + productId + "; try to reconnect");
                    result = k_2.C(1009);
                } catch (Exception e) {
                    Logger.w("PurchaseClientImpl", "Exception while launching purchasing flow: "
                            + "; for productId: " + productId + "; try to reconnect", e);
                    result = k_2.C(1007);
                }
            } else {
                Logger.w("PurchaseClientImpl", "Current client doesn't support subscriptions.");
                result = k_2.C(1008);
            }
        } while (false);

        deliverPurchaseResult(result);
        return result;
    }

    /**
     * Starts ProxyActivity with the download action and this client's connection info; no
     * readiness check is made, so it works without a bound service.
     */
    public final void startDownload(final Activity activity, final PrinterDriverClient printerDriver) {
        ResultReceiver downloadResultReceiver = new ResultReceiver(this.uiHandler) {
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // Activity.RESULT_OK is -1; any other code, including RESULT_CANCELED (0), goes to
                // onFailed with that code.
                if (resultCode == Activity.RESULT_OK) {
                    printerDriver.callback.onFinished();
                } else {
                    printerDriver.callback.onFailed(resultCode);
                }

            }
        };
        Intent intent = new Intent(activity, ProxyActivity.class);
        intent.setAction("com.lanrania.sdk.ACTION_DOWNLOAD");
        intent.putExtra("result_receiver", downloadResultReceiver);
        intent.putExtra("connection_info", this.connectionInfo);
        activity.startActivity(intent);
    }

    /**
     * Query list of products from the store for a given product type. The result will be delivered
     * in a callback.
     *
     * @param request  contains productType and productIds
     * @param callback the listener for obtaining query result of products from inventory
     */
    public final void queryProductDetails(
            final com.mbridge.msdk.internal.u3.c request,
            final PurchasesCallback callback) {
        if (!this.isReady()) {
            callback.onProductDetailsResponse(k_2.C(1007), null);
            return;
        }
        String productType = (String) request.c_3;
        ArrayList<String> productIds = (ArrayList<String>) request.d;
        // The subscription check comes before the empty-type check, so an unsupported subscription
        // request reports 1008 rather than 1003.
        if ("subscription".equals(productType) && !this.subscriptionsSupported) {
            Logger.w("PurchaseClientImpl", "Current client doesn't support subscriptions.");
            callback.onProductDetailsResponse(k_2.C(1008), null);
            return;
        }
        if (TextUtils.isEmpty(productType)) {
            Logger.w("PurchaseClientImpl",
                    "Please fix the input params. Product type can't be empty.");
            callback.onProductDetailsResponse(k_2.C(1003), null);
            return;
        }
        // Only a null list is rejected; an empty list passes and is sent to the service.
        if (productIds == null) {
            Logger.w("PurchaseClientImpl",
                    "Please fix the input params. The list of Product IDs can't be empty.");
            callback.onProductDetailsResponse(k_2.C(1003), null);
            return;
        } else {
            u0 task =
                    new u0(this, productType, productIds, callback, (byte) 4);
            y onTimeout = new y(this, callback, false, (byte) 10);
            // A null future means scheduling failed, and the code falls through to report
            // getDefaultError.
            Future<?> result = executor.executeAsync(task, 30000L, onTimeout);
            if (result != null) {
                return;
            }
        }
        callback.onProductDetailsResponse(this.getDefaultError(), null);
    }

    /**
     * Fetch information for in-app and subscription purchases.
     *
     * @param productType product type to query
     * @param callback    listener to retrieve the results of this call.
     */
    public final void queryPurchases(
            final String productType,
            final ProductsResponseListener callback) {
        q_2 result;

        do {
            if (!this.isReady()) {
                result = k_2.C(1007);
            } else if ("subscription".equals(productType) && !this.subscriptionsSupported) {
                Logger.w("PurchaseClientImpl", "Current client doesn't support subscriptions.");
                result = k_2.C(1008);
            } else if (TextUtils.isEmpty(productType)) {
                Logger.w("PurchaseClientImpl", "Please provide a valid Product type.");
                result = k_2.C(1003);
            } else {
                // "all" is accepted but only warned about, since such a request returns in-app
                // results only.
                if ("all".equals(productType)) {
                    Logger.w("PurchaseClientImpl", "Requesting ProductType as ALL returns only "
                            + "INAPP results.");
                }
                ServiceRequestTask task =
                        new ServiceRequestTask(this, productType, callback, (byte) 1);
                y onTimeout = new y(this, callback, false, (byte) 9);
                // On successful scheduling the callback is answered by the task or by the timeout
                // handler, so this method returns without calling it.
                Future<?> inappFuture = this.executor.executeAsync(task, 30000L, onTimeout);
                if (inappFuture != null) {
                    return;
                }
                result = this.getDefaultError();
            }
            callback.onPurchasesResponse(result, null);
        } while (false);

    }

    /**
     * Start a connection to the purchase service.
     *
     * @param listener to be notified when the purchase service is connected.
     */
    public final void startConnection(final SetupFinishedListener listener) {
        q_2 result;

        do {
            // Calling again while connected reports 0, and calling during a pending connection
            // reports 5; neither starts a second bind.
            if (isReady()) {
                Logger.v("PurchaseClientImpl", "Service connection is valid. No need to re-initialize.");
                result = k_2.C(0);
            } else if (connectionState == 1) {
                Logger.w("PurchaseClientImpl",
                        "Client is already in the process of connecting to purchasing service.");
                result = k_2.C(5);
            } else {

                // A closed client answers 1009 right away and never touches the context, which
                // endConnection has set to null.
                if (connectionState == 3) {
                    Logger.w("PurchaseClientImpl", "Client was already closed and can't be "
                            + "reused. Please create another instance.");
                    listener.onSetupFinished(k_2.C(1009));
                    return;
                }

                String appId = this.connectionInfo.getPackageName();

                if (Utils.isApplicationDisabled(this.context, appId)) {
                    result = k_2.C(1010);
                    break;
                }

                // The state becomes 1 before any binding work, so a second call made before the
                // bind completes reports 5.
                this.connectionState = 1;

                Context c = this.context;
                BillingResponseReceiver receiver = (BillingResponseReceiver) this.listenerHolder.c_3;

                // Registration is tracked with isActive so repeated connection attempts never
                // register the same receiver twice.
                if (!receiver.isActive) {
                    Utils.registerReceiverCompat(c, receiver, new IntentFilter("com.lanrania.extern.iap.PURCHASES_UPDATED"));
                    receiver.isActive = true;
                }

                Logger.v("PurchaseClientImpl", "Starting in-app purchase client setup.");
                this.serviceConnection = new ServiceConnectionImpl(this, listener);
                try {

                    Intent serviceIntent =
                            new Intent("com.lanrania.extern.iap.GlobalInAppService.ACTION");
                    serviceIntent.setPackage(appId);

                    // Binding needs an explicit component on modern Android, so the service is
                    // resolved from the package-scoped action and rebuilt as a component intent.
                    ServiceInfo serviceInfo = Utils.queryIntentService(this.context, serviceIntent).serviceInfo;

                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;

                    ComponentName componentName = new ComponentName(packageName, className);
                    Intent explicitServiceIntent = new Intent(serviceIntent);
                    explicitServiceIntent.setComponent(componentName);
                    explicitServiceIntent.putExtra("inAppSdkLibraryVersion", this.libraryVersion);

                    boolean isBinding =
                            this.context.bindService(
                                    explicitServiceIntent, this.serviceConnection, 1);

                    if (isBinding) {
                        Logger.v("PurchaseClientImpl", "Purchase Service was bonded successfully.");
                        // On success the listener is not called here; it was handed to
                        // serviceConnection, which owns reporting the setup result.
                        return;
                    }

                    // Every failure path resets the state to 0 so a later startConnection can try
                    // again, and reports its own code: 3 when the bind is refused, 11 when the
                    // service is unavailable, 9 on a security exception and 2 otherwise.
                    connectionState = 0;
                    Logger.w("PurchaseClientImpl", "Connection to Purchase service is blocked.");

                    result = k_2.C(3);
                    break;
                } catch (InternalException e) {
                    connectionState = 0;
                    Logger.w("PurchaseClientImpl", "Purchase service unavailable on device. : " + e.getCode());

                    result = k_2.C(11);
                } catch (SecurityException ex) {
                    connectionState = 0;
                    Logger.w("PurchaseClientImpl", "Purchase service security exception");

                    result = k_2.C(9);
                } catch (Exception ex) {
                    connectionState = 0;
                    Logger.e("PurchaseClientImpl", "Purchase service exception: ", ex);

                    result = k_2.C(2);
                }
                listener.onSetupFinished(result);
                return;
            }
        } while (false);
        listener.onSetupFinished(result);

    }
}
