/*
 * Declares an empty final class with no fields or methods.
 */
package com.android.billingclient;

public final class d0 {}
