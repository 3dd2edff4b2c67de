/*
 * Reads fixed indexes in the buttons array rather than checkedId. In mode 0, the group passed as
 * view shows while buttons[1] is checked, and the target group shows while buttons[4] is checked.
 * Hidden groups use GONE, so they take no space. In mode 1, a checked buttons[4] shows and focuses
 * the field and asks for the keyboard. Otherwise the keyboard is hidden first, then the field.
 */
package com.lanletra;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The constructor sets the mode. Mode 0 toggles two radio groups. Mode 1 shows or hides a page-range
 * field together with the soft keyboard.
 */
public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

	public final View view;
	/**
	 * Typed as KeyEvent.Callback so it can hold either a RadioGroup or an ActivityPrint, depending
	 * on which constructor was used.
	 */
	public final KeyEvent.Callback target;
	public final RadioButton[] buttons;
	public final byte mode;
	
	public RadioGroupCheckListener(RadioGroup view, RadioButton[] buttons, RadioGroup target) { 
		this.mode = 0;
		this.view = view;
		this.buttons = buttons;
		this.target = target;
	}
	
	public RadioGroupCheckListener(ActivityPrint target, RadioButton[] buttons, EditText view) { 
		this.mode = 1;
		this.buttons = buttons;
		this.view = view;
		this.target = target;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		final RadioButton[] buttons = this.buttons;
		final View view = this.view;
		final KeyEvent.Callback target = this.target;
		
		switch (this.mode) {
		case 0:
			((RadioGroup) view).setVisibility(buttons[1].isChecked() ? View.VISIBLE : View.GONE);
			((RadioGroup) target).setVisibility(buttons[4].isChecked() ? View.VISIBLE : View.GONE);
					
			return;
		default:
			final ActivityPrint context = (ActivityPrint) target; 
			final EditText rangeField = (EditText) view;
			
			if (buttons[4].isChecked()) {
				rangeField.setVisibility(View.VISIBLE);
				// Focus is requested first, so the keyboard request has the focused field to
				// serve.
				rangeField.requestFocus();
				
				try {
					// Keyboard errors are logged and do not stop the field from being shown.
					final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					
					if (imm != null) {
						imm.showSoftInput(rangeField, InputMethodManager.SHOW_IMPLICIT);
					}
					
				} catch (Exception ex) {
					ex.printStackTrace();
					App.logToCrashlytics(null, ex);
				}
	        } else {
	        	// A failure here is logged, and the field is still hidden after the catch.
	        	try {
	        		final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        		
	        		if (imm != null) {
	        			imm.hideSoftInputFromWindow(rangeField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        		}
				} catch (Exception ex) {
					ex.printStackTrace();
					App.logToCrashlytics(null, ex);
				}
	        	
	        	rangeField.setVisibility(View.GONE);
	        }

		}
	}

}
