/*
 * Holds two presenters, stored as interstitial and rewarded in constructor argument order.
 */
package com.tappx.core;

public final class WidgetPair {
    public final AdPresenter2 interstitial;
    public final AdPresenter2 rewarded;

    public WidgetPair(AdPresenter2 adPresenter2, AdPresenter2 adPresenter22) {
        this.interstitial = adPresenter2;
        this.rewarded = adPresenter22;
    }
}
