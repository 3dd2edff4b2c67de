/*
 * Walks the ordered ad entries held in a RequestState and hands them one at a time to a subclass
 * until one starts loading. start stores the context and state, resets the index and calls next.
 * next cancels any pending work, then either reports exhaustion or moves the index on and calls
 * tryLoad. Subclasses supply cancelPending, tryLoad and onExhausted, and can call next again to
 * move past a failed attempt.
 */
package com.tappx.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AdChainHandler {
   public Context context;
   public int index = 0;
   public RequestState response;


   public final void start(Context context, RequestState response) {
      ArrayList entries = response.entries;
      int size = entries.size();
      String names = "{";
      int position = 0;

      while(position < size) {
         Object item = entries.get(position);
         position++;
         AdEntry entry = (AdEntry)item;
         names = new StringBuilder(names).append(entry.getClass().getSimpleName()).append(",").toString();
      }

      names.concat("}");
      Logger logger = TappxLog.logger;
      // These fields must be set before next runs, because next reads response and tryLoad gets
      // context; resetting index restarts the chain from the first entry.
      this.context = context;
      this.response = response;
      this.index = 0;
      this.next();
   }

   public abstract void cancelPending();

   public abstract void onExhausted();

   public abstract boolean tryLoad(Context context, AdEntry entry);

   // Tries the remaining entries in order until one starts loading.
   public final void next() {
      this.cancelPending();
      int size = this.response.entries.size();
      int position = this.index;
      if(size <= position) {
         this.onExhausted();
      } else {
         AdEntry entry = (AdEntry)this.response.entries.get(position);
         // The index moves past this entry before tryLoad runs, so a later next call after a
         // failed load tries the following entry, not this one again.
         ++this.index;
         String prefix = CipherHelper.decrypt("mo5jy7IL/t1GLb3J/P8gjQ");
         String message = (new StringBuilder(prefix)).append(entry.adId).toString();
         Object[] args = new Object[0];
         Logger logger = TappxLog.logger;
         TappxLog.log(Level.FINE, message, args);
         // A false return goes straight on to the next entry, and each skipped entry adds one
         // recursive frame.
         if(!this.tryLoad(this.context, entry)) {
            this.next();
         }
      }
   }
}
