package com.lanletra;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Shows the page-scaling dialog. Kind 0 serves the document screen and any other kind serves the
 * web screen.
 */
public final class ScalingDialogAction extends AbstractTask {
    public final byte kind;
    public final ActivityPrint activity;

    public ScalingDialogAction(ActivityPrint printActivity, String title, String subtitle, byte kind) {
        super(title, subtitle);
        this.kind = kind;
        this.activity = printActivity;
    }

    @Override // com.lanletra.AbstractTask
    public final void execute() {
        DialogBuilder dialogBuilderCreateCancelOnlyDialog;
        switch (this.kind) {
            case 0:
                // The slot order defines scalingIndex: 0 actual, 1 fit, 2 shrink, 3 custom.
                // scalingIndex must lie within 0 to 3, or the setChecked call below throws.
                RadioButton[] radioButtonArr = new RadioButton[4];
                ActivityPrintDocs activityPrintDocs = (ActivityPrintDocs) this.activity;
                View viewInflate = LayoutInflater.from(activityPrintDocs).inflate(R.layout.dialog_scaling, null);
                radioButtonArr[0] = viewInflate.findViewById(R.id.scaling_actual);
                radioButtonArr[1] = viewInflate.findViewById(R.id.scaling_fit);
                radioButtonArr[2] = viewInflate.findViewById(R.id.scaling_shrink);
                radioButtonArr[3] = viewInflate.findViewById(R.id.scaling_custom);
                LinearLayout linearLayout = viewInflate.findViewById(R.id.scaling_custom_panel);
                EditText editText = viewInflate.findViewById(R.id.scaling_custom_data);
                editText.setText(String.valueOf(activityPrintDocs.customScale));
                // One RangeInputFilter instance, built with 1000, serves as both the input filter
                // and the focus listener.
                RangeInputFilter rangeInputFilter = new RangeInputFilter(1000);
                editText.setFilters(new InputFilter[]{rangeInputFilter});
                editText.setOnFocusChangeListener(rangeInputFilter);
                // Puts the cursor after the prefilled value.
                editText.setSelection(editText.getText().length());
                ((RadioGroup) viewInflate.findViewById(R.id.scaling)).setOnCheckedChangeListener(new RadioPanelToggleListener(this, radioButtonArr, linearLayout, editText, (byte) 1));
                radioButtonArr[activityPrintDocs.scalingIndex].setChecked(true);
                dialogBuilderCreateCancelOnlyDialog = activityPrintDocs.createCancelOnlyDialog();
                // Cancel and OK use different constructors of the same listener, told apart only
                // by argument order.
                dialogBuilderCreateCancelOnlyDialog.listener = new ScalingDialogClickListener(this, radioButtonArr, editText);
                dialogBuilderCreateCancelOnlyDialog.setTitle(R.string.menu_page_scaling).setView(viewInflate).setPositiveButton(R.string.button_ok, new ScalingDialogClickListener(this, editText, radioButtonArr, (byte) 0)).show();
                return;
            default:
                RadioButton[] radioButtonArr2 = new RadioButton[4];
                ActivityPrintWeb activityPrintWeb = (ActivityPrintWeb) this.activity;
                View viewInflate2 = LayoutInflater.from(activityPrintWeb).inflate(R.layout.dialog_scaling, null);
                radioButtonArr2[0] = viewInflate2.findViewById(R.id.scaling_actual);
                radioButtonArr2[1] = viewInflate2.findViewById(R.id.scaling_fit);
                radioButtonArr2[2] = viewInflate2.findViewById(R.id.scaling_shrink);
                radioButtonArr2[3] = viewInflate2.findViewById(R.id.scaling_custom);
                LinearLayout linearLayout2 = viewInflate2.findViewById(R.id.scaling_custom_panel);
                EditText editText2 = viewInflate2.findViewById(R.id.scaling_custom_data);
                editText2.setText(String.valueOf(activityPrintWeb.customScale));
                RangeInputFilter rangeInputFilter2 = new RangeInputFilter(1000);
                editText2.setFilters(new InputFilter[]{rangeInputFilter2});
                editText2.setOnFocusChangeListener(rangeInputFilter2);
                // Only the web variant watches the scale text as it changes.
                editText2.addTextChangedListener(new EmptyTextWatcher());
                editText2.setSelection(editText2.getText().length());
                ((RadioGroup) viewInflate2.findViewById(R.id.scaling)).setOnCheckedChangeListener(new RadioPanelToggleListener(this, radioButtonArr2, linearLayout2, editText2, (byte) 2));
                radioButtonArr2[activityPrintWeb.scalingIndex].setChecked(true);
                dialogBuilderCreateCancelOnlyDialog = activityPrintWeb.createCancelOnlyDialog();
                // Cancel and OK are split the same way as in the document variant, using the web
                // listener class.
                dialogBuilderCreateCancelOnlyDialog.listener = new WebScalingDialogListener(this, radioButtonArr2, editText2);
                dialogBuilderCreateCancelOnlyDialog.setTitle(R.string.menu_page_scaling).setView(viewInflate2).setPositiveButton(R.string.button_ok, new WebScalingDialogListener(this, editText2, radioButtonArr2)).show();
                return;
        }
    }
}
