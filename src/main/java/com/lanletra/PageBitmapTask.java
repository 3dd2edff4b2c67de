/*
 * Asks a preview view to redraw for one bitmap, but only while the view still holds that bitmap
 * and can be drawn.
 */
package com.lanletra;

import android.graphics.Bitmap;

/**
 * Redraws a page view if it still shows the given bitmap.
 */

public final class PageBitmapTask {
    
    public final Bitmap bitmap;
    public final ActivityPrint parent;
    public final PreviewView view;
    
    public PageBitmapTask(ActivityPrint parent, PreviewView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
        this.parent = parent;
    }
    
    
    /**
     * Returns true only when a redraw was posted. A view that moved on to another bitmap is left
     * alone; a detached view or a destroyed activity gets its cached bitmap cleared instead.
     */
    public boolean invalidateIfCurrent() {
        if(view.cachedBitmap != bitmap) return false;
        
        if(view.isAttachedToWindow() && parent.destroyed == false) {
            parent.runOnUiThread(new ViewInvalidator(view));
        }
        else {
            view.cachedBitmap = null;
            return false;
        }
        
        return true;
    }
    
}
