package com.lanletra;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Delayed UI step chosen by kind; each kind is written beside the code that posts it. Kind 1:
 * after the ad that follows a printer setup (DialogClickListener2 mode 2), the devices screen
 * closes. Kind 14: ActivityWeb opens the keyboard on its empty address field.
 */
public final class AdViewCheckTask implements Runnable {
    public final Object owner;
    public final byte kind;

    public AdViewCheckTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DialogClickListener2 l = (DialogClickListener2) owner;
                ((ActivityDevices) ((TaskRunnable) ((PrintFlowCallback) l.context).owner).host.context).finish();
                break;
            }
            case 14: {
                ActivityWeb web = (ActivityWeb) owner;
                try {
                    InputMethodManager imm = (InputMethodManager) web.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(web.urlField, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                break;
            }
            default:
                break;
        }
    }
}
