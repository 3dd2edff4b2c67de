/*
 * Dialog click listener that does nothing for any mode. Dialog buttons that only need to close use
 * it. The mode byte tells apart the places that create it and has no effect on the click.
 */
package com.lanletra;

public final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {

    public final byte mode;

    public NoOpClickListener(
            final byte mode
    ) {
        this.mode = mode;
    }

    @Override
    public final void onClick(
            final android.content.DialogInterface dialog,
            final int which
    ) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
        }
    }

}
