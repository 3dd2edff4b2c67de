/*
 * Opens one of the print settings dialogs for ActivityPrint, chosen by mode. The copies, multipage
 * and duplex dialogs inflate a layout, mark its controls from the activity's current values and
 * hand the controls to the listener on the OK button. The paper size, type, tray, output mode and
 * color dialogs first seed a pending index on the activity. They list the entries of the static
 * ActivityCore.printer, or only the current value when the printer or its list is absent or empty.
 * Margins, position and orientation use label arrays held by the activity, while two modes just
 * call into the activity.
 */
package com.lanletra;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanletra.core.OutputColor;
import com.lanletra.core.OutputMode;
import com.lanletra.core.PaperSize;
import com.lanletra.core.PaperSource;
import com.lanletra.core.PaperType;

public final class PrintDialogAction extends AbstractTask
{
    /**
     * 0 copies, 1 pages, 2 multipage, 3 duplex, 4 size and layout list, 5 paper options, 6
     * orientation, 7 margins, 8 position, 9 paper size, 10 paper type, 11 tray, 12 output mode;
     * any other value shows the color mode list.
     */
    public final byte mode;
    public final ActivityPrint activity;

    /**
     * mode picks the dialog in execute. title and subtitle go to the base class unchanged.
     */
    public PrintDialogAction(final ActivityPrint activity, final String title, final String subtitle, final byte mode)
    {
        super(title, subtitle);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void execute()
    {
        RadioButton[] radios;

        switch (mode)
        {
            case 3:
            {
                // Indexes 0, 1 and 4 are the top-level choices, 2 and 3 the edges for printing
                // both sides, and 5 to 7 the manual order; the marking code below picks buttons by
                // these indexes.
                radios = new RadioButton[8];

                final ActivityPrint activity = this.activity;
                View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_duplex, null);
                radios[0] = view.findViewById(R.id.duplex_none);
                radios[1] = view.findViewById(R.id.duplex_both_sides);
                radios[2] = view.findViewById(R.id.duplex_long_edge);
                radios[3] = view.findViewById(R.id.duplex_short_edge);
                radios[4] = view.findViewById(R.id.duplex_manually);
                radios[5] = view.findViewById(R.id.duplex_manually_front);
                radios[6] = view.findViewById(R.id.duplex_manually_back);
                radios[7] = view.findViewById(R.id.duplex_manually_back_reverse);
                RadioGroup group1 = view.findViewById(R.id.duplex_both_sides_group);
                RadioGroup group2 = view.findViewById(R.id.duplex_manually_group);
                RadioGroup group3 = view.findViewById(R.id.duplex_group);
                group3.setOnCheckedChangeListener(new RadioGroupCheckListener(group1, radios, group2));

                // Duplex is unavailable for the poster layouts (5 to 7)

                radios[1].setEnabled((activity.duplexNoTumble != null || activity.duplexTumble != null) &&
                        (activity.multipageMode <= 4 || activity.multipageMode >= 8));
                // Each edge is enabled only when the printer reports the matching capability,
                // while both sides needs at least one of them.
                radios[2].setEnabled(activity.duplexNoTumble != null &&
                        (activity.multipageMode <= 4 || activity.multipageMode >= 8));
                radios[3].setEnabled(activity.duplexTumble != null &&
                        (activity.multipageMode <= 4 || activity.multipageMode >= 8));
                // Manual duplex needs no printer capability, only a layout outside 5 to 7. The
                // none button, index 0, is never disabled here.
                radios[4].setEnabled(activity.multipageMode <= 4 || activity.multipageMode >= 8);

                // Mark duplex configuration

                int radio1 = 0 /* R.id.duplex_none */, radio2 = 5 /* R.id.duplex_manually_front */,
                        radio3 = 2 /* R.id.duplex_long_edge */;

                // The defaults, kept for duplexMode 0 or any unlisted value, are none, manual
                // front and long edge. For example duplexMode 2 gives both sides and short edge,
                // while the manual choice stays front.
                switch (activity.duplexMode)
                {
                    case 1:     // Duplex: both sides, long edge
                    {
                        radio1 = 1 /* R.id.duplex_both_sides */;
                        break;
                    }
                    case 2:     // Duplex: both sides, short edge
                    {
                        radio1 = 1 /* R.id.duplex_both_sides */;
                        radio3 = 3 /* R.id.duplex_short_edge */;
                        break;
                    }
                    case 3:     // Duplex: manually (front pages)
                    {
                        radio1 = 4 /* R.id.duplex_manually */;
                        break;
                    }
                    case 4:     // Duplex: manually (back pages)
                    {
                        radio1 = 4 /* R.id.duplex_manually */;
                        radio2 = 6 /* R.id.duplex_manually_back */;
                        break;
                    }
                    case 5:     // Duplex: manually (back pages, reverse)
                    {
                        radio1 = 4 /* R.id.duplex_manually */;
                        radio2 = 7 /* R.id.duplex_manually_back_reverse */;
                        break;
                    }
                }

                // The sub-choices are marked first and the top-level choice last, so the duplex
                // group's listener runs with both subgroups already set.
                radios[radio2].setChecked(true);
                radios[radio3].setChecked(true);
                radios[radio1].setChecked(true);

                // AuthClickListener receives all eight buttons for the OK button.
                new DialogBuilder(activity).setCancelable(false).setTitle(R.string.menu_settings_duplex).setView(view).
                        setPositiveButton(R.string.button_ok, new AuthClickListener(this, radios, (byte) 5)).
                        setNegativeButton(R.string.button_cancel, null).show();
                break;
            }
            case 1:
            {
                final ActivityPrint activity = this.activity;
                // Delegates to the activity with true; nothing else is set here.
                activity.showPagesDialog(true);
                break;
            }
            case 2:
            {
                // radios1 holds the two binding sides, radios2 the button for each multipageMode
                // from 0 to 8, and radios3 the top-level button for each mode.
                radios = new RadioButton[2];
                final RadioButton[] radios1 = radios, radios2;
                radios = new RadioButton[9];
                radios2 = radios;
                final RadioButton[] radios3;

                radios = new RadioButton[9];
                radios3 = radios;

                final ActivityPrint activity = this.activity;
                final View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_multipage, null);

                // Modes 1 to 4 share the multiple button and 5 to 7 the poster button, so
                // radios3[multipageMode] finds the top-level choice for any mode.
                radios3[0] = view.findViewById(R.id.multipage_singly);
                radios3[1] = view.findViewById(R.id.multipage_multiple);
                radios3[2] = view.findViewById(R.id.multipage_multiple);
                radios3[3] = view.findViewById(R.id.multipage_multiple);
                radios3[4] = view.findViewById(R.id.multipage_multiple);
                radios3[5] = view.findViewById(R.id.multipage_poster);
                radios3[6] = view.findViewById(R.id.multipage_poster);
                radios3[7] = view.findViewById(R.id.multipage_poster);
                radios3[8] = view.findViewById(R.id.multipage_booklet);

                // Entries 0 and 8 repeat the single and booklet top-level buttons, which have no
                // sub-choice of their own.
                radios2[0] = view.findViewById(R.id.multipage_singly);
                radios2[1] = view.findViewById(R.id.multiple_2);
                radios2[2] = view.findViewById(R.id.multiple_4);
                radios2[3] = view.findViewById(R.id.multiple_6);
                radios2[4] = view.findViewById(R.id.multiple_9);
                radios2[5] = view.findViewById(R.id.poster_2x2);
                radios2[6] = view.findViewById(R.id.poster_3x3);
                radios2[7] = view.findViewById(R.id.poster_4x4);
                radios2[8] = view.findViewById(R.id.multipage_booklet);

                radios1[0] = view.findViewById(R.id.booklet_binding_left);
                radios1[1] = view.findViewById(R.id.booklet_binding_right);

                CheckBox rightLeft = view.findViewById(R.id.multiple_right_left);
                rightLeft.setChecked(activity.multipleRightLeft);
                CheckBox bottomTop = view.findViewById(R.id.multiple_bottom_top);
                bottomTop.setChecked(activity.multipleBottomTop);
                CheckBox borderLines = view.findViewById(R.id.multiple_border_lines);
                borderLines.setChecked(activity.borderLines);
                CheckBox posterCutMarks = view.findViewById(R.id.poster_cut_marks);
                posterCutMarks.setChecked(activity.posterCutMarks);

                RadioGroup group1 = view.findViewById(R.id.multiple);
                group1.setOnCheckedChangeListener(new RadioVisibilityListener(bottomTop, radios2, (byte) 0));

                RadioGroup group4 = view.findViewById(R.id.poster);
                RadioGroup group3 = view.findViewById(R.id.booklet);
                RadioGroup group2 = view.findViewById(R.id.multipage);
                group2.setOnCheckedChangeListener(new RadioPanelToggleListener(group1, radios3, group4, group3));

                final View panel = view.findViewById(R.id.booklet_sets_panel);
                // The booklet sets panel starts hidden; the checkbox listener below is handed this
                // panel and the sets field.
                panel.setVisibility(View.GONE);

                // sheetsPerSet 0 means no value yet. A default is derived from the selected page
                // count and stored on the activity before the dialog shows, so it stays even if
                // the dialog is cancelled.
                if (activity.sheetsPerSet == 0)
                {
                    // Four pages per booklet sheet

                    int i = (activity.selectPages().size() + 3) / 4;
                    // With rounding up, 30 pages make 8 sheets, at most 9, so sets are off with 5
                    // per set; 48 pages make 12 sheets and get 6 per set.
                    if (i > 9)
                    {
                        activity.bookletSets = true;

                        // Smallest divisor of the sheet count from 5 to 8, otherwise 9

                        int perSet;
                        for (perSet = 5; perSet < 9 && i % perSet != 0; ++perSet)
                        {
                        }

                        // For 11 sheets none of 5 to 8 divides evenly, so the loop ends at 9.
                        activity.sheetsPerSet = perSet;
                    }
                    else
                    {
                        activity.bookletSets = false;
                        activity.sheetsPerSet = 5;
                    }
                }

                final EditText data = view.findViewById(R.id.booklet_sets_data);
                data.setText(String.valueOf(activity.sheetsPerSet));
                // Built with 15; the same object filters typed text and listens for focus changes.
                RangeInputFilter numberFilter = new RangeInputFilter(15);
                data.setFilters(new InputFilter[] { numberFilter });
                data.setOnFocusChangeListener(numberFilter);
                // Places the cursor after the number.
                data.setSelection(data.getText().length());

                CheckBox bookletSets = view.findViewById(R.id.booklet_sets);
                // The listener is attached before setChecked, so when the stored flag checks the
                // box the listener receives that change.
                bookletSets.setOnCheckedChangeListener(new KeyboardToggleListener(this, panel, data));
                bookletSets.setChecked(activity.bookletSets);

                // Mark settings for multipage configuration

                int radio1 = 1 /* R.id.multiple_2 */, radio3 = activity.multipageMode,
                        radio2 = 5 /* R.id.poster_2x2 */;

                // multiple_2 and poster_2x2 are marked first as fallbacks, then the button for the
                // current mode, then its top-level button. For multipageMode 6, poster_3x3 is
                // checked after poster_2x2, and then multipage_poster. multipageMode must be 0 to
                // 8 and bindingIndex 0 or 1 for these lookups.
                radios2[radio1].setChecked(true);
                radios2[radio2].setChecked(true);
                radios2[radio3].setChecked(true);
                radios3[radio3].setChecked(true);
                radios1[activity.bindingIndex].setChecked(true);

                // Nothing is written back here; PrintSettingsDialogListener receives all three
                // arrays, the four layout checkboxes, the sets checkbox and the sets field.
                new DialogBuilder(activity).setCancelable(false).setTitle(R.string.menu_settings_multipage).setView(view).
                        setPositiveButton(R.string.button_ok, new PrintSettingsDialogListener(this, radios2, radios3, radios1, rightLeft, bottomTop, borderLines, posterCutMarks, bookletSets, data)).
                        setNegativeButton(R.string.button_cancel, null).show();
                break;
            }
            case 0:
            {
                // Show copies checkbox and edittext

                final ActivityPrint activity = this.activity;
                final View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_copies, null);
                EditText editText = view.findViewById(R.id.copies);
                Button less = view.findViewById(R.id.less);
                Button more = view.findViewById(R.id.more);
                CheckBox collate = view.findViewById(R.id.collate);

                editText.setText(String.valueOf(activity.copies));

                // The 99 here matches the count at which the more button is disabled below.
                RangeInputFilter numberFilter = new RangeInputFilter(99);
                editText.setFilters(new InputFilter[] { numberFilter });
                editText.setOnFocusChangeListener(numberFilter);
                // The watcher and both steppers share the same field, buttons and checkbox, so
                // typing and stepping act on the same controls.
                editText.addTextChangedListener(new QuantityTextWatcher(editText, less, more, collate));
                editText.setSelection(editText.getText().length());

                // Flag 0 goes to the less button and flag 1 to the more button.
                less.setOnClickListener(new QuantityStepper(editText, less, more, collate, (byte) 0));
                more.setOnClickListener(new QuantityStepper(editText, less, more, collate, (byte) 1));

                // Initial states follow the stored count: at 1 copy, less and collate are
                // disabled, and at 99, more is disabled; for 5 copies all three are enabled.
                less.setEnabled(activity.copies > 1);
                more.setEnabled(activity.copies < 99);

                collate.setChecked(activity.collate);
                collate.setEnabled(activity.copies > 1);

                final DialogBuilder builder = new DialogBuilder(activity);
                // The OK listener receives the count field and the collate box with flag 1.
                builder.setCancelable(false).setTitle(R.string.menu_settings_copies).setView(view).
                        setPositiveButton(R.string.button_ok, new com.google.android.gms.internal.ads.PrintDialogOkListener(this, editText, collate, (byte) 1)).
                        setNegativeButton(R.string.button_cancel, null).show();
                break;
            }
            case 9:
            {
                CharSequence[] sizes;

                // Fill paper size array

                int index = -1;
                // Labels come from the printer's paper list when it has entries; the list order
                // gives the item positions.
                if (ActivityCore.printer != null && ActivityCore.printer.paper_list != null && ActivityCore.printer.paper_list.size() > 0)
                {
                    sizes = new CharSequence[ActivityCore.printer.paper_list.size()];

                    for (int ind = 0; ind < ActivityCore.printer.paper_list.size(); ind++)
                    {
                        final PaperSize paper = ActivityCore.printer.paper_list.elementAt(ind);
                        sizes[ind] = paper.label;

                        // The match is by reference, so a size not held in the list leaves index
                        // at -1 and no item is preselected.
                        if (activity.paperSize == paper)
                        {
                            index = ind;
                        }
                    }
                }
                else
                {
                    // Without printer data the list shows only the current size, preselected at 0.
                    sizes = new CharSequence[1];
                    sizes[0] = activity.paperSize.label;
                    index = 0;
                }

                // Show paper sizes

                final ActivityPrint activity = this.activity;
                // The pending index starts at the preselected position, or -1 when none.
                activity.pendingPaperIndex = index;
                // The same listener class is used twice: flag 0 for item taps and flag 1 for OK.
                activity.createProgressDialog().setTitle(R.string.menu_paper_size).
                        setPositiveButton(R.string.button_ok, new PaperClickListener(this, (byte) 1)).
                        setSingleChoiceItems(sizes, index, new PaperClickListener(this, (byte) 0)).show();
                break;
            }
            case 10:
            {
                CharSequence[] sizes;

                // Fill paper type array

                int index = -1;
                // Paper types follow the same pattern as sizes, matched by reference against
                // activity.paperType.
                if (ActivityCore.printer != null && ActivityCore.printer.paperType_list != null && ActivityCore.printer.paperType_list.size() > 0)
                {
                    sizes = new CharSequence[ActivityCore.printer.paperType_list.size()];

                    for (int ind = 0; ind < ActivityCore.printer.paperType_list.size(); ind++)
                    {
                        final PaperType paper = ActivityCore.printer.paperType_list.elementAt(ind);
                        sizes[ind] = paper.name;

                        if (paper == activity.paperType)
                        {
                            index = ind;
                        }
                    }
                }
                else
                {
                    sizes = new CharSequence[1];
                    sizes[0] = activity.paperType.name;
                    index = 0;
                }

                // Show paper types

                final ActivityPrint activity = this.activity;
                activity.pendingTypeIndex = index;
                activity.createProgressDialog().setTitle(R.string.menu_paper_type).
                        setPositiveButton(R.string.button_ok, new SelectionClickListener(this, (byte) 1)).
                        setSingleChoiceItems(sizes, index, new SelectionClickListener(this, (byte) 0)).show();
                break;
            }
            case 11:
            {
                CharSequence[] sizes;

                // Fill paper tray array

                int index = -1;
                // Trays follow the same pattern, and the current tray is matched by reference.
                if (ActivityCore.printer != null && ActivityCore.printer.paperSource_list != null && ActivityCore.printer.paperSource_list.size() > 0)
                {
                    sizes = new CharSequence[ActivityCore.printer.paperSource_list.size()];

                    for (int ind = 0; ind < ActivityCore.printer.paperSource_list.size(); ind++)
                    {
                        final PaperSource paper = ActivityCore.printer.paperSource_list.elementAt(ind);
                        sizes[ind] = paper.name;

                        if (paper == activity.paperTray)
                        {
                            index = ind;
                        }
                    }
                }
                else
                {
                    sizes = new CharSequence[1];
                    sizes[0] = activity.paperTray.name;
                    index = 0;
                }

                // Show tray dialog

                final ActivityPrint activity = this.activity;
                activity.pendingTrayIndex = index;
                activity.createProgressDialog().setTitle(R.string.menu_paper_tray).
                        setPositiveButton(R.string.button_ok, new PaperTrayListener(this, (byte) 1)).
                        setSingleChoiceItems(sizes, index, new PaperTrayListener(this, (byte) 0)).show();
                break;
            }
            case 12:
            {
                CharSequence[] sizes;

                // Fill output mode array

                int index = -1;
                // Output modes follow the same pattern, with -1 when the current mode is not in
                // the printer's list.
                if (ActivityCore.printer != null && ActivityCore.printer.outputMode_list != null && ActivityCore.printer.outputMode_list.size() > 0)
                {
                    sizes = new CharSequence[ActivityCore.printer.outputMode_list.size()];

                    for (int ind = 0; ind < ActivityCore.printer.outputMode_list.size(); ind++)
                    {
                        final OutputMode output = ActivityCore.printer.outputMode_list.elementAt(ind);
                        sizes[ind] = output.name;

                        if (activity.outputMode == output)
                        {
                            index = ind;
                        }
                    }
                }
                else
                {
                    sizes = new CharSequence[1];
                    sizes[0] = activity.outputMode.name;
                    index = 0;
                }

                // Show output mode dialog items

                final ActivityPrint activity = this.activity;
                activity.pendingModeIndex = index;
                activity.createProgressDialog().setTitle(R.string.menu_output_mode).
                        setPositiveButton(R.string.button_ok, new OutputModeListener(this, (byte) 1)).
                        setSingleChoiceItems(sizes, index, new OutputModeListener(this, (byte) 0)).show();
                break;
            }
            // Reached for 13 and any other unlisted mode, including negative values, wherever it
            // sits in the switch.
            default:
            {
                CharSequence[] sizes;

                // Fill color mode array

                int index = -1;
                // Color modes are listed and matched the same way as the entries above.
                if (ActivityCore.printer != null && ActivityCore.printer.outputColor_list != null && ActivityCore.printer.outputColor_list.size() > 0)
                {
                    sizes = new CharSequence[ActivityCore.printer.outputColor_list.size()];

                    for (int ind = 0; ind < ActivityCore.printer.outputColor_list.size(); ind++)
                    {
                        final OutputColor color = ActivityCore.printer.outputColor_list.elementAt(ind);
                        sizes[ind] = color.name;

                        if (activity.colorMode == color)
                        {
                            index = ind;
                        }
                    }
                }
                else
                {
                    sizes = new CharSequence[1];
                    sizes[0] = activity.colorMode.name;
                    index = 0;
                }

                // Show color dialog items

                final ActivityPrint activity = this.activity;
                activity.pendingColorIndex = index;
                activity.createProgressDialog().setTitle(R.string.menu_output_color).
                        setPositiveButton(R.string.button_ok, new ColorSelectListener(this, (byte) 1)).
                        setSingleChoiceItems(sizes, index, new ColorSelectListener(this, (byte) 0)).show();
                break;
            }
            case 7:
            {
                final ActivityPrint activity = this.activity;
                // Margins come from the activity's own label array, and the pending index starts
                // equal to the checked one.
                activity.pendingMarginIndex = activity.marginIndex;
                activity.createCancelOnlyDialog().setTitle(R.string.menu_margins).
                        setPositiveButton(R.string.button_ok, new MarginChoiceListener(this, (byte) 1)).
                        setSingleChoiceItems(activity.marginLabels, activity.marginIndex, new MarginChoiceListener(this, (byte) 0)).show();
                break;
            }
            case 8:
            {
                final ActivityPrint activity = this.activity;
                // Position uses the activity's labels, with the pending index seeded the same way.
                activity.pendingPositionIndex = activity.positionIndex;
                activity.createCancelOnlyDialog().setTitle(R.string.menu_position).
                        setPositiveButton(R.string.button_ok, new PositionListener(this, (byte) 1)).
                        setSingleChoiceItems(activity.positionLabels, activity.positionIndex, new PositionListener(this, (byte) 0)).show();
                break;
            }
            case 6:
            {
                final ActivityPrint activity = this.activity;
                // Orientation follows the same pattern as margins and position.
                activity.pendingOrientationIndex = activity.orientationIndex;
                activity.createCancelOnlyDialog().setTitle(R.string.menu_paper_orientation).
                        setPositiveButton(R.string.button_ok, new OrientationListener(this, (byte) 1)).
                        setSingleChoiceItems(activity.orientationLabels, activity.orientationIndex, new OrientationListener(this, (byte) 0)).show();
                break;
            }
            case 4:
            {
                final ActivityPrint activity = this.activity;
                // The rows are built by the activity each time this dialog opens.
                activity.showListDialog(activity.getString(R.string.menu_print_settings_size_and_layout_options), activity.buildSettingRows());
                break;
            }
            case 5:
            {
                final ActivityPrint activity = this.activity;
                activity.showPaperOptions();
                break;
            }
        }
    }
}
