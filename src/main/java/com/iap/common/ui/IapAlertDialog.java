/*
 * Builds a full-width, bottom-anchored message dialog from the fields of params, which must be
 * assigned before show() because onCreate reads them there. The message (d), primary button (f
 * with listener g) and secondary button (c with listener e) are each made visible only when their
 * text is non-null. Back and outside touches cannot dismiss the dialog, so the user has to press a
 * button.
 */
package com.iap.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.compose.ui.text.android.e_2;

import com.chartboost.sdk.impl.qm;
import com.lanletra.R;

/**
 * @description A {@link Dialog} implementation that can show a message
 * and two buttons.
 */
public final class IapAlertDialog extends Dialog implements DialogInterface {
    public TextView titleView;
    public TextView messageView;
    public Button secondaryButton;
    public Button primaryButton;
    public e_2 params;

    public IapAlertDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before setContentView, otherwise the window throws.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.iap_alert_dialog_view);
        titleView = findViewById(R.id.alertTitle);
        messageView = findViewById(R.id.message);
        primaryButton = findViewById(R.id.button1);
        secondaryButton = findViewById(R.id.button2);
        // The title view is hidden whenever it exists, so this dialog never shows a title.
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        if ((String) params.d != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText((String) params.d);
        }
        if ((String) params.f != null) {
            primaryButton.setVisibility(View.VISIBLE);
            primaryButton.setText((String) params.f);
            // g must hold a DialogClickListener or null, since any other type fails this cast.
            DialogClickListener dClickListener = (DialogClickListener) params.g;
            primaryButton.setOnClickListener(new qm(this, dClickListener, (byte) 1));
        }
        if ((String) params.c != null) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText((String) params.c);
            H5Bridge cClickListener = (H5Bridge) params.e;
            secondaryButton.setOnClickListener(new androidx.appcompat.app.c(this, cClickListener));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getWindow().setBackgroundDrawableResource(R.drawable.iap_alert_bottom_dialog_bg);
    }
}
