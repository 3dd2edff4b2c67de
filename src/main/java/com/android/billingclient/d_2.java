package com.android.billingclient;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder stub that, on transaction code 1, reads a {@link Bundle} from the
 * incoming parcel and hands it to the callback implementing this stub.
 */
public abstract class d_2 extends o7 {

    /**
     * Instantiates a new Bundle callback stub.
     *
     * @param descriptor the descriptor
     */
    public d_2(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundleIn = (Bundle) c.a(data);
            enforceNoDataAvail(data);
            ((com.android.billingclient.api.o_2) this).b(bundleIn);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
