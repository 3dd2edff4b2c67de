/*
 * Runs one of two store actions for the billing host's activity. Kind 0 opens the app's page in
 * the market app and falls back to a web page when no activity handles that intent. Any other kind
 * asks the IAP client to open its subscription management screen, attaching success and failure
 * listeners. Any throwable raised while setting that up is reported.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.StartIapActivityReq;

public final class StoreLaunchRunnable implements Runnable  {
    public final byte kind;

    public final HuaweiBilling host;

    public StoreLaunchRunnable(HuaweiBilling host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        // kind 0 opens the store page, any other kind the subscription management screen
        switch (kind) {
            case 0:
                Context context = host.activity;
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=com.lanletra")));
                } catch (ActivityNotFoundException e) {
                    // The fallback is not caught, so if no activity handles it either, the
                    // exception leaves run.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/app/C107327185")));
                }
                break;
            default:
                try {
                    IapClient iapClient = Iap.getIapClient(host.activity);
                    StartIapActivityReq req = new StartIapActivityReq();
                    req.setType(2);
                    // Failures of the asynchronous request reach the failure listener; only throws
                    // during setup reach the catch below.
                    iapClient.startIapActivity(req)
                            .addOnSuccessListener(new HuaweiFailureListener(this, (byte) 6))
                            .addOnFailureListener(new HuaweiFailureListener(null, (byte) 26));
                } catch (Throwable e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
        }
    }
}
