/*
 * Handles clicks on the toolbar and header buttons of a CollapsibleWebView, with behaviour picked
 * by the mode byte fixed at construction. Mode 0 reads the clicked view's tag to go back, go
 * forward, reload, exit or open the page in a browser, keeping the back and forward buttons
 * enabled to match the history. Mode 1 collapses: it hides the "doCollapse" button, shows
 * "doSpand" and notifies collapseListeners. Every other mode does the reverse and notifies
 * expandListeners. Buttons are searched in headerView first and in toolbarView only if not found
 * there.
 */
package com.mbridge.msdk.internal.webclient;

import android.text.TextUtils;
import android.view.View;

import com.mbridge.msdk.internal.click.IntentUtils;
import com.mbridge.msdk.mbsignalcommon.commonwebview.CollapsibleWebView;
import com.mbridge.msdk.mbsignalcommon.commonwebview.WebViewStateListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class WebViewToolbarClickListener implements View.OnClickListener {
    public final byte mode;
    public final CollapsibleWebView webView;

    public WebViewToolbarClickListener(CollapsibleWebView collapsibleWebView, byte mode) {
        this.mode = mode;
        this.webView = collapsibleWebView;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        View shownButton = null;
        CollapsibleWebView collapsibleWebView = this.webView;
        switch (mode) {
            case 0:
                if (collapsibleWebView.webView != null) {
                    // Any pending load is stopped before every tag action, including unknown tags.
                    collapsibleWebView.webView.stopLoading();
                    String tag = (String) view.getTag();
                    if (TextUtils.equals(tag, "backward")) {
                        // Going back always leaves a forward entry, so forward is enabled before
                        // the move and back is recomputed after it.
                        collapsibleWebView.toolbarView.findViewWithTag("forward").setEnabled(true);
                        if (collapsibleWebView.webView.canGoBack()) {
                            collapsibleWebView.webView.goBack();
                        }
                        collapsibleWebView.toolbarView.findViewWithTag("backward").setEnabled(collapsibleWebView.webView.canGoBack());
                    } else if (TextUtils.equals(tag, "forward")) {
                        collapsibleWebView.toolbarView.findViewWithTag("backward").setEnabled(true);
                        if (collapsibleWebView.webView.canGoForward()) {
                            collapsibleWebView.webView.goForward();
                        }
                        collapsibleWebView.toolbarView.findViewWithTag("forward").setEnabled(collapsibleWebView.webView.canGoForward());
                    } else if (TextUtils.equals(tag, "refresh")) {
                        // Refresh only resyncs both buttons with the current history, then
                        // reloads.
                        collapsibleWebView.toolbarView.findViewWithTag("backward").setEnabled(collapsibleWebView.webView.canGoBack());
                        collapsibleWebView.toolbarView.findViewWithTag("forward").setEnabled(collapsibleWebView.webView.canGoForward());
                        collapsibleWebView.webView.reload();
                    } else if (TextUtils.equals(tag, "exits")) {
                        // Exit is left to a listener set on the view, which gets the clicked
                        // button; with none set, nothing happens.
                        View.OnClickListener onClickListener = collapsibleWebView.exitClickListener;
                        if (onClickListener != null) {
                            onClickListener.onClick(view);
                        }
                    } else if (TextUtils.equals(tag, "open_by_browser")) {
                        // Passes the page's current URL, which may be null, to the external
                        // browser helper.
                        IntentUtils.openBrowser(collapsibleWebView.getContext(), collapsibleWebView.webView.getUrl());
                    }
                }
                return;
            case 1:
                View collapseHeader = collapsibleWebView.headerView;
                // The header is searched first; the toolbar is searched only if the header is null
                // or has no such button.
                View collapseButton = collapseHeader != null ? collapseHeader.findViewWithTag("doCollapse") : null;
                if (collapseButton == null && (collapseButton = collapsibleWebView.toolbarView) != null) {
                    collapseButton = collapseButton.findViewWithTag("doCollapse");
                }
                if (collapseButton != null) {
                    // 8 is View.GONE, so the collapse button takes no space; 0 below is
                    // View.VISIBLE.
                    collapseButton.setVisibility(8);
                }
                View spandHeader = collapsibleWebView.headerView;
                if (spandHeader != null) {
                    shownButton = spandHeader.findViewWithTag("doSpand");
                }
                if (shownButton == null && (shownButton = collapsibleWebView.toolbarView) != null) {
                    shownButton = shownButton.findViewWithTag("doSpand");
                }
                if (shownButton != null) {
                    shownButton.setVisibility(0);
                }
                // The cast assumes the field holds a CopyOnWriteArrayList; iterating it walks a
                // snapshot, so listeners added or removed during the callbacks don't change this
                // pass.
                for (WebViewStateListener listener : (CopyOnWriteArrayList<WebViewStateListener>) collapsibleWebView.collapseListeners) {
                    listener.onStateChanged();
                }
                return;
            // Runs for every mode other than 0 and 1 and mirrors mode 1: it hides "doSpand", shows
            // "doCollapse" and notifies the expand listeners.
            default:
                View spandHeaderToHide = collapsibleWebView.headerView;
                View spandButton = spandHeaderToHide != null ? spandHeaderToHide.findViewWithTag("doSpand") : null;
                if (spandButton == null && (spandButton = collapsibleWebView.toolbarView) != null) {
                    spandButton = spandButton.findViewWithTag("doSpand");
                }
                if (spandButton != null) {
                    spandButton.setVisibility(8);
                }
                View collapseHeaderToShow = collapsibleWebView.headerView;
                if (collapseHeaderToShow != null) {
                    shownButton = collapseHeaderToShow.findViewWithTag("doCollapse");
                }
                if (shownButton == null && (shownButton = collapsibleWebView.toolbarView) != null) {
                    shownButton = shownButton.findViewWithTag("doCollapse");
                }
                if (shownButton != null) {
                    shownButton.setVisibility(0);
                }
                for (WebViewStateListener listener : (CopyOnWriteArrayList<WebViewStateListener>) collapsibleWebView.expandListeners) {
                    listener.onStateChanged();
                }
                return;
        }
    }
}
