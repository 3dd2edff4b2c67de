/*
 * Reacts to a radio group's checked change in one of two modes fixed by the constructor. Mode 0
 * shows or hides two other radio groups depending on which buttons are checked; mode 1 shows a
 * text field with the soft keyboard, or hides both. The fields are typed loosely so either pair
 * fits: View holds a RadioGroup or an EditText, and KeyEvent.Callback holds a RadioGroup or the
 * activity, since both implement it.
 */
package com.lanletra;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioToggleListener2 implements RadioGroup.OnCheckedChangeListener {
    public final View primaryView;
    public final KeyEvent.Callback secondaryView;
    public final RadioButton[] buttons;
    public final byte mode;

    public RadioToggleListener2(RadioGroup primaryView, RadioButton[] buttons,
                         RadioGroup secondaryView) {
        mode = 0;
        this.primaryView = primaryView;
        this.buttons = buttons;
        this.secondaryView = secondaryView;
    }

    public RadioToggleListener2(ActivityPrint activity, RadioButton[] buttons,
                         EditText editText) {
        mode = 1;
        this.buttons = buttons;
        this.primaryView = editText;
        this.secondaryView = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case 0:
                RadioGroup primaryView = (RadioGroup) this.primaryView;
                // buttons must have at least five entries; button 1 controls the first group and
                // button 4 the second, each independently.
                primaryView.setVisibility(this.buttons[1].isChecked() ? View.VISIBLE : View.GONE);
                RadioGroup secondaryView = (RadioGroup) this.secondaryView;
                secondaryView.setVisibility(this.buttons[4].isChecked() ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ActivityPrint activity = (ActivityPrint) this.secondaryView;
                EditText editText = (EditText) this.primaryView;
                // Focus is requested before showSoftInput so the keyboard opens for this field;
                // failures while getting or using the input manager are reported without stopping
                // the handler.
                if (this.buttons[4].isChecked()) {
                    editText.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                    try {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.showSoftInput(editText,
                                    InputMethodManager.SHOW_IMPLICIT);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        App.reportError(null, ex);
                    }
                } else {
                    try {
                        InputMethodManager inputManager = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(editText.
                                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        App.reportError(null, ex);
                    }
                    // The hide request is sent whether or not the keyboard was open, and the field
                    // leaves the layout only after that request.
                    editText.setVisibility(View.GONE);
                }
                break;
        }
    }
}
