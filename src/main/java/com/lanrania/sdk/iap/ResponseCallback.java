package com.lanrania.sdk.iap;

import com.jaldatia.bazaar.billing.q_2;

public interface ResponseCallback {

    /**
     * Callback that notifies when the response from a billing operation is returned.
     *
     * @param responseResult {@link q_2} representing the status of the operation
     */
    void onResponse(q_2 responseResult);
}
