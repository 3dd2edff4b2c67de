/*
 * BaseWebView for layout inflation. Its constructor runs initSettings and then installs
 * WebViewClientHandler, which replaces the client initSettings set, so the order matters.
 */
package com.iap.common.web;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * SdkWebView for show HTML navigate
 */
public class SdkWebView extends BaseWebView {

    public SdkWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSettings();
        setViewClient(new WebViewClientHandler(context));
    }
}
