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

	public final RadioButton[]
			sizeButtons,
			modeButtons,
			typeButtons;
	
	public final CheckBox
			colorCheckBox, 
			duplexCheckBox, 
			collateCheckBox,
			reverseCheckBox, 
			fitCheckBox;
	
	public final EditText copiesField;
	public final PrintDialogAction owner;
	
	public PrintSettingsDialogListener(
			PrintDialogAction owner,
			RadioButton[] typeButtons, 
			RadioButton[] sizeButtons, 
			RadioButton[] modeButtons, 
			CheckBox colorCheckBox,
			CheckBox duplexCheckBox,
			CheckBox collateCheckBox,
			CheckBox reverseCheckBox,
			CheckBox fitCheckBox,
			EditText copiesField) 
	{
		this.typeButtons = typeButtons;
		this.sizeButtons = sizeButtons;
		this.modeButtons = modeButtons;
		this.colorCheckBox = colorCheckBox;
		this.duplexCheckBox = duplexCheckBox;
		this.collateCheckBox = collateCheckBox;
		this.reverseCheckBox = reverseCheckBox;
		this.fitCheckBox = fitCheckBox;
		this.copiesField = copiesField;
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final ActivityPrint options = this.owner.activity;
		final RadioButton[] typeButtons = this.typeButtons,
				sizeButtons = this.sizeButtons,
				modeButtons = this.modeButtons;
		
		int sheetsPerSet = 0;
		int pages;
		
		pages = 0;
		
		// Read before the loop so that a change away from mode 8 can be detected below.
		final int initialPages = options.multipageMode;

		// Takes the first index where both the size and type buttons are checked. Both arrays need
		// 9 entries. If nothing matches, multipageMode keeps its old value.
		loop1:
		while (pages < 9) {
			if (sizeButtons[pages].isChecked()) {
				if (typeButtons[pages].isChecked()) {
					options.multipageMode = pages;
					break loop1;
				} 
			}
			
			pages++;
		}

		pages = 0;
		
		// If neither of the two binding buttons is checked, bindingIndex keeps its old value.
		while (pages < 2) {
			if (modeButtons[pages].isChecked()) {
				options.bindingIndex = pages;
				break;
			}
			
			pages++;
		}
		
		options.multipleRightLeft = this.colorCheckBox.isChecked();
		options.multipleBottomTop = this.duplexCheckBox.isChecked();
		options.borderLines = this.collateCheckBox.isChecked();
		options.posterCutMarks = this.reverseCheckBox.isChecked();
		options.bookletSets = this.fitCheckBox.isChecked();
		
		try {
			sheetsPerSet = Integer.parseInt(this.copiesField.getText().toString());
		} catch (NumberFormatException ex) {
			// invalid input falls back to the default below
		}
		
		// Empty or non-numeric text leaves 0. Anything outside 1..15 becomes 5, so "0" or "20"
		// gives 5 and "12" stays 12.
		options.sheetsPerSet = (sheetsPerSet > 15 || sheetsPerSet < 1) ? 5 : sheetsPerSet;
			
		// Mode 8 sets duplexMode to 2 when duplexTumble is set, otherwise 3. Modes 5 to 7 set 0. A
		// rebuild is flagged only if applyDuplexDefaults changed the duplex setting id.
		if ((pages = options.multipageMode) > 4) {
			final String before = options.duplexSetting.id;
			
			options.duplexMode = (pages == 8) ? ((options.duplexTumble != null) ? (byte)2 : (byte)3) : (byte)0;
			options.applyDuplexDefaults();
			options.needsRebuild = !options.duplexSetting.id.equals(before);
			
		} else if (initialPages == 8) {
			final String before = options.duplexSetting.id;
			
			options.duplexMode = (byte)0;
			options.applyDuplexDefaults();
			options.needsRebuild = !options.duplexSetting.id.equals(before);
		} else {
			options.needsRebuild = false;
		}
		
		options.needsRelayout = true;
		options.needsValidation = true;
				
		options.refreshUi();
	}
}
