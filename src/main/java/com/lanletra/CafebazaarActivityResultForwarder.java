/*
 * Handles the activity result of a purchase started with the given request code by passing it to
 * the billing helper. If the helper does not take it, or throws, the helper is disposed and the
 * pending purchase result runs with whatever it holds.
 */
package com.lanletra;

import android.content.Intent;

class CafebazaarActivityResultForwarder extends ActivityBase.ActivityResultHandler {

    final CafebazaarSetupFinishedListener setupListener;
    final int requestCode;

    CafebazaarActivityResultForwarder(CafebazaarSetupFinishedListener setupListener, int requestCode) {
        this.setupListener = setupListener;
        this.requestCode = requestCode;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        try {
            // A true return means the helper will finish the purchase through its own listener,
            // which disposes and answers itself.
            if (setupListener.helper.handleActivityResult(requestCode, resultCode, data)) return;
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        try {
            setupListener.helper.dispose();
        } catch (Throwable ex) {
            ex.printStackTrace();
            App.reportThrowable(ex);
        }
        setupListener.resultData.run();
    }
}
