/*
 * Declares an empty interface with no methods, which f implements.
 */
package com.android.billingclient;

public interface e_2 {
}
