package androidx.appcompat.widget;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanletra.ActivityPrint;

/**
 * OK button of the print dialogs. Kind 2 is the pages dialog: the checked radio gives the page
 * mode, a range that selects no page is refused, and the dialog closes only once it is applied.
 */
public final class l0 implements DialogInterface.OnClickListener {
    public final ActivityPrint activity;
    public final RadioButton[] radios;
    public final EditText range;
    public final CheckBox reverse;
    public final byte kind;

    public l0(ActivityPrint activity, RadioButton[] radios, EditText range, CheckBox reverse, byte kind) {
        this.activity = activity;
        this.radios = radios;
        this.range = range;
        this.reverse = reverse;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = 0;
        for (int i = 0; i < radios.length; i++) {
            if (radios[i].isChecked()) {
                mode = i;
                break;
            }
        }
        String text = range.getText().toString();
        if (mode == 4 && activity.parsePageRange(text).size() == 0) {
            range.setError("Empty or incorrect value");
            return;
        }
        activity.pageMode = mode;
        activity.pageRange = text;
        activity.reversePrint = reverse.isChecked();
        activity.needsRelayout = true;
        activity.refreshUi();
        dialog.dismiss();
    }
}
