package com.lanletra;

/**
 * Result of a purchase flow: updateAvailable is TRUE once the product is paid for, and
 * updateInfo holds its product id.
 */
public abstract class PurchaseSuccessTask extends UpdateCheckTask {
}
