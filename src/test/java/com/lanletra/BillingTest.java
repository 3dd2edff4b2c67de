// Moves to src/test/java/com/lanletra once ActivityBase, DialogBuilder, ListAdapter2 are
// built (the billing classes are kept out of the build until then).
package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Receipt;
import com.appbrain.AppBrain;
import com.huawei.hms.iap.IapClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.pay.RuStorePayClient;
import ru.rustore.sdk.pay.model.ProductPurchase;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.SubscriptionPurchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import standin.Recorder;

/** Stores: the licence check at start, "remove ads", the store pages and the update check. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /** A screen of the app's activity chain, as the launcher builds on it. */
    public static class Host extends ActivityBase {
    }

    static final String[] STORE_APPS = { "com.android.vending", "ru.vk.store", "com.amazon.venezia",
            "com.jaldatia.bazaar", "com.skt.skaf.A000Z00040", "com.huawei.appmarket", "com.huawei.hwid",
            "com.sec.android.app.samsungapps", "com.xiaomi.mipicks" };

    Host host;

    @Before
    public void setUp() {
        Recorder.lines.clear();
        for (String pkg : STORE_APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        host = Robolectric.buildActivity(Host.class).create().start().resume().visible().windowFocusChanged(true).get();
        host.prefs.edit().putString("installer", "com.android.vending").commit();
        // The screen's own start-up checks have run; each test starts from a clean record.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Recorder.lines.clear();
        AppBrain.getSettings().listeners.clear();
    }

    @After
    public void tearDown() {
        BillingClient.OWNED.clear();
        BillingClient.PAY = false;
        RuStorePayClient.PURCHASES.clear();
        PurchasingService.RECEIPTS.clear();
        com.samsung.android.sdk.iap.lib.helper.IapHelper.OWNED.clear();
        com.xiaomi.billingclient.api.BillingClient.OWNED.clear();
        com.jaldatia.bazaar.billing.p_2.OWNED.clear();
        com.lanrania.sdk.iap.m_2.OWNED.clear();
        for (List<String> l : IapClient.OWNED)
            l.clear();
        AppBrain.getSettings().values.clear();
        AppBrain.getSettings().listeners.clear();
        AppBrain.getSettings().lastUpdateTime = 0;
        androidx.media.d_2.productIds = null;
    }

    static void idle() {
        for (int i = 0; i < 20; i++)
            shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void licenceCheckAsksEveryInstalledStoreAndStaysUnpaid() {
        host.checkPurchaseStores();
        idle();
        List<String> asked = Recorder.of("billing");
        for (String q : new String[] { "google queryPurchases inapp", "google queryPurchases subs", "rustore getPurchases",
                "amazon getPurchaseUpdates", "samsung getOwnedList", "xiaomi queryPurchases inapp", "xiaomi queryPurchases subs",
                "cafebazaar queryInventory", "onestore queryPurchases inapp", "onestore queryPurchases subscription",
                "huawei obtainOwnedPurchases 1", "huawei obtainOwnedPurchases 2" })
            assertTrue(q, asked.contains(q));
        assertFalse(host.isPurchased(false));
        assertNull(host.prefs.getString("purchase_store", null));
    }

    @Test
    public void storeListPutsTheInstallerFirstAndSeesOnlyInstalledStores() {
        shadowOf(host.getPackageManager()).removePackage("com.amazon.venezia");
        ArrayList list = StoreProvider.buildStoreList(host);
        assertEquals("google", ((StoreProvider) list.get(0)).getStoreId());
        assertEquals(12, list.size());
        assertFalse(new StoreContext(host, (byte) 1).isInstalled());
        assertTrue(new StoreContext(host, (byte) 3).isInstalled());
        // The website is never installed and sells nothing.
        assertFalse(new StoreContext(host, (byte) 0).isInstalled());
        assertFalse(new StoreContext(host, (byte) 0).isAvailable());
    }

    @Test
    public void aStoreSetToPaidUnlocksTheApp() {
        Purchase owned = new Purchase("subs_annual", Purchase.PurchaseState.PURCHASED);
        BillingClient.OWNED.add(owned);
        host.checkPurchaseStores();
        idle();
        assertTrue(host.isPurchased(true));
        assertEquals("google", host.prefs.getString("purchase_store", null));
        assertEquals("subs_annual", host.prefs.getString("purchase_sku", null));
        assertTrue(owned.acknowledged);
    }

    /** Runs one store's licence check and returns {owned, product id}. */
    Object[] check(StoreProvider store) {
        final Object[] out = new Object[] { "not run", null };
        store.checkAuthorization(new OwnershipState() {
            @Override
            public void run() {
                out[0] = updateAvailable;
                out[1] = updateInfo;
            }
        });
        idle();
        return out;
    }

    @Test
    public void ownedPurchaseRulesOfEachStore() {
        // Google: a pending one-time purchase is not owned; a bought subscription is.
        BillingClient.OWNED.add(new Purchase("inapp_forever", Purchase.PurchaseState.PENDING));
        assertEquals(Boolean.FALSE, check(new GooglePlayBilling(host))[0]);
        BillingClient.OWNED.add(new Purchase("subs_monthly", Purchase.PurchaseState.PURCHASED));
        assertEquals("subs_monthly", check(new GooglePlayBilling(host))[1]);
        // RuStore: an open invoice leaves the state unknown; an active subscription is owned.
        RuStorePayClient.PURCHASES.add(new ProductPurchase(new PurchaseId("p1"), ProductPurchaseStatus.INVOICE_CREATED));
        assertNull(check(new RuStoreStore(host))[0]);
        RuStorePayClient.PURCHASES.add(new SubscriptionPurchase(new PurchaseId("p2"), SubscriptionPurchaseStatus.ACTIVE));
        assertEquals("p2", check(new RuStoreStore(host))[1]);
        // Huawei: nothing among one-time products, then a subscription in state 0.
        IapClient.OWNED.get(2).add("{\"productId\":\"subs_annual\",\"purchaseState\":0}");
        assertEquals("subs_annual", check(new HuaweiBilling(host))[1]);
        // Amazon: a cancelled receipt is not owned.
        PurchasingService.RECEIPTS.add(new Receipt("inapp_forever", true));
        assertEquals(Boolean.FALSE, check(new StoreContext(host, (byte) 1))[0]);
        // Samsung: any item in the owned list.
        com.samsung.android.sdk.iap.lib.helper.IapHelper.OWNED.add("inapp_forever");
        assertEquals("inapp_forever", check(new StoreContext(host, (byte) 3))[1]);
        // Xiaomi: a pending (2) subscription counts as owned.
        com.xiaomi.billingclient.api.BillingClient.OWNED.add(new com.xiaomi.billingclient.api.Purchase("subs_monthly", 2));
        assertEquals("subs_monthly", check(new XiaomiStore(host))[1]);
        // Cafe Bazaar: a purchase in state 0.
        com.jaldatia.bazaar.billing.p_2.OWNED.add("inapp_forever");
        assertEquals("inapp_forever", check(new BazaarBillingProvider(host))[1]);
        // OneStore: no one-time purchase, then a subscription in state 0.
        com.lanrania.sdk.iap.m_2.OWNED.add("{\"productId\":\"subs_annual\",\"purchaseState\":0,\"acknowledgeState\":1}");
        assertEquals("subs_annual", check(new OneStoreBillingProvider(host))[1]);
    }

    @Test
    public void aRecordedPurchaseIsCheckedOnlyInItsStore() {
        host.setPurchased(true);
        host.prefs.edit().putString("purchase_store", "rustore").commit();
        host.checkPurchaseStores();
        idle();
        assertEquals(1, Recorder.of("billing").size());
        assertEquals("rustore getPurchases", Recorder.of("billing").get(0));
        // The store reports no purchase, so the app is unpaid again.
        assertFalse(host.isPurchased(false));
    }

    static List<Button> buttons(View v) {
        List<Button> out = new ArrayList<>();
        if (v instanceof Button)
            out.add((Button) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(buttons(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void removeAdsGoesFromStoreToProductsToAnUnpaidPurchase() {
        androidx.media.d_2.productIds = new String[] { "inapp_forever", "subs_monthly", "subs_annual" };
        AlertDialog ads = new AlertDialog.Builder(host).setMessage("ads").create();
        ads.show();
        new androidx.appcompat.app.f0(host, ads, null, new Boolean[1]).onClick(null);
        idle();
        // The chooser lists the stores that sell here; Google Play is first.
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(chooser.getListView().getAdapter().getCount() > 1);
        shadowOf(chooser.getListView()).performItemClick(0);
        idle();
        AlertDialog products = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(products.isShowing());
        List<Button> offered = buttons(products.getWindow().getDecorView());
        Button oneTime = null;
        int productButtons = 0;
        for (Button b : offered)
            if (b.getTag() instanceof PurchaseItem) {
                productButtons++;
                if ("inapp_forever".equals(((PurchaseItem) b.getTag()).contentId))
                    oneTime = b;
            }
        assertEquals(3, productButtons);
        oneTime.performClick();
        idle();
        assertTrue(Recorder.of("billing").contains("google purchase inapp_forever"));
        // The store screen closed without payment: the products come back, still unpaid.
        assertTrue(products.isShowing());
        assertNull(host.progressDialog);
        assertFalse(host.isPurchased(true));
    }

    @Test
    public void aPaidPurchaseRecordsTheStoreAndProduct() {
        BillingClient.PAY = true;
        androidx.media.d_2.productIds = new String[] { "inapp_forever" };
        AlertDialog ads = new AlertDialog.Builder(host).setMessage("ads").create();
        new androidx.appcompat.app.f0(host, ads, null, new Boolean[1]).onClick(null);
        idle();
        shadowOf(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView()).performItemClick(0);
        idle();
        for (Button b : buttons(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()))
            if (b.getTag() instanceof PurchaseItem)
                b.performClick();
        idle();
        assertTrue(host.isPurchased(true));
        assertEquals("google", host.prefs.getString("purchase_store", null));
        assertEquals("inapp_forever", host.prefs.getString("purchase_sku", null));
        assertTrue(Recorder.of("appbrain").contains("conversion purchase 1"));
    }

    @Test
    public void manageSubscriptionAndStorePageOpenTheStore() {
        new GooglePlayBilling(host).createBuyTask("subs_annual").run();
        Intent manage = shadowOf(host).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.lanletra&sku=subs_annual",
                manage.getDataString());
        new GooglePlayBilling(host).createUpdateTask().run();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.lanletra", page.getDataString());
        assertEquals("com.android.vending", page.getPackage());
        new StoreContext(host, (byte) 1).createBuyTask("subs_annual").run();
        assertEquals("amzn://apps/library/subscriptions", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutOffersManageSubscriptionOnceTheStoreReportsOne() {
        BillingClient.OWNED.add(new Purchase("subs_annual", Purchase.PurchaseState.PURCHASED));
        host.prefs.edit().putBoolean("privacy_accepted", true).commit();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        shadowOf(home).clickMenuItem(111);
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Button manage = about.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Manage subscription", manage.getText().toString());
        manage.performClick();
        idle();
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.lanletra&sku=subs_annual",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void theThirdPrintAsksForAReviewOnTheStorePage() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(PrintScreensTest.pdf(1), "application/pdf");
        ActivityPrintDocs docs = Robolectric.buildActivity(ActivityPrintDocs.class, view).setup().get();
        com.lanletra.core.Printer printer = new com.lanletra.core.Printer();
        printer.id = "office_ipp._tcp.local.";
        docs.savePrinter(printer);
        for (int i = 0; i < 3; i++) {
            docs.progressListener.sendMessage(android.os.Message.obtain(null, 5));
            idle();
            if (i < 2)
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        Button review = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Review", review.getText().toString());
        review.performClick();
        idle();
        assertEquals("market://details?id=com.lanletra", shadowOf(docs).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateCheckWaitsForSettingsThenOffersTheStorePage() {
        AppBrain.getSettings().values.put("last_version_google", "999999");
        host.checkFirstStore();
        idle();
        // Settings have not arrived: the check waits for them.
        assertEquals(1, AppBrain.getSettings().listeners.size());
        AppBrain.getSettings().lastUpdateTime = 1;
        AppBrain.getSettings().listeners.get(0).run();
        idle();
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.lanletra", shadowOf(host).getNextStartedActivity().getDataString());
    }
}
