package androidx.appcompat.app;

import android.content.Intent;
import android.view.View;

import com.lanletra.ActivityPrintWeb;
import com.lanletra.ActivityWeb;
import com.lanletra.App;

/**
 * Click listeners chosen by mode: 23 is the print button of ActivityWeb, which captures the page
 * into ActivityWeb.lastPicture and opens ActivityPrintWeb for result 10.
 */
public final class c implements View.OnClickListener {
    public final Object a;
    public final byte b;

    public c(Object owner, byte mode) {
        this.a = owner;
        this.b = mode;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (b) {
                case 23: {
                    ActivityWeb web = (ActivityWeb) a;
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
