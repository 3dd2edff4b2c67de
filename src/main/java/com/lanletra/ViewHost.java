/*
 * Opens the print-setting dialog chosen by type for ActivityPrint: 0 copies, 1 page selection, 2
 * multipage layout, 3 duplex, 4 the size-and-layout submenu, 5 more settings, 6 to 8 orientation,
 * margins and position lists, 9 to 12 paper size, type, tray and output mode, and any other value
 * output colour. Printer-backed lists come from ActivityCore.printer and fall back to one entry
 * holding the current value. Single-choice lists seed the activity's matching Selection field, and
 * one listener class serves list taps (mode 0) and OK (mode 1).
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

import com.lanletra.core.PaperSize;
import com.lanletra.core.SortKeyItem;
import com.lanletra.core.SortKeyPair;
import com.lanletra.core.SortKeyTriple;

public final class ViewHost extends StoreOption
{
	public ViewHost(ActivityPrint a, String k, String l, byte t)
    {
        super(k, l);

        type = t;
        activity = a;
    }

    @Override
    public final void execute()
    {
        switch (type)
        {
            case 1:
                activity.showPageSelection(true);
                break;
            case 0:
            {
                ActivityPrint a0 = activity;

                LayoutInflater inflater = LayoutInflater.from(a0);
                View dialog_view = inflater.inflate(R.layout.dialog_copies, null);

                final EditText copies = (EditText) dialog_view.findViewById(R.id.copies);

                final Button less = (Button) dialog_view.findViewById(R.id.less);
                final Button more = (Button) dialog_view.findViewById(R.id.more);
                final CheckBox collate = (CheckBox) dialog_view.findViewById(R.id.collate);

                // The field is seeded before the filter and watcher are attached, so this text is
                // not passed through them.
                copies.setText(String.valueOf(a0.copies));

                // Built with 99, the same count at which the more button is disabled below.
                RangeInputFilter filter = new RangeInputFilter(99);
                copies.setFilters(new InputFilter[]{filter});
                copies.setOnFocusChangeListener(filter);
                copies.addTextChangedListener(new QuantityTextWatcher(copies, less, more, collate));
                // Puts the cursor after the seeded number.
                copies.setSelection(copies.getText().length());

                less.setOnClickListener(new QuantityStepper(copies, less, more, collate, (byte) 0));
                more.setOnClickListener(new QuantityStepper(copies, less, more, collate, (byte) 1));

                // Initial states follow the count: with 1 copy, less and collate are disabled and
                // more is enabled; with 99 copies, more is disabled.
                less.setEnabled(a0.copies > 1);
                more.setEnabled(a0.copies < 99);
                collate.setChecked(a0.collate);
                collate.setEnabled(a0.copies > 1);

                // setCancelable(false) leaves OK and Cancel as the ways to close it;
                // ScalingDialogClickListener with mode 2 receives the copies field and the collate
                // box.
                new DialogBuilder(a0).setCancelable(false).setTitle(R.string.menu_settings_copies).setView(dialog_view).setPositiveButton(R.string.button_ok, new ScalingDialogClickListener(this, copies, collate, (byte) 2)).setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.h_2(this, (byte) 6)).show();
                break;
            }
            case 2:
            {
                ActivityPrint a = activity;

                LayoutInflater inflater = LayoutInflater.from(a);
                View dialog_view = inflater.inflate(R.layout.dialog_multipage, null);

                // multipage maps each multipageMode 0–8 to its top-level button, so modes 1–4 all
                // check the multiple button and 5–7 the poster button. The multiple array below
                // maps the same modes to the specific choice (2, 4, 6 or 9 per page, poster 2x2,
                // 3x3 or 4x4), with 0 and 8 pointing at the top-level singly and booklet buttons.
                final RadioButton multipage[] = new RadioButton[9];
                multipage[0] = dialog_view.findViewById(R.id.multipage_singly);
                multipage[1] = dialog_view.findViewById(R.id.multipage_multiple);
                multipage[2] = dialog_view.findViewById(R.id.multipage_multiple);
                multipage[3] = dialog_view.findViewById(R.id.multipage_multiple);
                multipage[4] = dialog_view.findViewById(R.id.multipage_multiple);
                multipage[5] = dialog_view.findViewById(R.id.multipage_poster);
                multipage[6] = dialog_view.findViewById(R.id.multipage_poster);
                multipage[7] = dialog_view.findViewById(R.id.multipage_poster);
                multipage[8] = dialog_view.findViewById(R.id.multipage_booklet);

                final RadioButton multiple[] = new RadioButton[9];
                multiple[0] = dialog_view.findViewById(R.id.multipage_singly);
                multiple[1] = dialog_view.findViewById(R.id.multiple_2);
                multiple[2] = dialog_view.findViewById(R.id.multiple_4);
                multiple[3] = dialog_view.findViewById(R.id.multiple_6);
                multiple[4] = dialog_view.findViewById(R.id.multiple_9);
                multiple[5] = dialog_view.findViewById(R.id.poster_2x2);
                multiple[6] = dialog_view.findViewById(R.id.poster_3x3);
                multiple[7] = dialog_view.findViewById(R.id.poster_4x4);
                multiple[8] = dialog_view.findViewById(R.id.multipage_booklet);

                // booklet is indexed by bookletBinding, 0 for left and 1 for right.
                final RadioButton booklet[] = new RadioButton[2];
                booklet[0] = dialog_view.findViewById(R.id.booklet_binding_left);
                booklet[1] = dialog_view.findViewById(R.id.booklet_binding_right);

                final CheckBox multiple_right_left = dialog_view.findViewById(R.id.multiple_right_left);
                multiple_right_left.setChecked(a.multipleRightLeft);

                final CheckBox multiple_bottom_top = dialog_view.findViewById(R.id.multiple_bottom_top);
                multiple_bottom_top.setChecked(a.multipleBottomTop);

                final CheckBox multiple_border_lines = dialog_view.findViewById(R.id.multiple_border_lines);
                multiple_border_lines.setChecked(a.multipleBorderLines);

                final CheckBox poster_cut_marks = dialog_view.findViewById(R.id.poster_cut_marks);
                poster_cut_marks.setChecked(a.posterCutMarks);

                final View booklet_sets_panel = dialog_view.findViewById(R.id.booklet_sets_panel);
                // The sets panel starts hidden; the checkbox listener attached below is given the
                // panel and the sets field.
                booklet_sets_panel.setVisibility(View.GONE);

                // pick a default sheets-per-set count that divides the sheet count when possible
                if (a.bookletSetsSize == 0)
                {
                    // Four pages per sheet, rounded up: 37 pages give (37 + 3) / 4 = 10 sheets.
                    int booklet_sets_num = (a.getPages().size() + 3) / 4;

                    // Above 9 sheets, sets are switched on with the first size from 5 to 8 that
                    // divides the sheet count: 10 gives 5, 42 gives 6, and 43, with no such
                    // divisor, ends the loop at 9. Up to 9 sheets, sets stay off with size 5. A
                    // size that is already non-zero is kept.
                    if (booklet_sets_num > 9)
                    {
                        a.bookletSets = true;

                        for (a.bookletSetsSize = 5; a.bookletSetsSize < 9; a.bookletSetsSize++)
                            if (booklet_sets_num % a.bookletSetsSize == 0)
                                break;
                    }
                    else
                    {
                        a.bookletSets = false;
                        a.bookletSetsSize = 5;
                    }
                }

                final EditText sets = dialog_view.findViewById(R.id.booklet_sets_data);
                sets.setText(String.valueOf(a.bookletSetsSize));

                // The sets field gets its own filter instance, built with 15, used as input filter
                // and as focus listener.
                RangeInputFilter filter = new RangeInputFilter(15);
                sets.setFilters(new InputFilter[] {filter});
                sets.setOnFocusChangeListener(filter);
                sets.setSelection(sets.getText().length());

                final CheckBox booklet_sets = dialog_view.findViewById(R.id.booklet_sets);
                // The listener is attached before setChecked, so a change of state made by the
                // seeding already reaches it.
                booklet_sets.setOnCheckedChangeListener(new SoftInputToggleListener(this, booklet_sets_panel, sets));
                booklet_sets.setChecked(a.bookletSets);

                final RadioGroup multiplegroup = dialog_view.findViewById(R.id.multiple);
                // The multiple group's listener is given the bottom-to-top box and the multiple
                // array.
                multiplegroup.setOnCheckedChangeListener(new VisibilityToggleListener(multiple_bottom_top, multiple, (byte) 0));

                final RadioGroup postergroup = dialog_view.findViewById(R.id.poster);
                final RadioGroup bookletgroup = dialog_view.findViewById(R.id.booklet);

                final RadioGroup mode = dialog_view.findViewById(R.id.multipage);
                // The top-level group's listener receives the three sub-groups and the multipage
                // array.
                mode.setOnCheckedChangeListener(new RadioToggleListener(multiplegroup, multipage, postergroup, bookletgroup));

                // The defaults 2 per page and poster 2x2 are checked first; the following checks
                // then mark the current mode's buttons, so e.g. mode 6 checks poster and poster
                // 3x3.
                multiple[1].setChecked(true);
                multiple[5].setChecked(true);

                // For modes 0 and 8 both arrays name the same top-level button.
                multiple[a.multipageMode].setChecked(true);
                multipage[a.multipageMode].setChecked(true);

                booklet[a.bookletBinding].setChecked(true);

                // PrintOptionsClickListener receives every control so their state can be read when
                // OK is pressed.
                new DialogBuilder(a).setCancelable(false).setTitle(R.string.menu_settings_multipage).setView(dialog_view).setPositiveButton(R.string.button_ok, new PrintOptionsClickListener(this, multiple, multipage, booklet, multiple_right_left, multiple_bottom_top, multiple_border_lines, poster_cut_marks, booklet_sets, sets)).setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.h_2(this, (byte) 7)).show();
                break;
            }
            case 3:
            {
                ActivityPrint a = activity;

                LayoutInflater inflater = LayoutInflater.from(a);
                View dialog_view = inflater.inflate(R.layout.dialog_duplex, null);

                // 0, 1 and 4 are the top-level choices none, both sides and manually; 2 and 3 pick
                // long or short edge within both sides; 5 to 7 pick front, back or back reversed
                // within manually.
                final RadioButton duplex[] = new RadioButton[8];
                duplex[0] = dialog_view.findViewById(R.id.duplex_none);
                duplex[1] = dialog_view.findViewById(R.id.duplex_both_sides);
                duplex[2] = dialog_view.findViewById(R.id.duplex_long_edge);
                duplex[3] = dialog_view.findViewById(R.id.duplex_short_edge);
                duplex[4] = dialog_view.findViewById(R.id.duplex_manually);
                duplex[5] = dialog_view.findViewById(R.id.duplex_manually_front);
                duplex[6] = dialog_view.findViewById(R.id.duplex_manually_back);
                duplex[7] = dialog_view.findViewById(R.id.duplex_manually_back_reverse);

                final RadioGroup mix_both_sides = dialog_view.findViewById(R.id.duplex_both_sides_group);
                final RadioGroup mix_manually = dialog_view.findViewById(R.id.duplex_manually_group);
                final RadioGroup mode = dialog_view.findViewById(R.id.duplex_group);

                mode.setOnCheckedChangeListener(new RadioToggleListener2(mix_both_sides, duplex, mix_manually));

                // Both-sides options need a non-null duplexLongEdge or duplexShortEdge on the
                // activity and a multipageMode outside 5–7, the poster modes; manual duplex needs
                // only the latter.
                duplex[1].setEnabled((a.duplexLongEdge != null || a.duplexShortEdge != null) && (a.multipageMode <= 4 || a.multipageMode >= 8));
                duplex[2].setEnabled(a.duplexLongEdge != null && (a.multipageMode <= 4 || a.multipageMode >= 8));
                duplex[3].setEnabled(a.duplexShortEdge != null && (a.multipageMode <= 4 || a.multipageMode >= 8));
                duplex[4].setEnabled(a.multipageMode <= 4 || a.multipageMode >= 8);

                // Defaults are manually (4), long edge (2) and front (5). duplexMode maps as
                // follows: 0 none; 1 both sides, long edge; 2 both sides, short edge; 3 manually,
                // front; 4 manually, back; 5 manually, back reversed; any other value none.
                int duplex_index = 4;
                int mix_both_sides_index = 2;
                int mix_manually_index = 5;

                switch (a.duplexMode)
                {
                    case 0:
                        duplex_index = 0;
                        break;

                    case 1:
                        duplex_index = 1;
                        break;

                    case 2:
                        duplex_index = 1;
                        mix_both_sides_index = 3;
                        break;

                    case 3:
                        break;

                    case 4:
                        mix_manually_index = 6;
                        break;

                    case 5:
                        mix_manually_index = 7;
                        break;

                    default:
                        duplex_index = 0;
                        break;
                }

                // All three indices are checked, the top-level choice last; e.g. duplexMode 4
                // checks back (6), long edge (2) and manually (4).
                duplex[mix_manually_index].setChecked(true);
                duplex[mix_both_sides_index].setChecked(true);
                duplex[duplex_index].setChecked(true);

                new DialogBuilder(a).setCancelable(false).setTitle(R.string.menu_settings_duplex).setView(dialog_view).setPositiveButton(R.string.button_ok, new DialogClickListener2(this, duplex, (byte) 5)).setNegativeButton(R.string.button_cancel, new com.huawei.opendevice.open.h_2(this, (byte) 8)).show();
                break;
			}
            case 4:
            {
                ActivityPrint a0 = activity;

                a0.showOptions(a0.getString(R.string.menu_print_settings_size_and_layout_options), a0.getSizeAndLayoutOptions());
                break;
            }
            case 5:
                activity.showMoreSettings();
                break;
            case 6:
                ActivityPrint a4 = activity;

                // The pending choice starts at the current index; OrientationListener mode 0
                // handles list taps and mode 1 the OK button. Margins and position below follow
                // the same pattern.
                a4.orientationSelection = a4.orientationIndex;

                a4.createLayoutDialog().setTitle(R.string.menu_paper_orientation).setPositiveButton(R.string.button_ok, new OrientationListener(this, (byte) 1)).setSingleChoiceItems(a4.orientationLabels, a4.orientationIndex, new OrientationListener(this, (byte) 0)).show();
                break;
            case 7:
                ActivityPrint a3 = activity;

                a3.marginsSelection = a3.marginsIndex;

                a3.createLayoutDialog().setTitle(R.string.menu_margins).setPositiveButton(R.string.button_ok, new MarginsDialogClick(this, (byte) 1)).setSingleChoiceItems(a3.marginsLabels, a3.marginsIndex, new MarginsDialogClick(this, (byte) 0)).show();
                break;
            case 8:
                ActivityPrint a2 = activity;

                a2.positionSelection = a2.positionIndex;

                a2.createLayoutDialog().setTitle(R.string.menu_position).setPositiveButton(R.string.button_ok, new PositionDialogListener(this, (byte) 1)).setSingleChoiceItems(a2.positionLabels, a2.positionIndex, new PositionDialogListener(this, (byte) 0)).show();
                break;
            case 9:
            {
                // selected stays -1 when the activity's paperSize is none of the printer's
                // entries, and with -1 no list item starts checked.
                int selected = -1;
                CharSequence[] array;

                // With no printer, no list or an empty one, the list holds only the current paper
                // size's label, pre-selected.
                if (ActivityCore.printer == null || ActivityCore.printer.paperSizes == null || ActivityCore.printer.paperSizes.size() <= 0)
                {
                    array = new CharSequence[]
                    {
                        activity.paperSize.label
                    };
                    selected = 0;
                }
                else
                {
                    array = new CharSequence[ActivityCore.printer.paperSizes.size()];

                    for (int i = 0; i < ActivityCore.printer.paperSizes.size(); ++i)
                    {
                        PaperSize s3 = (PaperSize) ActivityCore.printer.paperSizes.elementAt(i);
                        array[i] = s3.label;

						// Matching is by reference, so an equal but distinct PaperSize object is
						// not selected.
						if (activity.paperSize == s3)
							selected = i;
                    }
                }

                // Seeds the pending choice, possibly -1, before the dialog opens.
                activity.paperSizeSelection = selected;

                activity.createPrinterDialog().setTitle(R.string.menu_paper_size).setPositiveButton(R.string.button_ok, new PaperSelectListener(this, (byte) 1)).setSingleChoiceItems(array, selected, new PaperSelectListener(this, (byte) 0)).show();
                break;
            }
            case 10:

                // case 10 has no braces, so selected and array declared here are in scope for the
                // later cases, which assign rather than redeclare them; wrapping this case in
                // braces would break those cases.
                int selected = -1;
                CharSequence[] array;

                if (ActivityCore.printer == null || ActivityCore.printer.paperTypes == null || ActivityCore.printer.paperTypes.size() <= 0)
                {
                    // The fallback shows the current paper type's sortKey as its only item.
                    array = new CharSequence[]
                            {
                                    activity.paperType.sortKey
                            };

                    selected = 0;
                }
                else
                {
                    array = new CharSequence[ActivityCore.printer.paperTypes.size()];

                    for (int i = 0; i < ActivityCore.printer.paperTypes.size(); ++i)
					{
                        // Same reference match as for paper sizes, over SortKeyTriple entries.
                        SortKeyTriple t = (SortKeyTriple) ActivityCore.printer.paperTypes.elementAt(i);
                        array[i] = t.sortKey;

                        if (t == activity.paperType)
                            selected = i;
					}
                }

                activity.paperTypeSelection = selected;

                activity.createPrinterDialog().setTitle(R.string.menu_paper_type).setPositiveButton(R.string.button_ok, new PrinterTypeClickListener(this, (byte) 1)).setSingleChoiceItems(array, selected, new PrinterTypeClickListener(this, (byte) 0)).show();
                break;
            case 11:
            {
                // The tray, output mode and colour lists repeat the paper-type pattern over their
                // own printer vector and activity field, with SortKeyPair, SortKeyRecord and
                // SortKeyItem entries.
                selected = -1;

                if (ActivityCore.printer == null || ActivityCore.printer.paperTrays == null || ActivityCore.printer.paperTrays.size() <= 0)
                {
                    array = new CharSequence[]{activity.paperTray.sortKey};
                    selected = 0;
                }
                else
                {
                    array = new CharSequence[ActivityCore.printer.paperTrays.size()];

                    for (int i = 0; i < ActivityCore.printer.paperTrays.size(); ++i)
                    {
                        SortKeyPair p = (SortKeyPair) ActivityCore.printer.paperTrays.elementAt(i);
                        array[i] = p.sortKey;

                        if (p == activity.paperTray)
                            selected = i;
                    }
                }

                activity.paperTraySelection = selected;

                activity.createPrinterDialog().setTitle(R.string.menu_paper_tray).setPositiveButton(R.string.button_ok, new TrayChoiceListener(this, (byte) 1)).setSingleChoiceItems(array, selected, new TrayChoiceListener(this, (byte) 0)).show();
                break;
            }
            case 12:
            {
                selected = -1;

                if (ActivityCore.printer == null || ActivityCore.printer.outputModes == null || ActivityCore.printer.outputModes.size() <= 0)
                {
                    array = new CharSequence[]{activity.outputMode.sortKey};
                    selected = 0;
                }
                else
                {
                    array = new CharSequence[ActivityCore.printer.outputModes.size()];

                    for (int i = 0; i < ActivityCore.printer.outputModes.size(); ++i)
                    {
                        com.lanletra.core.SortKeyRecord p = (com.lanletra.core.SortKeyRecord) ActivityCore.printer.outputModes.elementAt(i);
                        array[i] = p.sortKey;

                        if (activity.outputMode == p)
                            selected = i;
                    }
                }

                activity.outputModeSelection = selected;

                activity.createPrinterDialog().setTitle(R.string.menu_output_mode).setPositiveButton(R.string.button_ok, new ModeChoiceListener(this, (byte) 1)).setSingleChoiceItems(array, selected, new ModeChoiceListener(this, (byte) 0)).show();
                break;
            }
            // Any type outside 0–12 shows the output colour list.
            default:
                selected = -1;

                if (ActivityCore.printer == null || ActivityCore.printer.outputColors == null || ActivityCore.printer.outputColors.size() <= 0)
                {
                    array = new CharSequence[]{activity.outputColor.sortKey};
                    selected = 0;
                }
                else
                {
                    array = new CharSequence[ActivityCore.printer.outputColors.size()];

                    for (int i = 0; i < ActivityCore.printer.outputColors.size(); ++i)
                    {
                        SortKeyItem p = (SortKeyItem) ActivityCore.printer.outputColors.elementAt(i);
                        array[i] = p.sortKey;

                        if (activity.outputColor == p)
                            selected = i;
                    }
                }

                activity.outputColorSelection = selected;

                activity.createPrinterDialog().setTitle(R.string.menu_output_color).setPositiveButton(R.string.button_ok, new ColorDialogClickListener(this, (byte) 1)).setSingleChoiceItems(array, selected, new ColorDialogClickListener(this, (byte) 0)).show();
                break;
        }
    }

    public final ActivityPrint activity;

    /**
     * Selects the dialog opened by execute.
     */
    public final byte type;
}
