/*
 * Alternates long clicks using a shared one-element flag: one consumes the event and clicks the
 * layout, the next resets and lets it pass.
 */
package com.lanletra;

import android.view.View;
import android.widget.LinearLayout;

    public final class ToggleLongClickListener implements View.OnLongClickListener {
        public final Boolean[] buffer;
        public final LinearLayout layout;

        public ToggleLongClickListener(Boolean[] buffer, LinearLayout layout) {
            this.buffer = buffer;
            this.layout = layout;
        }

        @Override
        public boolean onLongClick(View v) {
            // The test compares references, so only the Boolean.FALSE constant matches; null takes
            // the reset path.
            if (this.buffer[0] == Boolean.FALSE) {
                this.buffer[0] = Boolean.TRUE;
                this.layout.callOnClick();
                return true;
            }
            this.buffer[0] = Boolean.FALSE;
            return false;
        }
    }
