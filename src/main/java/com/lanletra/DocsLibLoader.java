/*
 * Background thread that installs the native rendering library for ActivityPrintDocs and then
 * starts the activity's render thread. When installation fails, it posts a state update to the UI
 * thread instead. If the activity wants the pdf renderer and that path has not failed before, the
 * pdf library is installed and the dependencies of libpdfium.so are written to deps.txt in its
 * library directory. Otherwise the docs library is installed, honouring the reload flag, and an
 * exception becomes the activity's errorMessage. The byte given to DocsStateRunnable selects which
 * state is shown.
 */
package com.lanletra;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class DocsLibLoader extends Thread {
    public final ActivityPrintDocs docs;
    public final boolean reload;

    public DocsLibLoader(ActivityPrintDocs docs, boolean reload) {
        this.docs = docs;
        this.reload = reload;
    }

    @Override
    public final void run() {
        // State 0 is posted first, and errorMessage is cleared so an error from a previous run
        // cannot show for this one.
        this.docs.runOnUiThread(new DocsStateRunnable(this, (byte) 0));
        this.docs.errorMessage = null;
        final Vector deps;
        FileOutputStream out;
        boolean loaded;
        if (this.docs.usePdfRenderer && !ActivityPrintDocs.pdfLibraryFailed) {
            // loaded becomes true only after both the install and the deps.txt write complete. Any
            // Throwable along the way leaves it false.
            loaded = false;
            try {
                this.docs.installLibrary("pack_pdflib", "lib_pdfrender|8.0.3", true, false);
                deps = new Vector();
                ActivityPrintDocs.collectDependencies("libpdfium.so", deps);
                // Record the libraries the pdf renderer depends on, one per line
                out = new FileOutputStream(new File(App.getLibraryDir("lib_pdfrender"), "deps.txt"));
                try {
                    for (Object dep : deps) {
                        out.write(((String) dep).getBytes(StandardCharsets.UTF_8));
                        // Byte 10 is the newline that ends each name.
                        out.write(10);
                    }
                } finally {
                    out.close();
                }
                loaded = true;
            } catch (Throwable e) {
                e.printStackTrace();
                App.logError(null, e);
            }

            // renderThread is cleared before the outcome is decided, so on failure the activity
            // holds no thread from an earlier run.
            this.docs.renderThread = null;
            if (loaded) {
                this.docs.renderThread = new androidx.media3.datasource.cache.TaskThread(this.docs, Boolean.FALSE);
                this.docs.renderThread.start();
            } else {
                // The static flag makes later loaders skip the pdf path and take the docs-library
                // branch instead.
                ActivityPrintDocs.pdfLibraryFailed = true;
                this.docs.runOnUiThread(new DocsStateRunnable(this, (byte) 1));
            }
        } else {
            loaded = false;

            try {
                // The install's return value decides success. A false result without an exception
                // leads to state 3 rather than the error state 2.
                loaded = this.docs.installLibrary("pack_docslib", "lib_docsrender|3.8.1", this.reload, true);
            } catch (Exception e) {
                e.printStackTrace();
                this.docs.errorMessage = androidx.media3.exoplayer.audio.u.l(e, new StringBuilder("Internal Error: "));
                App.logError(null, e);
            }

            this.docs.renderThread = null;
            // errorMessage is checked before loaded, so an install exception always ends in state
            // 2.
            if (this.docs.errorMessage != null) {
                this.docs.runOnUiThread(new DocsStateRunnable(this, (byte) 2));
            } else {
                if (loaded) {
                    this.docs.renderThread = new androidx.media3.datasource.cache.TaskThread(this.docs, Boolean.FALSE);
                    this.docs.renderThread.start();
                } else {
                    this.docs.runOnUiThread(new DocsStateRunnable(this, (byte) 3));
                }
            }
        }
    }
}
