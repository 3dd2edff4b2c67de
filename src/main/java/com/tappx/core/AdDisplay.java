/*
 * Interface declaring load, taking an activity, key, Bundle and listener, plus show and destroy.
 */
package com.tappx.core;

import android.app.Activity;
import android.os.Bundle;

public interface AdDisplay {
    void load(Activity activity, String key, Bundle data, TaggedDispatcher listener);

    void destroy();

    void show();
}
