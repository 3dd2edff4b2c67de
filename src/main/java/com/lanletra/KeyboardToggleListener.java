/*
 * Toggle handler that shows or hides a text input area together with the soft keyboard. When
 * checked, the container becomes visible and the field takes focus before the keyboard is
 * requested. When unchecked, the keyboard is dismissed and then the container is hidden. Keyboard
 * errors are logged and do not undo the visibility change.
 */
package com.lanletra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class KeyboardToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final View container;
    public final EditText editText;
    public final PrintDialogAction owner;

    public KeyboardToggleListener(PrintDialogAction printDialogAction, View view, EditText editText) {
        this.container = view;
        this.editText = editText;
        this.owner = printDialogAction;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Context context = this.owner.activity;
        View view = this.container;
        EditText editText = this.editText;
        if (isChecked) {
            view.setVisibility(View.VISIBLE);
            // Focus comes first because showSoftInput acts on the focused view.
            editText.requestFocus();
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                App.logToCrashlytics(null, e);
            }
        } else {
            try {
                InputMethodManager inputMethodManager2 = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager2 != null) {
                    // Uses the field's window token; HIDE_NOT_ALWAYS leaves a keyboard that was
                    // forced open.
                    inputMethodManager2.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                App.logToCrashlytics(null, e2);
            }
            view.setVisibility(View.GONE);
        }
    }
}
