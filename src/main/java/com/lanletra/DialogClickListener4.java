/*
 * Dialog button handler for the docs screen. Action 0 cancels and finishes the docs activity. Any
 * other action value replaces the docs activity's DocsLibLoader with a new one built with true and
 * starts it.
 */
package com.lanletra;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final DocsStateRunnable owner;
    public final byte action;

    public DialogClickListener4(DocsStateRunnable _owner, byte act) {
        action = act;
        owner = _owner;
    }

    public void onClick(DialogInterface dialog, int id) {
        final DocsStateRunnable owner2 = owner;
        switch(action) {
            case 0: {
                final DocsLibLoader dh = owner2.loader;
                dh.docs.setResult(Activity.RESULT_CANCELED);
                dh.docs.finish();
                break;
            }
            default: {
                final DocsLibLoader dh = owner2.loader;
                // The new loader is stored on the activity before start() so the activity refers
                // to the running loader.
                dh.docs.docsLibLoader = new DocsLibLoader(dh.docs, true);
                dh.docs.docsLibLoader.start();
                break;
            }
        }
    }
}
