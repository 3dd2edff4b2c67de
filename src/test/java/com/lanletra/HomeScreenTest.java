package com.lanletra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ActivityHome.class);
    }

    private static ActivityHome openHome(Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("privacy_accepted", true).commit();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensHomeWithMenuAndNoPrinter() {
        ActivityHome home = openHome(launcher());
        assertEquals("Not selected", text(home.getWindow().getDecorView(), R.id.printer_name));
        ListView list = home.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        String[] names = {"Photos", "Documents", "Web pages"};
        for (int i = 0; i < 3; i++)
            assertEquals(names[i], text(list.getAdapter().getView(i, null, list), R.id.name));
    }

    @Test
    public void homeShowsTheSavedPrinter() {
        com.lanletra.core.Printer p = new com.lanletra.core.Printer();
        p.id = "office_ipp._tcp.local.";
        p.title = "Office";
        p.host = "127.0.0.1";
        openHome(launcher()).savePrinter(p);
        ActivityCore.currentPrinter = null;

        ActivityHome home = openHome(launcher());
        assertEquals("Office", text(home.getWindow().getDecorView(), R.id.printer_name));
        assertEquals("127.0.0.1", text(home.getWindow().getDecorView(), R.id.printer_owner));
        assertEquals(p.id, ActivityCore.printer.id);
    }

    @Test
    public void menuOpensPhotoPickerDocumentPickerAndWeb() {
        ActivityHome home = openHome(launcher());
        ListView list = home.findViewById(R.id.list);
        ShadowActivity shadow = shadowOf(home);

        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult photos = shadow.getNextStartedActivityForResult();
        assertEquals(111, photos.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, photos.intent.getAction());
        assertEquals("image/*", photos.intent.getType());
        assertTrue(photos.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // the picked images go on to the photo print screen
        shadow.receiveResult(photos.intent, ActivityHome.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        Intent print = shadow.getNextStartedActivity();
        assertEquals(ActivityPrintPhotos.class.getName(), print.getComponent().getClassName());
        assertEquals("content://media/1", print.getDataString());

        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult docs = shadow.getNextStartedActivityForResult();
        assertEquals(222, docs.requestCode);
        assertTrue(java.util.Arrays.asList(docs.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));

        list.performItemClick(null, 2, 0);
        assertEquals(ActivityWeb.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutDialogShowsTheVersion() {
        ActivityHome home = openHome(launcher());
        assertTrue(shadowOf(home).clickMenuItem(111));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void firstRunPrivacyDialogOffersAgreeAndExit() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, launcher()).setup().get();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Agree", privacy.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", privacy.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertFalse(home.prefs.getBoolean("privacy_accepted", true));

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.prefs.getBoolean("privacy_accepted", false));

        home.prefs.edit().clear().commit();
        ActivityHome again = Robolectric.buildActivity(ActivityHome.class, launcher()).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
    }

    @Test
    public void usbAttachGoesHomeThenToTheUsbPane() {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mVendorId", 0x3f0);
        ReflectionHelpers.setField(device, "mProductId", 0x3b17);
        Intent attach = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device);
        ActivityUSB usb = Robolectric.buildActivity(ActivityUSB.class, attach).setup().get();

        Intent toHome = shadowOf(usb).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), toHome.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, toHome.getAction());
        assertTrue(usb.isFinishing());

        ActivityHome home = openHome(toHome);
        ShadowActivity.IntentForResult devices = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(devices);
        assertEquals(ActivityDevices.class.getName(), devices.intent.getComponent().getClassName());
        assertEquals("USB", devices.intent.getAction());
        assertEquals(2, devices.requestCode);
    }
}
