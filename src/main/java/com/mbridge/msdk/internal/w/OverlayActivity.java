/*
 * Activity that forwards each lifecycle event name to an optional lifecycleListener and styles its
 * window from two integer intent extras. Extra "154" equal to 1 replaces the window background
 * with a ColorDrawable at creation. Extra "155" equal to 1 selects the full-screen window path,
 * and any other value selects the non-full-screen path. That choice is reapplied on resume and on
 * every focus change. While lifecycleListener is null, no events are forwarded.
 */
package com.mbridge.msdk.internal.w;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.compose.runtime.b1;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.internal.codec2.Defaults;
import com.mbridge.msdk.internal.codec2.WindowUtils;

public class OverlayActivity extends Activity {
    /**
     * Assigned from outside this class. Each forwarded call passes the callback's own name; for
     * example, onStop sends "onStop".
     */
    public b1 lifecycleListener;

    @Override
    public final void finish() {
        // super.finish runs first, so the listener is told only after the finish request has been
        // made.
        super.finish();
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler == null) {
            return;
        }
        delegatingHandler.d("finish");
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler != null) {
            delegatingHandler.d("onBackPressed");
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent().getIntExtra("154", 0) == 1) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x80000000));
        }
        try {
            if (getIntent().getIntExtra("155", 0) == 1) {
                // requestFeature below must run before any content is added to the window. That
                // holds because onCreate sets no content view.
                WindowUtils.applyFullScreen(getWindow());
                Window window = getWindow();
                if (window != null) {
                    try {
                        // No title bar, FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS
                        window.requestFeature(1);
                        window.setFlags(1024, 1024);
                        window.addFlags(512);
                    } catch (Throwable th) {
                        th.getMessage();
                        int i = Defaults.DEFAULT_VALUE;
                    }
                }
                WindowUtils.applyCommonWindowFlags(getWindow());
            } else {
                WindowUtils.applyNonFullScreen(getWindow());
                WindowUtils.applyCommonWindowFlags(getWindow());
            }
        } catch (Exception e) {
            e.getMessage();
            int i = Defaults.DEFAULT_VALUE;
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler == null) {
            return;
        }
        delegatingHandler.d("onDestroy");
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler == null) {
            return;
        }
        delegatingHandler.d("onPause");
    }

    @Override // android.app.Activity
    public final void onRestart() {
        super.onRestart();
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler != null) {
            delegatingHandler.d("onRestart");
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler == null) {
            return;
        }
        // With a null listener, onResume returned above. In that case the current activity is not
        // recorded with SdkController and the window mode is not reapplied.
        delegatingHandler.d("onResume");
        SdkController.getInstance().setCurrentActivity(this);
        if (getIntent().getIntExtra("155", 0) == 1) {
            WindowUtils.applyFullScreen(getWindow());
        } else {
            WindowUtils.applyNonFullScreen(getWindow());
        }
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler == null) {
            return;
        }
        delegatingHandler.d("onStart");
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
        b1 delegatingHandler = this.lifecycleListener;
        if (delegatingHandler == null) {
            return;
        }
        delegatingHandler.d("onStop");
    }

    @Override // android.app.Activity
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Runs for both focus gain and focus loss, and does not depend on lifecycleListener being
        // set.
        if (getIntent().getIntExtra("155", 0) == 1) {
            WindowUtils.applyFullScreen(getWindow());
        } else {
            WindowUtils.applyNonFullScreen(getWindow());
        }
    }
}
