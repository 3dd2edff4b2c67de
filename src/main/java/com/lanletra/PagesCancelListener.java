package com.lanletra;

import android.content.DialogInterface;

/**
 * Cancel button of the pages dialog: the settings stay as they were, and the page view is laid
 * out again unless the caller keeps it as it is.
 */
public final class PagesCancelListener implements DialogInterface.OnClickListener {
    public final ActivityPrint activity;
    public final boolean keep;

    public PagesCancelListener(ActivityPrint activity, boolean keep) {
        this.activity = activity;
        this.keep = keep;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.needsRelayout = !keep;
        activity.refreshUi();
    }
}
