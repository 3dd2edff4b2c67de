package androidx.appcompat.app;

import android.content.Intent;
import android.view.View;

import com.lanletra.ActivityPrintWeb;
import com.lanletra.ActivityWeb;
import com.lanletra.App;

/**
 * Click listeners chosen by mode: 22 is the cancel button of the print dialog (PrintHandler); 23 is the print button of ActivityWeb, which captures the page
 * into ActivityWeb.lastPicture and opens ActivityPrintWeb for result 10.
 */
public final class c implements View.OnClickListener {
    public final Object owner;
    public final byte mode;

    public c(Object owner, byte mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (mode) {
                case 22: {
                    // Cancel button of the print dialog: the job stops and reports the failure.
                    com.lanletra.PrintHandler handler = (com.lanletra.PrintHandler) owner;
                    if (handler.activity.printJob != null) {
                        handler.activity.printJob.cancel();
                    }
                    break;
                }
                case 23: {
                    ActivityWeb web = (ActivityWeb) owner;
                    ActivityWeb.lastPicture = web.webView.capturePicture();
                    Intent intent = new Intent();
                    intent.setClass(web, ActivityPrintWeb.class);
                    web.startActivityForResult(intent, 10);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }
}
