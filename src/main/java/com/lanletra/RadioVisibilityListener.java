/*
 * Radio group listener that ties a view's visibility to whether the second button is checked.
 */
package com.lanletra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final byte kind;
    public final View target;
    public final RadioButton[] buttons;

    public RadioVisibilityListener(View target, RadioButton[] buttons, byte kind) {
        this.kind = kind;
        this.target = target;
        this.buttons = buttons;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.kind) {
            case 0:
                ((CheckBox) target).setVisibility(buttons[1].isChecked() ? View.GONE : View.VISIBLE);
                return;
            default:
                ((LinearLayout) target).setVisibility(buttons[1].isChecked() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
