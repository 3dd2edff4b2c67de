/*
 * Holds the dependencies passed to the constructor, stored as-is in final fields, on a context
 * wrapper bound to the application context. getRegistry reads through a holder built from the
 * third constructor argument on each call, so that argument is the only one not kept directly.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.manager.o_2;

import java.util.List;

public final class GlideContext extends ContextWrapper {

  /**
   * One static instance is shared by every GlideContext and is created when the class is loaded.
   */
  public static final a_2 k = new a_2();

  public final com.bumptech.glide.load.engine.bitmap_recycle.f a;
  public final com.mbridge.msdk.dycreator.wrapper.d_2 c;
  public final com.mbridge.msdk.internal.b9.b_2 d;
  public com.bumptech.glide.request.f defaultRequestOptions;
  public final List e;
  public final byte logLevel;
  public final com.bumptech.glide.load.engine.l_2 b;

  public final com.bumptech.glide.load.engine.m_2 engine;
  public final com.mbridge.msdk.internal.g3.a_2 h;
  public final androidx.collection.f f;

  public GlideContext(
      Context context,
      com.bumptech.glide.load.engine.bitmap_recycle.f bitmapPool,
      o_2 purchaseAdsHelper,
      com.mbridge.msdk.dycreator.wrapper.d_2 registry,
      com.mbridge.msdk.internal.b9.b_2 transcoderRegistry,
      androidx.collection.f decodeCache,
      List imageHeaderParsers,
      com.bumptech.glide.load.engine.m_2 engine,
      com.mbridge.msdk.internal.g3.a_2 requestTracker) {

    // The passed context is swapped for its application context, so the wrapper does not keep a
    // short-lived context such as an Activity alive.
    super(context.getApplicationContext());

    this.a = bitmapPool;
    this.c = registry;
    this.d = transcoderRegistry;
    this.e = imageHeaderParsers;
    this.f = decodeCache;
    this.engine = engine;
    this.h = requestTracker;
    // Every instance gets log level 4, and no constructor argument changes it.
    logLevel = 4;
    b = new com.bumptech.glide.load.engine.l_2(purchaseAdsHelper);
  }

  /**
   * Returns whatever the holder b yields, cast to i_2; a value of another type fails here with
   * ClassCastException.
   */
  public i_2 getRegistry() {
    return (i_2) b.get();
  }
}
