/*
 * Handles a single-choice size dialog, chosen by mode. Mode 0 stores the clicked item as the
 * pending sizeState. Any other mode commits that value to imageSizeIndex, saves it under the
 * activity's prefix plus "#size", and marks the view for a rebuild before refreshing it.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class SizeDialogListener implements DialogInterface.OnClickListener {
   public final byte mode;
   public final SizeSelection owner;

   public SizeDialogListener(SizeSelection owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      SizeSelection owner = this.owner;
      switch (this.mode) {
      case 0:
         // Only records the choice; nothing is saved or redrawn until the other mode's click.
         owner.photos.sizeState = which;
         return;
      default:
         ActivityPrintPhotos photos = owner.photos;
         photos.imageSizeIndex = photos.sizeState;
         SharedPreferences.Editor editor = photos.prefs.edit();
         editor.putInt(photos.getPrefix().concat("#size"), photos.imageSizeIndex);
         editor.apply();
         photos.needsRebuild = true;
         photos.refreshUi();
      }
   }
}
