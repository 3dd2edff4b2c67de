/*
 * Handles taps in two lists, chosen by mode. Mode 0 serves the driver browser in ActivityDrivers:
 * folders open through the adapter, ".." goes back one step in the history, and a file ends the
 * activity with its name as the result. Any other mode serves the home list in ActivityHome: row 2
 * opens ActivityWeb, and the other rows launch a content picker for a result.
 */
package com.lanletra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Vector;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final byte mode;

    public final ActivityRoot activity;

    public ListItemClickListener(ActivityRoot activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileEntry parentEntry = null;
        ActivityRoot activityRoot = this.activity;
        switch (mode) {
            case 0: {
                // The list index comes from the row's tag, not position, so each row's tag must
                // hold an Integer index into adapter.items.
                int index = (Integer) view.getTag();
                ActivityDrivers drivers = (ActivityDrivers) activityRoot;
                FileEntry fileEntry = (FileEntry) drivers.adapter.items.get(index);
                if (fileEntry.children != null) {
                    boolean isUp = "..".equals(fileEntry.name);
                    DriverListAdapter adapter = drivers.adapter;
                    if (!isUp) {
                        adapter.navigateTo(fileEntry);
                    } else {
                        // ".." returns to the previous folder of the history
                        if (adapter.history.size() > 1) {
                            Vector history = drivers.adapter.history;
                            // The second-to-last history entry is the folder to return to; for
                            // example, a history of [root, A, B] has size 3 and gives index 1,
                            // which is A.
                            parentEntry = (FileEntry) history.get(history.size() - 2);
                        }
                        // With one or no history entries, parentEntry stays null and navigateTo
                        // receives null.
                        adapter.navigateTo(parentEntry);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // The result leaves out the first two characters of the name, and a name
                    // shorter than two characters makes substring throw.
                    bundle.putString("model", fileEntry.name.substring(2));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    drivers.setResult(Activity.RESULT_OK, intent);
                    drivers.finish();
                }
                return;
            }
            default: {
                ActivityHome home = (ActivityHome) activityRoot;
                if (position == 2) {
                    Intent intent = new Intent();
                    intent.setClass(home, ActivityWeb.class);
                    home.startActivity(intent);
                } else {
                    Intent intent;
                    int requestCode;
                    // Row 1 asks for the picker with true and request code 222, and every other
                    // row uses false and 111, so the two requests can be told apart in the result.
                    if (position == 1) {
                        intent = App.getPickerIntent(true);
                        requestCode = 222;
                    } else {
                        intent = App.getPickerIntent(false);
                        requestCode = 111;
                    }
                    try {
                        home.startActivityForResult(intent, requestCode);
                    } catch (Exception exception) {
                        intent.setAction("android.intent.action.GET_CONTENT");
                        home.startActivityForResult(Intent.createChooser(intent, null), requestCode);
                    }
                }
                return;
            }
        }
    }
}
