/*
 * Supplies values for u lazily, chosen by the tag b. Tag 0 creates a navigation input, passes it
 * to u's navigation event dispatcher through b and returns it. Any other tag returns an f0 that
 * wraps a p_2 built for u with tag 1.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class t implements Function0 {
   public final byte b;
   public final u c;

   public t(u outer, byte class_id) {
      this.b = class_id;
      this.c = outer;
   }

   @Override
   public final Object invoke() {
      byte class_id = this.b;
      u outer = this.c;
      switch (class_id) {
         case 0:
            {
                 androidx.navigationevent.a_2 input = new androidx.navigationevent.a_2();
                 outer.getNavigationEventDispatcher().b(input);
                 return input;
             }
          default:
             {
                 return new f0(new p_2(outer, (byte) 1));
             }
       }
   }
}
