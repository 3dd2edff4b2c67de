/*
 * Backs three kinds of list with one adapter, chosen by mode. Mode 0 shows StoreProvider rows with
 * the store app's icon and label, mode 1 shows StoreOption key/value rows, and any other mode
 * shows a plain CharSequence array. The items and context objects are untyped and cast per mode,
 * so the caller must pass matching types or getCount and getView throw ClassCastException. Rows
 * are reused through convertView and inflated only when it is null.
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

public final class ListAdapter2 extends BaseAdapter {
    /**
     * Selects the data layout: 0 and 1 expect an ArrayList, and any other value expects a
     * CharSequence array.
     */
    public final byte mode;

    /**
     * An ArrayList of StoreProvider in mode 0, an ArrayList of StoreOption in mode 1, and a
     * CharSequence[] otherwise.
     */
    public final Object items;

    /**
     * An ActivityPrint in mode 1 and a DialogBuilder in modes other than 0 and 1; in mode 0 an
     * ActivityBase is reached through it.
     */
    public final Object context;

    public ListAdapter2(Object context, Object items, byte mode) {
        this.mode = mode;
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                return ((CharSequence[]) this.items).length;
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (this.mode) {
            case 0:
                // Mode 0 exposes no item objects, so getItem returns null for every position.
                return null;
            case 1:
                return ((ArrayList) this.items).get(position);
            default:
                return ((CharSequence[]) this.items)[position];
        }
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are simply positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        byte b = this.mode;
        Object object = this.items;
        String label = null;
        Object owner = this.context;
        switch (b) {
            case 0: {
                ArrayList list = (ArrayList) object;
                if (convertView == null) {
                    convertView = ((ActivityBase) ((androidx.appcompat.app.f0) ((androidx.media.d_2) owner).f).f_3)
                            .getLayoutInflater().inflate(R.layout.list_item_store, parent, false);
                }
                ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
                StoreProvider iconProvider = (StoreProvider) list.get(position);
                ApplicationInfo iconInfo = iconProvider.appInfo;
                Drawable drawable;
                // A store without ApplicationInfo, or one whose icon lookup throws, shows no
                // image; the error is reported and does not break the row.
                if (iconInfo != null) {
                    try {
                        drawable = iconProvider.activity.getPackageManager().getApplicationIcon(iconInfo);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        App.reportError(null, throwable);
                        drawable = null;
                    }
                } else {
                    drawable = null;
                }
                imageView.setImageDrawable(drawable);
                TextView nameView = (TextView) convertView.findViewById(R.id.name);
                // The provider is looked up again for the label, and because label starts as null,
                // a missing appInfo or a failed lookup leaves the name blank.
                StoreProvider labelProvider = (StoreProvider) list.get(position);
                ApplicationInfo labelInfo = labelProvider.appInfo;
                if (labelInfo != null) {
                    try {
                        label = labelProvider.activity.getPackageManager().getApplicationLabel(labelInfo).toString();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        App.reportError(null, throwable);
                    }
                }
                nameView.setText(label);
                return convertView;
            }
            case 1: {
                if (convertView == null)
                    convertView = LayoutInflater.from((ActivityPrint) owner).inflate(R.layout.list_item_option, null);
                StoreOption storeOption = (StoreOption) ((ArrayList) object).get(position);
                ((TextView) convertView.findViewById(R.id.name)).setText(storeOption.key);
                ((TextView) convertView.findViewById(R.id.value)).setText(storeOption.label);
                return convertView;
            }
            default: {
                if (convertView == null)
                    convertView = LayoutInflater.from(((DialogBuilder) owner).context).inflate(R.layout.list_item_choice, null);
                CharSequence choice = ((CharSequence[]) object)[position];
                ((TextView) convertView.findViewById(R.id.name)).setText(choice);
                return convertView;
            }
        }
    }
}
