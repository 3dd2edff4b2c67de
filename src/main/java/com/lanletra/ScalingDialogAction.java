/*
 * Builds and shows the page-scaling dialog for a print activity: kind 0 serves the documents
 * screen and any other kind the web screen. Both branches inflate the same layout and collect its
 * four radio buttons in a fixed order. Each then fills the custom field with the current scale and
 * checks the button given by the activity's scalingIndex. The radio group shows or hides the
 * custom panel. The OK button and the builder's listener field get listeners that read the buttons
 * and the typed value back. The branches differ only in their listener classes and in an extra
 * text watcher on the web branch.
 */
package com.lanletra;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class ScalingDialogAction extends AbstractTask {
    public final byte kind;
    /**
     * Cast to ActivityPrintDocs or ActivityPrintWeb according to kind, so the kind must match the
     * activity's real subclass.
     */
    public final ActivityPrint activity;

    public ScalingDialogAction(ActivityPrint printActivity, String title, String subtitle, byte kind) {
        super(title, subtitle);
        this.kind = kind;
        this.activity = printActivity;
    }

    @Override // com.lanletra.AbstractTask
    public final void execute() {
        DialogBuilder builder;
        switch (this.kind) {
            case 0:
                RadioButton[] docsRadios = new RadioButton[4];
                ActivityPrintDocs activityPrintDocs = (ActivityPrintDocs) this.activity;
                View docsContent = LayoutInflater.from(activityPrintDocs).inflate(R.layout.dialog_scaling, null);
                // The array order fixes what an index means: 0 actual, 1 fit, 2 shrink and 3
                // custom. scalingIndex is read as a position in this array.
                docsRadios[0] = docsContent.findViewById(R.id.scaling_actual);
                docsRadios[1] = docsContent.findViewById(R.id.scaling_fit);
                docsRadios[2] = docsContent.findViewById(R.id.scaling_shrink);
                docsRadios[3] = docsContent.findViewById(R.id.scaling_custom);
                LinearLayout docsCustomPanel = docsContent.findViewById(R.id.scaling_custom_panel);
                EditText docsCustomInput = docsContent.findViewById(R.id.scaling_custom_data);
                docsCustomInput.setText(String.valueOf(activityPrintDocs.customScale));
                // One filter instance, built with 1000, both filters typed input and listens for
                // focus changes on the field.
                RangeInputFilter docsFilter = new RangeInputFilter(1000);
                docsCustomInput.setFilters(new InputFilter[]{docsFilter});
                docsCustomInput.setOnFocusChangeListener(docsFilter);
                // Puts the cursor after the prefilled value, so "100" leaves it at position 3. The
                // group listener is set before the saved button is checked, so that check also
                // fires it and the custom panel matches the starting choice.
                docsCustomInput.setSelection(docsCustomInput.getText().length());
                ((RadioGroup) docsContent.findViewById(R.id.scaling)).setOnCheckedChangeListener(new RadioPanelToggleListener(this, docsRadios, docsCustomPanel, docsCustomInput, (byte) 1));
                // scalingIndex must be between 0 and 3, or this lookup throws
                // ArrayIndexOutOfBoundsException.
                docsRadios[activityPrintDocs.scalingIndex].setChecked(true);
                builder = activityPrintDocs.createCancelOnlyDialog();
                // Two listener instances of one class: one goes in the builder's listener field
                // and the other on the OK button, built by constructors that differ in argument
                // order and the trailing kind.
                builder.listener = new ScalingDialogClickListener(this, docsRadios, docsCustomInput);
                builder.setTitle(R.string.menu_page_scaling).setView(docsContent).setPositiveButton(R.string.button_ok, new ScalingDialogClickListener(this, docsCustomInput, docsRadios, (byte) 0)).show();
                return;
            default:
                RadioButton[] webRadios = new RadioButton[4];
                ActivityPrintWeb activityPrintWeb = (ActivityPrintWeb) this.activity;
                View webContent = LayoutInflater.from(activityPrintWeb).inflate(R.layout.dialog_scaling, null);
                webRadios[0] = webContent.findViewById(R.id.scaling_actual);
                webRadios[1] = webContent.findViewById(R.id.scaling_fit);
                webRadios[2] = webContent.findViewById(R.id.scaling_shrink);
                webRadios[3] = webContent.findViewById(R.id.scaling_custom);
                LinearLayout webCustomPanel = webContent.findViewById(R.id.scaling_custom_panel);
                EditText webCustomInput = webContent.findViewById(R.id.scaling_custom_data);
                webCustomInput.setText(String.valueOf(activityPrintWeb.customScale));
                RangeInputFilter webFilter = new RangeInputFilter(1000);
                webCustomInput.setFilters(new InputFilter[]{webFilter});
                webCustomInput.setOnFocusChangeListener(webFilter);
                // Only the web branch adds a text watcher to the custom field.
                webCustomInput.addTextChangedListener(new EmptyTextWatcher());
                webCustomInput.setSelection(webCustomInput.getText().length());
                ((RadioGroup) webContent.findViewById(R.id.scaling)).setOnCheckedChangeListener(new RadioPanelToggleListener(this, webRadios, webCustomPanel, webCustomInput, (byte) 2));
                webRadios[activityPrintWeb.scalingIndex].setChecked(true);
                builder = activityPrintWeb.createCancelOnlyDialog();
                builder.listener = new WebScalingDialogListener(this, webRadios, webCustomInput);
                // Same pairing as the documents branch, with the web listener class for both the
                // builder field and the OK button.
                builder.setTitle(R.string.menu_page_scaling).setView(webContent).setPositiveButton(R.string.button_ok, new WebScalingDialogListener(this, webCustomInput, webRadios)).show();
                return;
        }
    }
}
