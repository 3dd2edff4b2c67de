/*
 * Listens for radio changes and shows or hides the views that depend on them. Mode 0 shows each of
 * three radio groups only while its radio is checked. The other modes show an input layout, focus
 * its text field and open the soft keyboard while radios[3] is checked; otherwise they hide the
 * keyboard and the layout. The context for the keyboard comes from the owner's activity, cast
 * according to the mode.
 */
package com.lanletra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioToggleListener implements RadioGroup.OnCheckedChangeListener
{
    public final byte mode;
    public final Object owner;
    public final RadioButton[] radios;
    public final LinearLayout layout;
    public final View view;
    
    /**
     * RadioGroup extends LinearLayout, so the three groups fit the layout, view and owner fields,
     * and mode 0 casts them back.
     */
    public RadioToggleListener(RadioGroup layout, RadioButton[] radios, RadioGroup view, RadioGroup owner)
    {
        mode = 0;
        this.layout = layout;
        this.radios = radios;
        this.view = view;
        this.owner = owner;
    }

    public RadioToggleListener(StoreOption owner, RadioButton[] radios, LinearLayout layout, EditText view, byte mode)
    {
        this.mode = mode;
        this.radios = radios;
        this.layout = layout;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch(mode)
        {
        // radios[1], radios[5] and radios[8] control layout, view and owner, so this mode needs at
        // least nine radios.
        case 0:
            ((RadioGroup)layout).setVisibility(radios[1].isChecked()? View.VISIBLE: View.GONE);
            ((RadioGroup)view).setVisibility(radios[5].isChecked()? View.VISIBLE: View.GONE);
            ((RadioGroup)owner).setVisibility(radios[8].isChecked()? View.VISIBLE: View.GONE);
            break;
        case 1:
            // radios[3] is the radio that opens the input, so this mode needs at least four
            // radios.
            Context c = ((ActivityPrintDocs)((ScalingDialogBuilder)owner).activity);
            EditText editText = (EditText)view;
            
            if(radios[3].isChecked())
            {
                // The layout is shown before requestFocus so that the field is on screen when it
                // takes focus and the keyboard opens.
                layout.setVisibility(View.VISIBLE);
                editText.requestFocus();
                try
                {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT. A null manager or a logged
                    // exception skips the keyboard but leaves the layout visible.
                    InputMethodManager imm = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null)
                        imm.showSoftInput(editText, 1);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    App.logException(null, e);
                }
            }
            else
            {
                try
                {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The layout is hidden
                    // afterwards even if hiding the keyboard fails.
                    InputMethodManager imm = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null)
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 2);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    App.logException(null, e);
                }
                layout.setVisibility(View.GONE);
            }
            break;
        // Every mode other than 0 and 1 repeats the mode 1 steps with the activity cast to
        // ActivityPrintWeb.
        default:
            c = ((ActivityPrintWeb)((ScalingDialogBuilder)owner).activity);
            editText = (EditText)view;
            
            if(radios[3].isChecked())
            {
                layout.setVisibility(View.VISIBLE);
                editText.requestFocus();
                try
                {
                    InputMethodManager imm = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null)
                        imm.showSoftInput(editText, 1);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    App.logException(null, e);
                }
            }
            else
            {
                try
                {
                    InputMethodManager imm = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null)
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 2);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    App.logException(null, e);
                }
                layout.setVisibility(View.GONE);
            }
            break;
        }
    }
}
