/*
 * Performs one synchronous Binder transaction on the billing service held by a PurchaseClient. It
 * writes the API version, the client's package name, an SKU type, a developer payload and an
 * extras Bundle into a Parcel. It returns the Bundle the service replies with, or null when the
 * reply carries none. Each call obtains and recycles its own pair of parcels, so the instance
 * keeps only its final constructor arguments.
 */
package com.lanrania.sdk.iap;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.lanrania.extern.iap.GlobalInAppServiceProxy;
import com.lanrania.extern.iap.IGlobalInAppService;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {
    public final int apiVersion;
    public final PurchaseClient client;
    public final Bundle extras;
    public final String skuType;
    public final String developerPayload;

    public BillingServiceCall(PurchaseClient client, int apiVersion, String skuType, String developerPayload, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuType = skuType;
        this.developerPayload = developerPayload;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        PurchaseClient purchaseClient = this.client;
        IGlobalInAppService service = purchaseClient.service;
        int version = this.apiVersion;
        String packageName = purchaseClient.context.getPackageName();
        String type = this.skuType;
        String payload = this.developerPayload;
        Bundle bundle = this.extras;
        // The cast needs the concrete proxy because its remote binder is used directly. The
        // getClass() call makes a null service fail with NullPointerException before any parcel is
        // obtained.
        GlobalInAppServiceProxy proxy = (GlobalInAppServiceProxy) service;
        proxy.getClass();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lanrania.extern.iap.IGlobalInAppService");
            data.writeInt(version);
            data.writeString(packageName);
            data.writeString(type);
            data.writeString(null);
            data.writeString(payload);
            data.writeString(null);
            // The 1 marks that a Bundle follows, matching the readInt() != 0 check used when the
            // reply is read back.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            proxy.remote.transact(2, data, reply, 0);
            // readException rethrows any exception the remote side wrote before a result is read.
            reply.readException();
            return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            // The finally block returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
