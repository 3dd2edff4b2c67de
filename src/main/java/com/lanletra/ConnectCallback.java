/*
 * Runnable continuation that carries a purchase outcome in success and purchaseToken.
 */
package com.lanletra;

public abstract class ConnectCallback implements Runnable
{
    public Boolean success;

    public Object purchaseToken;
}
