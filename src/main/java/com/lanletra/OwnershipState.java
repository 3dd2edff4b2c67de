package com.lanletra;

/**
 * Result of a store's licence check: updateAvailable is TRUE when the store reports an owned
 * purchase, FALSE when it reports none, and stays null when the check failed; updateInfo holds
 * the product id of the owned purchase.
 */
public abstract class OwnershipState extends UpdateCheckTask {
}
