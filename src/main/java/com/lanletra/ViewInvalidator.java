package com.lanletra;

/**
 * Task class for asynchronously invalidating views.
 */
public final class ViewInvalidator implements Runnable {
    
    public final ActivityPrint.PageView v;
    
    public ViewInvalidator(ActivityPrint.PageView v) {
        this.v = v;
    }
    
    
    @Override
    public void run() {
        // Posted with runOnUiThread; invalidate() must run on the UI thread.
        v.invalidate();
    }
    
}
