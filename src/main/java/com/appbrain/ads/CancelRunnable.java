package com.appbrain.ads;

/**
 * A Runnable that cancels a DialogState.
 */
public final class CancelRunnable implements Runnable {
  public final DialogState ds;

  public CancelRunnable(DialogState ds) {
    this.ds = ds;
  }

  /**
   * Wraps ds.cancel() so the cancel can be run later as a Runnable.
   */
  @Override
  public void run() {
    ds.cancel();
  }
}
