/*
 * Empty marker interface that declares no methods, so implementing it requires nothing.
 */
package com.tappx.core;

public interface AdEventListener2 {
}
