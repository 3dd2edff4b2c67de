/*
 * Base for ad providers that load into a MultiRoleHolder and release their resources. The
 * constructor stores this provider as the dispatcher's d field.
 */
package com.tappx.core;

import android.content.Context;

import com.moloco.sdk.internal.error.crash.data.network.b_2;
import com.lanletra.MultiRoleHolder;

import java.util.logging.Logger;

public abstract class BaseAdProvider implements TaskCallback {
  public final AdContext context;
  public final b_2 dispatcher;
  public MultiRoleHolder holder;
  public AdEntry entry;
  public boolean finished = false;

  public BaseAdProvider(AdContext context) {
    this.dispatcher = new b_2((byte) 20);
    this.context = context;
    this.dispatcher.d = this;
  }

  public abstract void load(Context context, final MultiRoleHolder holder, final AdEntry adEntry);
  public abstract void release();

  /**
   * Cancels the holder unless finished is set, and skips a null holder.
   */
  @Override
  public final void onDone() {
    if (!finished) {
      Logger logger = TappxLog.logger;
      if (this.holder != null) {
        this.holder.cancel();
      }
    }
  }

  /**
   * Default timeout of 10 seconds for any entry, which subclasses may override.
   */
  public long timeoutMillis(AdEntry entry) {
    return 10000L;
  }
}
