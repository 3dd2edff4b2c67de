/*
 * Passes any exception raised during loading to the AdException constructor.
 */
package com.tappx.ads;

public final class AdLoadException extends AdException {

  public AdLoadException(Exception e) {
    super(e);
  }
}
