/*
 * Ad exception that carries the NetworkResponse handed to the AdException base.
 */
package com.tappx.core;

public final class AdRequestException extends AdException {

  public AdRequestException(NetworkResponse networkResponse) {
    super(networkResponse);
  }
}
