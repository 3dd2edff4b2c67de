package com.appbrain.ads;

import com.appbrain.util.BackgroundTask;

/**
 * A {@link BackgroundTask} that reads the owner's pending value in the background and then runs a
 * {@link RunnableBody}.
 */
public final class RunnableTask extends BackgroundTask<Void, Void, Void> {
  public final RunnableBody runnable;
  public final TaskOwner owner;

  public RunnableTask(TaskOwner owner, RunnableBody runnable) {
    this.runnable = runnable;
    this.owner = owner;
  }

  @Override
  public final Void doInBackground(Void... params) {
    // The value is discarded; runnable starts only after this call returns.
    owner.pending.get();
    return null;
  }

  @Override
  public final void onPostExecute(Void aVoid) {
    runnable.run();
  }
}
