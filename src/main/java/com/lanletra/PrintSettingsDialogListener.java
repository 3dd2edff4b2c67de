/*
 * The views are passed in at construction and read only in onClick, which ignores which dialog
 * button was pressed. The ActivityPrint is reached through the owning PrintDialogAction. The
 * chosen multipage mode decides whether duplex is recomputed. Modes above 4, or leaving mode 8,
 * reset duplexMode and call applyDuplexDefaults. needsRebuild then becomes true only if the duplex
 * setting id changed.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * When the dialog is confirmed, copies its choices into ActivityPrint, marks layout and
 * validation for redo, and refreshes the UI.
 */
public final class PrintSettingsDialogListener implements DialogInterface.OnClickListener {

	/**
	 * The option and layout arrays are indexed by mode number and need 9 entries each.
	 * bindingButtons needs 2.
	 */
	public final RadioButton[]
			optionButtons,
			bindingButtons,
			layoutButtons;
	
	public final CheckBox
			rightLeftCheckBox, 
			bottomTopCheckBox, 
			borderLinesCheckBox,
			cutMarksCheckBox, 
			bookletSetsCheckBox;
	
	public final EditText sheetsPerSetField;
	public final PrintDialogAction owner;
	
	public PrintSettingsDialogListener(
			PrintDialogAction owner,
			RadioButton[] layoutButtons, 
			RadioButton[] optionButtons, 
			RadioButton[] bindingButtons, 
			CheckBox rightLeftCheckBox,
			CheckBox bottomTopCheckBox,
			CheckBox borderLinesCheckBox,
			CheckBox cutMarksCheckBox,
			CheckBox bookletSetsCheckBox,
			EditText sheetsPerSetField) 
	{
		this.layoutButtons = layoutButtons;
		this.optionButtons = optionButtons;
		this.bindingButtons = bindingButtons;
		this.rightLeftCheckBox = rightLeftCheckBox;
		this.bottomTopCheckBox = bottomTopCheckBox;
		this.borderLinesCheckBox = borderLinesCheckBox;
		this.cutMarksCheckBox = cutMarksCheckBox;
		this.bookletSetsCheckBox = bookletSetsCheckBox;
		this.sheetsPerSetField = sheetsPerSetField;
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final ActivityPrint options = this.owner.activity;
		final RadioButton[] layoutButtons = this.layoutButtons,
				optionButtons = this.optionButtons,
				bindingButtons = this.bindingButtons;
		
		int sheetsPerSet = 0;
		int index;
		
		index = 0;
		
		// Saved before the loop, which may overwrite multipageMode, so a move away from mode 8 can
		// be detected below.
		final int initialMode = options.multipageMode;

		// Takes the first index where both the option and layout buttons are checked. Both arrays need
		// 9 entries. If nothing matches, multipageMode keeps its old value.
		loop1:
		while (index < 9) {
			if (optionButtons[index].isChecked()) {
				if (layoutButtons[index].isChecked()) {
					options.multipageMode = index;
					break loop1;
				} 
			}
			
			index++;
		}

		index = 0;
		
		// The first checked binding button wins. With none checked, bindingIndex keeps its old
		// value.
		while (index < 2) {
			if (bindingButtons[index].isChecked()) {
				options.bindingIndex = index;
				break;
			}
			
			index++;
		}
		
		options.multipleRightLeft = this.rightLeftCheckBox.isChecked();
		options.multipleBottomTop = this.bottomTopCheckBox.isChecked();
		options.borderLines = this.borderLinesCheckBox.isChecked();
		options.posterCutMarks = this.cutMarksCheckBox.isChecked();
		options.bookletSets = this.bookletSetsCheckBox.isChecked();
		
		try {
			// Empty or non-numeric text leaves sheetsPerSet at 0, which the range check below
			// turns into 5.
			sheetsPerSet = Integer.parseInt(this.sheetsPerSetField.getText().toString());
		} catch (NumberFormatException ex) {
			// invalid input falls back to the default below
		}
		
		// Only values from 1 to 15 are kept. For example, 20 and 0 both become 5, while 12 stays
		// 12.
		options.sheetsPerSet = (sheetsPerSet > 15 || sheetsPerSet < 1) ? 5 : sheetsPerSet;
			
		// index is reused here to hold the new mode.
		if ((index = options.multipageMode) > 4) {
			final String before = options.duplexSetting.id;
			
			// Mode 8 picks duplexMode 2 when duplexTumble is set and 3 when it is not. Modes 5 to
			// 7 use 0.
			options.duplexMode = (index == 8) ? ((options.duplexTumble != null) ? (byte)2 : (byte)3) : (byte)0;
			options.applyDuplexDefaults();
			options.needsRebuild = !options.duplexSetting.id.equals(before);
			
		} else if (initialMode == 8) {
			// Moving from mode 8 to a mode of 4 or below resets duplexMode to 0 and recomputes the
			// defaults. A rebuild follows only if the setting id changed.
			final String before = options.duplexSetting.id;
			
			options.duplexMode = (byte)0;
			options.applyDuplexDefaults();
			options.needsRebuild = !options.duplexSetting.id.equals(before);
		} else {
			// No duplex change happens on this path, so any earlier rebuild request is cleared.
			options.needsRebuild = false;
		}
		
		options.needsRelayout = true;
		options.needsValidation = true;
				
		options.refreshUi();
	}
}
