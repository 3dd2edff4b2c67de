/*
 * Declares a callback with separate success and failure notifications.
 */
package com.iap.common.listener;

public interface H5ActionListener {
    void onSuccess();

    void onFailure();
}
