/*
 * Runnable that makes an ActivityPrint page view redraw by invalidating it when run.
 */
package com.lanletra;

public final class PageViewRefresher implements Runnable {
    public final ActivityPrint.PageView view;

    public PageViewRefresher(ActivityPrint.PageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.invalidate();
    }
}
