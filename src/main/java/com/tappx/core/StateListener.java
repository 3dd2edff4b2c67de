/*
 * Forwards visibility results to an AdLoader. The loader is refreshed only when the value differs
 * from its stored visible flag, so repeated identical reports do nothing.
 */
package com.tappx.core;

public final class StateListener implements ViewHost {

    public final AdLoader target;

    public StateListener(AdLoader target) {
        this.target = target;
    }

    @Override
    public final void onResult(boolean visible) {
        AdLoader target = this.target;
        if (target.visible == visible) {
            return;
        }
        // The flag is set before refresh, so refresh sees the new value.
        target.visible = visible;
        target.refresh();
    }

}
