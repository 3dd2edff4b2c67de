/*
 * A BaseAdapter that serves three kinds of list, chosen by the mode byte. Mode 0 shows AppStore
 * entries as an app icon and label from the package manager. Mode 1 shows NamedAction entries as
 * label and detail rows. Any other mode shows plain CharSequence choices. Both items and context
 * are typed as Object and cast per mode. So the mode must match what is passed: an ArrayList of
 * AppStore or NamedAction for modes 0 and 1, and a CharSequence array otherwise.
 */
package com.lanletra;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ListAdapter extends BaseAdapter {

    /**
     * Fixed at construction; every adapter method switches on it.
     */
    public final byte mode;
    public final Object items;
    /**
     * Holds a different object per mode and is read only in getView, to reach an inflater.
     */
    public final Object context;

    public ListAdapter(Object context, Object items, byte mode) {
        this.mode = mode;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        final byte mode = this.mode;
        final Object items = this.items;
        switch (mode) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            default:
                return ((CharSequence[]) items).length;
        }
    }

    @Override
    public Object getItem(int position) {
        final byte mode = this.mode;
        final Object items = this.items;
        switch (mode) {
            case 0:
                // Mode 0 returns null for every position, so callers cannot get an AppStore
                // through getItem.
                return null;
            case 1:
                return ((ArrayList) items).get(position);
            default:
                return ((CharSequence[]) items)[position];
        }
    }

    @Override
    public long getItemId(int position) {
        final byte mode = this.mode;
        // In every mode the id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final byte mode = this.mode;
        final Object items = this.items;
        switch (mode) {
            case 0:
                ArrayList list = (ArrayList) items;
                Object option = context;
                // Rows are recycled: a view is inflated only when none is given, and every field
                // is set again below.
                if (view == null) {
                    // Passing the parent with attachToRoot false applies its layout params but
                    // leaves attaching the row to the list.
                    view = ((ActivityBase) ((androidx.appcompat.app.d0) ((androidx.media.d_2) option).f).f)
                            .getLayoutInflater().inflate(R.layout.list_item_store, viewGroup, false);
                }

                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                AppStore store = (AppStore) list.get(position);
                ApplicationInfo appInfo = store.appInfo;
                // Stays null when appInfo is null or the lookup throws. The null clears the image
                // instead of leaving an icon from a recycled row.
                Drawable applicationIcon = null;
                if (appInfo != null) {
                    try {
                        applicationIcon = store.activity.getPackageManager().getApplicationIcon(appInfo);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.logError(null, e);
                    }
                }

                imageView.setImageDrawable(applicationIcon);
                TextView textView = (TextView) view.findViewById(R.id.name);
                // The entry is fetched again by position; it is the same object as store.
                AppStore store2 = (AppStore) list.get(position);
                ApplicationInfo appInfo2 = store2.appInfo;
                // A null label clears the text left from a recycled row.
                String label = null;
                if (appInfo2 != null) {
                    try {
                        label = store2.activity.getPackageManager().getApplicationLabel(appInfo2).toString();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        App.logError(null, e);
                    }
                }

                textView.setText(label);

                return view;

            case 1:
                Object activity = context;
                if (view == null) {
                    // Inflating with a null parent means the root element's layout_ attributes in
                    // the XML are not applied.
                    view = LayoutInflater.from((ActivityPrint) activity).inflate(R.layout.list_item_option, null);
                }

                Object item = ((ArrayList) items).get(position);
                ((TextView) view.findViewById(R.id.name)).setText(((NamedAction) item).label);
                ((TextView) view.findViewById(R.id.value)).setText(((NamedAction) item).detail);
                return view;

            default:
                Object dialog = context;
                if (view == null) {
                    // The inflater comes from the dialog's own context field.
                    view = LayoutInflater.from(((ActionRequiredDialog) dialog).context).inflate(R.layout.list_item_choice, null);
                }

                ((TextView) view.findViewById(R.id.name)).setText(
                        (CharSequence) ((CharSequence[]) items)[position]
                );

                return view;
        }

    }
}
