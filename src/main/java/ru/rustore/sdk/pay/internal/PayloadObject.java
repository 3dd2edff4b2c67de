/*
 * Single shared, stateless Payload held in instance; it keeps Object equality.
 */
package ru.rustore.sdk.pay.internal;

public final class PayloadObject implements Payload {
    public static final PayloadObject instance = new PayloadObject();
}
