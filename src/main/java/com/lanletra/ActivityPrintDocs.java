/*
 * Prints a shared document through one of two native renderers: PdfRender for PDF input, and
 * DocsRender for other formats or when PDF rendering is disabled. onCreate resolves the input URI
 * from the intent, derives a file extension from its MIME type or display name, and may ask for
 * storage permission. refreshUi then starts a TaskThread when this activity does not yet own the
 * matching renderer. The static pdf_loader and docs_loader fields record which activity holds each
 * native session, so a new activity tears down the previous holder's session, and onDestroy
 * releases only what this activity holds. Pages kept in pictures feed the preview and the
 * roll-paper sizing.
 */
package com.lanletra;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.lanletra.core.DocsRender;
import com.lanletra.core.PdfRender;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;

public class ActivityPrintDocs extends ActivityPrint {

	/**
	 * Four labels set in onCreate and indexed by scalingIndex: actual size, scale to fit, shrink
	 * to fit and custom.
	 */
	public String[] scalingLabels;

	/**
	 * Page objects, read as PageRenderer in refreshUi and as Picture in getPreviewPages; element 0
	 * sets the roll-paper length.
	 */
	public final Vector pictures = new Vector();

	@SuppressWarnings("unused")
	public Thread renderThread;

	/**
	 * Set once the native library has been loaded in this process, so later activities skip
	 * System.load and font setup.
	 */
	public static volatile boolean pdf_loaded;

	public static volatile boolean docs_loaded;

	/**
	 * Activity that currently holds the PdfRender session, compared by identity in refreshUi and
	 * onDestroy.
	 */
	public static volatile ActivityPrintDocs pdf_loader;

	public static volatile ActivityPrintDocs docs_loader;

	/**
	 * When true, PDFs also go through the DocsRender path.
	 */
	public static volatile boolean pdfRenderDisabled;

	public Uri inputUri;

	public String fileExtension;

	public String documentName;

	public File tempFile;

	public boolean isPdf;

	/**
	 * Index into scalingLabels, restored from prefs and 1 by default; any value above 0 makes roll
	 * sizing subtract the side margins.
	 */
	public int scalingIndex = 1;

	/**
	 * Percentage restored from prefs under the #scaling_custom key.
	 */
	public int customScale = 100;

	public boolean isApi28Plus;

	@Override
	public final ArrayList buildSettingRows() {
		// The scaling row is inserted ahead of the parent's rows and shows the current label.
		ArrayList list = super.buildSettingRows();
		list.add(0, new ScalingDialogAction(this, getString(R.string.menu_page_scaling), scalingLabels[scalingIndex],
				(byte) 0));
		return list;
	}

