/*
 * Dialog button handler that calls activity.onDialogConfirmed() whichever button was pressed when
 * built with showGoto set, and otherwise does nothing.
 */
package com.lanletra;

import android.content.DialogInterface;

public final class PrintDialogClickListener implements DialogInterface.OnClickListener {
    
    public final ActivityPrint activity;
    public final boolean showGoto;
    
    public PrintDialogClickListener(ActivityPrint activity, boolean showGoto) {
        this.showGoto = showGoto;
        this.activity = activity;
    }
    
    
    @Override
    public void onClick(DialogInterface dialog, int x) {
        if(showGoto) activity.onDialogConfirmed();
    }
    
}
