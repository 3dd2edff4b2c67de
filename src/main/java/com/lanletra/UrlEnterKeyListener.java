package com.lanletra;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class UrlEnterKeyListener implements View.OnKeyListener
{
    public final ActivityWeb web;

    public UrlEnterKeyListener(ActivityWeb web)
    {
        this.web = web;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the release of Enter is consumed; key-down events and other keys return false, so
        // the field still handles typing.
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_ENTER)
            return false;

        ActivityWeb web = this.web;

        String u = web.urlField.getText().toString();

        // Empty text loads nothing, but the keyboard is still hidden and the key is still
        // consumed.
        if (u.length() > 0)
        {
            if (!u.contains("://"))
                u = "http://" + u;

            web.webView.loadUrl(u);

            web.showWebView();
        }

        try
        {
            // The keyboard is tied to the focused view's window, so nothing is hidden when no view
            // has focus.
            View currentFocus = web.getCurrentFocus();

            if (currentFocus != null)
            {
                InputMethodManager inputManager = (InputMethodManager)web.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputManager != null)
                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            App.reportError(null, e);
        }

        return true;
    }
}
