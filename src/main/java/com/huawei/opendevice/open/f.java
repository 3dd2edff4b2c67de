package com.huawei.opendevice.open;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Check-box listener of the print dialogs. Kind 2 shows the panel while the box is checked and
 * hides it otherwise.
 */
public final class f implements CompoundButton.OnCheckedChangeListener {
    public final View panel;
    public final byte kind;

    public f(View panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        panel.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
