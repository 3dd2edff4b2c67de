/*
 * Reacts to the outcome of the H5 page load started in IBillingClientImpl.initH5WebView. Either
 * outcome runs the shared h5Task, which releases the pool thread blocked in startH5Mode. An error
 * also recreates the shared web view and reloads the H5 domain.
 */
package com.iap.common.model;

import android.content.Context;
import android.util.Log;

import com.iap.common.constants.BillingConstant;
import com.iap.common.listener.WebViewLoadListener;
import com.iap.common.util.ThreadPool;
import com.iap.common.web.H5WebView;

/**
 * <pre>
 *     @desc : h5加载监听
 * </pre>
 */
public final class H5WebViewListener implements WebViewLoadListener {
    public final IBillingClientImpl impl;

    public H5WebViewListener(IBillingClientImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onLoadError() {
        Log.d(impl.tag, "initH5WebVie.error");
        // A FutureTask runs its body only once, so running it here completes the wait even after a
        // failed load; later runs do nothing.
        ThreadPool.executor.execute(impl.h5Task);
        H5WebViewManager h5Helper = H5WebViewManager.Holder.INSTANCE;
        Context context = impl.context;
        Log.d(h5Helper.tag, "initH5WebView");
        h5Helper.webView = new H5WebView(context);
        h5Helper.webView.loadUrl(BillingConstant.h5Domain);
    }

    @Override
    public final void onLoadSuccess() {
        Log.d(impl.tag, "initH5WebVie.success");
        ThreadPool.executor.execute(impl.h5Task);
    }
}
