/*
 * WebView subclass whose layout-inflation constructor installs an SdkWebViewClient built from the
 * same context, so instances inflated from XML use it.
 */
package com.xiaomi.billingclient.web;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SdkWebView extends BaseWebView {

    public SdkWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setViewClient(new SdkWebViewClient(context));
    }
}
