/*
 * Opens one of three dialogs on ActivityPrintPhotos, chosen by type: 0 opens an images-per-page
 * dialog, 1 a single-choice image-size list, and any other value a single-choice scaling list.
 * Controls and list positions are seeded from the activity's current fields. The listener objects
 * on the buttons are given this task and the controls they need to apply the choice.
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

public final class SizeSelection extends AbstractTask
{
    public SizeSelection(ActivityPrintPhotos photos, String title, String subtitle, byte type)
    {
        super(title, subtitle);

        this.type = type;
        this.photos = photos;
    }

    @Override
    public final void execute()
    {
        switch (type)
        {
            case 0:
            {
                // images is indexed by perPageMode and gaps by gapIndex, so those fields must stay
                // within 0–1 and 0–3 or the setChecked calls below throw
                // ArrayIndexOutOfBoundsException.
                RadioButton images[] = new RadioButton[2];
                final RadioButton gaps[] = new RadioButton[4];
                ActivityPrintPhotos a = photos;

                LayoutInflater inflater = LayoutInflater.from(a);
                View dialog_view = inflater.inflate(R.layout.dialog_images, null);

                images[0] = dialog_view.findViewById(R.id.images_single);
                images[1] = dialog_view.findViewById(R.id.images_multiple);

                gaps[0] = dialog_view.findViewById(R.id.images_gaps_none);
                gaps[1] = dialog_view.findViewById(R.id.images_gaps_narrow);
                gaps[2] = dialog_view.findViewById(R.id.images_gaps_normal);
                gaps[3] = dialog_view.findViewById(R.id.images_gaps_wide);

                final LinearLayout multiple_images_panel = dialog_view.findViewById(R.id.images_multiple_panel);
                // Visibility is set directly because setChecked only notifies a listener when the
                // checked state actually changes; the grid panel below is handled the same way.
                multiple_images_panel.setVisibility(a.perPageMode == 1 ? View.VISIBLE : View.GONE);

                final LinearLayout grid_size_panel = dialog_view.findViewById(R.id.images_grid_size_panel);
                grid_size_panel.setVisibility(a.restrictToGrid ? View.VISIBLE : View.GONE);

                final CheckBox compact_group = dialog_view.findViewById(R.id.images_compact_group);
                compact_group.setChecked(a.compactGroup);

                final CheckBox restrict_to_grid = dialog_view.findViewById(R.id.images_restrict_to_grid);
                // The listener is attached before setChecked, so a change of state made by the
                // seeding already reaches it.
                restrict_to_grid.setOnCheckedChangeListener(new com.huawei.opendevice.open.f(grid_size_panel, (byte) 2));
                restrict_to_grid.setChecked(a.restrictToGrid);

                RadioGroup radioGroup = dialog_view.findViewById(R.id.images);
                radioGroup.setOnCheckedChangeListener(new RadioVisibilityListener(multiple_images_panel, images, (byte) 1));

                final EditText gridColumns = dialog_view.findViewById(R.id.images_grid_columns);
                // One filter instance, built with 9, serves both grid fields as input filter and
                // as focus listener.
                RangeInputFilter filter = new RangeInputFilter(9);
                gridColumns.setFilters(new InputFilter[]{filter});
                gridColumns.setOnFocusChangeListener(filter);
                gridColumns.setText(String.valueOf(a.gridColumns));

                final EditText gridRows = dialog_view.findViewById(R.id.images_grid_rows);
                gridRows.setFilters(new InputFilter[]{filter});
                gridRows.setOnFocusChangeListener(filter);
                gridRows.setText(String.valueOf(a.gridRows));

                images[a.perPageMode].setChecked(true);
                gaps[a.gapIndex].setChecked(true);

                // Only OK gets a listener; MultiPageDialogListener is handed every control so
                // their state can be read when OK is pressed.
                photos.createCancelOnlyDialog().setTitle(R.string.menu_images_per_page).setView(dialog_view).setPositiveButton(R.string.button_ok, new MultiPageDialogListener(this, images, gaps, compact_group, restrict_to_grid, gridColumns, gridRows)).show();
                break;
            }
            case 1:
                // sizeState holds the list's pending choice, seeded with the current size.
                // scalingState plays the same role for scaling.
                photos.sizeState = photos.imageSizeIndex;

                // One listener class serves both roles: mode 0 receives taps on list items, mode 1
                // the OK button.
                photos.createCancelOnlyDialog().setTitle(R.string.menu_image_size).setPositiveButton(R.string.button_ok, new SizeDialogListener(this, (byte) 1)).setSingleChoiceItems(photos.imageSizeLabels, photos.imageSizeIndex, new SizeDialogListener(this, (byte) 0)).show();
                break;
            default:
            {
                photos.scalingState = photos.scalingIndex;

                // Same pattern as the size list, with ScalingChoiceListener over scalingLabels.
                photos.createCancelOnlyDialog().setTitle(R.string.menu_image_scaling).setPositiveButton(R.string.button_ok, new ScalingChoiceListener(this, (byte) 1)).setSingleChoiceItems(photos.scalingLabels, photos.scalingIndex, new ScalingChoiceListener(this, (byte) 0)).show();
                break;
            }
        }
    }

    public final ActivityPrintPhotos photos;

    /**
     * Selects the dialog opened by execute: 0, 1, or anything else.
     */
    public final byte type;
}
