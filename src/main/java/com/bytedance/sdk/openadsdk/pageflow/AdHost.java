/*
 * Declares what a host gives the page flow: container, context, visibility, action and event
 * dispatch, release, and optional volume control.
 */
package com.bytedance.sdk.openadsdk.pageflow;

import android.content.Context;
import android.view.ViewGroup;

public interface AdHost {

    ViewGroup getContainer();

    Context getContext();

    boolean isVisible();

    void dispatchAction(ActionData data);

    void dispatchEvent(PlayableFailureReason reason, Object data);

    void release();

    default void setVolume(float volume) {
    }
}
