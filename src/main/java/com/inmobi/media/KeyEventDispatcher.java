/*
 * Adapts a stored target to View.OnKeyListener, forwarding each key event to one of two static
 * handlers picked by a byte code and returning that handler's consumed flag.
 */
package com.inmobi.media;

import android.view.KeyEvent;
import android.view.View;

import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;

public final class KeyEventDispatcher implements View.OnKeyListener {
    // Selects which target handles the key event.
    public final byte kind;
    public final Object target;

    public KeyEventDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                return jt.a((jt) obj, view, i, keyEvent);
            default:
                // Every nonzero code lands here, so a target of another type throws
                // ClassCastException.
                return EmbeddedBrowserActivity.a((EmbeddedBrowserActivity) obj, view, i, keyEvent);
        }
    }
}
