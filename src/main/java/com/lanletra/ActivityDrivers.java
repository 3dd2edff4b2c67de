/*
 * Shows a list of driver entries in a full-screen ListView backed by a DriverListAdapter and a
 * shared Vector. onCreate fills the list from a background JobThread it starts while a progress
 * message is shown. The Back key walks back through the adapter's history entries before the
 * default behavior runs.
 */
package com.lanletra;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Vector;

public class ActivityDrivers extends ActivityRoot {

    /**
     * Volatile, so a reference written on one thread is seen at once by any other, such as the job
     * thread that gets this activity.
     */
    public volatile Vector items;
    public DriverListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView listView = new ListView(this);
        listView.setDivider(null);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        LinearLayout container = new LinearLayout(this);
        container.setId(R.id.main_container);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(listView);

        setContentView(container);
        setTitle(R.string.activity_drivers_title);

        // Created before the job thread starts, so the list is never null once the job has this
        // activity.
        items = new Vector();
        adapter = new DriverListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this, (byte) 0));

        showProgress(getResources().getString(R.string.message_processing));
        new androidx.media3.decoder.JobThread((byte) 5, this, false).start();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // step back through the adapter's navigation history
            if (adapter.history.size() > 0) {
                FileEntry prev = null;
                // With one history entry, prev stays null; with n of two or more, the entry at
                // index n−2 is used. For example, 3 entries give index 1.
                if (adapter.history.size() > 1)
                    prev = (FileEntry)adapter.history.get(adapter.history.size() - 2);
                adapter.navigateTo(prev);
                // Consumes the key, so the activity stays open while history remains.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
