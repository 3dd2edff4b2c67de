/*
 * Runnable that asks one ActivityPrint.PageView to redraw by calling its invalidate method.
 */
package com.lanletra;

public final class PageInvalidator implements Runnable {
    public final ActivityPrint.PageView view;

    public PageInvalidator(ActivityPrint.PageView pageView) {
        this.view = pageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.invalidate();
    }
}
