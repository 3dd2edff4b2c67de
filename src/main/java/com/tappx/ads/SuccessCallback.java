/*
 * A single-method callback. The result arrives as an Object, so implementers must cast it
 * themselves.
 */
package com.tappx.ads;

/** Callback that receives a result on success. */
public interface SuccessCallback {

  void onSuccess(Object value);
}
