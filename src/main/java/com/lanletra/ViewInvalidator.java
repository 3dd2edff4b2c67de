package com.lanletra;

/**
 * Task class for asynchronously invalidating views.
 */
public final class ViewInvalidator implements Runnable {
    
    public final PreviewView v;
    
    public ViewInvalidator(PreviewView v) {
        this.v = v;
    }
    
    
    @Override
    public void run() {
        // Posted with runOnUiThread; invalidate() must run on the UI thread.
        v.invalidate();
    }
    
}
