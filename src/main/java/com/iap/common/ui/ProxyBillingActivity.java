/*
 * Relays a billing request to an external payment activity and turns its answer into a pay-result
 * broadcast. onCreate builds the outgoing intent from this activity's own extras, reports progress
 * steps 20 to 23 under "cashier_process", and starts the intent for request 100. onActivityResult
 * maps the returned backFlag to a broadcast and finishes. onDestroy sends code 9 if that never
 * happened.
 */
package com.iap.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.iap.common.model.EventReporter;
import com.iap.common.model.EventTracker;
import com.iap.common.util.PaymentUtils;
import com.iap.common.util.TrackUtils;

/**
 * @description A {@link Activity} to proxy billing.
 */
public class ProxyBillingActivity extends Activity {

    /**
     * Set in onActivityResult before finish; while false, onDestroy sends a code 9 broadcast.
     */
    public boolean normalExit;

    public final String logTag = this.getClass().getSimpleName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once, so the payment activity is not launched again when
        // the activity is recreated.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        Log.d(logTag, "onCreate");
        EventReporter reporter = EventTracker.reporter;
        reporter.report("cashier_process", TrackUtils.stepEvent(20));
        PaymentUtils.setTransparentStatusBar(this);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                reporter.report("cashier_process", TrackUtils.stepEvent(21));
                Intent targetIntent = PaymentUtils.buildIntent("com.xiaomi.global.payment.PAYMENT", "com.xiaomi.global.payment.PAYMENT_DISCOVER");
                // When canResolveIntent reports false, only the action changes, and the
                // replacement action is not checked before launch.
                if (!PaymentUtils.canResolveIntent(this, targetIntent)) {
                    targetIntent.setAction("android.intent.action.PAYMENT");
                }
                targetIntent.putExtra("flag", "developer");
                targetIntent.putExtra("packageName", intent.getStringExtra("packageName"));
                targetIntent.putExtra("payInfo", intent.getStringExtra("payInfo"));
                targetIntent.putExtra("sdkVersionCode", 123);
                targetIntent.putExtra("sdkMode", 1);
                targetIntent.putExtra("skuType", intent.getStringExtra("skuType"));
                // All incoming extras are copied last, so any with the same key overwrite the
                // values set just above.
                targetIntent.putExtras(intent.getExtras());
                startActivityForResult(targetIntent, 100);
                reporter.report("cashier_process", TrackUtils.stepEvent(22));
            } catch (Exception e) {
                Log.d(logTag, "start launch fail = " + e.getMessage());
                EventTracker.reporter.report("cashier_process", TrackUtils.stepEvent(23));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 200 && data != null) {
            String flag = data.getStringExtra("backFlag");
            Log.d(logTag, "flag = " + flag);
            if (TextUtils.equals(flag, "cancel")) {
                PaymentUtils.sendPayResultBroadcast(this, new String[0], 1);
            } else if (TextUtils.equals(flag, "payment")) {
                String[] payResults = {data.getStringExtra("purchase")};
                // If hasEmptyString flags the purchase, code 9 is sent instead of code 0 with the
                // data.
                if (PaymentUtils.hasEmptyString(payResults)) {
                    PaymentUtils.sendPayResultBroadcast(this, new String[0], 9);
                } else {
                    PaymentUtils.sendPayResultBroadcast(this, payResults, 0);
                }
            }
        }
        // Reached for every result, including ones not matched above, so those finish with no
        // broadcast and onDestroy stays silent.
        normalExit = true;
        finish();
    }

    @Override
    public final void onResume() {
        // the window stays unfocusable until the system bars are hidden
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.onResume();
        // Immersive sticky mode hides the status and navigation bars while content lays out behind
        // them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public final void onDestroy() {
        Log.d(logTag, "onDestroy.mNormalExit == " + normalExit);
        if (!normalExit) {
            PaymentUtils.sendPayResultBroadcast(this, new String[0], 9);
        }
        super.onDestroy();
    }
}
