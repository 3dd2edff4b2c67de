/*
 * Records a cancel by setting the cancelled flag on the given dialog state and does nothing else.
 */
package com.appbrain.ads;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public final DialogState dialog;

  public DialogCancelListener(DialogState dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    dialog.cancelled = true;
  }
}
