/*
 * Accepts a Void result and ignores it. Any other object fails the cast.
 */
package com.tappx.core;

public final class VoidCallback implements ResultCallback {
   @Override
   public final void onResult(Object result) {
      Void unused = (Void)result;
   }
}
