/*
 * Runs after a store reports a purchase outcome through the inherited updateAvailable and
 * updateInfo fields. On success it turns ads off, saves the store and product id in preferences
 * and posts the onComplete step to the UI thread. It also sends purchase events to Firebase
 * (except for the "google" store), Meta and TikTok when price and currency are known, plus an
 * AppBrain conversion. On failure it shows the dialog again unless the activity is finishing. Each
 * analytics call has its own catch, so one failure doesn't skip the rest.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.os.Bundle;

import com.appbrain.AppBrain;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.contents.TTPurchaseEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Set;

public final class PurchaseCallback2 extends PurchaseSuccessTask {
    public final String store;
    public final Runnable onComplete;
    public final PurchaseItem item;
    public final PurchaseClickListener host;
    public final AlertDialog dialog;

    public PurchaseCallback2(PurchaseClickListener host, String store, Runnable onComplete, PurchaseItem item, AlertDialog dialog) {
        this.host = host;
        this.store = store;
        this.onComplete = onComplete;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final var orm = host.activity;

        // Only TRUE counts; null or FALSE both take the failure branch.
        final var isCompleted = Boolean.TRUE.equals(updateAvailable);
        final var store = this.store;

        if(isCompleted) {
            try {
                ((ActivityBase) ((DialogDismissTask) orm.f_3).owner.f_3).setNoAds(true);
                var prefsEditor = ((ActivityBase) ((DialogDismissTask) orm.f_3).owner.f_3).prefs.edit();
                prefsEditor.putString("purchase_store", store);
                // A null updateInfo is saved as an empty string, so the sku key is always written.
                prefsEditor.putString("purchase_sku", updateInfo != null ? (String) updateInfo : "");
                prefsEditor.apply();
            }
            catch (Exception e) {
                e.printStackTrace();
                App.logException(null, e);
            }

            ((ActivityBase) ((DialogDismissTask) orm.f_3).owner.f_3)
                    .runOnUiThread(new com.google.android.play.core.hsdp.service.s(this, onComplete, false, (byte) 10));

            var item = this.item;
            // Spending events need both price and currency; the AppBrain conversion below is sent
            // either way.
            if(item.price != null && item.currency != null) {
                // Firebase Analytics
                if(!"google".equals(store)) {
                    try {
                        var bundle = new Bundle();
                        bundle.putDouble(FirebaseAnalytics.Param.VALUE, item.price);
                        bundle.putString("currency", item.currency);
                        FirebaseAnalytics.getInstance((ActivityBase) ((DialogDismissTask) orm.f_3).owner.f_3).a(bundle, "purchase");
                    } catch (Exception e) {
                        e.printStackTrace();
                        App.logException(null, e);
                    }
                }

                // Meta Analytics
                try {
                    var fbParams = new Bundle();
                    fbParams.putString("fb_content_id", item.contentId);

                    var fbLogger = new com.facebook.appevents.k_2((ActivityBase) ((DialogDismissTask) orm.f_3).owner.f_3, null);

                    // item.price is unboxed here; it was checked for null above.
                    var fbValue = BigDecimal.valueOf(item.price);
                    // Currency.getInstance throws for an unknown code, and the outer catch then
                    // logs it and skips Meta logging.
                    var fbCurrency = Currency.getInstance(item.currency);

                    // Facebook SDK crash shield: skip the call when the logger or its class is marked as crashing
                    Set crashingObjects = com.facebook.internal.instrument.crashshield.a_2.a;
                    // The crash-shield set is checked for the logger and its class. A throw from
                    // the event call is recorded against the class, and a throw from the
                    // surrounding checks is recorded against the logger.
                    if(!crashingObjects.contains(fbLogger)) {
                        try {
                            if(!crashingObjects.contains(fbLogger) && !crashingObjects.contains(com.facebook.appevents.k_2.class)) {
                                try {
                                    fbLogger.h(fbValue, fbCurrency, null, false, null);
                                }
                                catch (Throwable t) {
                                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.k_2.class, t);
                                }
                            }
                        }
                        catch (Throwable t) {
                            try {
                                com.facebook.internal.instrument.crashshield.a_2.a(fbLogger, t);
                            }
                            catch (Throwable t2) {
                                com.facebook.internal.instrument.crashshield.a_2.a(fbLogger, t2);
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    App.logException(null, e);
                }

                // TikTok Analytics
                try {
                    var ttBuilder = TTPurchaseEvent.newBuilder();
                    ttBuilder.setContentId(item.contentId);
                    ttBuilder.setValue(item.price);
                    ttBuilder.addProperty("currency", item.currency);
                    var ttEvent = ttBuilder.build();
                    // The event carries the same content id, value and currency that were sent to
                    // Meta.
                    TikTokBusinessSdk.trackTTEvent(ttEvent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    App.logException(null, e);
                }
            }

            // AppBrain Analytics
            try {
                // Sent for every completed purchase, with or without price data.
                AppBrain.getAdvertiserService().sendConversionEvent("purchase", 1);
            }
            catch (Exception e) {
                e.printStackTrace();
                App.logException(null, e);
            }
        }
        else {
            // In the failure case nothing is saved; the dialog is shown again only while the
            // activity is not finishing.
            if(!((ActivityBase) ((DialogDismissTask) orm.f_3).owner.f_3).finishing)
                dialog.show();
        }
    }
}
