/*
 * Contract for presenting an ad: build and attach its view, control resume, pause, mute and
 * destroy, and report results.
 */
package com.tappx.core;

import android.view.View;

import androidx.compose.ui.text.platform.l_2;

public interface AdPresenter {
    View createView(int format, String zone, l_2 payload);
    void attachView(View view);
    void resume();
    void pause();
    void setMuted(boolean muted);
    void destroy();
    void setListener(ResultCallback listener);
}
