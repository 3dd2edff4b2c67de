/*
 * Background thread that takes requests from a priority queue and answers them from a cache where
 * it can. A missing entry, or one past expiresAt, sends the request on to the network queue unless
 * retryHandler.enqueue accepts it. A live entry is parsed and posted through the delivery helper;
 * if it is also past refreshAt, it is delivered and the request is sent on for refresh as well.
 * The request's queue is updated before and after each request, and only an interrupt after
 * quitRequested is set ends the loop.
 */
package com.tappx.core;

import com.android.billingclient.m5;
import com.lanletra.MultiRoleHolder;

import java.util.concurrent.PriorityBlockingQueue;

public final class CacheDispatchThread extends Thread {
   public final m5 cache;
   public final PriorityBlockingQueue priorityQueue;
   /**
    * Volatile so a quit request set from another thread is seen by the loop once the interrupt
    * wakes it.
    */
   public volatile boolean quitRequested = false;
   public final MultiRoleHolder retryHandler;
   public final CipherHelper delivery;
   public final PriorityBlockingQueue networkQueue;

   static {
      boolean verbose = VolleyLog.DEBUG;
   }

   public CacheDispatchThread(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue, m5 cache, CipherHelper delivery) {
      this.priorityQueue = cacheQueue;
      this.networkQueue = networkQueue;
      this.cache = cache;
      this.delivery = delivery;
      this.retryHandler = new MultiRoleHolder(this);
   }

   @Override
   public final void run() {
      // Priority 10 is THREAD_PRIORITY_BACKGROUND in android.os.Process, which keeps cache work
      // below UI threads.
      android.os.Process.setThreadPriority(10);
      // The cache call runs once, before the first request is taken.
      this.cache.c();

      while(true) {
         try {
            this.processNextRequest();
         } catch (InterruptedException e) {
            // An interrupt without quitRequested is ignored and the loop carries on; after quit,
            // the interrupt flag is restored and the thread ends.
            if (this.quitRequested) {
               Thread.currentThread().interrupt();
               return;
            }
         }
      }
   }

   public final void processNextRequest() throws InterruptedException {
      // Blocks until a request is available; an interrupt while waiting reaches run as
      // InterruptedException.
      final NetworkRequest2 request = (NetworkRequest2) this.priorityQueue.take();
      request.logMarker();
      RequestQueue rq = request.requestQueue;
      if (rq != null) {
         rq.update();
      }

      try {
         // When isResponseDelivered is true, the request is finished with a discard marker and the
         // cache is never consulted.
         if (request.isResponseDelivered()) {
            request.finish("cache-discard-canceled");
            return;
         }

         final CacheEntry entry = this.cache.b(request.getCacheKey());
         final PriorityBlockingQueue c = this.networkQueue;
         final MultiRoleHolder g = this.retryHandler;
         if (entry == null) {
            request.logMarker();
            if (!g.enqueue(request)) {
               c.put(request);
            }
         } else {
            // Hard expiry: the entry is attached to the request and nothing is delivered from the
            // cache.
            if (entry.expiresAt < System.currentTimeMillis()) {
               request.logMarker();
               request.cacheEntry = entry;
               if (!g.enqueue(request)) {
                  c.put(request);
               }

               return;
            }

            request.logMarker();
            NetworkResponse r = new NetworkResponse(entry.data, entry.headers);
            final androidx.compose.runtime.b1 responseEntry = request.parseNetworkResponse(r);
            request.logMarker();
            // Soft expiry: an entry past refreshAt but not past expiresAt is still delivered now,
            // with the parsed response's b flag set and the request sent on for refresh.
            boolean expired = entry.refreshAt < System.currentTimeMillis();
            final CipherHelper e2 = this.delivery;
            if (expired) {
               request.logMarker();
               request.cacheEntry = entry;
               responseEntry.b = true;
               if (!g.enqueue(request)) {
                  e2.postTask(request, responseEntry, new com.google.android.play.core.hsdp.service.s(this, request, false, (byte) 17));
               } else {
                  e2.postTask(request, responseEntry, null);
               }
            } else {
               e2.postTask(request, responseEntry, null);
            }
         }
      } finally {
         // The finally block runs on every path, including the early returns and exceptions, so
         // the queue update after each request is not skipped.
         rq = request.requestQueue;
         if (rq != null) {
            rq.update();
         }
      }
   }
}
