/*
 * Defers a call: call builds an a0 from the captured service, timestamp and label with tag 4, and
 * returns the result of passing it to the service's o.b.a.
 */
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;

public final class p_2 implements Callable {
   public final r_2 a;
   public final long b;
   public final String c;

   public p_2(r_2 service, long timestamp, String label) {
      this.a = service;
      this.b = timestamp;
      this.c = label;
   }

   @Override
   public final Object call() {
      r_2 object = this.a;
      return object.o.b.a(new androidx.media3.exoplayer.video.a0(object, this.b, this.c, (byte) 4));
   }
}
