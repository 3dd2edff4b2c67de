package com.lanletra;

import android.graphics.Bitmap;

/**
 * Redraws a page view if it still shows the given bitmap.
 */

public final class PageBitmapTask {
    
    public final Bitmap bitmap;
    public final ActivityPrint parent;
    public final ActivityPrint.PageView view;
    
    public PageBitmapTask(ActivityPrint a, ActivityPrint.PageView v, Bitmap bitmap) {
        view = v;
        this.bitmap = bitmap;
        parent = a;
    }
    
    
    /**
     * True only if the view still shows this bitmap and a redraw was posted. A detached view or a
     * stopped activity drops the bitmap reference instead.
     */
    public boolean invalidateIfCurrent() {
        if(view.bitmap != bitmap) return false;
        
        if(view.isAttachedToWindow() && parent.stopped == false) {
            parent.runOnUiThread(new ViewInvalidator(view));
        }
        else {
            view.bitmap = null;
            return false;
        }
        
        return true;
    }
    
}
