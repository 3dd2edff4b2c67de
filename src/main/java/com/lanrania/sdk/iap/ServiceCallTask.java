/*
 * Callable that performs one synchronous binder call to the in-app service held by a
 * PurchaseClientImpl. It writes the arguments into a Parcel by hand, sends transaction 2 and
 * unpacks an optional Bundle from the reply. The caller's package name is read from the client's
 * context at call time, not at construction.
 */
package com.lanrania.sdk.iap;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.lanrania.extern.iap.GlobalInAppServiceProxy;
import com.lanrania.extern.iap.IGlobalInAppService;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {

    public final String type;
    public final String sku;
    public final Bundle extras;
    public final PurchaseClientImpl service;
    public final int apiVersion;

    public ServiceCallTask(PurchaseClientImpl service, int apiVersion, String type, String sku, Bundle extras) {
        this.service = service;
        this.apiVersion = apiVersion;
        this.type = type;
        this.sku = sku;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        IGlobalInAppService inAppService = this.service.inAppService;
        int apiVersion = this.apiVersion;
        String packageName = this.service.context.getPackageName();
        String type = this.type;
        String sku = this.sku;
        Bundle extras = this.extras;
        // The cast throws ClassCastException unless the held service is a GlobalInAppServiceProxy,
        // whose remote binder is then used directly.
        GlobalInAppServiceProxy proxy = (GlobalInAppServiceProxy) inAppService;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Write order must match the receiver's read order exactly: token, API version,
            // package, type, null, sku, null, then the Bundle.
            data.writeInterfaceToken("com.lanrania.extern.iap.IGlobalInAppService");
            data.writeInt(apiVersion);
            data.writeString(packageName);
            data.writeString(type);
            data.writeString(null);
            data.writeString(sku);
            data.writeString(null);
            // The 1 marks a non-null Parcelable following, mirroring the readInt check applied to
            // the reply.
            data.writeInt(1);
            extras.writeToParcel(data, 0);
            // Flags 0 makes this a blocking two-way call, so the reply is filled when transact
            // returns.
            proxy.remote.transact(2, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the result is
            // read.
            reply.readException();
            // A zero marker means the service sent no Bundle, so call returns null.
            return reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            // Both parcels go back to the pool even when transact or reading throws.
            reply.recycle();
            data.recycle();
        }
    }
}
