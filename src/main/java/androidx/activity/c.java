/*
 * Holds an immutable snapshot of one back-gesture event. It can be built from raw values, from a
 * navigationevent b_2 or from a platform BackEvent, and toString prints every field.
 */
package androidx.activity;

import android.os.Build;
import android.window.BackEvent;

public final class c
{
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;
    public final long frameTimeMillis;

    public c(final float touchX, final float touchY, final float progress, final int swipeEdge, final long frameTimeMillis) {
        super();
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }
    
    public c(final androidx.navigationevent.b_2 event) {
        // Event fields map by position: c to touchX, d to touchY, b to progress, a to swipeEdge
        // and e to frameTimeMillis.
        this(event.c, event.d, event.b, event.a, event.e);
    }
    
    /**
     * Below that level frameTimeMillis is 0, so a zero cannot be told apart from a reported time
     * of zero.
     */
    public c(final BackEvent backEvent) {
        // Frame time is only available from API 36 on.
        this(backEvent.getTouchX(), backEvent.getTouchY(), backEvent.getProgress(), backEvent.getSwipeEdge(),
                Build.VERSION.SDK_INT >= 36 ? backEvent.getFrameTimeMillis() : 0L);
    }
    
    @Override
    public String toString() {
        // The last field value and the closing parenthesis are handed to helper r instead of being
        // appended here.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.r(new StringBuilder("BackEventCompat(touchX=")
                .append(this.touchX).append(", touchY=").append(this.touchY).append(", progress=").append(this.progress)
                .append(", swipeEdge=").append(this.swipeEdge).append(", frameTimeMillis="), this.frameTimeMillis, ')');
    }
}
