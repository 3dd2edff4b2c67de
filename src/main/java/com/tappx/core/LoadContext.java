/*
 * Holds the WorkerExecutors, AdParams2 and SessionStore used for loading, plus a mutable
 * lastUpdateMs that this class never sets itself.
 */
package com.tappx.core;

public final class LoadContext {
   public final WorkerExecutors config;
   public final AdParams2 transport;
   public final SessionStore callback;
   public long lastUpdateMs;


   public LoadContext(WorkerExecutors config, AdParams2 transport, SessionStore callback) {
      this.config = config;
      this.transport = transport;
      this.callback = callback;
   }
}
