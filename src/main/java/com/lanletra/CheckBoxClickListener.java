/*
 * Toggles a page's check box on click and keeps the print activity's selected page indices, page
 * mode and layout flag in step with it.
 */
package com.lanletra;

import android.view.View;
import android.widget.CheckBox;

  public final  class CheckBoxClickListener implements View.OnClickListener {
        public final int optIdx;
        public final CheckBox chkBox;
        public final PreviewAdapter owner;

        public CheckBoxClickListener(PreviewAdapter owner, CheckBox chkBox, int optIdx) {
            this.chkBox = chkBox;
            this.optIdx = optIdx;
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            this.chkBox.setChecked(!this.chkBox.isChecked());
            final ActivityPrint main = this.owner.activity;
            // The new check state decides the update: a checked box adds optIdx, and an unchecked
            // one passes optIdx to remove.
            if (this.chkBox.isChecked()) {
                main.selectedPageIndices.add(this.optIdx);
            } else {
                main.selectedPageIndices.remove(this.optIdx);
            }
            // pageMode is 0 when nothing is selected and 3 otherwise, and needsRelayout is set
            // before refreshUi runs.
            if (main.selectedPageIndices.size() == 0) {
                main.pageMode = 0;
            } else {
                main.pageMode = 3;
            }
            main.needsRelayout = true;
            main.refreshUi();
        }
    }
