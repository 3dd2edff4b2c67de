/*
 * A single dialog-button listener whose mode chooses the action; context and payload are typed
 * Object and cast according to mode. The modes replay a product click, submit SMB or
 * printer-driver credentials, show or skip an upgrade offer, and open the driver picker. They also
 * apply a page-layout choice, mark a review prompt handled, restart a password-protected document
 * load, and, in the default mode, answer an HTTP authentication request. The two-argument
 * constructor is mode 0 and stores the PurchaseClickListener as payload and the clicked View as
 * context.
 */
package com.lanletra;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.gms.internal.measurement.AddPrinterThread;
import com.lanletra.core.Printer;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * The View in mode 0 and the default; otherwise a holder such as DeviceTask, PrintFlowCallback,
     * PrinterSetupTask, DriverSetupTask, PrintDialogAction or UiActionRunnable.
     */
    public final Object context;
    public final byte mode;
    /**
     * Per mode this is a PurchaseClickListener, SmbFile, AdManager, Printer,
     * RadioButton[], Runnable, EditText or HttpAuthHandler.
     */
    public final Object payload;

    public DialogClickListener2(Object host, Object payload, byte mode) {
        this.mode = mode;
        this.payload = payload;
        this.context = host;
    }

    public DialogClickListener2(PurchaseClickListener host, View view) {
        this.mode = (byte) 0;
        this.payload = host;
        this.context = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ((PurchaseClickListener) this.payload).onClick((View) this.context);
                return;
            case 1:
                androidx.media3.decoder.JobThread browseThread = ((DeviceTask) this.context).holder;
                EditText loginText = (EditText) ((ActivityDevices) browseThread.owner).authDialog.findViewById(R.id.login_edit);
                String userName = loginText.getText().toString();
                String userDomain = null;
                // A login of the form DOMAIN\\user carries the domain before the backslash
                int sepIndex = userName.indexOf(92);
                // 92 is the backslash, so "WORK\bob" gives domain "WORK" and user "bob", while
                // "bob" alone leaves the domain null. Only the first backslash splits, so "A\B\c"
                // gives domain "A" and user "B\c".
                if (sepIndex >= 0) {
                    userDomain = userName.substring(0, sepIndex);
                    userName = userName.substring(sepIndex + 1);
                }
                EditText passwordText = (EditText) ((ActivityDevices) browseThread.owner).authDialog.findViewById(R.id.password_edit);
                String userPassword = passwordText.getText().toString();
                jcifs.smb.SmbFile res = (jcifs.smb.SmbFile) this.payload;
                // The entry, with the credentials, takes the place of the last element of
                // pathStack and is opened again.
                ActivityDevices devices = (ActivityDevices) browseThread.owner;
                try {
                    jcifs.smb.SmbFile entry = new jcifs.smb.SmbFile(res.getPath(), new jcifs.smb.NtlmPasswordAuthentication(userDomain, userName, userPassword));
                    devices.pathStack.set(devices.pathStack.size() - 1, entry);
                    devices.browseTo(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                return;
            case 2:
                AdManager pro = (AdManager) this.payload;
                ActivityDevices devices2 = (ActivityDevices) ((TaskRunnable) ((PrintFlowCallback) this.context).owner).host.context;
                // A null AdManager means there is no ad to show, and the devices activity is
                // finished. Otherwise finishOnResume is set before the ad is shown, with
                // AdViewCheckTask mode 1 as its follow-up.
                if (pro != null) {
                    devices2.finishOnResume = true;
                    pro.show(devices2, new AdViewCheckTask(this, (byte) 1));
                    return;
                }
                devices2.finish();
                return;
            case 3:
                AddPrinterThread host = ((PrinterSetupTask) this.context).host;
                EditText loginText2 = (EditText) ((ActivityDevices) host.activity).authDialog.findViewById(R.id.login_edit);
                String text2 = loginText2.getText().toString();
                EditText passwordText2 = (EditText) ((ActivityDevices) host.activity).authDialog.findViewById(R.id.password_edit);
                String pass = passwordText2.getText().toString();
                Printer drv = (Printer) this.payload;
                // The typed login and password are stored on the printer. Then a new AddPrinterThread built from
                // host's f, d and e fields with false is stored as addPrinterThread and started.
                drv.login = text2;
                drv.password = pass;
                ((ActivityDevices) host.activity).addPrinterThread = new AddPrinterThread((ActivityDevices) host.activity, (Printer) host.printer, false, (String) host.model);
                ((ActivityDevices) host.activity).addPrinterThread.start();
                return;
            case 4:
                AddPrinterThread host2 = ((DriverSetupTask) this.context).host;
                ((ActivityDevices) host2.activity).runOnUiThread(new com.google.android.play.core.hsdp.service.l_2(this, (byte) 24));
                // The printer goes into the static ActivityDevices.pendingPrinterInfo rather than
                // into the intent, and request code 10 tags the result when it returns.
                ActivityDevices.pendingPrinterInfo = (Printer) this.payload;
                Intent intent = new Intent();
                intent.setClass((ActivityDevices) host2.activity, ActivityDrivers.class);
                ((ActivityDevices) host2.activity).startActivityForResult(intent, 10);
                return;
            case 5:
                ActivityPrint host3 = ((PrintDialogAction) this.context).activity;
                RadioButton[] radioArr = (RadioButton[]) this.payload;
                // [0] gives mode 0. [1] gives 2 when [3] is also checked, else 1. [4] gives 5 with
                // [7], 4 with [6], else 3. If none of [0], [1] or [4] is checked, duplexMode keeps
                // its old value.
                if (radioArr[0].isChecked()) {
                    host3.duplexMode = (byte) 0;
                } else if (radioArr[1].isChecked()) {
                    if (radioArr[3].isChecked()) {
                        host3.duplexMode = (byte) 2;
                    } else {
                        host3.duplexMode = (byte) 1;
                    }
                } else if (radioArr[4].isChecked()) {
                    if (radioArr[7].isChecked()) {
                        host3.duplexMode = (byte) 5;
                    } else if (radioArr[6].isChecked()) {
                        host3.duplexMode = (byte) 4;
                    } else {
                        host3.duplexMode = (byte) 3;
                    }
                }
                // The duplex defaults are applied, the sheets are laid out again, the settings are
                // checked again and the preview is redrawn.
                host3.applyDuplexDefaults();
                host3.needsRelayout = true;
                host3.needsValidation = true;
                host3.refreshUi();
                return;
            case 6:
                ActivityUtils pro2 = (ActivityUtils) this.payload;
                // Without an ActivityUtils the click does nothing.
                if (pro2 != null) {
                    pro2.show(((PrintHandler) ((PrintFlowCallback) this.context).owner).activity, null);
                    return;
                }
                return;
            case 7:
                try {
                    ((Runnable) this.payload).run();
                    // The preference is written only after the runnable returns normally; if the
                    // runnable throws, review_cf keeps its value and the error is only logged.
                    PrintHandler dialog = (PrintHandler) ((PrintFlowCallback) this.context).owner;
                    SharedPreferences.Editor editor = dialog.activity.prefs.edit();
                    editor.putInt("review_cf", -1);
                    editor.apply();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    App.logError(null, ex);
                    return;
                }
            case 8:
                // Modes 8 and 9 both store the entered document password and start a fresh
                // DocumentLoader, replacing the activity's render thread.
                DocumentLoader holder = ((UiActionRunnable) this.context).holder;
                EditText passwordEdit = (EditText) this.payload;
                holder.activity.documentName = passwordEdit.getText().toString();
                holder.activity.renderThread = new DocumentLoader(holder.activity);
                holder.activity.renderThread.start();
                return;
            case 9:
                DocumentLoader holder2 = ((UiActionRunnable) this.context).holder;
                EditText passwordText3 = (EditText) this.payload;
                holder2.activity.documentName = passwordText3.getText().toString();
                holder2.activity.renderThread = new DocumentLoader(holder2.activity);
                holder2.activity.renderThread.start();
                return;
            default:
                // Answers a WebView HTTP authentication request with the login and password fields
                // found in the dialog's view.
                View view = (View) this.context;
                EditText loginText3 = (EditText) view.findViewById(R.id.login_edit);
                String userName2 = loginText3.getText().toString();
                EditText passwordText4 = (EditText) view.findViewById(R.id.password_edit);
                String userPassword2 = passwordText4.getText().toString();
                ((HttpAuthHandler) this.payload).proceed(userName2, userPassword2);
                return;
        }
    }
}
