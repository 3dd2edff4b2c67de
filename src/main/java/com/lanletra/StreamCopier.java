package com.lanletra;

/**
 * Thread that collects a stream's output into a fixed buffer.
 * Chunks that no longer fit into the buffer are dropped.
 */
public final class StreamCopier extends Thread {
    
    /**
     * Fixed 32 KB capture; once full, later output is discarded.
     */
    public volatile byte[] buffer = new byte[32768];
    public volatile int count = 0;
    public com.lanletra.core.ParcelFileInputStream input;
    
    
    @Override
    public void run() {
        byte[] buf = new byte[4096];
        
        try {
            int read;
            
            while((read = input.read(buf)) != -1) {
                // Locks on this thread so buffer and count change together for readers that
                // synchronize on it.
                synchronized(this) {
                    // A chunk that would overflow is skipped whole, not cut; a later, smaller
                    // chunk can still fit.
                    if(count + read <= buffer.length) {
                        System.arraycopy(buf, 0, buffer, count, read);
                        count += read;
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            App.logError(null, e);
        }
    }
    
}
