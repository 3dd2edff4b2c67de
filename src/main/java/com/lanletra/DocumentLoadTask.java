/*
 * Loads the document named by the activity's URI on a worker thread and builds the activity's page
 * list. If no local file exists yet, a file URI is used in place, while http(s) and other URIs are
 * streamed into a cache file and percentage progress is posted to the UI. The file is then opened
 * with the PDF renderer or the general document renderer, and one page object is added per page.
 * AuthDialogRunnable steps carry outcomes to the UI: 0 before fetching, 1 before opening, 2 or 3
 * for a password request, 4 for success and 5 for an error.
 */
package com.lanletra;

import android.database.Cursor;
import android.provider.OpenableColumns;

import com.lanletra.core.DocsRender;
import com.lanletra.core.PdfRender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DocumentLoadTask extends Thread {
	
	public final ActivityPrintDocs activity;

	public DocumentLoadTask(ActivityPrintDocs activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.errorMessage = null;
		try {
			InputStream is = null;
			// -1 means the size is unknown, which turns off progress updates.
			int sz = -1;
			
			// An existing documentFile skips fetching entirely and goes straight to opening.
			if (activity.documentFile == null) {
				activity.runOnUiThread(new AuthDialogRunnable(this,(byte)0));
				// File URIs with a path are read in place, with no copy and no progress.
				if ("file".equals(activity.documentUri.getScheme()) && activity.documentUri.getPath() != null) {
					// load from file
					activity.documentFile = new File(activity.documentUri.getPath());
				} else {
					if ("http".equals(activity.documentUri.getScheme())||"https".equals(activity.documentUri.getScheme())) {
						// load from web
						URL url = new URL(activity.documentUri.toString());
						URLConnection urlc = url.openConnection();
						is = urlc.getInputStream();
						// getContentLength returns -1 when the server sends no length.
						sz = urlc.getContentLength();
					} else {
						// load through the content resolver
						is = activity.getContentResolver().openInputStream(activity.documentUri);
						if ("content".equals(activity.documentUri.getScheme())) {
							try {
								Cursor cursor = activity.getContentResolver().query(activity.documentUri, null, null, null, null);
								if (cursor != null) {
									try {
										// The size comes from the provider's SIZE column when one
										// is present; a failed query is only logged and costs just
										// the progress display.
										int sizeIndex = cursor.moveToFirst() ? cursor.getColumnIndex(OpenableColumns.SIZE) : -1;
										if (sizeIndex >= 0) {
											sz = (int) cursor.getLong(sizeIndex);
										}
									} finally {
										cursor.close();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								App.logToCrashlytics(null, e);
							}
						}
					}
					// If no stream was obtained, no file is created, and the IOException below
					// ends the load.
					if (is != null) {
						// copy the document into a temporary file
						activity.documentFile = new File(
								App.getCacheDirectory(),
								"lanletra_temp_"
										+ Integer.toHexString(activity.hashCode())
										+ "_"
										+ Integer.toHexString(activity.documentUri
												.hashCode())
										+ activity.fileExtension);
						try {
							OutputStream outstream = new FileOutputStream(activity.documentFile);
							try {
						byte[] buffer = new byte[8192];
						int nbread, total = 0;
						int prevProgress = 0;
						while ((nbread = is.read(buffer)) != -1) {
							outstream.write(buffer, 0, nbread);
							total += nbread;
							if (sz > 0) {
								// Widened to long before multiplying so total*100 cannot overflow
								// int; 4096 of 10000 bytes gives 40, and an update is posted only
								// when this whole percent rises.
								int progress = (int) (total * 100L / sz);
								if (progress > prevProgress) {
									prevProgress = progress;
									activity.runOnUiThread(new ProgressUpdateRunnable(
											this, progress,(byte)1));
								}
							}
						}
							} finally {
								outstream.close();
							}
						} finally {
							is.close();
						}
					}
					if (activity.documentFile == null)
						throw new IOException("Error loading document");
				}
			}
			activity.runOnUiThread(new AuthDialogRunnable(this,(byte)1));
			int result;
			// With forceDocsRender set, PDFs also go through the general renderer.
			if (activity.isPdf && !ActivityPrintDocs.forceDocsRender) {
				
				result = PdfRender.create(activity.documentFile.getAbsolutePath(), 
						activity.password);
				// 0 is success, 4 asks for a password, and any other code becomes a
				// PageLoadException.
				switch (result) {
					case 0 : {
						int vsz = PdfRender.getPageCount();
						activity.pages.clear();
						for (int i = 0; i < vsz; i++) {
							double[] sizes = new double[2];
							PdfRender.getPageSize(i, sizes);
							// With w and h at 300, a 612 by 792 point page becomes 612*300/72 =
							// 2550 by 3300 pixels.
							int w = 300; 
							int h = 300;
							// page size in points converted to pixels at 300 dpi
							activity.pages.add(new PdfPageRenderer(activity,i,(int) (sizes[0]*w/72.0),(int) (sizes[1]*h/72.0)));
						}
						break;
					}
					case 4 : {
						// password required
						activity.runOnUiThread(new AuthDialogRunnable(this,(byte)2));
						// Cleared before the early return, just as at the end of run.
						activity.loadThread = null;
						return;
					}
					default : {
						throw new androidx.media3.exoplayer.audio.PageLoadException(result);
					}
				}
			} else {
				// The DPI is set to 300 before the file is opened, and any nonzero code aborts the
				// load.
				result = DocsRender.setDPI(300);
				if (result != 0)
				    throw new androidx.media3.exoplayer.audio.PageLoadException(result);				
				result = DocsRender.openFile(activity.documentFile.getAbsolutePath(),
						0, 
						activity.password, new PrintDocsTaskCallback(this));
				// Either code means a password is needed; it is posted as step 3 rather than the
				// PDF path's step 2.
				if (result == 1024
						|| result == 8192) {
					// password required
					activity.runOnUiThread(new AuthDialogRunnable(this,(byte)3));
					activity.loadThread = null;
					return;
				} else {
					if (result != 0) {
						throw new androidx.media3.exoplayer.audio.PageLoadException(result);
					}
					int vsz = DocsRender.getPageCount();
					activity.pages.clear();
					for (int i = 0; i < vsz; i++) {
						int[] sizes = new int[2];
						// This renderer numbers pages from 1, so list index i maps to page 1+i.
						DocsRender.getPageSize(1 + i, 100, sizes);
						activity.pages.add(new PageRenderer(activity,1+i,sizes[0],sizes[1]));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure above lands here, and the URI string is logged with the exception when
			// it is known.
			activity.errorMessage = androidx.profileinstaller.d_2.n(e, new StringBuilder("Internal Error: "));
			App.logToCrashlytics(activity.documentUri != null ? activity.documentUri.toString() : null, e);
		}
		// A null errorMessage after all steps selects success step 4; otherwise step 5 shows the
		// error.
		if (activity.errorMessage == null) {
			activity.runOnUiThread(new AuthDialogRunnable(this,(byte)4));
		} else {
			activity.runOnUiThread(new AuthDialogRunnable(this,(byte)5));
		}
		activity.loadThread = null;
	}

}
