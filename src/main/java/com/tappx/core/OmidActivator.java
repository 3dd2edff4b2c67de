/*
 * Runnable that activates the OMID library with the owner's context whenever it is run.
 */
package com.tappx.core;

import com.iab.omid.library.tappx.Omid;

public final class OmidActivator implements Runnable {
   public final ContextHolder owner;

   public OmidActivator(ContextHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Omid.activate(this.owner.context);
   }
}
