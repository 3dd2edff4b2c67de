package androidx.appcompat.app;

import android.app.AlertDialog;
import android.view.View;

import com.lanletra.ActivityBase;
import com.lanletra.App;

/**
 * The "remove ads" button of dialog_ads: closes the dialog and opens the purchase dialog (the
 * store chooser, androidx.media.d_2). longPressed[0] is TRUE when the click came from a long press.
 */
public final class f0 implements View.OnClickListener {
    public final ActivityBase f_3;
    public final AlertDialog dialog;
    public final Runnable action;
    public final Boolean[] longPressed;

    public f0(ActivityBase activity, AlertDialog dialog, Runnable action, Boolean[] longPressed) {
        this.f_3 = activity;
        this.dialog = dialog;
        this.action = action;
        this.longPressed = longPressed;
    }

    @Override
    public final void onClick(View v) {
        try {
            dialog.dismiss();
            new androidx.media.d_2(this).run();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
    }
}
