/*
 * One click listener class serves two home-screen buttons, chosen by mode. Mode 0 opens the
 * devices screen for a result, and any other value opens an email composer.
 */
package com.lanletra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class HomeClickListener implements View.OnClickListener{

    public final byte mode;
    public final ActivityHome home;

    public HomeClickListener(ActivityHome home, byte mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(home, ActivityDevices.class);
                // Request code 2 is what the activity's result callback receives when the devices
                // screen returns.
                home.startActivityForResult(intent, 2);
                break;
            default:
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a bare "mailto:" URI limits the choice to email apps. The
                    // recipient is given separately in EXTRA_EMAIL.
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@printer-app.example"});
                    // The composer is started only when some activity can handle the intent.
                    // Otherwise the click does nothing, and any exception is reported instead of
                    // crashing.
                    if (emailIntent.resolveActivity(home.getPackageManager())!=null) {
                        home.startActivity(emailIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportError(null, e);
                }
                break;
        }
    }
}
