/*
 * Holds a single final reference to a VastVideoPresenter, set once at construction.
 */
package com.tappx.core;

public final class ActivityRef {
    public final VastVideoPresenter activity;

    public ActivityRef(VastVideoPresenter view) {
        this.activity = view;
    }

}
