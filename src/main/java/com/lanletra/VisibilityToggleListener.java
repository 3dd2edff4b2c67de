/*
 * Shows or hides parts of a print options screen whenever a radio selection changes. It reads the
 * current state from the shared buttons array, not from the arguments it receives. Mode 0 switches
 * three radio groups on buttons 1, 5 and 8. Mode 1 and every other mode show a layout with a text
 * field and bring up the keyboard when button 3 is checked, and hide both otherwise. The two
 * constructors fill the same untyped fields differently, so each mode depends on the matching
 * constructor having been used.
 */
package com.lanletra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class VisibilityToggleListener implements RadioGroup.OnCheckedChangeListener {
	/**
	 * In mode 0 this is the view toggled by button 5; in the other modes it is the text field.
	 */
	public final View f;
	public final RadioButton[] s;
	public final LinearLayout c;
	/**
	 * In mode 0 this is the third radio group; otherwise onCheckedChanged casts it to
	 * ActivityHolder to reach its activity.
	 */
	public final Object r;
	public final byte mode;

	public VisibilityToggleListener(final PrintOptions x, final RadioButton[] buttons, final LinearLayout it, final EditText h, final byte mode1) {
		mode = mode1;
		s = buttons;
		c = it;
		f = h;
		r = x;
	}

	/**
	 * Always sets mode 0; c, f and r become the groups controlled by buttons 1, 5 and 8.
	 */
	public VisibilityToggleListener(final RadioGroup q, final RadioButton[] buttons, final RadioGroup w, final RadioGroup e) {
		mode = 0;
		c = q;
		f = w;
		r = e;
		s = buttons;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// radioGroup and i are ignored, and every controlled view is re-evaluated on each change,
		// so visibility always matches what is checked now.
		switch (mode) {
			case 0:
				c.setVisibility(
						s[1].isChecked() ? View.VISIBLE : View.GONE
				);
				f.setVisibility(
						s[5].isChecked() ? View.VISIBLE : View.GONE
				);
				((RadioGroup)r).setVisibility(
						s[8].isChecked() ? View.VISIBLE : View.GONE
				);
				break;
			case 1:
				// Mode 1 expects the holder's activity to be ActivityPrintDocs; the default branch
				// does the same work for ActivityPrintWeb.
				final ActivityPrintDocs owner = (ActivityPrintDocs)((ActivityHolder)r).activity;
				EditText input = (EditText)f;
				if (s[3].isChecked()) {
					c.setVisibility(View.VISIBLE);

					// Focus is requested before showSoftInput, so the keyboard has a focused field
					// to attach to.
					input.requestFocus();
					try {
						final InputMethodManager imm = (InputMethodManager)owner.getSystemService(
								Context.INPUT_METHOD_SERVICE
						);
						if (imm != null)
							imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
					}
					catch (final Exception e) {
						e.printStackTrace();

						App.reportException(null, e);
					}
				}
				else {
					// The keyboard is dismissed before the layout is hidden. Keyboard errors are
					// reported and do not stop the layout from being hidden.
					try {
						final InputMethodManager imm = (InputMethodManager)owner.getSystemService(
								Context.INPUT_METHOD_SERVICE
						);
						if (imm != null)
							imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					catch (final Exception e) {
						e.printStackTrace();

						App.reportException(null, e);
					}

					c.setVisibility(View.GONE);
				}
				break;
			// Covers every mode other than 0 and 1, and mirrors mode 1.
			default:
				final ActivityPrintWeb owner2 = (ActivityPrintWeb)((ActivityHolder)r).activity;
				input = (EditText)f;
				if (s[3].isChecked()) {
					c.setVisibility(View.VISIBLE);

					input.requestFocus();
					try {
						final InputMethodManager imm = (InputMethodManager)owner2.getSystemService(
								Context.INPUT_METHOD_SERVICE
						);
						if (imm != null)
							imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
					}
					catch (final Exception e) {
						e.printStackTrace();

						App.reportException(null, e);
					}
				}
				else {
					try {
						final InputMethodManager imm = (InputMethodManager)owner2.getSystemService(
								Context.INPUT_METHOD_SERVICE
						);
						if (imm != null)
							imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					catch (final Exception e) {
						e.printStackTrace();

						App.reportException(null, e);
					}

					c.setVisibility(View.GONE);
				}
				break;
		}
	}
}
