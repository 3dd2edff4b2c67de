/*
 * Maintains a client connection to an in-app purchase service in another package. startConnection
 * registers a broadcast receiver for purchase updates and binds to the service found by an intent
 * action. The state byte, the bound service and the connection object together gate the consume,
 * query and purchase-flow calls through isReady. Consume, product-detail and purchase queries go
 * to the AsyncExecutor with a 30-second limit and answer through their listener.
 * launchPurchaseFlow instead waits up to 5 seconds for a buy bundle and then opens ProxyActivity
 * with a PendingIntent and the shared ResultReceiver. endConnection unregisters, unbinds and marks
 * the client closed for good.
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

import androidx.profileinstaller.d_2;
import androidx.webkit.internal.l_2;

import com.android.billingclient.z1;
import com.bumptech.glide.manager.o_2;
import com.facebook.appevents.codeless.j_2;
import com.jaldatia.bazaar.billing.q_2;
import com.lanrania.extern.iap.InAppService;
import com.lanrania.sdk.base.AsyncExecutor;
import com.lanrania.sdk.base.ConnectionInfo;
import com.lanrania.sdk.base.InternalException;
import com.lanrania.sdk.base.Logger;
import com.lanrania.sdk.base.Utils;
import com.google.common.util.concurrent.e0;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseClient {
    /**
     * isReady requires this to be non-null; endConnection clears it after unbinding.
     */
    public InAppService service;
    /**
     * Replaced on every startConnection attempt that gets past the early checks; endConnection
     * cancels it under its lock and nulls it only when it also unbinds.
     */
    public PurchaseServiceConnection serviceConnection;
    // 0: disconnected, 1: connecting, 2: connected, 3: closed
    public byte connectionState = 0;
    /**
     * When false, launchPurchaseFlow, queryProductDetails and queryPurchases refuse the
     * subscription type, and launchPurchaseFlow passes version 6 instead of 7 to its task.
     */
    public boolean subscriptionSupported = false;
    public int apiVersion = 6;
    public final AsyncExecutor asyncExecutor = new AsyncExecutor();
    /**
     * Taken from the executor, so the result receivers built here with this handler deliver onto
     * it rather than onto the sender's thread.
     */
    public final Handler uiHandler = asyncExecutor.getUiThreadHandler();
    /**
     * One receiver shared by every purchase flow; it reaches ProxyActivity as the result_receiver
     * extra.
     */
    public final ResultReceiver resultReceiver = new PurchaseClientImpl$1(this, uiHandler);
    public Context context;
    public final ConnectionInfo connectionInfo;
    /**
     * Its c field is cast to PurchasesUpdatedReceiver in three places, so that cast must hold for
     * the life of the client.
     */
    public final l_2 purchasesUpdatedHandler;
    public final String publicKey;
    /**
     * Sent as the inAppSdkLibraryVersion extra, both in the bind intent and in each buy-intent
     * bundle.
     */
    public final String libraryVersion;

    public PurchaseClient(Context context, ProductDetailsListener productDetailsListener) {
        // The caller's context is swapped for its application context, which is what the receiver
        // is registered on and the service is bound to.
        this.context = context.getApplicationContext();
        connectionInfo = new ConnectionInfo(this.context);
        purchasesUpdatedHandler = new l_2(productDetailsListener);
        publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCy6gn5O+yXgAsh1h4NAoCJ36IL6ulfS+qjCXSDDYZsltC+Mgea79t8995b5hZn16MboGyDSRttQqLLlN/r4CeqzkN99BgcpvKjiZPpOInICkaq2bbmjuYvYlyhTot724uYajCCl+XroHPVEAahGMI127l1A+obmdxjT8JRYpArwQIDAQAB";
        libraryVersion = "21.04.00";
    }

    /**
     * Passes the result with a null list to the listener held by the purchases-updated receiver;
     * launchPurchaseFlow calls this for every outcome except success.
     */
    public final void notifyPurchasesUpdated(q_2 result) {
        ((PurchasesUpdatedReceiver) purchasesUpdatedHandler.c).listener.onProductDetails(result, null);
    }

    /**
     * Every synchronous failure path calls consumeListener exactly once. When the executor accepts
     * the task, this method returns without calling the listener itself.
     */
    public final void consumePurchase(d_2 consumeParams, ConsumeListener consumeListener) {
        q_2 result;
        if (!isReady()) {
            result = j_2.B(1007);
        } else {
            // The cast means the params' c_3 must be a PurchaseData or null.
            PurchaseData purchaseData = (PurchaseData) consumeParams.c_3;
            if (purchaseData == null) {
                Logger.w("PurchaseClientImpl", "Please fix the input params. PurchaseData can't be null.");
                result = j_2.B(1003);
            } else {
                // A missing or empty token fails here; this path answers and returns at once
                // instead of reaching the shared listener call at the end.
                if (TextUtils.isEmpty(purchaseData.jsonObject.optString("purchaseToken"))) {
                    Logger.w("PurchaseClientImpl",
                            "Please fix the input params. purchaseData with purchaseToken can't be null.");
                    consumeListener.onConsumeResponse(j_2.B(1003));
                    return;
                }
                ServiceCallTask task = new ServiceCallTask(this, consumeParams, consumeListener, (byte) 0);
                z1 timeoutHandler = new z1(this, consumeListener, false, (byte) 8);
                // A non-null future means the work was handed off. On null the listener gets the
                // state-based code from getConnectionFailureResult.
                if (asyncExecutor.executeAsync(task, 30000L, timeoutHandler) != null) {
                    return;
                }
                result = getConnectionFailureResult();
            }
        }
        consumeListener.onConsumeResponse(result);
    }

    /**
     * Chooses the code from connectionState: disconnected (0) or closed (3) give 2, anything else
     * gives 6; for example, state 1 while connecting gives 6.
     */
    public final q_2 getConnectionFailureResult() {
        byte state = this.connectionState;
        return j_2.B(state != 0 && state != 3 ? 6 : 2);
    }

    /**
     * Order matters: unregister the receiver, cancel the connection object under its lock, unbind
     * if a service was obtained, then drop the context and stop the executor. Exceptions are
     * logged rather than thrown, and the finally block still marks the client closed.
     */
    public final void endConnection() {
        try {
            PurchasesUpdatedReceiver receiver = (PurchasesUpdatedReceiver) this.purchasesUpdatedHandler.c;
            if (receiver.registered) {
                this.context.unregisterReceiver(receiver);
                receiver.registered = false;
            }
            PurchaseServiceConnection connection = this.serviceConnection;
            if (connection != null) {
                Object lock = connection.lock;
                synchronized (lock) {
                    connection.listener = null;
                    connection.cancelled = true;
                }
            }
            // Unbinds only when a service was also obtained; otherwise serviceConnection stays set
            // but cancelled.
            if (this.serviceConnection != null && service != null) {
                Logger.v("PurchaseClientImpl", "Unbinding from Purchase service.");
                this.context.unbindService(this.serviceConnection);
                this.serviceConnection = null;
            }
            service = null;
            // After this, state 3 makes startConnection return before it touches the now-null
            // context.
            this.context = null;
            asyncExecutor.shutdownExecutorService();
        } catch (Exception e) {
            Logger.w("PurchaseClientImpl", "There was an exception while ending connection: " + e);
        } finally {
            connectionState = 3;
        }
    }

    public final boolean isReady() {
        // All three must hold; endConnection breaks this by nulling service and setting state 3.
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    /**
     * Each result is returned, and each result other than success is also passed to
     * notifyPurchasesUpdated.
     */
    public final q_2 launchPurchaseFlow(Activity activity, o_2 flowParams) {
        q_2 result;
        if (!isReady()) {
            result = j_2.B(1007);
        } else {
            // Both values are cast to String, so flowParams.d and e must hold strings or null.
            String productId = (String) flowParams.d;
            String productType = (String) flowParams.e;
            String message;
            if (productId == null) {
                message = "Please fix the input params. product ID can't be null.";
                Logger.w("PurchaseClientImpl", message);
                result = j_2.B(1003);
            } else if (productType == null) {
                message = "Please fix the input params. product type can't be null.";
                Logger.w("PurchaseClientImpl", message);
                result = j_2.B(1003);
            } else if (!"all".equals(productType)) {
                // The buy path needs a non-subscription type or subscription support; for example,
                // subscription with subscriptionSupported false falls through to 1008 below.
                if (!"subscription".equals(productType) || subscriptionSupported) {
                    Logger.v("PurchaseClientImpl",
                            "Constructing buy intent for " + productId + ", item type: " + productType);
                    Bundle bundle = new Bundle();
                    bundle.putString("inAppSdkLibraryVersion", this.libraryVersion);
                    bundle.putBoolean("enableQuantity", true);
                    int quantity = flowParams.c_3 ? 1 : 0;
                    if (quantity > 1) {
                        bundle.putInt("count", quantity);
                    }
                    // Version 7 is requested only when subscriptions are supported.
                    int version = subscriptionSupported ? 7 : 6;
                    PurchaseIntentTask task = new PurchaseIntentTask(this, version, productId, productType, bundle);
                    // No timeout handler is given here because the caller blocks on the future
                    // with the same 5000 ms bound and handles the timeout itself.
                    Future future = asyncExecutor.executeAsync(task, 5000L, null);
                    q_2 errorResult;
                    try {
                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        // A non-zero code parsed from the response bundle ends the flow here; it
                        // is both reported and returned.
                        q_2 responseResult = j_2.b(response, "PurchaseClientImpl");
                        if (responseResult.b != 0) {
                            Logger.w("PurchaseClientImpl",
                                    "Unable to buy item, Error response code: " + responseResult.b);
                            notifyPurchasesUpdated(responseResult);
                            return responseResult;
                        }
                        // The buy intent from the response is wrapped in a PendingIntent for
                        // ProxyActivity, which also gets the shared resultReceiver; this method
                        // returns success as soon as the activity is started.
                        PendingIntent purchasePendingIntent = PendingIntent.getActivity(activity, 0,
                                (Intent) response.getParcelable("purchaseIntent"), 201326592);
                        Intent intent = new Intent(activity, ProxyActivity.class);
                        intent.putExtra("result_receiver", resultReceiver);
                        intent.putExtra("purchaseIntent", purchasePendingIntent);
                        activity.startActivity(intent);
                        return j_2.B(0);
                    } catch (TimeoutException | CancellationException e) {
                        Logger.w("PurchaseClientImpl",
                                "Time out while launching purchasing flow: ; for productId: " + productId
                                + "; try to reconnect");
                        errorResult = j_2.B(1009);
                    } catch (Exception e) {
                        Logger.w("PurchaseClientImpl",
                                "Exception while launching purchasing flow: ; for productId: " + productId
                                + "; try to reconnect", e);
                        errorResult = j_2.B(1007);
                    }
                    notifyPurchasesUpdated(errorResult);
                    return errorResult;
                }
                Logger.w("PurchaseClientImpl", "Current client doesn't support subscriptions.");
                result = j_2.B(1008);
            } else {
                message = "ProductType.ALL is not supported. This is supported only by the launchPurchaseFlow.";
                Logger.w("PurchaseClientImpl", message);
                result = j_2.B(1003);
            }
        }
        notifyPurchasesUpdated(result);
        return result;
    }

    /**
     * Does not check isReady or the state. It only starts ProxyActivity with the download action,
     * a fresh receiver tied to uiHandler and the listener, and the connection info.
     */
    public final void launchUpdateOrInstallFlow(Activity activity, UpdateOrInstallListener listener) {
        PurchaseClientImpl$2 receiver = new PurchaseClientImpl$2(this, uiHandler, listener);
        Intent intent = new Intent(activity, ProxyActivity.class);
        intent.setAction("com.lanrania.sdk.ACTION_DOWNLOAD");
        intent.putExtra("result_receiver", receiver);
        intent.putExtra("connection_info", connectionInfo);
        activity.startActivity(intent);
    }

    /**
     * Checks run in order: readiness, subscription support, empty type, null ID list. The first
     * failure goes to the listener with a null list. An empty but non-null ID list passes through
     * to the task.
     */
    public final void queryProductDetails(ProductDetailsParams params, ProductDetailsQueryListener listener) {
        int code;
        q_2 result;
        if (!isReady()) {
            code = 1007;
            result = j_2.B(code);
        } else {
            String productType = params.productType;
            ArrayList productIds = params.productIds;
            if (!"subscription".equals(productType) || subscriptionSupported) {
                String message;
                if (TextUtils.isEmpty(productType)) {
                    message = "Please fix the input params. Product type can't be empty.";
                    Logger.w("PurchaseClientImpl", message);
                    result = j_2.B(1003);
                } else if (productIds != null) {
                    QueryProductDetailsTask task = new QueryProductDetailsTask(this, productType, productIds, listener);
                    e0 timeoutHandler = new e0(this, listener, false, (byte) 10);
                    // As in consumePurchase, a non-null future returns without answering here,
                    // while null falls back to the state-based failure code.
                    if (asyncExecutor.executeAsync(task, 30000L, timeoutHandler) != null) {
                        return;
                    }
                    result = getConnectionFailureResult();
                } else {
                    message = "Please fix the input params. The list of Product IDs can't be empty.";
                    Logger.w("PurchaseClientImpl", message);
                    result = j_2.B(1003);
                }
            } else {
                Logger.w("PurchaseClientImpl", "Current client doesn't support subscriptions.");
                code = 1008;
                result = j_2.B(code);
            }
        }
        listener.onProductDetailsResponse(result, null);
    }

    /**
     * Unlike queryProductDetails, the subscription check comes before the empty-type check. A null
     * type skips the subscription check and fails as 1003 below.
     */
    public final void queryPurchases(String productType, QueryPurchasesListener listener) {
        int code;
        q_2 result;
        if (!isReady()) {
            code = 1007;
            result = j_2.B(code);
        } else if ("subscription".equals(productType) && !subscriptionSupported) {
            Logger.w("PurchaseClientImpl", "Current client doesn't support subscriptions.");
            code = 1008;
            result = j_2.B(code);
        } else if (!TextUtils.isEmpty(productType)) {
            // The all type is only warned about and is passed to the task unchanged.
            if ("all".equals(productType)) {
                Logger.w("PurchaseClientImpl", "Requesting ProductType as ALL returns only INAPP results.");
            }
            ServiceCallTask task = new ServiceCallTask(this, productType, listener, (byte) 1);
            e0 timeoutHandler = new e0(this, listener, false, (byte) 9);
            if (asyncExecutor.executeAsync(task, 30000L, timeoutHandler) != null) {
                return;
            }
            result = getConnectionFailureResult();
        } else {
            Logger.w("PurchaseClientImpl", "Please provide a valid Product type.");
            code = 1003;
            result = j_2.B(code);
        }
        listener.onPurchasesResponse(result, null);
    }

    /**
     * Every synchronous path calls purchaseResultListener exactly once. After a successful bind
     * the method returns without calling it, and the listener is left with the new
     * PurchaseServiceConnection.
     */
    public final void startConnection(PurchaseResultListener purchaseResultListener) {
        q_2 result;
        if (isReady()) {
            Logger.v("PurchaseClientImpl", "Service connection is valid. No need to re-initialize.");
            result = j_2.B(0);
        } else {
            byte state = this.connectionState;
            int code;
            // A second call while connecting gets code 5 without disturbing the attempt in
            // progress.
            if (state == 1) {
                Logger.w("PurchaseClientImpl", "Client is already in the process of connecting to purchasing service.");
                code = 5;
            } else {
                // A closed client gets 1009 and returns before the context, which endConnection
                // nulled, is used.
                if (state == 3) {
                    Logger.w("PurchaseClientImpl",
                            "Client was already closed and can't be reused. Please create another instance.");
                    purchaseResultListener.onResult(j_2.B(1009));
                    return;
                }
                String packageName = connectionInfo.getPackageName();
                // If the target package is disabled, the state stays unchanged and the listener
                // gets 1010.
                if (!Utils.isApplicationDisabled(this.context, packageName)) {
                    // The state moves to 1 before binding; each failure branch below resets it to
                    // 0, so a later startConnection can try again.
                    this.connectionState = 1;
                    Context appContext = this.context;
                    PurchasesUpdatedReceiver receiver = (PurchasesUpdatedReceiver) this.purchasesUpdatedHandler.c;
                    // The registered flag stops a retry from registering the same receiver twice;
                    // endConnection clears the flag after unregistering.
                    if (!receiver.registered) {
                        Utils.registerReceiverCompat(appContext, receiver,
                                new IntentFilter("com.lanrania.extern.iap.PURCHASES_UPDATED"));
                        receiver.registered = true;
                    }
                    Logger.v("PurchaseClientImpl", "Starting in-app purchase client setup.");
                    // A new connection object replaces any earlier one, including one left over
                    // from a failed bind.
                    serviceConnection = new PurchaseServiceConnection(this, purchaseResultListener);
                    int errorCode;
                    try {
                        // The service is resolved from the action within connectionInfo's package,
                        // then bound by its explicit component name.
                        Intent intent = new Intent("com.lanrania.extern.iap.GlobalInAppService.ACTION");
                        intent.setPackage(packageName);
                        ServiceInfo serviceInfo = Utils.queryIntentService(this.context, intent).serviceInfo;
                        String servicePackageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        ComponentName componentName = new ComponentName(servicePackageName, serviceName);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("inAppSdkLibraryVersion", this.libraryVersion);
                        if (this.context.bindService(bindIntent, serviceConnection, 1)) {
                            Logger.v("PurchaseClientImpl", "Purchase Service was bonded successfully.");
                            return;
                        }
                        // bindService returning false resets the state and reports 3.
                        this.connectionState = 0;
                        Logger.w("PurchaseClientImpl", "Connection to Purchase service is blocked.");
                        purchaseResultListener.onResult(j_2.B(3));
                        return;
                    } catch (InternalException e) {
                        this.connectionState = 0;
                        Logger.w("PurchaseClientImpl", "Purchase service unavailable on device. : " + e.getCode());
                        errorCode = 11;
                    } catch (SecurityException e) {
                        this.connectionState = 0;
                        Logger.w("PurchaseClientImpl", "Purchase service security exception");
                        errorCode = 9;
                    } catch (Exception e) {
                        this.connectionState = 0;
                        Logger.e("PurchaseClientImpl", "Purchase service exception: ", e);
                        errorCode = 2;
                    }
                    purchaseResultListener.onResult(j_2.B(errorCode));
                    return;
                }
                code = 1010;
            }
            result = j_2.B(code);
        }
        purchaseResultListener.onResult(result);
    }
}
