/*
 * Dismiss listener that dispatches on mode. Mode 0 runs the target as a Runnable. Any other mode
 * casts the target to a DialogWrapper and calls the dismiss listener stored on it.
 */
package com.lanletra;

import android.content.DialogInterface;

import dialogs.DialogWrapper;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte mode;

    public DismissListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch(mode) {
            case 0:
                // A null target is allowed in mode 0 and then nothing runs.
                var runnable = (Runnable)target;
                if(runnable != null)
                    runnable.run();
                break;
            default:
                // The wrapper's listener is read at dismiss time, so a listener set after
                // construction is still called.
                final var oldDismissListener = ((DialogWrapper)target).onDismissListener;
                if(oldDismissListener != null)
                    oldDismissListener.onDismiss(dialog);
                break;
        }
    }
}
