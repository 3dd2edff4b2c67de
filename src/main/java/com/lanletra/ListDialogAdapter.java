package com.lanletra;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a print-settings list dialog: each row shows an entry's title and current value, and
 * choosing a row runs the entry.
 */
public final class ListDialogAdapter extends BaseAdapter implements DialogInterface.OnClickListener {
    public final ActivityPrint activity;
    public final ArrayList items;
    public final byte mode;

    public ListDialogAdapter(ActivityPrint activity, ArrayList items, byte mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_option, null);
        AbstractTask row = (AbstractTask) items.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(row.title);
        ((TextView) view.findViewById(R.id.value)).setText(row.subtitle);
        return view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((AbstractTask) items.get(which)).execute();
    }
}
