/*
 * Toggles the visibility of option panels when a radio choice changes, with a mode byte fixed at
 * construction choosing the behaviour. The second constructor sets mode 0, where three RadioGroups
 * each show only while their own button is checked. The first constructor takes its mode from the
 * caller: mode 1 treats the task's activity as ActivityPrintDocs and any other value as
 * ActivityPrintWeb, showing a layout and the soft keyboard for an EditText while buttons[3] is
 * checked and hiding both otherwise. The group and checkedId arguments are never read; all state
 * comes from the buttons array.
 */
package com.lanletra;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioPanelToggleListener implements RadioGroup.OnCheckedChangeListener {
    public final byte mode;
    public final RadioButton[] buttons;
    /**
     * These three fields change meaning with mode: in mode 0 they hold the multiple, poster and
     * booklet RadioGroups; otherwise layout is the panel to show, text the EditText and owner the
     * task.
     */
    public final LinearLayout layout;
    public final View text;
    public final Object owner;

    /**
     * For any mode but 0, the task must be a ScalingDialogAction and buttons needs at least four
     * entries, since onCheckedChanged casts owner and reads buttons[3].
     */
    public RadioPanelToggleListener(AbstractTask abstractTask, RadioButton[] buttons, LinearLayout layout, EditText input, byte mode)
    {
        this.mode = mode;
        this.buttons = buttons;
        this.layout = layout;
        this.text = input;
        this.owner = abstractTask;
    }

    /**
     * Always mode 0. buttons needs at least nine entries, because indices 1, 5 and 8 are read.
     */
    public RadioPanelToggleListener(RadioGroup multipleGroup, RadioButton buttons[], RadioGroup posterGroup, RadioGroup bookletGroup) {
        this.mode = 0;
        this.layout = multipleGroup;
        this.buttons = buttons;
        this.text = posterGroup;
        this.owner = bookletGroup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (mode)
        {
            // Every change refreshes all three groups, so a group hides again as soon as its
            // button is no longer checked.
            case 0:
            {
                ((RadioGroup) layout).setVisibility(buttons[1].isChecked() ? View.VISIBLE : View.GONE);

                ((RadioGroup)text).setVisibility(buttons[5].isChecked() ? View.VISIBLE : View.GONE);

                ((RadioGroup)owner).setVisibility(buttons[8].isChecked() ? View.VISIBLE : View.GONE);
            }
                break;
            case 1:
            {
                // The activity is used only to reach the InputMethodManager through
                // getSystemService.
                ActivityPrintDocs activityPrintDocs = (ActivityPrintDocs) ((ScalingDialogAction) owner).activity;
                EditText editText = (EditText) text;

                // Only buttons[3] opens the panel; any other choice closes it.
                if (buttons[3].isChecked())
                {
                    layout.setVisibility(View.VISIBLE);
                    // Focus goes to the EditText first, so showSoftInput targets the view that now
                    // has focus.
                    editText.requestFocus();

                    try
                    {
                        InputMethodManager inputMethodManager = (InputMethodManager) activityPrintDocs.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                    catch (Exception ex)
                    {
                        // A failing keyboard call is logged and ignored; the panel is already
                        // visible.
                        ex.printStackTrace();
                        App.logToCrashlytics(null, ex);
                    }
                }
                else
                {
                    try
                    {
                        InputMethodManager inputMethodManager = (InputMethodManager) activityPrintDocs.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null)
                        {
                            // The keyboard is hidden through the EditText's window token before
                            // the panel goes; an exception is logged and the panel still closes.
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        App.logToCrashlytics(null, ex);
                    }

                    layout.setVisibility(View.GONE);
                }
                break;
            }
            default:
            {
                // Same steps as mode 1, with the activity taken as ActivityPrintWeb; every mode
                // other than 0 and 1 lands here.
                ActivityPrintWeb activityPrintWeb = (ActivityPrintWeb) ((ScalingDialogAction)this.owner).activity;
                EditText editText = (EditText)text;

                if (buttons[3].isChecked())
                {
                    layout.setVisibility(View.VISIBLE);
                    editText.requestFocus();

                    try
                    {
                        InputMethodManager inputMethodManager = (InputMethodManager) activityPrintWeb.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null)
                            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        App.logToCrashlytics(null, ex);
                    }
                }
                else
                {
                    try
                    {
                        InputMethodManager inputMethodManager = (InputMethodManager) activityPrintWeb.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null)
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        App.logToCrashlytics(null, ex);
                    }

                    layout.setVisibility(View.GONE);
                }
                break;
            }
        }

    }
}
