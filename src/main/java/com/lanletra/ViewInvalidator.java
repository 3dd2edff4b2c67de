/*
 * Runnable that invalidates one PreviewView, so a redraw asked for off the UI thread can be posted
 * to it.
 */
package com.lanletra;

/**
 * Task class for asynchronously invalidating views.
 */
public final class ViewInvalidator implements Runnable {
    
    public final PreviewView view;
    
    public ViewInvalidator(PreviewView view) {
        this.view = view;
    }
    
    
    @Override
    public void run() {
        view.invalidate();
    }
    
}
