/*
 * Click listener for buttons of the print activity's settings dialogs. Mode 0 opens a list dialog
 * titled for size and layout options, with rows built by buildSettingRows. Any other mode opens
 * the paper options.
 */
package com.lanletra;

public final class SettingsDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final byte mode;

    public final ActivityPrint owner;

    public SettingsDialogClickListener(
            final ActivityPrint owner,
            final byte mode
    ) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(
            final android.content.DialogInterface dialog,
            final int which
    ) {
        switch (mode) {
            case 0:
                owner.showListDialog(
                        owner.getString(R.string.menu_print_settings_size_and_layout_options),
                        owner.buildSettingRows()
                );
                return;
            default:
                owner.showPaperOptions();
        }
    }

}
