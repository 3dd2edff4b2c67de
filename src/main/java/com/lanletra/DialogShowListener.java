/*
 * Runs when a dialog built by DialogBuilder appears. If the builder's listener is set, it gives
 * the positive button a MultiActionClickListener. When the dialog has a list view, it removes the
 * divider and the overscroll effect.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

public final class DialogShowListener implements DialogInterface.OnShowListener
{
    public final AlertDialog dialog;
    public final DialogBuilder owner;

    public DialogShowListener(DialogBuilder owner, AlertDialog dialog)
    {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface)
    {
        // The listener is read at show time rather than at construction, so a listener assigned to
        // the builder after create() still takes effect.
        DialogInterface.OnClickListener listener = owner.listener;
        AlertDialog dialog = this.dialog;

        if (listener != null)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(this, dialogInterface, (byte)1));

        ListView listView = dialog.getListView();

        // getListView gives null for dialogs that have no item list, so plain message dialogs skip
        // this.
        if (listView != null)
        {
            listView.setDivider(null);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
}
