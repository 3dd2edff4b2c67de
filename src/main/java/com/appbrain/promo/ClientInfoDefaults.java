/*
 * Its constructor hands the superclass the default AlertDialogConfig instance, not a ClientInfo.
 */
package com.appbrain.promo;

public final class ClientInfoDefaults extends com.appbrain.d.l0 {
    public ClientInfoDefaults() {
        super(AlertDialogConfig.getDefaultInstance());
    }
}
