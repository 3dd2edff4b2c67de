package com.tappx.core;

import android.view.View;

/**
 * Receives the view to display and the request to finish.
 */
public interface ContentHost {

    void onFinish();

    /**
     * Sets the View that shows the content.
     * @param contentView the content View to set
     */
    void onSetContentView(View contentView);
}
