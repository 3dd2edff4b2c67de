/*
 * Home screen that shows the selected printer, a list of home options and an about or privacy
 * dialog. onCreate builds the bar layout and wires the select button and option list to their
 * click listeners. refreshPrinterInfo reads the static ActivityCore.currentPrinter and consumes
 * ActivityCore.usbDeviceId to open device selection once. initPrefs gates first use behind the
 * privacy dialog, whose buttons are handled by PrivacyDialogClickListener. Picker results with
 * request codes 111 and 222 are forwarded to the photo and document print activities.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.lanletra.core.Printer;

import java.util.ArrayList;

public class ActivityHome extends ActivityBase {

    {
        adUnits.put("admob_banner", "YOUR_ADMOB_BANNER_ID");
        adUnits.put("admob_leaderboard", "YOUR_ADMOB_LEADERBOARD_ID");
        adUnits.put("admob_mrec", "YOUR_ADMOB_MREC_ID");
        adUnits.put("admob_native", "YOUR_ADMOB_NATIVE_ID");
        adUnits.put("admob_native_banner", "YOUR_ADMOB_NATIVE_BANNER_ID");

        adUnits.put("applovin_banner", "YOUR_APPLOVIN_BANNER_ID");
        adUnits.put("applovin_leaderboard", "YOUR_APPLOVIN_LEADERBOARD_ID");
        adUnits.put("applovin_mrec", "YOUR_APPLOVIN_MREC_ID");
        adUnits.put("applovin_native", "YOUR_APPLOVIN_NATIVE_ID");
        adUnits.put("applovin_native_banner", "YOUR_APPLOVIN_NATIVE_BANNER_ID");

        adUnits.put("huawei_banner", "YOUR_HUAWEI_BANNER_ID");
        adUnits.put("huawei_leaderboard", "YOUR_HUAWEI_LEADERBOARD_ID");
        adUnits.put("huawei_mrec", "YOUR_HUAWEI_MREC_ID");
        adUnits.put("huawei_china_small", "YOUR_HUAWEI_CHINA_SMALL_ID");
        adUnits.put("huawei_china_large", "YOUR_HUAWEI_CHINA_LARGE_ID");

        adUnits.put("appbrain_banner", "YOUR_APPBRAIN_BANNER_ID");
    }

    @Override
    public final void refreshPrinterInfo() {
        TextView name = (TextView)findViewById(R.id.printer_name);
        TextView owner = (TextView)findViewById(R.id.printer_owner);
        Printer p = ActivityCore.currentPrinter;
        if (p != null) {
            name.setText(p.getInfoTitle());
            String own = p.getInfoHost();
            // The owner line is shown only for a non-empty host. With no printer, the name falls
            // back to the not-selected label and the owner line is hidden.
            if (!own.isEmpty()) {
                owner.setText(own);
                owner.setVisibility(View.VISIBLE);
            } else {
                owner.setVisibility(View.GONE);
            }
        } else {
            name.setText(R.string.label_not_selected);
            owner.setVisibility(View.GONE);
        }

        if (ActivityCore.usbDeviceId != null) {
            String usbId = ActivityCore.usbDeviceId;
            // Cleared right after being read, so each pending id opens the device picker at most
            // once rather than on every refresh.
            ActivityCore.usbDeviceId = null;
            // open device selection unless the current printer is already this USB device
            if (p == null || p.id.indexOf("_usb.local.") <= 0 || !p.id.contains(usbId)) {
                Intent intent = new Intent("USB");
                intent.setClass(this, ActivityDevices.class);
                // Request code 2 is not handled in onActivityResult here, so its result goes to
                // the superclass.
                startActivityForResult(intent, 2);
            }
        }
    }

    public final void showAboutDialog(boolean showPrivacyPolicy) {
        final String sku = prefs.getString("purchase_sku", "");
        final String store = prefs.getString("purchase_store", "");

        LayoutInflater inflater = LayoutInflater.from(this);

        LinearLayout aboutView = (LinearLayout)inflater.inflate(R.layout.dialog_about, null);

        ((TextView)aboutView.findViewById(R.id.about_version)).setText(App.getVersionName());

        TextView licenseText = (TextView)aboutView.findViewById(R.id.about_license);
        Runnable btn = null;
        // The license line appears only when isNoAds(false) holds and a purchase sku was saved.
        // The label defaults to the one-time payment title.
        if (isNoAds(false) && !sku.isEmpty()) {
            String type = getResources().getString(R.string.dialog_purchase_button_onetime_payment_title);
            // Subscription skus start with "subs_". One containing "annual" picks the annual title
            // and any other picks the monthly one; for example, "subs_annual_x" gives annual.
            if (sku.startsWith("subs_")) {
                type = getResources().getString(sku.contains("annual") ? R.string.dialog_purchase_button_annual_payment_title : R.string.dialog_purchase_button_monthly_payment_title);

                ArrayList list = StoreProvider.buildStoreList(this);
                // The first store whose id equals the saved store supplies the buy task. If none
                // matches, btn stays null and no manage-subscription button is added.
                for (Object item : list) {
                    StoreProvider st = (StoreProvider)item;
                    if (st.getStoreId().equals(store)) {
                        btn = st.createBuyTask(sku);
                        break;
                    }
                }
            }
            licenseText.setText(type);
            licenseText.setVisibility(View.VISIBLE);
        }

        ((TextView)aboutView.findViewById(R.id.about_privacy)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView)aboutView.findViewById(R.id.about_copyright)).setOnClickListener(new HomeClickListener(this, (byte) 1));

        AlertDialog.Builder builder = new DialogBuilder(this);
        builder.setView(aboutView);
        // For the privacy prompt the dialog cannot be cancelled and offers only agree or exit.
        // Otherwise it shows OK plus either a disable-ads button or, when ads are off and a buy
        // task was found, a manage-subscription button.
        if (showPrivacyPolicy) {
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.button_agree, new PrivacyDialogClickListener(this, (byte) 0));
            builder.setNeutralButton(R.string.button_exit, new PrivacyDialogClickListener(this, (byte) 1));
        } else {
            builder.setPositiveButton(R.string.button_ok, null);
            if (!isNoAds(true)) {
                builder.setNeutralButton(R.string.activity_home_menu_disable_ads, new PrivacyDialogClickListener(this, (byte) 2));
            } else if (btn != null) {
                builder.setNeutralButton(R.string.activity_home_menu_manage_subscription, new com.huawei.opendevice.open.h_2(new Runnable[]{btn}, (byte) 5));
            }
        }
        builder.show();
    }

    @Override
    public final boolean isFinishing() {
        try {
            // Throwing and catching here only captures the current call stack for the scan below.
            throw new Exception();
        } catch (Exception e) {
            try {
                // report finishing to AppBrain's onActivityCreated unless alerts are allowed
                StackTraceElement[] st = e.getStackTrace();
                for (int i = 0; i < st.length; i++) {
                    if (st[i].getClassName().startsWith("com.appbrain") && "onActivityCreated".equals(st[i].getMethodName())) {
                        if (!"1".equals(AppBrain.getSettings().get("allow_alerts", "0")))
                            return true;
                        // Only the first matching frame is checked. When alerts are allowed, the
                        // loop ends and the normal result is returned.
                        break;
                    }
                }
            } catch (Exception e2) {
                // A failure while scanning the stack or reading settings is logged, and the
                // superclass result is used.
                e2.printStackTrace();
                App.logError(null, e2);
            }
        }
        return super.isFinishing();
    }

    @Override
    public final void initPrefs() {
        super.initPrefs();
        // Once accepted, the privacy dialog is never shown again from here.
        if (prefs.getBoolean("privacy_accepted", false))
            return;
        // existing users without an explicit refusal count as having accepted
        if (!prefs.getAll().isEmpty() && prefs.getBoolean("privacy_accepted", true)) {
            prefs.edit().putBoolean("privacy_accepted", true).apply();
            return;
        }
        // Reached with empty preferences or a stored false. The flag is written as false and the
        // non-cancelable privacy dialog opens, so acceptance is decided by its buttons.
        prefs.edit().putBoolean("privacy_accepted", false).apply();
        showAboutDialog(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The result intent itself is reused with only its target class changed, so whatever
            // the picker returned is passed on to the print screen.
            data.setClass(this, ActivityPrintPhotos.class);
            startActivity(data);
        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            data.setClass(this, ActivityPrintDocs.class);
            startActivity(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.app_name);

        setLayoutWithBar(R.layout.activity_home_bar, R.layout.activity_home_main);

        findViewById(R.id.select_button).setOnClickListener(new HomeClickListener(this, (byte) 0));

        HomeOptionsAdapter adapter = new HomeOptionsAdapter(this);
        ListView menuList = (ListView)findViewById(R.id.list);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new ListItemClickListener(this, (byte) 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The info icon is tinted with the action-menu text color resolved from the bar's context,
        // so it follows the bar's theme.
        ColorStateList clr = App.getThemeColors(findViewById(R.id.bar_container).getContext(), android.R.attr.actionMenuTextColor);
        Drawable icon = getResources().getDrawable(R.drawable.ic_info);
        icon.setColorFilter(clr.getDefaultColor(), PorterDuff.Mode.SRC_IN);
        // Item id 111 is what onOptionsItemSelected checks. It is unrelated to request code 111 in
        // onActivityResult despite the equal value.
        menu.add(0, 111, 0, R.string.activity_home_menu_about).setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Errors while building the about dialog are logged, and the call falls through to the
        // superclass.
        try {
            if (item.getItemId() == 111) {
                showAboutDialog(false);
                return true;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            App.logError(null, e2);
        }
        return super.onOptionsItemSelected(item);
    }

}
