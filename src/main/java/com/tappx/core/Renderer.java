/*
 * Holds the dispatcher it is given at construction.
 */
package com.tappx.core;

import com.moloco.sdk.internal.error.crash.data.network.b_2;

public final class Renderer {
   public final b_2 dispatcher;

   public Renderer(b_2 dispatcher) {
      this.dispatcher = dispatcher;
   }
}
