/*
 * Applies the print options dialog to the activity when its button is pressed: paper size,
 * quality, five toggles and the copy count are copied from the widgets, and choosing or leaving
 * certain paper sizes reloads the source. It then flags settings and paper as changed and
 * refreshes the activity. The widget arrays must hold at least nine size and type buttons and two
 * quality buttons.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

    public final  class PrintOptionsClickListener implements DialogInterface.OnClickListener {
        public final CheckBox clCheckBox;
        public final PrintOptionDialog dlgBackHolder;
        public final RadioButton[] pgSizeButtons;
        public final RadioButton[] pgTypeButtons;
        public final RadioButton[] pgQualityButtons;
        public final CheckBox dpCheckBox;
        public final CheckBox pgSCCheckBox;
        public final CheckBox fpCheckBox;
        public final CheckBox pgBrCheckBox;
        public final EditText copy;

        public PrintOptionsClickListener(PrintOptionDialog dlgBackHolder, RadioButton[] pgSizeButtons, RadioButton[] pgTypeButtons, RadioButton[] pgQualityButtons, CheckBox dpCheckBox,
                                  CheckBox clCheckBox, CheckBox pgSCCheckBox, CheckBox fpCheckBox, CheckBox pgBrCheckBox, EditText copy) {
            this.pgSizeButtons = pgSizeButtons;
            this.pgTypeButtons = pgTypeButtons;
            this.pgQualityButtons = pgQualityButtons;
            this.dpCheckBox = dpCheckBox;
            this.clCheckBox = clCheckBox;
            this.pgSCCheckBox = pgSCCheckBox;
            this.fpCheckBox = fpCheckBox;
            this.pgBrCheckBox = pgBrCheckBox;
            this.copy = copy;
            this.dlgBackHolder = dlgBackHolder;

        }

        @Override
        public void onClick(DialogInterface di, int which) {
            ActivityPrint activity = this.dlgBackHolder.activity;
            int currPaperSize = activity.paperSize;
            int paperSize = 0;
            // A size is taken only where both the type and the size button at the same index are
            // checked; if none match, the previous paperSize is kept.
            for (; paperSize < 9; paperSize++) {
                if (this.pgTypeButtons[paperSize].isChecked()) {
                    if (this.pgSizeButtons[paperSize].isChecked()) {
                        activity.paperSize = paperSize;
                        break;
                    }
                }
            }
            // If neither quality button is checked, quality keeps its old value.
            for (int q = 0; q < 2; q++) {
                if (this.pgQualityButtons[q].isChecked()) {
                    activity.quality = q;
                    break;
                }
            }
            activity.dpEnabled = this.dpCheckBox.isChecked();
            activity.clEnabled = this.clCheckBox.isChecked();
            activity.pgScEnabled = this.pgSCCheckBox.isChecked();
            activity.fpEnabled = this.fpCheckBox.isChecked();
            activity.pgBrEnabled = this.pgBrCheckBox.isChecked();
            int n = 0;
            try {
                n = Integer.parseInt(this.copy.getText().toString());
            } catch (NumberFormatException ignored) {
            }
            // Unparsable or out-of-range text falls back to 5: "abc" gives 0 and then 5, "20"
            // gives 5, and "3" stays 3.
            if (n < 1 || n > 15)
                n = 5;
            activity.copies = n;
            // Sizes 5 to 8 pick a source mode and reload: size 8 uses mode 2 when customPaper is
            // set and 3 otherwise, and sizes 5 to 7 use 0.
            if (activity.paperSize > 4) {
                String path = activity.source.path;
                activity.sourceMode = activity.paperSize == 8 ? (activity.customPaper != null ? (byte) 2 : (byte) 3) : 0;
                activity.reloadSource();
                // The path saved before reloading lets sourceChanged report whether the reload
                // switched to a different source.
                activity.sourceChanged = !activity.source.path.equals(path);
            } else if (currPaperSize == 8) {
                String path = activity.source.path;
                activity.sourceMode = 0;
                activity.reloadSource();
                activity.sourceChanged = !activity.source.path.equals(path);
            } else
                activity.sourceChanged = false;
            activity.settingsChanged = true;
            activity.paperChanged = true;
            activity.refresh();
        }
    }
