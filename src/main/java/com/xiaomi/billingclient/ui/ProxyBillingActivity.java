/*
 * Bridges the billing client to a payment activity. It forwards the caller's extras in a payment
 * intent, waits for the result, and turns it into a status through BillingUtils.sendResult. Each
 * launch stage is reported as a cashier_process event. onActivityResult sets normalExit before
 * finishing, so onDestroy does not also send the fallback result 9.
 */
package com.xiaomi.billingclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.billingclient.model.EventReporter;
import com.xiaomi.billingclient.util.BillingUtils;
import com.xiaomi.billingclient.util.ReportUtils;

public class ProxyBillingActivity extends Activity {

    public boolean normalExit;
    public final String TAG = getClass().getSimpleName();

    /**
     * Stages used below: 20 on create, 21 before building the intent, 22 after the launch call
     * returns and 23 if it throws.
     */
    public final void reportCashierStep(int status) {
        EventReporter reporter = EventReporter.Holder.INSTANCE;
        reporter.report("cashier_process", ReportUtils.buildStepData(status));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Do not restart the payment flow when the activity is recreated
        if (bundle != null) {
            finish();
            return;
        }
        Log.d(TAG, "onCreate");
        reportCashierStep(20);
        BillingUtils.initActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                reportCashierStep(21);
                Intent intent2 = BillingUtils.buildIntent("com.xiaomi.global.payment.PAYMENT", "com.xiaomi.global.payment.PAYMENT_DISCOVER");
                // Falls back to the generic payment action when no activity answers the specific
                // one.
                if (!BillingUtils.canResolve(this, intent2)) {
                    intent2.setAction("android.intent.action.PAYMENT");
                }
                intent2.putExtra("flag", "developer");
                intent2.putExtra("packageName", intent.getStringExtra("packageName"));
                intent2.putExtra("payInfo", intent.getStringExtra("payInfo"));
                intent2.putExtra("sdkVersionCode", 115);
                intent2.putExtra("skuType", intent.getStringExtra("skuType"));
                // The caller's extras are copied last, so any of them with the same key overwrite
                // the values put above, sdkVersionCode included.
                intent2.putExtras(intent.getExtras());
                startActivityForResult(intent2, 100);
                reportCashierStep(22);
            } catch (Exception e) {
                Log.d(TAG, "start launch fail = " + e.getMessage());
                reportCashierStep(23);
            }
        }
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy.mNormalExit == " + this.normalExit);
        if (!this.normalExit) {
            BillingUtils.sendResult(this, 9);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Apply immersive mode while the window is temporarily not focusable
        getWindow().setFlags(8, 8);
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(5894);
        getWindow().clearFlags(8);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only a request-100 result with code 200 and data is mapped: "cancel" sends 1, "payment"
        // sends 0 with the purchase, or 9 when it is empty. Any other flag or result sends
        // nothing, and since normalExit is set below, onDestroy adds nothing either.
        if (i == 100 && i2 == 200 && intent != null) {
            String stringExtra = intent.getStringExtra("backFlag");
            Log.d(TAG, "flag = " + stringExtra);
            if (TextUtils.equals(stringExtra, "cancel")) {
                BillingUtils.sendResult(this, 1);
            } else if (TextUtils.equals(stringExtra, "payment")) {
                String stringExtra2 = intent.getStringExtra("purchase");
                if (BillingUtils.isAnyEmpty(stringExtra2)) {
                    BillingUtils.sendResult(this, 9);
                } else {
                    BillingUtils.sendResult(this, 0, stringExtra2);
                }
            }
        }
        this.normalExit = true;
        finish();
    }
}
