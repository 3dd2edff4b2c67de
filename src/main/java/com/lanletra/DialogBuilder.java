/*
 * Extends the platform AlertDialog builder so that each dialog it creates gets a
 * DialogShowListener, and so that single-choice lists are shown through a ListAdapter2 instead of
 * the default adapter.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogBuilder extends AlertDialog.Builder
{
    public final Context context;
    /**
     * Read by DialogShowListener when the dialog is shown; when it is non-null, the positive
     * button gets a MultiActionClickListener.
     */
    public DialogInterface.OnClickListener listener;

    public DialogBuilder(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public final AlertDialog create()
    {
        AlertDialog dialog = super.create();

        // Installed here because the dialog's buttons and list view are only reachable once it is
        // shown.
        dialog.setOnShowListener(new DialogShowListener(this, dialog));

        return dialog;
    }

    @Override
    public final AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener)
    {
        return setSingleChoiceItems(new ListAdapter2(this, items, (byte)2), checkedItem, listener);
    }
}
