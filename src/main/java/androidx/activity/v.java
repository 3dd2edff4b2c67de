/*
 * Holds an executor a, a new lock object b, a flag c and an empty list d.
 */
package androidx.activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class v {
   public boolean c;
   public final Executor a;
   public final Object b;
   public final ArrayList d;

   public v(Executor executor, g_2 callback) {
      this.a = executor;
      this.b = new Object();
      this.d = new ArrayList<>();
   }
}
