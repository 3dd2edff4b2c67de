/*
 * Installs the rendering library a print-docs activity needs on a background thread, then starts
 * its render thread or reports the failure on the UI thread. PDF documents take the PDF library
 * branch unless that renderer was disabled; a failed PDF install disables it for every later run
 * in the process, since the flag is static. Other documents, and PDFs after that, take the
 * document library branch. Each branch clears activity.renderThread before either starting a new
 * TaskThread or posting a DocsLibInstallStep with a step code.
 */
package com.lanletra;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Vector;

/**
 * Module manager thread class for the PrintDocs library.
 */
public final class DocsLibInstaller extends Thread {
    
    public final ActivityPrintDocs activity;
    /**
     * Passed on to the document library install only; the PDF branch always passes true in that
     * position.
     */
    public final boolean forceUpdate;
    
    public DocsLibInstaller(ActivityPrintDocs activity, boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }
    
    
    @Override
    public void run() {
        // Step 0 is posted before any install work begins.
        activity.runOnUiThread(new DocsLibInstallStep(this, (byte) 0));
        
        // Reset so that only an error from this run decides the outcome of the document branch
        // below.
        activity.errorMessage = null;
        
        if(activity.isPdf == true && ActivityPrintDocs.pdfRenderDisabled == false) {
            boolean result = false;
            
            try {
                activity.installModule("pack_pdflib", "lib_pdfrender|8.0.3", true, false);
                
                // Write the deps.txt
                Vector names = new Vector();
                // Whatever copyNativeLibrary adds to names is written to deps.txt as one UTF-8
                // line per entry.
                ActivityPrintDocs.copyNativeLibrary("libpdfium.so", names);
                
                FileOutputStream depsFile = new FileOutputStream(new File(App.getModuleDir("lib_pdfrender"), "deps.txt"));
                
                try {
                    for(Iterator it = names.iterator(); it.hasNext(); ) {
                        depsFile.write(((String) it.next()).getBytes(StandardCharsets.UTF_8));
                        depsFile.write('\n');
                    }
                }
                finally {
                    // Closed in finally so a failed write does not leave the file open; the error
                    // still reaches the outer catch and counts as a failed install.
                    depsFile.close();
                }
                result = true;
            }
            catch(Throwable e) {
                e.printStackTrace();
                App.logError(null, e);
            }
            
            activity.renderThread = null;
            
            if(result == false) {
                // Static, so later installs in this process go straight to the document library
                // branch.
                ActivityPrintDocs.pdfRenderDisabled = true;
                
                activity.runOnUiThread(new DocsLibInstallStep(this, (byte) 1));
                return;
            }
            
            (activity.renderThread = new androidx.media3.datasource.cache.TaskThread(activity, Boolean.FALSE)).start();
            return;
        }
        
        boolean result = false;
        
        try {
            result = activity.installModule("pack_docslib", "lib_docsrender|3.8.1", forceUpdate, true);
        }
        catch(Exception e) {
            e.printStackTrace();
            activity.errorMessage = androidx.media3.extractor.metadata.id3.a_2.appendMessage(e, new StringBuilder("Internal Error: "));
            App.logError(null, e);
        }
        
        activity.renderThread = null;
        
        // Only an exception sets errorMessage here; it outranks the result and posts step 2.
        if(activity.errorMessage != null) {
            activity.runOnUiThread(new DocsLibInstallStep(this, (byte) 2));
            return;
        }
        
        if(result == true) {
            (activity.renderThread = new androidx.media3.datasource.cache.TaskThread(activity, Boolean.FALSE)).start();
            return;
        }
        
        // A false result with no error posts step 3 instead of starting the render thread.
        activity.runOnUiThread(new DocsLibInstallStep(this, (byte) 3));
    }
    
}
