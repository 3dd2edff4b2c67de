/*
 * Looks up a view by a string key; the implementation decides how keys match.
 */
package com.mbridge.msdk.internal.animation2;

import android.view.View;

public interface ViewFinder {
    View findView(String key);
}
