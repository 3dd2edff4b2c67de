/*
 * Routes a dialog dismissal to one of several owners chosen by the type byte. Types 0 and 1 notify
 * an MraidViewHolder's listener and then tear down its web view: blank the page, detach it from
 * the container, release it and clear the holder's fields. Type 2 runs a Runnable target, and any
 * other type forwards the dismissal to a DialogController's own listener.
 */
package com.mbridge.msdk.internal.webview;

import android.content.DialogInterface;

import androidx.compose.ui.node.a1;

import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.internal.banner.BannerPresenter;
import com.mbridge.msdk.internal.splash.CountDownController;
import com.mbridge.msdk.internal.y9.FullViewWrapper;
import com.mbridge.msdk.internal.transport.AdContainer;
import com.mbridge.msdk.internal.transport.IppTransportManager;
import com.mbridge.msdk.nativex.view.mbfullview.FullViewHost;
import com.mbridge.msdk.out.AdEventListener;

import dialog.DialogController;

/** Dismiss listener whose behaviour is chosen by {@link #type}. */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {

    /**
     * Must match the class of target, since each branch casts it without checking.
     */
    public final byte type;

    public final Object target;

    public DismissDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                MraidViewHolder mraidViewHolder2 = (MraidViewHolder) this.target;
                // The listener is cast to c and its c_3 field to AdContainer; a null listener
                // skips notification, but the teardown below still runs.
                com.google.firebase.platforminfo.c resourceHandler = (com.google.firebase.platforminfo.c) mraidViewHolder2.listener;
                if (resourceHandler != null) {
                    AdContainer adContainer = (AdContainer) resourceHandler.c_3;
                    FullViewHost fullViewHost = adContainer.fullViewHost;
                    // Each link in the chain is null-checked and a missing one ends notification;
                    // fullScreenShowing is cleared as soon as a full-view host exists, even if
                    // nothing further is notified.
                    if (fullViewHost != null) {
                        adContainer.fullScreenShowing = false;
                        FullViewWrapper fullViewWrapper = (FullViewWrapper) fullViewHost.callback;
                        if (fullViewWrapper != null) {
                            BannerPresenter bannerPresenter = (BannerPresenter) fullViewWrapper.presenter;
                            AdEventListener adEventListener = bannerPresenter.listener;
                            if (adEventListener != null) {
                                adEventListener.closeFullScreen(bannerPresenter.ids);
                                bannerPresenter.fullScreenShown = false;
                                // Close is sent to the listener before the load state is updated
                                // with 3. For a 320 by 50 banner refreshing every 30 seconds, the
                                // size string is "320x50" and the interval 30000.
                                IppTransportManager.getInstance().updateLoadState(3, bannerPresenter.placementId, bannerPresenter.unitId, new a1(bannerPresenter.width + "x" + bannerPresenter.height, bannerPresenter.refreshSeconds * 1000), bannerPresenter.requestId);
                            }
                        }
                    }
                }
                // Teardown order is blank content, remove from container, release, then clear
                // fields. webView is null afterwards, so this branch expects a holder that has not
                // yet been torn down.
                mraidViewHolder2.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mraidViewHolder2.container.removeView(mraidViewHolder2.webView);
                mraidViewHolder2.webView.release();
                mraidViewHolder2.webView = null;
                mraidViewHolder2.listener = null;
                break;
            case 1:
                MraidViewHolder mraidViewHolder = (MraidViewHolder) this.target;
                // Here the listener is a DatabaseHelper whose controller, cast to
                // CountDownController, is closed with 1 before the same teardown.
                DatabaseHelper databaseHelper = (DatabaseHelper) mraidViewHolder.listener;
                if (databaseHelper != null) {
                    ((CountDownController) databaseHelper.controller).onClose(1);
                }
                mraidViewHolder.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mraidViewHolder.container.removeView(mraidViewHolder.webView);
                mraidViewHolder.webView.release();
                mraidViewHolder.webView = null;
                mraidViewHolder.listener = null;
                break;
            case 2:
                Runnable runnable = (Runnable) this.target;
                // Only this branch accepts a null target, and it then does nothing.
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
            default:
                // The same dialogInterface is passed on unchanged; a null onDismissListener makes
                // this a no-op.
                DialogInterface.OnDismissListener onDismissListener = ((DialogController) this.target).onDismissListener;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialogInterface);
                    break;
                }
                break;
        }
    }
}
