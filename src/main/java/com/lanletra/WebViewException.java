/*
 * Exception whose kind says what data holds and how getMessage() builds its text. Kinds 0 and 1
 * wrap an ActivityCore or a PrintJob2 and report the output their ijsReader collected, after
 * waiting for that reader thread to finish. Kinds 2 and 3 keep a fixed or given message with a
 * list or array as data. The constructors for kinds 0 and 1 log the passed exception at once.
 */
package com.lanletra;

import java.util.List;

public final class WebViewException extends Exception {
    
    public byte kind;
    public final Object data;
    
    public WebViewException(final Object data, byte kind) {
        super();
        this.kind = kind;
        this.data = data;
    }
    
    public WebViewException(ActivityCore c, Exception e) {
        this(c, (byte) 0);
        e.printStackTrace();
        App.logError(null, e);
    }
    
    public WebViewException(com.lanletra.core.PrintJob2 job, Exception e) {
        this(job, (byte) 1);
        e.printStackTrace();
        App.logError(null, e);
    }
    
    public WebViewException(String detailMessage, Object[] bannerBridgeGroup) {
        super(detailMessage);
        kind = 3;
        data = bannerBridgeGroup;
    }
    
    public WebViewException(List adPlayers) {
        super("AdPlayer was not able to load the webview.");
        kind = 2;
        data = adPlayers;
    }
    
    
    @Override public String getMessage() {
        String buf, lastErr = "IJS Error";
        
        // For kinds 0 and 1 this call blocks, yielding, until the reader thread ends; no output
        // gives "IJS Error", and output "x" gives "IJS Error: x".
        switch(kind) {
        case 0:
        // Wait until the whole output was collected
        while(((ActivityCore) data).ijsReader.isAlive()) {
            Thread.yield();
        }
        
        // Only the first count bytes are decoded, using the platform default charset.
        buf = new String(((ActivityCore) data).ijsReader.buffer, 0, ((ActivityCore) data).ijsReader.count);
        if(buf.length() > 0) lastErr += ": " + buf;
        return lastErr;
        
        case 1:
        while(((com.lanletra.core.PrintJob2) data).ijsReader.isAlive()) {
            Thread.yield();
        }
        
        synchronized(((com.lanletra.core.PrintJob2) data).ijsReader) {
            buf = new String(((com.lanletra.core.PrintJob2) data).ijsReader.buffer, 0, ((com.lanletra.core.PrintJob2) data).ijsReader.count);
            if(buf.length() > 0) lastErr += ": " + buf;
        }
        
        return lastErr;
        
        }
        
        // Kinds 2 and 3 return the message given to their constructor; any other kind returns
        // null.
        return super.getMessage();
    }
    
}
