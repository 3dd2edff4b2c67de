/*
 * Decorates another intent factory: it builds the intent through the delegate and then adds a
 * fixed set of flags chosen at construction.
 */
package com.unity3d.ads.core.domain;

import android.content.Intent;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class FlaggedIntentFactory implements IntentFactory {
   @NotNull
   public final IntentFactory delegate;
   public final int flags;

   public FlaggedIntentFactory(@NotNull IntentFactory delegate, int flags) {
      super();
      this.delegate = delegate;
      this.flags = flags;
   }

   @NotNull
   @Override
   public Intent createIntent(@NotNull String intentAction, String uri, String mimeType, LinkedHashMap extras) {
      Intent intent = this.delegate.createIntent(intentAction, uri, mimeType, extras);
      int flags = this.flags;
      // Zero means no extra flags, so the delegate's intent is returned unchanged; addFlags ORs
      // the bits in, so flags already on the intent stay set.
      if (flags != 0) {
         intent.addFlags(flags);
      }

      return intent;
   }
}
