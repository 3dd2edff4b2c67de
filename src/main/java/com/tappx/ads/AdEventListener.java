/*
 * Declares no methods, so it serves only as a type that others can implement and check for.
 */
package com.tappx.ads;

public interface AdEventListener {
}