	/**
	 * Closes the open document and then deletes the viewer; a nonzero code from either call stops
	 * there and is reported, but docs_loader is cleared in every case so the next refreshUi builds
	 * a fresh viewer.
	 */
	public static void close_docs() {
		try {
			int ec = DocsRender.closeFile();
			if (ec != 0)
				throw new androidx.media3.exoplayer.audio.p_2(ec);
			ec = DocsRender.deleteViewer();
			if (ec != 0)
				throw new androidx.media3.exoplayer.audio.p_2(ec);
		} catch (Exception e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		docs_loader = null;
	}

	/**
	 * Returns false when the needed native library is absent or the version recorded in prefs
	 * differs, true once this activity owns a renderer session, and throws p_2 carrying any
	 * nonzero native error code.
	 */
	public final boolean initRenderer() throws androidx.media3.exoplayer.audio.p_2, IOException {
		if (!isPdf || pdfRenderDisabled) {
			if (!"3.8.1".equals(prefs.getString("lib_docsrender", "")))
				return false;
			File lib = new File(App.getLibDir("lib_docsrender"), "libdocsrenderJNI.so");
			if (!lib.exists())
				return false;
			File fdir = App.getDataDir("lib_docsrender");
			if (!fdir.exists())
				return false;
			if (!new File(fdir, "DroidSansFull.ttf").exists())
				return false;
			// DroidSansFull.ttf is always passed as the first font, followed by every file in
			// extra_fonts, or by none if that folder cannot be listed.
			if (!docs_loaded) {
				System.load(lib.getAbsolutePath());
				File[] fi = new File(fdir, "extra_fonts").listFiles();
				if (fi == null)
					fi = new File[0];
				String[] fn = new String[fi.length + 1];
				fn[0] = new File(App.getDataDir("lib_docsrender"), "DroidSansFull.ttf").getAbsolutePath();
				for (int i = 0; i < fi.length; i++) {
					fn[i + 1] = fi[i].getAbsolutePath();
				}
				int ec = DocsRender.init(fn);
				if (ec != 0)
					throw new androidx.media3.exoplayer.audio.p_2(ec);
				docs_loaded = true;
			}
			final String home_path = App.getHomeDir().getAbsolutePath();
			// The viewer heap is sized in kB from the larger of the free memory reported by
			// ActivityManager and MemTotal minus a reserve.
			int heap_avail = 0, mem_total = 0;
			ActivityManager am = (ActivityManager)App.context.getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null) {
				ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
				am.getMemoryInfo(mi);
				heap_avail = (int)(mi.availMem/1024);
			}
			File info = new File("/proc/meminfo");
			if (info.exists()) {
				try {
					String line;
					DataInputStream dis = new DataInputStream(new FileInputStream(info));
					while ((line = dis.readLine()) != null) {
						if (line.startsWith("MemTotal:"))
							break;
					}
					dis.close();
					if (line != null) {
						int i2 = line.indexOf(":");
						int i3 = line.indexOf("kB");
						if (i2 > 0 && i3 > i2)
							mem_total = Integer.parseInt(line.substring(i2+1, i3).trim());
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
				if (mem_total != -1) {
					final int reserve_memory = 65536;
					// With MemTotal 3,000,000 kB this leaves 2,934,464 kB, which replaces a
					// smaller availMem figure.
					mem_total -= reserve_memory;
					if (mem_total > heap_avail)
						heap_avail = mem_total;
				}
			}
			final int min_heap = 16384;
			if (heap_avail < min_heap)
				heap_avail = min_heap;
			// Converts kB to bytes, capped at Integer.MAX_VALUE: 2,934,464 kB shifts to
			// 3,004,891,136, which is capped to 2,147,483,647, while the 16384 kB floor gives
			// 16,777,216 bytes.
			heap_avail = (int)Math.min((long)heap_avail << 10, Integer.MAX_VALUE);
			int ec = DocsRender.createViewer(home_path, heap_avail);
			if (ec != 0)
				throw new androidx.media3.exoplayer.audio.p_2(ec);
			// Ownership makes refreshUi keep this session and lets onDestroy close it.
			docs_loader = this;
			return true;
		}
		if (!"8.0.3".equals(prefs.getString("lib_pdfrender", "")))
			return false;
		if (!pdf_loaded) {
			File fdir = App.getLibDir("lib_pdfrender");
			File lib = new File(fdir, "libpdfrenderJNI.so");
			if (!lib.exists())
				return false;
			lib = new File(fdir, "deps.txt");
			if (!lib.exists())
				return false;
			// The copied dependencies must still match their system originals
			Vector libs = new Vector();
			// Each line of deps.txt is a source path, and its copy must have the same length and
			// modification time; one mismatch or missing file declines the whole load.
			DataInputStream dis = new DataInputStream(new FileInputStream(lib));
			String src;
			while ((src = dis.readLine()) != null) {
				File srcf = new File(src), dstf = new File(fdir, srcf.getName());
				if (!dstf.exists() || !srcf.exists() || dstf.length()!=srcf.length() ||
						dstf.lastModified()!=srcf.lastModified()) {
					libs = null;
					break;
				}
				libs.add(dstf.getAbsolutePath());
			}
			dis.close();
			if (libs == null)
				return false;
			// The listed copies load in file order, so they are already in the process when the
			// JNI library loads last.
			for (String path : (Vector<String>)libs) {
				System.load(path);
			}
			System.load(new File(fdir, "libpdfrenderJNI.so").getAbsolutePath());
			pdf_loaded = true;
		}
		int ec = PdfRender.create(null, null);
		if (ec != 0)
			throw new androidx.media3.exoplayer.audio.p_2(ec);
		pdf_loader = this;
		return true;
	}

	// Copies a system library into the pdfrender library folder, followed by the libraries it depends on.
	public static void copyNativeLibrary(String libname, Vector processed_list) throws IOException {
		Vector depends_list = new Vector();
		// Searches /system, the ART apex and /vendor in that order; the first folder holding the
		// library wins, and a library found in none is skipped without copying.
		String arch = App.getCpuAbi();
		File libsrc = null;
		String iarch = "lib";
		// An ABI name containing "64" selects the lib64 folder.
		if (arch.contains("64"))
			iarch = "lib64";
		arch = iarch+"/"+libname;
		for (String dir : new String[]{"/system/", "/apex/com.android.art/", "/vendor/" }) {
			libsrc = new File(dir+arch);
			if (libsrc.exists())
				break;
			libsrc = null;
		}
		if (libsrc == null)
			return;
		// A path already in processed_list is either finished or still being copied higher in the
		// recursion, which stops cycles between libraries.
		if (processed_list.contains(libsrc.getAbsolutePath()))
			return;
		File libdst = new File(App.getLibDir("lib_pdfrender"), libname);
		FileInputStream fis = new FileInputStream(libsrc);
		FileOutputStream fos = new FileOutputStream(libdst);
		int bytes, state = 0, dp = 0;
		byte[] buf = new byte[32768], dep = new byte[64];
		while ((bytes = fis.read(buf)) >= 0) {
			// Scan the binary for names like "lib*.so" or "ld-*.so" to find its dependencies
			for (int i=0; i<bytes; i++) {
				byte b = buf[i];
				// States 0 to 2 match "l", then "i" or "d", then "b" or "-"; state 3 takes any
				// bytes until a dot, and states 4 and 5 need "s" and "o". The bytes "libfoo.so"
				// reach state 6 with dp 9, and a mismatch drops the partial name.
				switch (state) {
				case 0:
					if (b == 'l') {
						dep[dp++] = b;
						state = 1;
					} else
						dp = state = 0;
					break;
				case 1:
					if (b == 'i' || b == 'd') {
						dep[dp++] = b;
						state = 2;
					} else
						dp = state = 0;
					break;
				case 2:
					if (b == 'b' || b == '-') {
						dep[dp++] = b;
						state = 3;
					} else
						dp = state = 0;
					break;
				case 3:
					// The 61-byte cap leaves room for the closing "so" inside the 64-byte dep
					// buffer.
					if (dp < 61) {
						dep[dp++] = b;
						if (b == '.')
							state = 4;
					} else
						dp = state = 0;
					break;
				case 4:
					if (b == 's') {
						dep[dp++] = b;
						state = 5;
					} else
						dp = state = 0;
					break;
				case 5:
					if (b == 'o') {
						dep[dp++] = b;
						state = 6;
					} else
						dp = state = 0;
					break;
				default:
					break;
				}
				if (state == 6) {
					String dependent = new String(dep, 0, dp, StandardCharsets.UTF_8);
					// Common system libraries and the library itself are not followed.
					if (!"libdl.so".equals(dependent) && !"libc.so".equals(dependent) &&
							!"libm.so".equals(dependent) && !"libz.so".equals(dependent) &&
							!"liblog.so".equals(dependent) && !"libstdc++.so".equals(dependent) &&
							!"libicuuc.so".equals(dependent) && !"libicui18n.so".equals(dependent) &&
							!libname.equals(dependent)) {
						depends_list.add(dependent);
					}
					dp = state = 0;
				}
			}
			// The copy is byte for byte; the scan only reads the buffer.
			fos.write(buf, 0, bytes);
		}
		fos.close();
		fis.close();
		// Matching the source's time lets initRenderer's length and time check accept this copy.
		libdst.setLastModified(libsrc.lastModified());
		processed_list.add(libsrc.getAbsolutePath());
		for (String dll : (Vector<String>) depends_list) {
			copyNativeLibrary(dll, processed_list);
		}
		// Moving the entry to the end lists each library after all the libraries it pulled in.
		processed_list.remove(libsrc.getAbsolutePath());
		processed_list.add(libsrc.getAbsolutePath());
	}

	@Override
	public final String getModeSummary() {
		return scalingLabels[scalingIndex] + " | " +
				orientationLabels[orientationIndex] + " | " + marginLabels[marginIndex];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isApi28Plus is set once here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			isApi28Plus = true;
		Resources r = getResources();
		scalingLabels = new String[] { r.getString(R.string.menu_page_scaling_actual_size),
				r.getString(R.string.menu_page_scaling_scale_to_fit),
				r.getString(R.string.menu_page_scaling_shrink_to_fit),
				r.getString(R.string.menu_page_scaling_custom_scaling)
		};
		// Saved choices are keyed by the activity's prefix.
		scalingIndex = prefs.getInt(getPrefix().concat("#scaling"), scalingIndex);
		customScale = prefs.getInt(getPrefix().concat("#scaling_custom"), customScale);
		Intent in = getIntent();
		// ACTION_SEND delivers the file in EXTRA_STREAM; other intents give it as the first
		// ClipData item or else as the intent data.
		if (Intent.ACTION_SEND.equals(in.getAction())) {
			Bundle extras = in.getExtras();
			if (extras != null) {
				inputUri = (Uri)extras.get(Intent.EXTRA_STREAM);
			}
		} else {
			if (in.getClipData() != null) {
				ClipData cd = in.getClipData();
				inputUri = cd.getItemAt(0).getUri();
			} else
				inputUri = in.getData();
		}
		if (inputUri != null) {
			try {
				ContentResolver cr = getContentResolver();
				String mime = cr.getType(inputUri);
				// Fall back to the MIME type given with the intent.
				if (mime == null)
					mime = getIntent().getType();
				// Known document MIME types map to an extension; any other type leaves
				// fileExtension null for the name-based fallback.
				if (mime != null) {
					if ("text/plain".equalsIgnoreCase(mime)) fileExtension = ".txt";
					if ("application/pdf".equalsIgnoreCase(mime)) fileExtension = ".pdf";
					if ("application/msword".equalsIgnoreCase(mime)) fileExtension = ".doc";
					if ("application/vnd.ms-word.document.macroenabled.12".equalsIgnoreCase(mime)) fileExtension = ".docm";
					if ("application/vnd.openxmlformats-officedocument.wordprocessingml.document".equalsIgnoreCase(mime)) fileExtension = ".docx";
					if ("application/vnd.ms-excel".equalsIgnoreCase(mime)) fileExtension = ".xls";
					if ("application/vnd.ms-excel.sheet.macroenabled.12".equalsIgnoreCase(mime)) fileExtension = ".xlsm";
					if ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equalsIgnoreCase(mime)) fileExtension = ".xlsx";
					if ("application/vnd.ms-powerpoint".equalsIgnoreCase(mime)) fileExtension = ".ppt";
					if ("application/vnd.ms-powerpoint.presentation.macroenabled.12".equalsIgnoreCase(mime)) fileExtension = ".pptm";
					if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equalsIgnoreCase(mime)) fileExtension = ".pptx";
					if ("application/haansofthwp".equalsIgnoreCase(mime)) fileExtension = ".hwp";
				}
			} catch (Exception e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
			if (fileExtension == null) {
				try {
					String name = null;
					// For content URIs the provider's _display_name column supplies the name;
					// otherwise, or if that lookup fails, the last path segment is used.
					if ("content".equals(inputUri.getScheme())) {
						try {
							ContentResolver cr = getContentResolver();
							Cursor cursor = cr.query(inputUri, null, null, null, null);
							if (cursor != null && cursor.moveToFirst()) {
								try {
									int id = cursor.getColumnIndex("_display_name");
									if (id >= 0)
										name = cursor.getString(id);
								} finally {
									cursor.close();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							App.reportError(null, e);
						}
					}
					if (name == null)
						name = inputUri.getLastPathSegment();
					if (name != null) {
						// The extension runs from the last dot and is lowercased with the dot
						// kept, so report.Final.PDF gives .pdf.
						int id = name.lastIndexOf(".");
						if (id >= 0)
							fileExtension = name.substring(id).toLowerCase();
					}
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
			}
			// An empty extension marks an unknown type; only .pdf selects the PDF path.
			if (fileExtension==null)
				fileExtension = "";
			if (".pdf".equals(fileExtension))
				isPdf = true;
			// Request read permission when a file URI cannot be read directly.
			try {
				if ("file".equals(inputUri.getScheme()) && inputUri.getPath() != null &&
						!(new File(inputUri.getPath())).canRead()) {
					// Only below Android R is the permission asked for; ready stays false until
					// the result for request 45 arrives.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
							checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
									PackageManager.PERMISSION_GRANTED) {
						ready = false;
						String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
						requestPermissions(perms, 45);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
		} else {
			// Without an input URI there is nothing to print, so the activity ends as cancelled.
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public final void refreshUi() {
		// A renderer is set up when the activity is ready or already has a temp file; the owner
		// check keeps a session that is already loaded.
		if (ready || tempFile != null) {
			if (isPdf && !pdfRenderDisabled) {
				if (pdf_loader != this) {
					ready = false;
					// Only one activity holds each native session, so another holder's session is
					// destroyed before a TaskThread starts for this one.
					if (pdf_loader != null) {
						try {
							PdfRender.destroy();
						} catch (Exception e) {
							e.printStackTrace();
							App.reportError(null, e);
						}
						pdf_loader = null;
					}
					renderThread = new androidx.media3.datasource.cache.TaskThread(this, true);
					renderThread.start();
				}
			} else if (docs_loader != this) {
				ready = false;
				if (docs_loader != null)
					close_docs();
				renderThread = new androidx.media3.datasource.cache.TaskThread(this, true);
				renderThread.start();
			}
		}
		// On roll paper, derive the page length from the first page's aspect ratio.
		if (ready && paperSize.roll) {
			if (pictures.size() > 0) {
				PageRenderer pr = (PageRenderer)pictures.elementAt(0);
				int width = pr.pageWidth, height = pr.pageHeight;
				// With widthUnits 800, side margins summing to 40, top plus bottom 40 and a
				// 600x800 page, heightUnits becomes 40 + 760*800/600 = 1053 in integer math. The
				// longer side is always divided by the shorter, so landscape pages lengthen the
				// roll too.
				if (scalingIndex > 0) {
					int margin = paperSize.marginLeft + paperSize.marginRight;
					if (width > height)
						paperSize.heightUnits = paperSize.marginTop + paperSize.marginBottom + (paperSize.widthUnits - margin) * width / height;
					else
						paperSize.heightUnits = paperSize.marginTop + paperSize.marginBottom + (paperSize.widthUnits - margin) * height / width;
				} else {
					// Actual size uses the full width, with no margins.
					if (width > height)
						paperSize.heightUnits = paperSize.widthUnits * width / height;
					else
						paperSize.heightUnits = paperSize.widthUnits * height / width;
				}
			}
		}
		super.refreshUi();
	}

	@Override
	public final Vector getPreviewPages() {
		// Wraps every stored page in a PageItem and keeps page order.
		Vector result = new Vector();
		if (isPdf && !pdfRenderDisabled) {
			for (int i=0; i<pictures.size(); i++)
				result.add(new PageItem((Picture)pictures.get(i)));
		} else
			for (int i=0; i<pictures.size(); i++)
				result.add(new PageItem((Picture)pictures.get(i)));
		return result;
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
                                              String[] permissions,
                                              int[] grantResults) {
		switch (requestCode) {
		case 45:
			// A grant lets refreshUi start rendering; a denial or an empty result ends the
			// activity as cancelled.
			if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
				ready = true;
				refreshUi();
			} else {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
			break;
		}
	}

	@Override
	public final void onDestroy() {
		// Only sessions this activity owns are released, so closing an older activity cannot tear
		// down a newer one's renderer.
		if (pdf_loader == this) {
			try {
				PdfRender.destroy();
			} catch (Exception e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
			pdf_loader = null;
		}
		if (docs_loader == this)
			close_docs();
		// Only cached files whose name has the lanletra_temp_ prefix are deleted.
		if (tempFile != null && tempFile.getName().startsWith("lanletra_temp_"))
			tempFile.delete();
		super.onDestroy();
	}
}
