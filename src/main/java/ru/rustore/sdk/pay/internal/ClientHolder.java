/*
 * Holds the PaySheetNavigator client and rejects null at construction through getClass.
 */
package ru.rustore.sdk.pay.internal;

public final class ClientHolder {
    public final PaySheetNavigator client;

    public ClientHolder(PaySheetNavigator client) {
        client.getClass();
        this.client = client;
    }
}
