/*
 * Links a checkbox to an input area: checking it shows the container and opens the keyboard on the
 * text field, and unchecking it hides the keyboard and then the container. Keyboard errors are
 * logged and never stop the visibility change.
 */
package com.lanletra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class SoftInputToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final View container;
   public final EditText input;
   public final PrintOptionDialog host;

   public SoftInputToggleListener(PrintOptionDialog host, View container, EditText input) {
      this.container = container;
      this.input = input;
      this.host = host;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      // The dialog's activity is used as the Context for looking up the input method service.
      Context context = this.host.activity;
      View container = this.container;
      View input = this.input;
      if (checked) {
         container.setVisibility(View.VISIBLE);
         // Focus comes first because the input method shows the keyboard for the field that has
         // focus.
         input.requestFocus();

         try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
               inputManager.showSoftInput(input, 1);
               return;
            }
         } catch (Exception e) {
            e.printStackTrace();
            App.logError(null, e);
         }
      } else {
         try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
               // Hidden while the field is still shown, using the field's window token.
               inputManager.hideSoftInputFromWindow(input.getWindowToken(), 2);
            }
         } catch (Exception e) {
            e.printStackTrace();
            App.logError(null, e);
         }

         // Runs whether or not hiding the keyboard worked.
         container.setVisibility(View.GONE);
      }
   }
}
