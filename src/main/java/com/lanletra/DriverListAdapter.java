/*
 * Shows a folder tree of FileEntry items as list rows: folders first, then files, with a ".." row
 * on every level below the top. navigateTo is the entry point. It updates a history of visited
 * entries, rebuilds the displayed items from the chosen entry's children or from activity.items,
 * and tells registered observers the data changed. getView then binds each entry's icon and name
 * into a recycled row.
 */
package com.lanletra;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

public final class DriverListAdapter implements ListAdapter {
    public final ActivityDrivers activity;
    /**
     * Created on the first registration, so it stays null until a view attaches, and navigateTo
     * then notifies no one.
     */
    public ArrayList observers;
    /**
     * Stack of entries navigated into, compared by reference; empty means the top level built from
     * activity.items.
     */
    public final Vector history;
    /**
     * Rows currently shown, cleared and rebuilt on every navigateTo call.
     */
    public final Vector items;

    public DriverListAdapter(final ActivityDrivers activity) {
        super();
        this.activity = activity;
        this.observers = null;
        this.history = new Vector();
        this.items = new Vector();
        // Fills items from activity.items before any observer exists, so activity.items must
        // already be set when the adapter is built.
        this.navigateTo(null);
    }

    /**
     * A null selection returns to the top level and clears history. Selecting the entry just below
     * the top of history counts as going back and pops the top: with history [A, B], selecting A
     * leaves [A]. Any other entry is pushed unless it already is the top, so [A, B] plus C gives
     * [A, B, C], and B again keeps [A, B].
     */
    public final void navigateTo(FileEntry selected) {
        if (selected != null) {
            if ((this.history.size() > 1) && (this.history.get(this.history.size() - 2) == selected))
                this.history.remove(this.history.size() - 1);
            else if ((this.history.size() == 0) || (selected != this.history.lastElement()))
                this.history.add(selected);
        } else {
            this.history.clear();
        }

        this.items.clear();

        Vector list;

        if (selected != null) {
            // Every level below the top starts with a ".." row; the top level has none.
            this.items.add(new FileEntry("..", true));
            list = selected.children;
        } else {
            list = this.activity.items;
        }

        // Folders are listed first, after the ".." entry if there is one
        int offset = this.items.size();

        // Folders go in at a moving offset, so they keep their own order ahead of the files: [f1,
        // D1, f2, D2] under a folder becomes [.., D1, D2, f1, f2].
        for (int i = 0; i < list.size(); i++) {
            FileEntry item = (FileEntry) list.get(i);
            // A row counts as a folder only by its icon resource.
            if (item.iconRes == R.drawable.folder) {
                this.items.add(offset, item);
                offset += 1;
            } else {
                this.items.add(item);
            }
        }

        // Notifying observers lets an attached list redraw after the items changed.
        if (this.observers != null) {
            for (int i = 0, size = this.observers.size(); i < size; i++) {
                ((DataSetObserver) this.observers.get(i)).onChanged();
            }
        }
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The shift distance is position + 16, since + binds tighter than <<; for an int, Java
        // uses only the low five bits of it, and the result then widens to long.
        return ((FileEntry) this.items.get(position)).name.hashCode() << position + 16;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout view = (LinearLayout) convertView;
        if (view == null)
            view = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.list_item_driver, parent, false);

        ImageView image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.name);

        FileEntry item = (FileEntry) this.items.get(position);
        int res = item.iconRes;

        // The image tag caches the last resource bound to this row, so a recycled row showing the
        // same icon skips reloading it; a resource of -1 clears the image.
        if ((image.getTag() == null) || (res != (Integer) image.getTag())) {
            image.setTag(res);
            if (res != -1)
                image.setImageResource(res);
            else
                image.setImageDrawable(null);
        }

        view.setTag(position);

        item = (FileEntry) this.items.get(position);
        String value = item.name;

        // Every name except ".." loses its first two characters on display, so "abReport" shows as
        // "Report".
        name.setText((!"..".equals(value)) ? value.substring(2) : value);

        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return this.items.size() == 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        // Each observer is kept once; unregistering when none was ever registered does nothing.
        if (this.observers == null)
            this.observers = new ArrayList();

        if (!this.observers.contains(observer))
            this.observers.add(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        if (this.observers == null) return;
        this.observers.remove(observer);
    }
}
