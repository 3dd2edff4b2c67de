/*
 * Builds and shows the page scaling dialog for a print activity, with kind choosing the document
 * variant (0) or the web variant. Both variants inflate the same layout and map four radio buttons
 * by index to actual size, fit, shrink and custom. They prefill the custom field with the
 * activity's customScale, guarded by a range filter of 1000, and check the button at the stored
 * scalingMode. The dialog then shows with one handler on the builder and another on the OK button.
 */
package com.lanletra;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ScalingDialogBuilder extends StoreOption {
    public final byte kind;

    public final ActivityPrint activity;

    public ScalingDialogBuilder(ActivityPrint a, String str1, String str2, byte apByte) {
        super(str1, str2);
        this.kind = apByte;
        activity = a;
    }

    @Override
    public final void execute() {
        // kind 0 serves document printing, any other kind web page printing
        switch (kind) {
            case 0:
                ActivityPrintDocs print = (ActivityPrintDocs) activity;

            // Array order matters because scalingMode indexes it: 0 actual, 1 fit, 2 shrink, 3
            // custom, so scalingMode must be 0 to 3.
            final RadioButton[] buttons = new RadioButton[4];
            View view = LayoutInflater.from(print).inflate(R.layout.dialog_scaling, null);
            buttons[0] = view.findViewById(R.id.scaling_actual);
            buttons[1] = view.findViewById(R.id.scaling_fit);
                buttons[2] = view.findViewById(R.id.scaling_shrink);
            buttons[3] = view.findViewById(R.id.scaling_custom);
            final LinearLayout passwordLayout = view.findViewById(R.id.scaling_custom_panel);
            final EditText passwordEdit = view.findViewById(R.id.scaling_custom_data);
            passwordEdit.setText(String.valueOf(print.customScale));
            // One filter object serves as both input filter and focus listener, so typing and
            // leaving the field both pass through it.
            final RangeInputFilter filter = new RangeInputFilter(1000);
            passwordEdit.setFilters(new InputFilter[] { filter });
            passwordEdit.setOnFocusChangeListener(filter);
            // Moves the cursor to the end of the prefilled value, for example after the 3 of
            // "100".
            passwordEdit.setSelection(passwordEdit.getText().length());
            RadioGroup radioGroup = view.findViewById(R.id.scaling);
            // The toggle listener gets the buttons, the custom panel and the field; byte 1 selects
            // its document variant.
            radioGroup.setOnCheckedChangeListener(new RadioToggleListener(this, buttons, passwordLayout, passwordEdit, (byte) 1));
            // Checked after the listener is attached, so the listener also runs for the initial
            // selection.
            buttons[print.scalingMode].setChecked(true);
            DialogBuilder builder = print.createDialogBuilder();
            // Builder listener and OK button get separate handler objects; the OK one takes its
            // arguments in the other order, plus kind 0.
            builder.listener = new ScalingDialogClickListener(this, buttons, passwordEdit);
            builder.setTitle(R.string.menu_page_scaling).setView(view).setPositiveButton(R.string.button_ok, new ScalingDialogClickListener(this, passwordEdit, buttons, (byte) 0)).show();



                break;
            default:
                // Same steps as above, except that the custom field also gets a ScaleTextWatcher
                // and the handlers are ScalingDialogClick objects.
                ActivityPrintWeb web = (ActivityPrintWeb) activity;

            final RadioButton[] buttons2 = new RadioButton[4];
            View view2 = LayoutInflater.from(web).inflate(R.layout.dialog_scaling, null);
            buttons2[0] = view2.findViewById(R.id.scaling_actual);
            buttons2[1] = view2.findViewById(R.id.scaling_fit);
                buttons2[2] = view2.findViewById(R.id.scaling_shrink);
            buttons2[3] = view2.findViewById(R.id.scaling_custom);
            final LinearLayout passwordLayout2 = view2.findViewById(R.id.scaling_custom_panel);
            final EditText passwordEdit2 = view2.findViewById(R.id.scaling_custom_data);
            passwordEdit2.setText(String.valueOf(web.customScale));
            final RangeInputFilter filter2 = new RangeInputFilter(1000);
            passwordEdit2.setFilters(new InputFilter[] { filter2 });
            passwordEdit2.setOnFocusChangeListener(filter2);
            passwordEdit2.addTextChangedListener(new ScaleTextWatcher());
            passwordEdit2.setSelection(passwordEdit2.getText().length());
            RadioGroup radioGroup2 = view2.findViewById(R.id.scaling);
            // Byte 2 selects the toggle listener's web variant.
            radioGroup2.setOnCheckedChangeListener(new RadioToggleListener(this, buttons2, passwordLayout2, passwordEdit2, (byte) 2));
            buttons2[web.scalingMode].setChecked(true);
            DialogBuilder builder2 = web.createDialogBuilder();
            builder2.listener = new ScalingDialogClick(this, buttons2, passwordEdit2);
            builder2.setTitle(R.string.menu_page_scaling).setView(view2).setPositiveButton(R.string.button_ok, new ScalingDialogClick(this, passwordEdit2, buttons2)).show();



        }
    }
}
