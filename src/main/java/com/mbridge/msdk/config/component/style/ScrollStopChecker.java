/*
 * Polls a view's scroll offsets to detect when scrolling has settled, then reports event 903014
 * with the final offsets through StyleCpt. Each run compares the offsets with the previous reading
 * and reposts retryTask[0] until the view settles or time runs out. styleCpt.scrollChecks loses
 * the view's entry whenever polling ends.
 */
package com.mbridge.msdk.config.component.style;

import android.view.View;

import com.mbridge.msdk.internal.delivery.HandlerDelivery;
import com.mbridge.msdk.internal.thread.ThreadPools;

public final class ScrollStopChecker implements Runnable {
    public final StyleCpt styleCpt;
    public final View view;
    /**
     * Single-element arrays, with lastScroll holding x at [0] and y at [1]. They hold state that
     * must outlive each run, so every reposted run sees the previous reading and count.
     */
    public final int[] lastScroll;
    public final int[] stableCount;
    public final long startTime;
    public final HandlerDelivery viewState;
    public final Runnable[] retryTask;

    public ScrollStopChecker(StyleCpt styleCpt, View view, int[] lastScroll, int[] stableCount, long startTime, HandlerDelivery viewState, Runnable[] retryTask) {
        this.styleCpt = styleCpt;
        this.view = view;
        this.lastScroll = lastScroll;
        this.stableCount = stableCount;
        this.startTime = startTime;
        this.viewState = viewState;
        this.retryTask = retryTask;
    }

    @Override
    public final void run() {
        StyleCpt styleCpt = this.styleCpt;

        boolean visible = this.view.isShown();

        if (visible) {
            int scrollX = this.view.getScrollX();
            int scrollY = this.view.getScrollY();

            if (scrollX == this.lastScroll[0] && scrollY == this.lastScroll[1]) {
                // Two unchanged readings in a row count as stable. For example, three reads at
                // (0,100) give counts 1 and 2 after the first, so polling stops.
                this.stableCount[0]++;
            } else {
                this.stableCount[0] = 0;
            }

            this.lastScroll[0] = scrollX;
            this.lastScroll[1] = scrollY;

            // Poll every 200 ms until the scroll position is stable or 3 s have passed.
            if (this.stableCount[0] < 2 && System.currentTimeMillis() - this.startTime <= 3000L) {
                ThreadPools.getHandler().postDelayed(this.retryTask[0], 200L);
            } else {
                styleCpt.scrollChecks.remove(this.view);
                styleCpt.reportPosition("903014", this.view, scrollX, scrollY, this.viewState);
            }
        } else {
            // A hidden view ends polling without any report.
            styleCpt.scrollChecks.remove(this.view);
        }
    }
}
