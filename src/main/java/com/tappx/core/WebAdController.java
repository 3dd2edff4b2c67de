/*
 * Loads a web ad entry into a new session. The markup chooses which presenter renders it, and the
 * entry's dp size is converted to pixels and stored on the session. destroy releases that
 * presenter and clears the session, so the next load starts fresh.
 */
package com.tappx.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.lanletra.MultiRoleHolder;
import com.lanletra.TaskHandler;

public final class WebAdController extends AdController {
    public androidx.compose.runtime.snapshots.j_2 session;

    public WebAdController(AdContext adContext) {
        super(adContext);
    }

    @Override
    public final long getTimeout(AdEntry adEntry) {
        int timeout = ((WebAdEntry) adEntry).timeout;
        // A positive entry timeout is used as is; zero or a negative value falls back to 10000, so
        // a timeout of -1 gives 10000.
        return timeout > 0 ? (long) timeout : 10000;
    }

    @Override
    public final void load(Context context, MultiRoleHolder listener, AdEntry adEntry) {
        WebAdEntry myAdResponse = (WebAdEntry) adEntry;
        String str = myAdResponse.markup;

        AdChecks.check(myAdResponse.info);

        androidx.compose.runtime.snapshots.j_2 mraidSession = new androidx.compose.runtime.snapshots.j_2();
        this.session = mraidSession;
        mraidSession.d = listener;
        // Markup that references mraid.js gets a different presenter from plain markup; afterwards
        // both are used only through AdPresenter.
        if (str.contains("mraid.js")) {
            mraidSession.c = new androidx.compose.ui.text.android.e_2(context);
        } else {
            mraidSession.c = new TaskHandler(context, (byte) 4);
        }
        ((AdPresenter) mraidSession.c).setListener((ResultCallback) mraidSession.e);
        ((AdPresenter) mraidSession.c).createView(1, str, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        int width = myAdResponse.width;
        int height = myAdResponse.height;
        // applyDimension with unit 1 (COMPLEX_UNIT_DIP) multiplies by density. A 320x50 entry on a
        // density-2.0 display gives 640x100 px, truncated by the int cast.
        mraidSession.a = (int) TypedValue.applyDimension(1, (float) width, displayMetrics);
        mraidSession.b = (int) TypedValue.applyDimension(1, (float) height, displayMetrics);
    }

    @Override
    public final void destroy() {
        // Works before any load and when called twice, because a null session or presenter is
        // skipped.
        androidx.compose.runtime.snapshots.j_2 mraidSession = this.session;
        if (mraidSession != null) {
            AdPresenter adPresenter = (AdPresenter) mraidSession.c;
            if (adPresenter != null) {
                adPresenter.destroy();
            }
        }

        this.session = null;
    }
}
