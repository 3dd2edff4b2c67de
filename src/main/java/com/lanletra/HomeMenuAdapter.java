/*
 * Fills the home screen's list with three fixed rows, photos, documents and web, each showing an
 * icon and a title in a row inflated from list_item_home. Rows are told apart only by position,
 * because getItem returns null and getItemId returns 0.
 */
package com.lanletra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class HomeMenuAdapter extends BaseAdapter {

    public final ActivityHome homeActivity;

    public HomeMenuAdapter(ActivityHome act) {
        homeActivity = act;
    }

    @Override
    public final int getCount() {
        // Fixed at three to match the three cases in getView; a higher count would leave icon and
        // title at 0, which is not a valid resource id.
        return 3;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        // A recycled row is reused as it is, because each case sets both the image and the text
        // again.
        if (view == null)
            view = homeActivity.getLayoutInflater().inflate(
                    R.layout.list_item_home, parent, false);
        int icon = 0;
        int title = 0;
        switch (i) {
            case 0:
                title = R.string.activity_home_option_photos;
                icon = R.drawable.photos;
                break;
            case 1:
                title = R.string.activity_home_option_documents;
                icon = R.drawable.documents;
                break;
            case 2:
                title = R.string.activity_home_option_web;
                icon = R.drawable.web;
        }
        ((ImageView) view.findViewById(R.id.image)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.name)).setText(title);
        return view;
    }

}
