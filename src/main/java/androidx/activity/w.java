/*
 * Adapts an OnBackPressedCallback to a navigation event handler. b, c, d and a forward completion,
 * progress, start and cancel to the callback's back handlers, and progress and start events are
 * wrapped in c first. g keeps the handler's enabled state tied to both its own flag and the
 * callback.
 */
package androidx.activity;

public final class w extends androidx.navigationevent.e_2 {
   public final OnBackPressedCallback d;
   public boolean e;

   public w(OnBackPressedCallback callback, androidx.navigationevent.g_2 source) {
       super();
       boolean enabled = callback.isEnabled();
       this.a = source;
       // The initial enabled state is copied from the callback once, so later changes to the
       // callback reach the handler only through g.
       this.b = enabled;
       this.d = callback;
       this.e = true;
   }

   @Override
   public void b() {
       this.d.handleOnBackPressed();
   }

   @Override
   public void c(androidx.navigationevent.b_2 event) {
       c backEvent = new c(event);
       this.d.handleOnBackProgressed(backEvent);
   }

   @Override
   public void d(androidx.navigationevent.b_2 event) {
       c backEvent = new c(event);
       this.d.handleOnBackStarted(backEvent);
   }

   @Override
   public void a() {
       this.d.handleOnBackCancelled();
   }

   public void g(boolean enabled) {
       this.e = enabled;
       // The state passed to f is the stored flag and the callback's current state combined with
       // AND; for example, g(true) with a disabled callback passes false.
       super.f(enabled && this.d.isEnabled());
   }
}
