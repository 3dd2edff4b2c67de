/*
 * Opens one of three print settings dialogs for ActivityPrintPhotos, chosen by the mode byte:
 * images per page with grid options, image size, or image scaling. Each dialog starts from the
 * activity's current values and passes its controls to a listener bound to the OK button. The two
 * list dialogs first copy the current value into a pending field, with one listener for item taps
 * and another for OK.
 */
package com.lanletra;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class PrintOptionsDialog extends NamedAction
{
    public final byte mode;
    public final ActivityPrintPhotos activity;

    public PrintOptionsDialog(final ActivityPrintPhotos a, final String n, final String i, final byte m)
    {
        super(n, i);
        mode = m;
        activity = a;
    }

    @Override
    public final void execute()
    {
        switch (mode)
        {
            case 0:
                // Indices follow the activity's imagesMode (0 single, 1 multiple) and imageGaps (0
                // none to 3 wide); a stored value outside these ranges throws when checked below.
                final RadioButton[] modes = new RadioButton[2];
                final RadioButton[] layouts = new RadioButton[4];
                final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_images, null);
                modes[0] = dialogView.findViewById(R.id.images_single);
                modes[1] = dialogView.findViewById(R.id.images_multiple);
                layouts[0] = dialogView.findViewById(R.id.images_gaps_none);
                layouts[1] = dialogView.findViewById(R.id.images_gaps_narrow);
                layouts[2] = dialogView.findViewById(R.id.images_gaps_normal);
                layouts[3] = dialogView.findViewById(R.id.images_gaps_wide);
                final LinearLayout multiplePanel = dialogView.findViewById(R.id.images_multiple_panel);
                // Initial visibility follows the stored mode; later changes go through the
                // listener set on the radio group.
                multiplePanel.setVisibility((activity.imagesMode == 1) ? View.VISIBLE : View.GONE);
                final LinearLayout gridSizePanel = dialogView.findViewById(R.id.images_grid_size_panel);
                gridSizePanel.setVisibility(activity.restrictToGrid ? View.VISIBLE : View.GONE);
                final CheckBox groupImages = dialogView.findViewById(R.id.images_compact_group);
                groupImages.setChecked(activity.compactGroup);
                final CheckBox restrictToGrid = dialogView.findViewById(R.id.images_restrict_to_grid);
                // Attached before setChecked, so restoring a checked state also goes through this
                // listener.
                restrictToGrid.setOnCheckedChangeListener(new com.huawei.opendevice.open.g_2(gridSizePanel, (byte) 3));
                restrictToGrid.setChecked(activity.restrictToGrid);
                final RadioGroup imageOptions = dialogView.findViewById(R.id.images);
                imageOptions.setOnCheckedChangeListener(new PanelToggleListener(multiplePanel, modes, (byte) 1));
                final EditText gridX = dialogView.findViewById(R.id.images_grid_columns);
                // One instance serves both grid fields, as input filter and as focus listener.
                final DecimalRangeFilter gridRange = new DecimalRangeFilter(9);
                gridX.setFilters(new InputFilter[]{ gridRange });
                gridX.setOnFocusChangeListener(gridRange);
                gridX.setText(String.valueOf(activity.gridColumns));
                final EditText gridY = dialogView.findViewById(R.id.images_grid_rows);
                gridY.setFilters(new InputFilter[]{ gridRange });
                gridY.setOnFocusChangeListener(gridRange);
                gridY.setText(String.valueOf(activity.gridRows));
                // Checked after the group listener is attached, so it also sees this first
                // selection.
                modes[activity.imagesMode].setChecked(true);
                layouts[activity.imageGaps].setChecked(true);
                activity.newDialogBuilder().setTitle(R.string.menu_images_per_page).setView(dialogView).setPositiveButton(R.string.button_ok, new PrintOptionsConfirmListener(this, modes, layouts, groupImages, restrictToGrid, gridX, gridY)).show();
                break;
            case 1:
                // Item taps go to ImageSizeClickListener mode 0 and the OK button to mode 1; the
                // pending size starts at the current one.
                activity.pendingImageSize = activity.imageSize;
                activity.newDialogBuilder().setTitle(R.string.menu_image_size).setPositiveButton(R.string.button_ok, new ImageSizeClickListener(this, (byte) 1)).setSingleChoiceItems(activity.imageSizeItems, activity.imageSize, new ImageSizeClickListener(this, (byte) 0)).show();
                break;
            default:
                // Same pattern for scaling: mode 0 handles item taps, mode 1 the OK button,
                // starting from the current scaling.
                activity.pendingImageScaling = activity.imageScaling;
                activity.newDialogBuilder().setTitle(R.string.menu_image_scaling).setPositiveButton(R.string.button_ok, new ScalingClickListener(this, (byte) 1)).setSingleChoiceItems(activity.imageScalingItems, activity.imageScaling, new ScalingClickListener(this, (byte) 0)).show();
                break;
        }
    }
}
