/*
 * Tracks whether the app is in the foreground as a Boolean state flow that starts at true and is
 * updated from Lifecycle events. ON_STOP sets false, ON_START sets true, and every other event
 * writes back the current value.
 */
package com.unity3d.ads.core.data.datasource;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ForegroundObserver implements ForegroundAware, LifecycleEventObserver {
    public final MutableStateFlow mutableForeground = StateFlowKt.a(Boolean.TRUE);
    public final StateFlow foreground = FlowKt.c(mutableForeground);

    public ForegroundObserver() {
        BuildersKt.d(CoroutineScopeKt.b(), null, null, new ForegroundObserverInit(this, null), 3);
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        lifecycleOwner.getClass();
        event.getClass();
        boolean isForeground = true;
        switch (event) {
            case ON_STOP:
                isForeground = false;
                break;
            case ON_START:
                break;
            default:
                // Other events keep the current state.
                isForeground = (Boolean) this.foreground.getValue();
                break;
        }
        Boolean value = isForeground;
        // A MutableStateFlow ignores a value equal to its current one, so repeated or unrelated
        // events emit nothing. For example, ON_START, ON_RESUME, ON_PAUSE, ON_STOP gives true,
        // true, true, false, and collectors see only the final change.
        this.mutableForeground.setValue(value);
    }
}
