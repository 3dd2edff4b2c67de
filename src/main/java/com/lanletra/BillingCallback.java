package com.lanletra;

/**
 * Result of starting a purchase flow: launched is TRUE when the store's purchase screen was
 * started (or the item turned out to be owned already).
 */
public abstract class BillingCallback implements Runnable {
    public Boolean launched;
}
