/*
 * Supplies a fixed three-row list for the home screen, with photos, documents and web options.
 * Each row is an icon and a label filled into a list_item_home row.
 */
package com.lanletra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class HomeOptionsAdapter extends BaseAdapter {

    public final ActivityHome home;

    public HomeOptionsAdapter(ActivityHome home) {
        this.home = home;
    }

    @Override
    public final int getCount() {
        // The count is fixed at 3 and must stay in step with the cases in getView.
        return 3;
    }

    @Override
    public final Object getItem(int position) {
        // No item object or stable id is provided, so callers must act on the row position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. A new row is inflated without attaching it, because the
        // list adds it to the parent itself.
        if (convertView == null) //this will return a view from xml
            convertView = home.getLayoutInflater().inflate(R.layout.list_item_home, parent, false);
        // Positions outside 0 to 2 would keep resource id 0, but getCount limits the positions to
        // those three.
        int icon = 0;
        int name = 0;
        switch (position){
            case 0:
                name = R.string.activity_home_option_photos;
                icon = R.drawable.photos;
                break;
            case 1:
                name = R.string.activity_home_option_documents;
                icon = R.drawable.documents;
                break;
            case 2:
                name = R.string.activity_home_option_web;
                icon = R.drawable.web;
                break;
        }
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(name);
        return convertView;
    }
}
