/*
 * Prepares a document for rendering on a background thread. When no temp file exists yet, it
 * copies the input URI's stream into one, posting percent progress. It then opens the file with
 * PdfRender (PDFs, unless disabled) or with DocsRender at 300 DPI, and fills activity.pictures
 * with one entry per page. Outcomes reach the UI as UiActionRunnable codes, and renderThread is
 * cleared on every exit.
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
import java.net.URL;
import java.net.URLConnection;

public final class DocumentLoader extends Thread {
	
	public final ActivityPrintDocs activity;
	
	public DocumentLoader(ActivityPrintDocs activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Cleared first, so the check at the end reflects only this run.
		activity.errorMessage = null;
		try {
			// A temp file left by an earlier run is reused and the copy is skipped.
			if (activity.tempFile == null) {
				activity.runOnUiThread(new UiActionRunnable(this, (byte) 0));
				InputStream in = null;
				int expectedSize = -1;
				
				// A local file is used in place; in stays null, so no copy is made.
				if ("file".equals(activity.inputUri.getScheme()) && activity.inputUri.getPath() != null) {
					activity.tempFile = new File(activity.inputUri.getPath());
				} else if ("http".equals(activity.inputUri.getScheme()) || "https".equals(activity.inputUri.getScheme())) {
					// URL
					URLConnection connection = (new URL(activity.inputUri.toString())).openConnection();
					in = connection.getInputStream();
					// This is -1 when the server gives no length, which turns progress reporting
					// off below.
					expectedSize = connection.getContentLength();
				} else {
					in = activity.getContentResolver().openInputStream(activity.inputUri);
					// If it's a content Uri let's see if we can read the file size from the metadata.
					if ("content".equals(activity.inputUri.getScheme())) {
						try {
							Cursor cursor = activity.getContentResolver().query(activity.inputUri, null, null, null, null);
							if (cursor != null) {
								try {
									if (cursor.moveToFirst()) {
										// Get the column index for the size of the file.
										int columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
										// If the column with the size exists store it.
										if (columnIndex >= 0) {
											// A zero or negative value after the int cast also
											// leaves progress off.
											expectedSize = (int) cursor.getLong(columnIndex);
										}
									}
								} finally {
									// Make sure to close the cursor otherwise we create a memory leak.
									cursor.close();
								}
							}
						} catch (Exception e) {
							// A failed size query is only reported; the copy still proceeds
							// without a size.
							e.printStackTrace();
							App.reportError(null, e);
						}
					}
				}
				if (in != null) {
					// Both hash codes are in the name, so the same activity and URI always map to,
					// and overwrite, the same file.
					activity.tempFile = new File(App.getTempDir(), "lanletra_temp_" + Integer.toHexString(activity.hashCode()) + "_" + Integer.toHexString(activity.inputUri.hashCode()) + activity.fileExtension);
					try {
						FileOutputStream out = new FileOutputStream(activity.tempFile);
						try {
							byte[] buffer = new byte[8192];
							int totalReadBytes = 0;
							int prevProgress = 0;
							int n;
							while ((n = in.read(buffer)) != -1) {
								out.write(buffer, 0, n);
								totalReadBytes += n;
								if (expectedSize > 0) {
									// Long math avoids int overflow once more than about 21 MB is
									// read. Example: 5,000,000 of 10,000,000 bytes gives
									// 500,000,000 / 10,000,000 = 50.
									int progress = (int) (totalReadBytes*100L/expectedSize);
									// Posts only when the percentage rises, so at most one UI
									// update per step.
									if (progress > prevProgress) {
										activity.runOnUiThread(new ProgressUpdater(this, progress, (byte) 1));
										prevProgress = progress;
									}
								}
							}
						} finally {
							out.close();
						}
					} finally {
						// The input is closed even if creating the output file throws.
						in.close();
					}
				}
				
				// Reached when no stream could be opened and no file path applied.
				if (activity.tempFile == null) {
					throw new IOException("Error loading document");
				}
			}
			
			activity.runOnUiThread(new UiActionRunnable(this, (byte) 1));
			
			boolean usePdfLib = activity.isPdf && !ActivityPrintDocs.pdfRenderDisabled;
			if (usePdfLib) {
				int result = PdfRender.create(activity.tempFile.getAbsolutePath(), activity.documentName);
				// Result 4 posts code 2 and returns early, skipping the posts at the end, so
				// renderThread is cleared here.
				if (result == 4) {
					activity.runOnUiThread(new UiActionRunnable(this, (byte) 2));
					activity.renderThread = null;
					return;
				} else if (result != 0) {
					// Any other nonzero result is thrown so the catch below records and reports
					// it.
					throw new androidx.media3.exoplayer.audio.p_2(result);
				} else {
					int pages = PdfRender.getPageCount();
					activity.pictures.clear();
					for (int i = 0; i<pages; ++i) {
						double[] size = new double[2];
						PdfRender.getPageSize(i, size);
						// PDF sizes in points (1/72 inch) are scaled to 300 DPI. Example: 612 x
						// 792 becomes 2550 x 3300 pixels.
						activity.pictures.add(new PictureSource(activity, i, (int)(300*size[0]/72), (int)(300*size[1]/72)));
					}
				}
			} else {
				int result = DocsRender.setDPI(300);
				if (result != 0) {
					throw new androidx.media3.exoplayer.audio.p_2(result);
				}
				
				result = DocsRender.openFile(activity.tempFile.getAbsolutePath(), 0, activity.documentName, new ReadingProgressCallback(this));
				// Either of these codes posts code 3 and returns early, as with result 4 above.
				if (result == 1024 || result == 8192) {
					activity.runOnUiThread(new UiActionRunnable(this, (byte) 3));
					activity.renderThread = null;
					return;
				} else if (result != 0) {
					throw new androidx.media3.exoplayer.audio.p_2(result);
				} else {
					int pages = DocsRender.getPageCount();
					activity.pictures.clear();
					for (int i = 0; i<pages; ++i) {
						int[] size = new int[2];
						// DocsRender pages are numbered from 1, hence i+1.
						DocsRender.getPageSize(i+1, 100, size);
						activity.pictures.add(new PageRenderer(activity, i+1, size[0], size[1]));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A non-null message routes the run to code 5 below instead of code 4.
			activity.errorMessage = androidx.media3.extractor.metadata.id3.a_2.appendMessage(e, new StringBuilder("Internal Error: "));
			String source;
			if (activity.inputUri != null) {
				source = activity.inputUri.toString();
			} else {
				source = null;
			}
			App.reportError(source, e);
		}
		
		if (activity.errorMessage == null) {
			activity.runOnUiThread(new UiActionRunnable(this, (byte) 4));
		} else {
			activity.runOnUiThread(new UiActionRunnable(this, (byte) 5));
		}
		
		activity.renderThread = null;
	}
}
