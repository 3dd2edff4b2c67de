/*
 * Builds and shows one of three photo print settings dialogs, chosen by mode, from values held on
 * ActivityPrintPhotos. The two list dialogs first copy the current index into a pending field.
 * They then give one listener class to both the list and the OK button, marked 0 and 1. The
 * images-per-page dialog inflates a layout, wires visibility listeners to its panels and fills the
 * controls from the activity. On OK, all of those controls go to ImagesApplyListener.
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

public final class PhotoDialogAction extends AbstractTask
{
    /**
     * 0 shows the images-per-page dialog, 1 the image size list, and any other value the scaling
     * list.
     */
    public final byte mode;
    public final ActivityPrintPhotos photos;

    public PhotoDialogAction(final ActivityPrintPhotos photos, final String text1, final String text2, final byte mode)
    {
        super(text1, text2);
        this.photos = photos;
        this.mode = mode;
    }

    @Override
    public final void execute()
    {
        final ActivityPrintPhotos photos = this.photos;
        RadioButton[] radios, isolated;
        final RadioButton[] radios1;
        final RadioButton[] radios2;
        View view;

        switch (mode)
        {
            // Any mode other than 0 or 1 lands here, so an unexpected value still shows the
            // scaling list.
            default:
            {
                // The pending index starts equal to the checked item, so it matches what the list
                // shows when it opens.
                photos.pendingScalingIndex = photos.scalingIndex;
                photos.createCancelOnlyDialog().setTitle(R.string.menu_image_scaling).
                        setPositiveButton(R.string.button_ok, new ScalingDialogListener(this, (byte) 1)).
                        setSingleChoiceItems(photos.scalingLabels, photos.scalingIndex, new ScalingDialogListener(this, (byte) 0)).show();
                break;
            }
            case 1:
            {
                photos.pendingSizeIndex = photos.sizeIndex;
                photos.createCancelOnlyDialog().setTitle(R.string.menu_image_size).
                        setPositiveButton(R.string.button_ok, new SizeSelectionListener(this, (byte) 1)).
                        setSingleChoiceItems(photos.sizeLabels, photos.sizeIndex, new SizeSelectionListener(this, (byte) 0)).show();
                break;
            }
            case 0:
            {
                // radios2 holds single and multiple, indexed by imagesMode; radios1 holds the four
                // gap widths, indexed by gapIndex.
                isolated = new RadioButton[2];
                radios2 = isolated;
                radios = new RadioButton[4];
                radios1 = radios;

                view = LayoutInflater.from(photos).inflate(R.layout.dialog_images, null);
                radios2[0] = view.findViewById(R.id.images_single);
                radios2[1] = view.findViewById(R.id.images_multiple);

                radios1[0] = view.findViewById(R.id.images_gaps_none);
                radios1[1] = view.findViewById(R.id.images_gaps_narrow);
                radios1[2] = view.findViewById(R.id.images_gaps_normal);
                radios1[3] = view.findViewById(R.id.images_gaps_wide);

                // Show or hide layout panels

                LinearLayout multiplePanel = view.findViewById(R.id.images_multiple_panel);
                // Initial visibility comes straight from the stored values, whatever the later
                // setChecked calls change.
                multiplePanel.setVisibility(photos.imagesMode == 1 ? View.VISIBLE : View.GONE);

                LinearLayout gridPanel = view.findViewById(R.id.images_grid_size_panel);
                gridPanel.setVisibility(photos.restrictToGrid ? View.VISIBLE : View.GONE);

                // Mark settings for layout panel defaults

                CheckBox compactGroup = view.findViewById(R.id.images_compact_group);
                compactGroup.setChecked(photos.compactGroup);

                CheckBox restrictToGrid = view.findViewById(R.id.images_restrict_to_grid);
                // The listener is attached before setChecked, so if the stored value changes the
                // box's state, the grid panel visibility goes through the listener as well.
                restrictToGrid.setOnCheckedChangeListener(new GridVisibilityListener(gridPanel));
                restrictToGrid.setChecked(photos.restrictToGrid);

                // Setup multiple or single layout panel

                RadioGroup group = view.findViewById(R.id.images);
                group.setOnCheckedChangeListener(new RadioVisibilityListener(multiplePanel, radios2, (byte) 1));

                // Setup columns and rows

                final EditText columnsEdit = view.findViewById(R.id.images_grid_columns);
                // One filter instance, built with 9, serves as input filter and focus listener for
                // both the columns and rows fields.
                RangeInputFilter numberFilter = new RangeInputFilter(9);
                columnsEdit.setFilters(new InputFilter[] { numberFilter });
                columnsEdit.setOnFocusChangeListener(numberFilter);
                columnsEdit.setText(String.valueOf(photos.gridColumns));

                final EditText rowsEdit = view.findViewById(R.id.images_grid_rows);
                rowsEdit.setFilters(new InputFilter[] { numberFilter });
                rowsEdit.setOnFocusChangeListener(numberFilter);
                rowsEdit.setText(String.valueOf(photos.gridRows));

                // Mark settings for first time display

                radios2[photos.imagesMode].setChecked(true);
                radios1[photos.gapIndex].setChecked(true);

                // Nothing is read back here; ImagesApplyListener receives both radio arrays, both
                // checkboxes and both text fields for the OK button.
                photos.createCancelOnlyDialog().setTitle(R.string.menu_images_per_page).setView(view).
                        setPositiveButton(R.string.button_ok, new ImagesApplyListener(this, radios2, radios1, compactGroup, restrictToGrid, columnsEdit, rowsEdit)).show();
                break;
            }
        }
    }
}
