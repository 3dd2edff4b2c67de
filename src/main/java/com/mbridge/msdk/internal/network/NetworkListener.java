/*
 * Receives an ErrorHandler status object whenever an implementer is notified of a network change.
 */
package com.mbridge.msdk.internal.network;

import com.mbridge.msdk.internal.request.ErrorHandler;

public interface NetworkListener {
    void onNetworkChanged(ErrorHandler networkStatus);
}
