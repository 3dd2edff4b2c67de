/*
 * A named menu action that opens the page scaling dialog for a print activity. Mode 0 serves
 * ActivityPrintDocs and any other mode serves ActivityPrintWeb. Both branches inflate the same
 * layout and collect the four scaling radio buttons in an array whose indexes are the stored
 * scaling values. They then prepare the custom value field and attach listeners that later write
 * the choice back to the activity.
 */
package com.lanletra;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ActivityHolder extends NamedAction {

    public final byte mode;
    public final ActivityPrint print;

    public ActivityHolder(ActivityPrint a, String str, String str2, byte mode) {
        super(str, str2);
        this.mode = mode;
        this.print = a;
    }

    @Override
    public final void execute() {
        switch (mode) {
        case 0: {
            // The array order defines the values: 0 actual, 1 fit, 2 shrink, 3 custom. The
            // listeners take the checked button's index as the new scaling, so reordering the
            // array would change what gets stored.
            RadioButton[] h = new RadioButton[4];
            ActivityPrintDocs a = (ActivityPrintDocs) print;
            View v = LayoutInflater.from(a).inflate(R.layout.dialog_scaling, null);
            h[0] = (RadioButton) v.findViewById(R.id.scaling_actual);
            h[1] = (RadioButton) v.findViewById(R.id.scaling_fit);
            h[2] = (RadioButton) v.findViewById(R.id.scaling_shrink);
            h[3] = (RadioButton) v.findViewById(R.id.scaling_custom);
            LinearLayout panel = (LinearLayout) v.findViewById(R.id.scaling_custom_panel);
            EditText input = (EditText) v.findViewById(R.id.scaling_custom_data);
            input.setText(String.valueOf(a.scalingCustom));
            // One DecimalRangeFilter instance serves as both input filter and focus listener. The
            // validating OK listener still checks the 1..1000 range itself.
            DecimalRangeFilter filter = new DecimalRangeFilter(1000);
            input.setFilters(new InputFilter[]{ filter });
            input.setOnFocusChangeListener(filter);
            // Puts the caret after the prefilled value.
            input.setSelection(input.getText().length());
            RadioGroup group = (RadioGroup) v.findViewById(R.id.scaling);
            group.setOnCheckedChangeListener(new VisibilityToggleListener(this, h, panel, input, (byte) 1));
            // This is checked after the group listener is registered, so that listener also runs
            // for the initial selection. a.scaling must lie in 0..3 or the array index fails.
            h[a.scaling].setChecked(true);
            ActionRequiredDialog dialog = a.newDialog();
            // okListener gets the mode 1 instance, which validates the custom value and dismisses
            // the dialog only on success. The positive button uses mode 0, which stores any value
            // that parses, with no range check.
            dialog.okListener = new DialogClickListener3(this, h, input);
            dialog.setTitle(R.string.menu_page_scaling).setView(v).setPositiveButton(R.string.button_ok, new DialogClickListener3(this, input, h, (byte) 0)).show();
        }
        break;

        default: {
            RadioButton[] h = new RadioButton[4];
            ActivityPrintWeb a = (ActivityPrintWeb) print;
            View v = LayoutInflater.from(a).inflate(R.layout.dialog_scaling, null); 
            h[0] = (RadioButton) v.findViewById(R.id.scaling_actual);
            h[1] = (RadioButton) v.findViewById(R.id.scaling_fit);
            h[2] = (RadioButton) v.findViewById(R.id.scaling_shrink);
            h[3] = (RadioButton) v.findViewById(R.id.scaling_custom);
            LinearLayout panel = (LinearLayout) v.findViewById(R.id.scaling_custom_panel); 
            EditText input = (EditText) v.findViewById(R.id.scaling_custom_data);
            input.setText(String.valueOf(a.scalingCustom));
            DecimalRangeFilter filter = new DecimalRangeFilter(1000);
            input.setFilters(new InputFilter[]{ filter });
            input.setOnFocusChangeListener(filter);
            // Unlike the docs branch, this branch adds an EmptyTextWatcher and uses
            // ScalingDialogListener and VisibilityToggleListener mode 2.
            input.addTextChangedListener(new EmptyTextWatcher());
            input.setSelection(input.getText().length());
            RadioGroup group = (RadioGroup) v.findViewById(R.id.scaling);
            group.setOnCheckedChangeListener(new VisibilityToggleListener(this, h, panel, input, (byte) 2));
            h[a.scaling].setChecked(true);
            ActionRequiredDialog dialog = a.newDialog();
            dialog.okListener = new ScalingDialogListener(this, h, input);
            dialog.setTitle(R.string.menu_page_scaling).setView(v).setPositiveButton(R.string.button_ok, new ScalingDialogListener(this, input, h)).show();
        }
        break;
        }
    }

}
