/*
 * Performs one of three click actions chosen by the byte type given at construction, and casts
 * target to whatever that kind expects, so a mismatched target throws ClassCastException on click.
 * Kind 0 closes a ClientExtraWebActivity, first setting result 300 with its type when the type is
 * "1". Kind 1 runs target as a Runnable. Any other kind hands target, dialog and which to b0.a.
 */
package com.iap.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.vungle.ads.internal.presenter.b0;

/**
 * @description A {@link DialogInterface.OnClickListener} whose action depends on its kind.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte type;

    public DialogClickListener(final Object obj, final byte type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                ClientExtraWebActivity clientWebActivity = (ClientExtraWebActivity) target;
                if (TextUtils.equals(clientWebActivity.type, "1")) {
                    clientWebActivity.setResult(
                            300,
                            new Intent().putExtra("type", clientWebActivity.type)
                    );
                }
                clientWebActivity.finish();
                break;
            case 1:
                ((Runnable) target).run();
                break;
            default:
                b0.a((b0) target, dialog, which);
                break;
        }
    }
}
