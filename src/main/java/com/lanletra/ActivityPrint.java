/*
 * Abstract print screen that holds the print settings, turns the pages supplied by a subclass into
 * printable sheets, previews them and hands the sheets to a print job. onCreate builds the label
 * arrays and loads saved settings, then refreshUi drives everything else: it reloads settings when
 * the selected printer changes, updates the summary rows, and either starts a loader thread that
 * refills sourcePages (which ends in pagesLoaded) or lays out sheetPages from the selected pages.
 * Preview thumbnails are drawn off the UI thread: queueThumbnail queues views and starts a worker,
 * and renderPage draws one view's page into a bitmap kept in pageCache, with pendingViews,
 * pageCache and renderThread shared under the activity's own lock. startPrintTask, reached
 * directly or after the purchase check, sends each sheet's Picture to a PrintTask whose progress
 * comes back through progressListener.
 */
package com.lanletra;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.core.OutputColor;
import com.lanletra.core.OutputDuplex;
import com.lanletra.core.OutputMode;
import com.lanletra.core.PaperSize;
import com.lanletra.core.PaperSource;
import com.lanletra.core.PaperType;
import com.lanletra.core.PrintTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Subclasses supply the size-row summary and may override loadPendingPhotos; their simple class
 * names must begin with ActivityPrint, because buildPrintBundle cuts that prefix off.
 */
public abstract class ActivityPrint extends ActivityBase{
	/**
	 * Row-major 4x5 colour matrix: each of the red, green and blue outputs is
	 * 0.299R+0.587G+0.114B, and alpha passes through unchanged. The weights sum to 1, so white
	 * stays white, and pure red (255,0,0) becomes grey 76 in every channel.
	 */
	public static final float []grayscaleMatrix={
		0.299f,0.587f,0.114f,0,0,
		0.299f,0.587f,0.114f,0,0,
		0.299f,0.587f,0.114f,0,0,
		0,0,0,1,0
	};
	/**
	 * Pages as loaded from the content, one per source page, in order; the indices in
	 * selectedPageIndices and parsePageRange refer to this list.
	 */
	public final Vector<PageItem> sourcePages=new Vector<PageItem>();
	/**
	 * Pages as they will be printed, built from sourcePages by refreshUi's relayout step;
	 * startPrintTask sends exactly this list.
	 */
	public final Vector<PageItem> sheetPages=new Vector<PageItem>();
	/**
	 * The copy count shown in the summary; it and collate are passed unchanged to PrintTask.
	 */
	public int copies=1;
	public boolean collate=true;
	/**
	 * Which pages to use, 0 to 4: all, odd, even, selected, range. The same index selects
	 * pageModeLabels, the radio buttons in showPagesDialog and the print_pages name in
	 * buildPrintBundle.
	 */
	public int pageMode=0;
	/**
	 * The user's range text, e.g. "1-3,5"; it is read only when pageMode is 4.
	 */
	public String pageRange="";
	public boolean reversePrint=false;
	/**
	 * Zero-based sourcePages indices picked in "selected" mode; refreshUi also uses them to dim
	 * the unpicked thumbnails.
	 */
	public final HashSet<Integer> selectedPageIndices=new HashSet<Integer>();
	/**
	 * Layout index 0 to 8: 0 one page per sheet, 1-4 two, four, six or nine pages per sheet, 5-7 a
	 * poster of 2x2, 3x3 or 4x4 tiles, 8 a booklet.
	 */
	public int multipageMode=0;
	/**
	 * Index into bookletBindingLabels, 0 left and 1 right; onCreate sets 1 on right-to-left
	 * layouts.
	 */
	public int bindingIndex=0;
	public boolean multipleRightLeft=false;
	public boolean multipleBottomTop=false;
	public boolean borderLines=false;
	public boolean posterCutMarks=false;
	public boolean bookletSets=false;
	/**
	 * Sheets per booklet set, used only when bookletSets is on; each set then takes sheetsPerSet*4
	 * pages, and 0 puts all pages in one set.
	 */
	public int sheetsPerSet=0;
	/**
	 * Duplex index 0 to 5: one side, automatic long edge, automatic short edge, manual front pass,
	 * manual back pass, manual back pass reversed. Modes 1 and 2 need a matching printer option,
	 * and applyDuplexDefaults falls back when the printer has none.
	 */
	public byte duplexMode=0;
	/**
	 * Indices into orientationLabels, marginLabels and positionLabels; onCreate replaces the
	 * defaults with values saved under getPrefix().
	 */
	public int orientationIndex=0;
	public int marginIndex=1;
	public int positionIndex=0;
	public String []pageModeLabels,multipageLabels,bookletBindingLabels,duplexLabels;
	public String []orientationLabels,marginLabels,positionLabels;
	/**
	 * printer.toString() as it was when settings were last loaded; refreshUi reloads the settings
	 * whenever the current printer's string differs.
	 */
	public String lastPrinterKey;
	/**
	 * Current choices, either entries from the printer's option lists or fallbacks with an empty
	 * id made by loadSettingsFromPrefs; an empty id hides the type, tray and colour rows.
	 */
	public PaperSize paperSize;
	public PaperType paperType;
	public PaperSource paperTray;
	public OutputMode outputMode;
	public OutputColor colorMode;
	/**
	 * The printer's off, long-edge (DuplexNoTumble) and short-edge (DuplexTumble) duplex options
	 * found by loadSettingsFromPrefs; duplexSetting is the one actually sent, picked by
	 * applyDuplexDefaults.
	 */
	public OutputDuplex offSetting,duplexSetting,duplexNoTumble,duplexTumble;
	public AlertDialog currentDialog;
	/**
	 * Progress callback handed to every PrintTask this screen starts.
	 */
	public final PrintHandler progressListener=new PrintHandler(this);
	public PrintTask printJob;
	public AlertDialog printDialog;
	/**
	 * Parameters of the last job started, built by buildPrintBundle when startPrintTask runs.
	 */
	public Bundle printSettings;
	public int pendingTrayIndex,pendingModeIndex,pendingColorIndex;
	public int pendingPaperIndex,pendingTypeIndex;
	/**
	 * When set, the next relayout does not switch to the sheet tab; refreshUi clears it after
	 * every non-rebuild pass, so it lasts for one refresh.
	 */
	public boolean suppressSheetMode;
	/**
	 * True while the preview shows sheetPages rather than sourcePages; updateViewModeTabs styles
	 * the tabs and picks the adapter from it.
	 */
	public boolean sheetViewActive;
	public int pendingMarginIndex;
	public int pendingOrientationIndex;
	public int pendingPositionIndex;
	// Subclasses that load their content first clear these while it loads.
	public boolean needsLoading=true,ready=true;
	/**
	 * Work requests for refreshUi: rebuild reloads all pages, relayout recomputes sheetPages from
	 * the loaded pages, and validation checks the printer's constraints. Each is cleared when it
	 * is done.
	 */
	public boolean needsRebuild,needsRelayout,needsValidation;
	/**
	 * Views waiting for a thumbnail; queueThumbnail adds each view at most once and empties the
	 * list to stop rendering.
	 */
	public final ArrayList<PreviewView> pendingViews=new ArrayList<PreviewView>();
	/**
	 * One-element flag raised whenever the queue changes, held in an array so the same mutable
	 * slot can be shared with other objects.
	 */
	public final boolean []dirtyFlags=new boolean[1];
	/**
	 * Pairs of preview view and rendered bitmap, guarded by synchronized(this); renderPage keeps
	 * at most one entry per view, and resetPreview and queueThumbnail(null) recycle the bitmaps.
	 */
	public final ArrayList<PageHolder> pageCache=new ArrayList<PageHolder>();
	/**
	 * The view renderPage is drawing right now, so queueThumbnail(null) can invalidate that render
	 * by clearing its cachedBitmap.
	 */
	public PreviewView pendingPageView;
	/**
	 * The thumbnail worker; null means rendering has been stopped, and renderPage then throws its
	 * finished bitmap away instead of caching it.
	 */
	public Thread renderThread;
	public StreamCopier renderer;
	public volatile static Picture previewPicture;
	public PreviewAdapter pageAdapter,sheetAdapter;
	/**
	 * Tab styling captured in onCreate from the two view-mode tabs as first laid out;
	 * updateViewModeTabs swaps them between the tabs.
	 */
	public ColorStateList activeTextColor,inactiveTextColor;
	public Typeface activeTypeface,inactiveTypeface;
	/**
	 * Fills the inherited adUnits map with one unit id per ad-format key before the activity is
	 * created.
	 */
	public ActivityPrint(){
		adUnits.put("admob_banner","ADMOB_BANNER_UNIT_ID");
		adUnits.put("admob_leaderboard","ADMOB_LEADERBOARD_UNIT_ID");
		adUnits.put("admob_mrec","ADMOB_MREC_UNIT_ID");
		adUnits.put("admob_native","ADMOB_NATIVE_UNIT_ID");
		adUnits.put("admob_native_banner","ADMOB_NATIVE_BANNER_UNIT_ID");
		adUnits.put("admob_interstitial","ADMOB_INTERSTITIAL_UNIT_ID");
		adUnits.put("applovin_banner","APPLOVIN_BANNER_UNIT_ID");
		adUnits.put("applovin_leaderboard","APPLOVIN_LEADERBOARD_UNIT_ID");
		adUnits.put("applovin_mrec","APPLOVIN_MREC_UNIT_ID");
		adUnits.put("applovin_native","APPLOVIN_NATIVE_UNIT_ID");
		adUnits.put("applovin_native_banner","APPLOVIN_NATIVE_BANNER_UNIT_ID");
		adUnits.put("applovin_interstitial","APPLOVIN_INTERSTITIAL_UNIT_ID");
		adUnits.put("appbrain_banner","APPBRAIN_BANNER_UNIT_ID");
		adUnits.put("appbrain_interstitial","APPBRAIN_INTERSTITIAL_UNIT_ID");
	}
	public abstract Vector<PageItem> getPreviewPages();
	// Shows a dialog for the first incompatible pair of printer settings and returns false; true if none conflict.
	public final boolean checkIncompatibleSettings(){
		// Without a printer or a constraint list there is nothing to compare against, so every
		// combination is accepted.
		if(ActivityCore.printer==null||ActivityCore.printer.constraint_list==null){
			return true;
		}
		// Settings 0 to 5 are paper size, paper type, tray, output mode, colour and duplex, in the
		// numbering that describeSetting also uses. Each pass treats one of them as "this" setting
		// and pairs it with the others.
		for(int thisid=0;thisid<6;thisid++){
			try{
				// Bare form of this setting, meaning "set to something other than the default"; it
				// becomes null when the current value is the printer default, so bare constraints
				// then cannot match.
				String thatvalue=""+thisid;
				Vector<String> items=new Vector<String>();
				// Index of this setting's current value in its printer list; a value not in the
				// list leaves it equal to the list size.
				int defaultselected=-1;
				if(thisid==0){
					if(ActivityCore.printer.paper_default.equals(paperSize.name)){
						thatvalue=null;
					}
					// The loop stops on the matching entry, so defaultselected ends as the index
					// of the current paper size.
					for(defaultselected=0;defaultselected<ActivityCore.printer.paper_list.size();defaultselected++){
						PaperSize p=ActivityCore.printer.paper_list.get(defaultselected);
						if(!paperSize.name.equals(p.name)){
							continue;
						}
						break;
					}
					// Empty marker at this setting's own position: items holds settings in id
					// order, so everything before the marker has a lower id and everything after
					// it a higher id.
					items.add("");
				}
				else{
					// For each other setting that the printer lists, items receives the bare id
					// when its value is non-default, then always "id=index".
					if(ActivityCore.printer.paper_list!=null){
						if(!paperSize.name.equals(ActivityCore.printer.paper_default)){
							// Bare entry, always followed directly by the same setting's "0=index"
							// entry; the match handling below relies on that order.
							items.add("0");
						}
						int other;
						for(other=0;other<ActivityCore.printer.paper_list.size();other++){
							PaperSize p=ActivityCore.printer.paper_list.get(other);
							if(!paperSize.name.equals(p.name)){
								continue;
							}
							break;
						}
						items.add("0="+other);
					}
				}
				if(thisid==1){
					if(ActivityCore.printer.paperType_default.equals(paperType.id)){
						thatvalue=null;
					}
					for(defaultselected=0;defaultselected<ActivityCore.printer.paperType_list.size();defaultselected++){
						PaperType p=ActivityCore.printer.paperType_list.get(defaultselected);
						if(!paperType.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("");
				}
				else if(ActivityCore.printer.paperType_list!=null){
					if(!paperType.id.equals(ActivityCore.printer.paperType_default)){
						items.add("1");
					}
					int other;
					for(other=0;other<ActivityCore.printer.paperType_list.size();other++){
						PaperType p=ActivityCore.printer.paperType_list.get(other);
						if(!paperType.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("1="+other);
				}
				if(thisid==2){
					if(ActivityCore.printer.paperSource_default.equals(paperTray.id)){
						thatvalue=null;
					}
					for(defaultselected=0;defaultselected<ActivityCore.printer.paperSource_list.size();defaultselected++){
						PaperSource p=ActivityCore.printer.paperSource_list.get(defaultselected);
						if(!paperTray.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("");
				}
				else if(ActivityCore.printer.paperSource_list!=null){
					if(!paperTray.id.equals(ActivityCore.printer.paperSource_default)){
						items.add("2");
					}
					int other;
					for(other=0;other<ActivityCore.printer.paperSource_list.size();other++){
						PaperSource p=ActivityCore.printer.paperSource_list.get(other);
						if(!paperTray.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("2="+other);
				}
				if(thisid==3){
					if(ActivityCore.printer.outputMode_default.equals(outputMode.id)){
						thatvalue=null;
					}
					for(defaultselected=0;defaultselected<ActivityCore.printer.outputMode_list.size();defaultselected++){
						OutputMode p=ActivityCore.printer.outputMode_list.get(defaultselected);
						if(!outputMode.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("");
				}
				else if(ActivityCore.printer.outputMode_list!=null){
					if(!outputMode.id.equals(ActivityCore.printer.outputMode_default)){
						items.add("3");
					}
					int other;
					for(other=0;other<ActivityCore.printer.outputMode_list.size();other++){
						OutputMode p=ActivityCore.printer.outputMode_list.get(other);
						if(!outputMode.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("3="+other);
				}
				if(thisid==4){
					if(ActivityCore.printer.outputColor_default.equals(colorMode.id)){
						thatvalue=null;
					}
					for(defaultselected=0;defaultselected<ActivityCore.printer.outputColor_list.size();defaultselected++){
						OutputColor p=ActivityCore.printer.outputColor_list.get(defaultselected);
						if(!colorMode.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("");
				}
				else if(ActivityCore.printer.outputColor_list!=null){
					if(!colorMode.id.equals(ActivityCore.printer.outputColor_default)){
						items.add("4");
					}
					int other;
					for(other=0;other<ActivityCore.printer.outputColor_list.size();other++){
						OutputColor p=ActivityCore.printer.outputColor_list.get(other);
						if(!colorMode.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("4="+other);
				}
				if(thisid==5){
					if(ActivityCore.printer.outputDuplex_default.equals(duplexSetting.id)){
						thatvalue=null;
					}
					for(defaultselected=0;defaultselected<ActivityCore.printer.outputDuplex_list.size();defaultselected++){
						OutputDuplex p=ActivityCore.printer.outputDuplex_list.get(defaultselected);
						if(!duplexSetting.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("");
				}
				else if(ActivityCore.printer.outputDuplex_list!=null){
					if(!duplexSetting.id.equals(ActivityCore.printer.outputDuplex_default)){
						items.add("5");
					}
					int other;
					for(other=0;other<ActivityCore.printer.outputDuplex_list.size();other++){
						OutputDuplex p=ActivityCore.printer.outputDuplex_list.get(other);
						if(!duplexSetting.id.equals(p.id)){
							continue;
						}
						break;
					}
					items.add("5="+other);
				}
				// Indexed form of this setting, e.g. "1=2" for the third paper type.
				String thisvalue=thisid+"="+defaultselected;
				// Becomes true after the empty marker, telling the loop that the remaining
				// settings have higher ids than this one.
				boolean dashed=false;
				for(int i=0;i<items.size();i++){
					String value=items.get(i);
					if(value.length()==0){
						dashed=true;
						continue;
					}
					// Constraint pairs are written lowest id first. Example: with this paper type
					// at index 2 and paper size 0 at index 3, the checks are "0=3/1=2" and its
					// bare variant "0=3/1"; after the marker, tray 2 at index 0 gives "1=2/2=0"
					// and "1/2=0".
					String pair=dashed?(thisvalue+"/"+value):(value+"/"+thisvalue);
					// Same pair with this setting in bare form; it exists only when this setting
					// is off its default.
					String barePair=thatvalue==null?null:(dashed?(thatvalue+"/"+value):(value+"/"+thatvalue));
					if(ActivityCore.printer.constraint_list.contains(pair)||barePair!=null&&ActivityCore.printer.constraint_list.contains(barePair)){
						String message=getString(R.string.dialog_incompatible_settings_title)+": "+getString(R.string.dialog_incompatible_settings_text)+"\n\n";
						String thisdescription=describeSetting(thisid,defaultselected)+"\n";
						// A bare entry has no '=', so the indexed entry right after it supplies
						// the index to describe.
						int v=value.indexOf("=");
						if(v<0){
							value=items.get(++i);
							v=value.indexOf("=");
						}
						int thatid=Integer.parseInt(value.substring(0,v));
						int selected=Integer.parseInt(value.substring(v+1));
						String thatdescription=describeSetting(thatid,selected)+"\n";
						// The message lists the two settings in id order, matching the order of
						// the pair that matched.
						if(dashed){
							message=message+thisdescription+thatdescription;
						}
						else{
							message=message+thatdescription+thisdescription;
						}
						message=message.trim();
						showError(message);
						return false;
					}
				}
			}
			catch(Exception xc){
				// Any exception while checking one setting, for example a null list or default for
				// it, is logged and the loop moves on to the next setting without showing a
				// dialog.
				xc.printStackTrace();
				App.logToCrashlytics(null,xc);
			}
		}
		// Reached only when no pair for any of the six settings is in the constraint list.
		return true;
	}
	// Clears preview state and memory buffers.
	public final void resetPreview(){
		// Dropping both adapters makes updateViewModeTabs build fresh ones for the new pages.
		pageAdapter=null;
		sheetAdapter=null;
		RecyclerView container=findViewById(R.id.preview_container);
		container.setAdapter(null);
		// Stops the thumbnail worker and cancels any render in progress before the bitmaps below
		// are recycled.
		queueThumbnail(null);
		// Holds the same lock the render path uses when it adds cache entries, so no entry is
		// added while the cache is emptied.
		synchronized(this){
			for(int i=0;i<pageCache.size();i++){
				PageHolder cache=pageCache.get(i);
				if(cache.bitmap!=null){
					cache.bitmap.recycle();
					cache.bitmap=null;
				}
			}
			pageCache.clear();
		}
		App.forceGarbageCollection();
	}
	// Builds a Bundle describing the current print configuration.
	public final Bundle buildPrintBundle(){
		Bundle bundle=new Bundle();
		// The subclass name with the 13 characters of "ActivityPrint" removed: for a class named
		// ActivityPrintPhotos this records "Photos".
		String content=getClass().getSimpleName();
		content=content.substring(13);
		bundle.putString("print_content",content);
		String[] layouts={"normal","multiple_2","multiple_4","multiple_6","multiple_9","poster_2x2","poster_3x3","poster_4x4","booklet"};
		// The analytics names follow multipageMode's index order; any index past the end is
		// recorded as an empty string. The duplex and pages names below work the same way.
		bundle.putString("print_layout",multipageMode<layouts.length?layouts[multipageMode]:"");
		String[] duplexes={"none","auto_long","auto_short","manual_front","manual_back","manual_back_reversed"};
		bundle.putString("print_duplex",duplexMode<duplexes.length?duplexes[duplexMode]:"");
		String[] pages={"all","odd","even","selected","range"};
		bundle.putString("print_pages",pageMode<pages.length?pages[pageMode]:"");
		// Printer-specific parameters are added only when a printer is selected.
		if(ActivityCore.printer!=null){
			ActivityCore.printer.addEventParams(bundle);
		}
		return bundle;
	}
	// Renders a page picture into a bitmap on the background thread.
	public final void renderPage(PreviewView target) {
		// Recorded so a concurrent queueThumbnail(null) can cancel this render while it draws.
		pendingPageView = target;
		try {
			PageItem picturePage = (PageItem) target.getTag();
			int width = target.getMeasuredWidth(), height = target.getMeasuredHeight();
			// The bitmap matches the view's measured size, so the view must already have been laid
			// out.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// The field works as a cancel token: it stays equal to bitmap unless the render is
			// cancelled while drawing.
			target.cachedBitmap = bitmap;
			Canvas pictureCanvas = new PictureCanvas(bitmap, true,
				new PageBitmapTask(this, target, bitmap));
			Picture picture = picturePage.getPicture();
			// drawPicture scales the whole page picture into the bitmap's bounds, so the thumbnail
			// keeps the view's aspect rather than the page's.
			pictureCanvas.drawPicture(picture, new Rect(0, 0, width, height));
			// If the token no longer matches, the render was cancelled and its result is not
			// cached or shown.
			if (target.cachedBitmap == bitmap) {
				target.cachedBitmap = null;
				synchronized (this) {
					// Rendering was stopped during the draw, so the bitmap is not cached.
					if (renderThread == null) return;
					PageHolder bitmapCacheEntry = null;
					// An earlier entry for the same view is reused and moved to the end, so each
					// view keeps a single cache entry.
					for (int cacheIndex = 0; cacheIndex < pageCache.size(); cacheIndex++) {
						if (pageCache.get(cacheIndex).view == target) {
							bitmapCacheEntry = pageCache.remove(cacheIndex);
							break;
						}
					}
					if (bitmapCacheEntry == null) bitmapCacheEntry = new PageHolder();
					bitmapCacheEntry.view = target;
					bitmapCacheEntry.bitmap = bitmap;
					pageCache.add(bitmapCacheEntry);
				}
				// Invalidation must run on the UI thread, since this method runs on the background
				// thread.
				runOnUiThread(new ViewInvalidator(target));
			}
		} finally {
			// Cleared even when drawing throws, so a later cancel cannot touch a view that is no
			// longer being rendered.
			pendingPageView = null;
		}
	}
	// Creates and starts the print job for the chosen printer.
	public final void startPrintTask(){
		// Printing needs a selected printer; without one this does nothing.
		if(ActivityCore.printer==null){
			return;
		}
		// Stops preview rendering and frees memory before the job allocates its own buffers.
		queueThumbnail(null);
		App.forceGarbageCollection();
		// One Picture per sheet, in sheetPages order, so the printed order matches the sheet
		// preview.
		Vector<Picture> sheets=new Vector<Picture>();
		for(PageItem sheet:sheetPages){
			sheets.add(sheet.getPicture());
		}
		printSettings=buildPrintBundle();
		// The job gets the currently resolved options, duplexSetting rather than duplexMode
		// included, so manual duplex passes go out with the off setting.
		printJob=new PrintTask(this,ActivityCore.printer,paperSize,paperType,paperTray,outputMode,colorMode,duplexSetting,sheets,copies,collate,reversePrint,progressListener);
		printJob.start();
	}
	// PrintHandler's steps around a job: the print button rests while it runs, and the locks keep
	// the device and its Wi-Fi awake.
	public final void beginPrinting(){
		findViewById(R.id.print_button).setEnabled(false);
	}
	public final void endPrinting(){
		findViewById(R.id.print_button).setEnabled(true);
	}
	public final void holdResources(){
		acquireWakeLock();
		acquireWifiLock();
	}
	public final void releaseResources(){
		releaseWifiLock();
		releaseWakeLock();
	}
	public final Bundle getPrintAnalyticsParams(){
		return buildPrintBundle();
	}
	public final void showErrorMessage(String message){
		showError(message);
	}
	// Returns the localized label for a print setting value.
	public final String describeSetting(int thisid,int selected){
		// Maps setting ids 0 to 5, as used by checkIncompatibleSettings, to "label: value"; paper
		// sizes show their label and the other settings their name. An index outside the list
		// throws.
		if(thisid==0){
			return getString(R.string.menu_paper_size)+": "+ActivityCore.printer.paper_list.get(selected).label;
		}
		if(thisid==1){
			return getString(R.string.menu_paper_type)+": "+ActivityCore.printer.paperType_list.get(selected).name;
		}
		if(thisid==2){
			return getString(R.string.menu_paper_tray)+": "+ActivityCore.printer.paperSource_list.get(selected).name;
		}
		if(thisid==3){
			return getString(R.string.menu_output_mode)+": "+ActivityCore.printer.outputMode_list.get(selected).name;
		}
		if(thisid==4){
			return getString(R.string.menu_output_color)+": "+ActivityCore.printer.outputColor_list.get(selected).name;
		}
		if(thisid==5){
			return getString(R.string.menu_settings_duplex)+": "+ActivityCore.printer.outputDuplex_list.get(selected).name;
		}
		// Any other id has no description.
		return null;
	}
	// Returns pages selected for preview and printing.
	public final Vector<PageItem> selectPages() {
		Vector<PageItem> result = new Vector<PageItem>();
		// Every mode builds a new Vector; mode 0 holds the same PageItem objects as sourcePages,
		// which is what lets refreshUi detect an unchanged layout.
		if (pageMode == 0) {
			result.addAll(sourcePages);
		}
		else if (pageMode == 1) {
			// Odd pages are the even indices: with 5 pages this keeps page numbers 1, 3 and 5.
			for (int page = 0; page < sourcePages.size(); page += 2) {
				result.add(sourcePages.get(page));
			}
		}
		else if (pageMode == 2) {
			// Even pages start at index 1: with 5 pages this keeps 2 and 4, and a single page
			// gives an empty list.
			for (int page = 1; page < sourcePages.size(); page += 2) {
				result.add(sourcePages.get(page));
			}
		}
		else if (pageMode == 3) {
			// Pages keep source order regardless of the order in which they were picked.
			for (int page = 0; page < sourcePages.size(); page++) {
				if (selectedPageIndices.contains(page)) {
					result.add(sourcePages.get(page));
				}
			}
		}
		else {
			// Range mode follows the text's order and keeps repeats: "3,1-2" gives pages 3, 1, 2.
			// parsePageRange has already dropped pages past the end, so every get is in range.
			Vector<Integer> pagesList = parsePageRange(pageRange);
			for (int pageIndex = 0; pageIndex < pagesList.size(); pageIndex++) {
				result.add(sourcePages.get(pagesList.get(pageIndex)));
			}
		}
		return result;
	}
	// Returns the short summary shown in the paper row.
	public final String paperSummary() {
		// Builds, for example, "A4 | Normal", adding " | type" or " | colour" only for real
		// printer options on a printer that offers more than one.
		String label = paperSize.label;
		if (paperType != null && !"".equals(paperType.id) && ActivityCore.printer != null && ActivityCore.printer.paperType_list != null && ActivityCore.printer.paperType_list.size() > 1) {
			label = label + " | " + paperType.name;
		}
		// The output mode is always shown, even when it is the fallback "Normal".
		label = label + " | " + outputMode.name;
		if (colorMode != null && !"".equals(colorMode.id) && ActivityCore.printer != null && ActivityCore.printer.outputColor_list != null && ActivityCore.printer.outputColor_list.size() > 1) {
			label = label + " | " + colorMode.name;
		}
		return label;
	}
	// The pages are loaded (PrintJobThread): lay them out into sheets and show them.
	public final void pagesLoaded(){
		hideProgress();
		// Pages are already loaded, so refreshUi skips the rebuild and only lays out sheets.
		needsRebuild=false;
		needsRelayout=true;
		refreshUi();
	}
	// Key prefix of this screen's print settings in prefs: the screen's class name in snake case
	// (NativeDiscoverySession reads "activity_print_native#paper").
	public final String getPrefix(){
		// Inserts "_" at each lower-to-upper case change and lowercases with the root locale so
		// keys do not change with the device language; ActivityPrintPhotos gives
		// "activity_print_photos".
		return getClass().getSimpleName().replaceAll("([a-z])([A-Z])","$1_$2").toLowerCase(java.util.Locale.ROOT);
	}
	// Starts loading content that arrived since the last refresh; screens with such content override it.
	public void loadPendingPhotos(){
	}
	// Returns the mode-specific summary shown in the size row.
	public abstract String getModeSummary();
	// Loads saved print settings and selects known values.
	public final void loadSettingsFromPrefs() {
		// Recording the key first means refreshUi will not reload again until the printer changes.
		lastPrinterKey = ActivityCore.printer != null ? ActivityCore.printer.toString() : null;
		paperSize = null;
		// Each setting is looked up under getPrefix()+"#name"; a saved value the printer no longer
		// offers is ignored.
		String savedPaperKey = prefs.getString(getPrefix() + "#paper", null);
		boolean inAmericas = App.isInAmericas();
		// Regional paper fallback: Letter in the Americas, A4 elsewhere.
		String paperFallbackKey = inAmericas ? "Letter" : "A4";
		if (ActivityCore.printer != null && ActivityCore.printer.paper_list != null) {
			// The list is walked from the end. A saved match ends the search at once; otherwise
			// the last assignment wins, so the earliest matching entry in the list is kept.
			for (int paperIndex = ActivityCore.printer.paper_list.size() - 1; paperIndex >= 0; paperIndex--) {
				PaperSize paperSizeOption = ActivityCore.printer.paper_list.elementAt(paperIndex);
				if (paperSizeOption.name.equals(savedPaperKey)) {
					paperSize = paperSizeOption;
					break;
				}
				// The printer default is taken only if nothing was chosen yet, while the regional
				// paper size overwrites it, so A4 or Letter beats the printer's default whenever
				// the printer offers it.
				if (paperSizeOption.name.equals(ActivityCore.printer.paper_default) && paperSize == null
						|| paperSizeOption.name.equalsIgnoreCase(paperFallbackKey)) {
					paperSize = paperSizeOption;
				}
			}
		}
		if (paperSize == null) {
			if ("A4".equals(paperFallbackKey)) {
				// Fallback sizes are in tenths of a millimetre: A4 is 210x297 mm and Letter
				// 215.9x279.4 mm.
				paperSize = new PaperSize("", "A4", 2100, 2970);
			} else {
				paperSize = new PaperSize("", "Letter", 2159, 2794);
			}
		}
		// Height is reset to originalHeight on every load, so any earlier change to height is
		// discarded.
		paperSize.heightUnits = paperSize.originalHeight;
		paperType = null;
		String savedPaperTypeKey = prefs.getString(getPrefix() + "#type", null);
		if (ActivityCore.printer != null && ActivityCore.printer.paperType_list != null) {
			// Paper type, tray, output mode and colour below follow one pattern: a saved id wins,
			// otherwise the printer default, otherwise a fallback with an empty id.
			for (int typeIndex = ActivityCore.printer.paperType_list.size() - 1; typeIndex >= 0; typeIndex--) {
				PaperType paperTypeOption = ActivityCore.printer.paperType_list.elementAt(typeIndex);
				if (paperTypeOption.id.equals(savedPaperTypeKey)) {
					paperType = paperTypeOption;
					break;
				}
				if (paperTypeOption.id.equals(ActivityCore.printer.paperType_default)) {
					paperType = paperTypeOption;
				}
			}
		}
		if (paperType == null) {
			// The empty id marks a fallback, which paperSummary and showPaperOptions leave out of
			// their rows.
			paperType = new PaperType();
			paperType.id = "";
			paperType.name = "Plain Paper";
		}
		paperTray = null;
		String savedTrayKey = prefs.getString(getPrefix() + "#tray", null);
		if (ActivityCore.printer != null && ActivityCore.printer.paperSource_list != null) {
			for (int trayIndex = ActivityCore.printer.paperSource_list.size() - 1; trayIndex >= 0; trayIndex--) {
				PaperSource trayOption = ActivityCore.printer.paperSource_list.elementAt(trayIndex);
				if (trayOption.id.equals(savedTrayKey)) {
					paperTray = trayOption;
					break;
				}
				if (trayOption.id.equals(ActivityCore.printer.paperSource_default)) {
					paperTray = trayOption;
				}
			}
		}
		if (paperTray == null) {
			paperTray = new PaperSource();
			paperTray.id = "";
			paperTray.name = "Default Tray";
		}
		outputMode = null;
		String savedOutputModeKey = prefs.getString(getPrefix() + "#mode", null);
		if (ActivityCore.printer != null && ActivityCore.printer.outputMode_list != null) {
			for (int modeIndex = ActivityCore.printer.outputMode_list.size() - 1; modeIndex >= 0; modeIndex--) {
				OutputMode modeOption = ActivityCore.printer.outputMode_list.elementAt(modeIndex);
				if (modeOption.id.equals(savedOutputModeKey)) {
					outputMode = modeOption;
					break;
				}
				if (modeOption.id.equals(ActivityCore.printer.outputMode_default)) {
					outputMode = modeOption;
				}
			}
		}
		if (outputMode == null) {
			outputMode = new OutputMode();
			outputMode.id = "";
			outputMode.name = "Normal";
			outputMode.resolution = "150";
		}
		colorMode = null;
		String savedOutputColorKey = prefs.getString(getPrefix() + "#color", null);
		if (ActivityCore.printer != null && ActivityCore.printer.outputColor_list != null) {
			for (int colorIndex = ActivityCore.printer.outputColor_list.size() - 1; colorIndex >= 0; colorIndex--) {
				OutputColor colorModeOption = ActivityCore.printer.outputColor_list.elementAt(colorIndex);
				if (colorModeOption.id.equals(savedOutputColorKey)) {
					colorMode = colorModeOption;
					break;
				}
				if (colorModeOption.id.equals(ActivityCore.printer.outputColor_default)) {
					colorMode = colorModeOption;
				}
			}
		}
		if (colorMode == null) {
			colorMode = new OutputColor();
			colorMode.id = "";
			colorMode.name = "Default";
		}
		// Duplex options are not read from prefs; they are matched by their id names, and
		// duplexMode chooses among them.
		offSetting = null;
		duplexNoTumble = null;
		duplexTumble = null;
		if (ActivityCore.printer != null && ActivityCore.printer.outputDuplex_list != null) {
			for (int duplexIndex = ActivityCore.printer.outputDuplex_list.size() - 1; duplexIndex >= 0; duplexIndex--) {
				OutputDuplex duplexOption = ActivityCore.printer.outputDuplex_list.elementAt(duplexIndex);
				// Both "None" and "Off" count as the one-sided option, case-insensitively.
				if ("None".equalsIgnoreCase(duplexOption.id) || "Off".equalsIgnoreCase(duplexOption.id)) {
					offSetting = duplexOption;
					continue;
				}
				if ("DuplexNoTumble".equalsIgnoreCase(duplexOption.id)) {
					duplexNoTumble = duplexOption;
					continue;
				}
				if ("DuplexTumble".equalsIgnoreCase(duplexOption.id)) {
					duplexTumble = duplexOption;
				}
			}
		}
		if (offSetting == null) {
			offSetting = new OutputDuplex();
			offSetting.id = "";
			offSetting.name = "Off";
		}
		// A booklet folds on the short edge, so when the printer can tumble and no automatic mode
		// is set, the mode becomes short-edge duplex, overriding a manual choice.
		if (duplexTumble != null && multipageMode == 8 && duplexMode != 1 && duplexMode != 2) {
			duplexMode = 2;
		}
		// Must run after the three options are found, since it checks which of them exist.
		applyDuplexDefaults();
	}
	// Shows a selectable list dialog with the given title and options.
	public final void showListDialog(String title, ArrayList items) {
		// The adapter is also the click listener, so a tapped row is handled by the same object
		// that lists it.
		ListDialogAdapter adapter = new ListDialogAdapter(this, items, (byte) 1);
		new DialogBuilder(this)
			.setTitle(title)
			.setAdapter(adapter, adapter)
			.show();
	}
	// Creates a non-cancelable dialog builder with a cancel button.
	public final DialogBuilder createProgressDialog() {
		// Differs from createCancelOnlyDialog only in the code passed to the cancel listener, 1
		// here and 0 there.
		return (DialogBuilder) new DialogBuilder(this)
			.setCancelable(false)
			.setNegativeButton(R.string.button_cancel, new SettingsDialogClickListener(this, (byte) 1));
	}
	// Creates a non-cancelable dialog builder with a cancel button.
	public final DialogBuilder createCancelOnlyDialog() {
		return (DialogBuilder) new DialogBuilder(this)
			.setCancelable(false)
			.setNegativeButton(R.string.button_cancel, new SettingsDialogClickListener(this, (byte) 0));
	}
	/**
	 * Rows for orientation, margins and position with action codes 6, 7 and 8, following
	 * showSettingsMenu's 0-5 and before showPaperOptions' 9-13; each index must lie inside its
	 * label array.
	 */
	public ArrayList buildSettingRows() {
		ArrayList actions = new ArrayList();
		actions.add(new PrintDialogAction(this, getString(R.string.menu_paper_orientation),
				orientationLabels[orientationIndex], (byte) 6));
		actions.add(new PrintDialogAction(this, getString(R.string.menu_margins),
				marginLabels[marginIndex], (byte) 7));
		actions.add(new PrintDialogAction(this, getString(R.string.menu_position),
				positionLabels[positionIndex], (byte) 8));
		return actions;
	}
	// Checks purchase status before printing.
	public final void ensurePurchasedThenPrint(){
		// 1800000 ms is 30 minutes, so users without a purchase see the ad dialog at most once per
		// half hour.
		if(!isPurchased(true)&&System.currentTimeMillis()-prefs.getLong("last_ask_purchase_time",0L)>1800000L){
			saveLastAskPurchaseTime(System.currentTimeMillis());
			// Printing continues from the dialog's callback, so the job starts only after the
			// dialog is done.
			showAdDialog(this::startPrintTask);
			return;
		}
		startPrintTask();
	}
	// Queues a preview view for thumbnail rendering; null stops rendering and frees detached bitmaps.
	public final synchronized void queueThumbnail(PreviewView pageTag){
		// Null stops rendering: the queue empties, the flag tells the worker the queue changed,
		// and renderThread becomes null.
		if(pageTag==null){
			pendingViews.clear();
			dirtyFlags[0]=true;
			renderThread=null;
			// Clearing the token makes the render in progress discard its bitmap.
			if(pendingPageView!=null){
				pendingPageView.cachedBitmap=null;
			}
			for(int cacheIndex=0;cacheIndex<pageCache.size();cacheIndex++){
				PageHolder cache=pageCache.get(cacheIndex);
				// Bitmaps of views still on screen stay, so visible thumbnails do not go blank;
				// detached ones are recycled.
				if(cache.bitmap!=null&&!cache.view.isAttachedToWindow()){
					cache.bitmap.recycle();
					cache.bitmap=null;
				}
			}
		}
		else{
			// A view already queued is not added twice.
			if(!pendingViews.contains(pageTag)){
				pendingViews.add(pageTag);
				dirtyFlags[0]=true;
			}
			// A new worker is created only when none exists or the previous one has finished.
			if(renderThread==null||!renderThread.isAlive()){
				renderThread=new androidx.media3.decoder.i_2((byte)6,this,false);
				renderThread.start();
			}
		}
	}
	// Parses the user page-range text into page indices.
	public final Vector<Integer> parsePageRange(String spec){
		// Turns comma-separated pages and ranges into zero-based indices. With 10 pages, "1-3, 5"
		// gives 0,1,2,4 and "8-12" gives 7,8,9. Any invalid token such as "x", "3-", "-2" or "4-1"
		// empties the whole result.
		Vector<Integer> result=new Vector<Integer>();
		StringTokenizer tokens=new StringTokenizer(spec,",");
		Boolean ok=null;
		while(tokens.hasMoreTokens()){
			String token=tokens.nextToken();
			String endToken=token;
			int dash=endToken.indexOf("-");
			// Only the first dash splits, so "1-2-3" leaves "2-3" as the end, which fails to parse
			// and makes the spec invalid.
			if(dash>=0){
				endToken=endToken.substring(dash+1);
				token=token.substring(0,dash);
			}
			token=token.trim();
			endToken=endToken.trim();
			int start=0;
			// Unparsable or empty numbers stay 0, which the check below rejects.
			if(token.length()>0){
				try{
					start=Integer.parseInt(token);
				}
				catch(NumberFormatException xc){
				}
			}
			// A single page has no dash, so its end is the same text as its start: "5" gives 5-5.
			int end=0;
			if(endToken.length()>0){
				try{
					end=Integer.parseInt(endToken);
				}
				catch(NumberFormatException xc){
				}
			}
			// FALSE is never reset, so one bad token invalidates the whole spec even if other
			// tokens were valid.
			if(start<=0||end<start){
				ok=Boolean.FALSE;
				continue;
			}
			for(int page=start;page<=end;page++){
				int id=page-1;
				// Pages past the end are skipped rather than counted as errors.
				if(id>=sourcePages.size()){
					continue;
				}
				// TRUE is recorded only on the first page actually added, so a spec whose pages
				// all lie past the end also returns empty.
				if(ok==null){
					ok=Boolean.TRUE;
				}
				result.add(id);
			}
		}
		if(ok==null||!ok.booleanValue()){
			return new Vector<Integer>();
		}
		return result;
	}
	// Shows the page-selection dialog used by print options.
	public final void showPagesDialog(boolean keep){
		// Radio index i stands for pageMode i, so checking radios[pageMode] shows the current
		// mode.
		RadioButton []radios=new RadioButton[5];
		LayoutInflater inflater=LayoutInflater.from(this);
		View v=inflater.inflate(R.layout.dialog_pages,null);
		radios[0]=v.findViewById(R.id.pages_all);
		radios[1]=v.findViewById(R.id.pages_odd);
		radios[2]=v.findViewById(R.id.pages_even);
		radios[3]=v.findViewById(R.id.pages_selected);
		radios[4]=v.findViewById(R.id.pages_range);
		final EditText range=v.findViewById(R.id.pages_range_data);
		range.setText(pageRange);
		RadioGroup selectpages=v.findViewById(R.id.pages);
		selectpages.setOnCheckedChangeListener(new RadioGroupCheckListener(this,radios,range));
		// With a single page only "all", "odd" and "range" stay available, since "even" and
		// "selected" would be empty or pointless.
		radios[2].setEnabled(sourcePages.size()>1);
		radios[3].setEnabled(sourcePages.size()>1);
		radios[pageMode].setChecked(true);
		CheckBox reverse=v.findViewById(R.id.print_reverse);
		reverse.setChecked(reversePrint);
		// Add an OK button.
		androidx.appcompat.widget.l0 cancel=new androidx.appcompat.widget.l0(this,radios,range,reverse,(byte)2);
		DialogBuilder builder=new DialogBuilder(this);
		builder.listener=cancel;
		// The dialog cannot be dismissed by touching outside; keep is handed to the cancel
		// handler.
		builder.setCancelable(false)
			.setTitle(R.string.menu_settings_pages)
			.setView(v)
			.setPositiveButton(R.string.button_ok,cancel)
			.setNegativeButton(R.string.button_cancel,new PagesCancelListener(this,keep))
			.show();
	}
	// Opens the paper and printing options dialog.
	public final void showPaperOptions() {
		// Paper size and output mode always appear; type, tray and colour only for real printer
		// options on a printer with more than one choice. Action codes run from 9 to 13.
		String title = getString(R.string.menu_print_settings_paper_and_printing_options);
		ArrayList<PrintDialogAction> labels = new ArrayList<PrintDialogAction>();
		labels.add(new PrintDialogAction(this, getString(R.string.menu_paper_size),
				paperSize.label, (byte) 9));
		if (paperType != null && !"".equals(paperType.id)
				&& ActivityCore.printer != null && ActivityCore.printer.paperType_list != null
				&& ActivityCore.printer.paperType_list.size() > 1) {
			labels.add(new PrintDialogAction(this, getString(R.string.menu_paper_type),
					paperType.name, (byte) 10));
		}
		if (paperTray != null && !"".equals(paperTray.id)
				&& ActivityCore.printer != null && ActivityCore.printer.paperSource_list != null
				&& ActivityCore.printer.paperSource_list.size() > 1) {
			labels.add(new PrintDialogAction(this, getString(R.string.menu_paper_tray),
					paperTray.name, (byte) 11));
		}
		labels.add(new PrintDialogAction(this, getString(R.string.menu_output_mode),
				outputMode.name, (byte) 12));
		if (colorMode != null && !"".equals(colorMode.id)
				&& ActivityCore.printer != null && ActivityCore.printer.outputColor_list != null
				&& ActivityCore.printer.outputColor_list.size() > 1) {
			labels.add(new PrintDialogAction(this, getString(R.string.menu_output_color),
					colorMode.name, (byte) 13));
		}
		showListDialog(title, labels);
	}
	// Opens the compact settings menu.
	public final void showSettingsMenu(){
		String title=getString(R.string.menu_print_settings);
		ArrayList<PrintDialogAction>labels=new ArrayList<PrintDialogAction>();
		// The collate note appears only with more than one copy, since collating needs two sets.
		labels.add(new PrintDialogAction(this,getString(R.string.menu_settings_copies),""+copies+((copies>1&&collate)?(" | "+getString(R.string.menu_settings_copies_collate)):""),(byte)0));
		// Range mode shows the user's text in brackets instead of a label.
		String pagelabel=pageMode==4?("["+pageRange+"]"):pageModeLabels[pageMode];
		labels.add(new PrintDialogAction(this,getString(R.string.menu_settings_pages),pagelabel+((reversePrint)?(" | "+getString(R.string.menu_settings_pages_reverse)):""),(byte)1));
		// Layout suffixes depend on the mode: ordering and border lines only for modes 1-4, cut
		// marks only for posters 5-7, binding and sets only for the booklet 8.
		labels.add(new PrintDialogAction(this,getString(R.string.menu_settings_multipage),multipageLabels[multipageMode]+((multipageMode>0&&multipageMode<5&&multipleRightLeft)?(" | "+getString(R.string.menu_settings_multipage_multiple_right_left)):"")+((multipageMode>0&&multipageMode<5&&multipleBottomTop)?(" | "+getString(R.string.menu_settings_multipage_multiple_bottom_top)):"")+((multipageMode>0&&multipageMode<5&&borderLines)?(" | "+getString(R.string.menu_settings_multipage_multiple_border_lines)):"")+((multipageMode>4&&multipageMode<8&&posterCutMarks)?(" | "+getString(R.string.menu_settings_multipage_poster_cut_marks)):"")+((multipageMode==8)?(" | "+bookletBindingLabels[bindingIndex]):"")+((multipageMode==8&&bookletSets)?(" | "+getString(R.string.menu_settings_multipage_booklet_sets)):""),(byte)2));
		labels.add(new PrintDialogAction(this,getString(R.string.menu_settings_duplex),duplexLabels[duplexMode],(byte)3));
		labels.add(new PrintDialogAction(this,getString(R.string.menu_print_settings_size_and_layout_options),getModeSummary(),(byte)4));
		labels.add(new PrintDialogAction(this,getString(R.string.menu_print_settings_paper_and_printing_options),paperSummary(),(byte)5));
		showListDialog(title,labels);
	}
	// Applies duplex defaults based on the available printer options.
	public final void applyDuplexDefaults() {
		// Starts at the off option, which manual modes 3 to 5 keep, so each manual pass prints one
		// side.
		duplexSetting = offSetting;
		if (duplexMode == 1) {
			if (duplexNoTumble != null) {
				duplexSetting = duplexNoTumble;
			} else {
				// When the printer lacks the requested automatic mode, a booklet falls back to the
				// manual front pass (3) and anything else to one side (0); after a fallback the
				// check below no longer matches.
				duplexMode = multipageMode == 8 ? (byte) 3 : 0;
			}
		}
		if (duplexMode == 2) {
			if (duplexTumble != null) {
				duplexSetting = duplexTumble;
			} else {
				duplexMode = multipageMode == 8 ? (byte) 3 : 0;
			}
		}
	}
	// Updates page and sheet mode tab styling and the preview adapter.
	public final void updateViewModeTabs() {
		// The tab being shown is not clickable, so only the other tab can switch views.
		TextView pageViewMode = findViewById(R.id.page_view_mode);
		TextView sheetViewMode = findViewById(R.id.sheet_view_mode);
		RecyclerView container = findViewById(R.id.preview_container);
		if (sheetViewActive) {
			pageViewMode.setTextColor(inactiveTextColor);
			pageViewMode.setTypeface(activeTypeface);
			pageViewMode.setClickable(true);
			sheetViewMode.setTextColor(activeTextColor);
			sheetViewMode.setTypeface(inactiveTypeface);
			sheetViewMode.setClickable(false);
			if (sheetAdapter == null) {
				sheetAdapter = new PreviewAdapter(this, true);
			}
			// Adapters are created once and reused, and set only when they change, so switching
			// back does not reload the list.
			if (container.getAdapter() != sheetAdapter) {
				container.setAdapter(sheetAdapter);
			}
		} else {
			pageViewMode.setTextColor(activeTextColor);
			pageViewMode.setTypeface(inactiveTypeface);
			pageViewMode.setClickable(false);
			sheetViewMode.setTextColor(inactiveTextColor);
			sheetViewMode.setTypeface(activeTypeface);
			sheetViewMode.setClickable(true);
			if (pageAdapter == null) {
				pageAdapter = new PreviewAdapter(this, false);
			}
			if (container.getAdapter() != pageAdapter) {
				container.setAdapter(pageAdapter);
			}
		}
	}
	// Stores the returned document URI and continues printing.
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
		// Printing continues only when a URI actually came back.
		if(requestCode==707&&resultCode==RESULT_OK&&intent!=null&&ActivityCore.printer!=null){
			ActivityCore.printer.drv_outfile=intent.getData();
			if(ActivityCore.printer.drv_outfile!=null){
				ensurePurchasedThenPrint();
			}
		}
		super.onActivityResult(requestCode,resultCode,intent);
	}
	// Prepares common print options UI and preferences.
	@Override
	public void onCreate(Bundle state){
		super.onCreate(state);
		// Leaving without printing reports a cancelled result to the caller.
		setResult(RESULT_CANCELED);
		// Label arrays follow the mode indices: pageModeLabels by pageMode, multipageLabels by
		// multipageMode, duplexLabels by duplexMode.
		pageModeLabels=new String[]{getString(R.string.menu_settings_pages_all),getString(R.string.menu_settings_pages_odd),getString(R.string.menu_settings_pages_even),getString(R.string.menu_settings_pages_selected),getString(R.string.menu_settings_pages_range)};
		String []multiple=new String[9];
		multiple[0]=getString(R.string.menu_settings_multipage_singly);
		String multipleLabel=getString(R.string.menu_settings_multipage_multiple);
		multiple[1]=multipleLabel+" | "+getString(R.string.menu_settings_multipage_multiple_2);
		multiple[2]=multipleLabel+" | "+getString(R.string.menu_settings_multipage_multiple_4);
		multiple[3]=multipleLabel+" | "+getString(R.string.menu_settings_multipage_multiple_6);
		multiple[4]=multipleLabel+" | "+getString(R.string.menu_settings_multipage_multiple_9);
		String posterLabel=getString(R.string.menu_settings_multipage_poster);
		multiple[5]=posterLabel+" | "+getString(R.string.menu_settings_multipage_poster_2x2);
		multiple[6]=posterLabel+" | "+getString(R.string.menu_settings_multipage_poster_3x3);
		multiple[7]=posterLabel+" | "+getString(R.string.menu_settings_multipage_poster_4x4);
		multiple[8]=getString(R.string.menu_settings_multipage_booklet);
		multipageLabels=multiple;
		bookletBindingLabels=new String[]{getString(R.string.menu_settings_multipage_booklet_binding_left),getString(R.string.menu_settings_multipage_booklet_binding_right)};
		// Right-to-left layouts start with pages placed right to left and the booklet bound on the
		// right.
		if(getWindow().getDecorView().getLayoutDirection()==View.LAYOUT_DIRECTION_RTL){
			multipleRightLeft=true;
			bindingIndex=1;
		}
		String[] duplex=new String[6];
		duplex[0]=getString(R.string.menu_settings_duplex_one_side);
		String duplexLabel=getString(R.string.menu_settings_duplex_both_sides);
		duplex[1]=duplexLabel+" | "+getString(R.string.menu_settings_duplex_both_sides_long_edge);
		duplex[2]=duplexLabel+" | "+getString(R.string.menu_settings_duplex_both_sides_short_edge);
		String duplexManual=getString(R.string.menu_settings_duplex_manually);
		duplex[3]=duplexManual+" | "+getString(R.string.menu_settings_duplex_manually_front);
		duplex[4]=duplexManual+" | "+getString(R.string.menu_settings_duplex_manually_back);
		duplex[5]=duplexManual+" | "+getString(R.string.menu_settings_duplex_manually_back_reverse);
		duplexLabels=duplex;
		orientationLabels=new String[]{getString(R.string.menu_paper_orientation_auto),getString(R.string.menu_paper_orientation_portrait),getString(R.string.menu_paper_orientation_landscape)};
		// Saved indices override the field defaults; a saved index must still fit its label array.
		orientationIndex=prefs.getInt(getPrefix()+"#orientation",orientationIndex);
		marginLabels=new String[]{getString(R.string.menu_margins_none),getString(R.string.menu_margins_by_printable_area),getString(R.string.menu_margins_narrow),getString(R.string.menu_margins_normal),getString(R.string.menu_margins_wide)};
		marginIndex=prefs.getInt(getPrefix()+"#margins",marginIndex);
		positionLabels=new String[]{getString(R.string.menu_position_center),getString(R.string.menu_position_top_left),getString(R.string.menu_position_top_middle),getString(R.string.menu_position_top_right),getString(R.string.menu_position_middle_left),getString(R.string.menu_position_middle_right),getString(R.string.menu_position_bottom_left),getString(R.string.menu_position_bottom_middle),getString(R.string.menu_position_bottom_right)};
		positionIndex=prefs.getInt(getPrefix()+"#position",positionIndex);
		setTitle(R.string.activity_print_title);
		setContentLayouts(R.layout.activity_print_bar,R.layout.activity_print_main);
		RecyclerView container = findViewById(R.id.preview_container);
		LinearLayoutManager layout = new LinearLayoutManager();
		layout.setOrientation(LinearLayoutManager.HORIZONTAL);
		container.setLayoutManager(layout);
		container.addItemDecoration(new PreviewSpacingDecoration(this));
		findViewById(R.id.select_button).setOnClickListener(new ActionClickListener(this,(byte)0));
		findViewById(R.id.settings_button).setOnClickListener(new ActionClickListener(this,(byte)1));
		TextView pageViewMode = findViewById(R.id.page_view_mode);
		TextView sheetViewMode = findViewById(R.id.sheet_view_mode);
		// Captured before any styling change, so the tabs' first look defines active and inactive.
		activeTextColor = pageViewMode.getTextColors();
		inactiveTextColor = sheetViewMode.getTextColors();
		inactiveTypeface = pageViewMode.getTypeface();
		activeTypeface = sheetViewMode.getTypeface();
		pageViewMode.setOnClickListener(new ActionClickListener(this,(byte)2));
		sheetViewMode.setOnClickListener(new ActionClickListener(this,(byte)3));
		Button button=findViewById(R.id.print_button);
		button.setOnClickListener(new ActionClickListener(this,(byte)4));
		// Settings are loaded after the views exist, and the rebuild flag makes the first
		// refreshUi load the pages.
		loadSettingsFromPrefs();
		needsRebuild=true;
	}
	// Adds the settings action to the options menu.
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// The icon takes the action menu text colour from the bar's own context, so it matches the
		// bar's theme.
		int color=App.getThemeColorStateList(findViewById(R.id.bar_container).getContext(),android.R.attr.actionMenuTextColor).getDefaultColor();
		Drawable icon=getResources().getDrawable(R.drawable.ic_settings);
		icon.setColorFilter(color,PorterDuff.Mode.SRC_IN);
		// Id 7777 is the one onOptionsItemSelected handles.
		menu.add(Menu.NONE,7777,Menu.NONE,R.string.menu_print_settings).setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	@Override
	public void onDestroy(){
		// Stops rendering and recycles bitmaps before the page lists are dropped.
		resetPreview();
		sourcePages.clear();
		sheetPages.clear();
		super.onDestroy();
	}
	// Handles option menu item selections.
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int itemid=item.getItemId();
		if(itemid==7777){
			showSettingsMenu();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void refreshPrinterInfo(){
		refreshUi();
	}
	// Refreshes printer selection and fulfills pending USB selection.
	public void refreshUi(){
		// New content is taken first so the rebuild decision below sees it.
		loadPendingPhotos();
		// Reload the settings when the selected printer changes.
		String key=ActivityCore.printer!=null?ActivityCore.printer.toString():null;
		// True when a printer appeared, disappeared or changed since the last load.
		if(key==null?lastPrinterKey!=null:!key.equals(lastPrinterKey)){
			loadSettingsFromPrefs();
			needsRebuild=true;
		}
		TextView name=findViewById(R.id.printer_name);
		if(ActivityCore.printer!=null){
			name.setText(ActivityCore.printer.getInfoTitle());
			name=findViewById(R.id.printer_owner);
			key=ActivityCore.printer.getInfoHost();
			name.setText(key);
			// The host line is hidden when the printer reports an empty host.
			name.setVisibility(key.length()>0?View.VISIBLE:View.GONE);
		}
		else{
			name.setText(R.string.label_not_selected);
			name=findViewById(R.id.printer_owner);
			name.setVisibility(View.GONE);
		}
		name=findViewById(R.id.paper_size);
		name.setText(paperSummary());
		name=findViewById(R.id.paper_mode);
		name.setText(getModeSummary());
		name=findViewById(R.id.paper_tray);
		StringBuilder s=new StringBuilder();
		s.append(getString(R.string.menu_settings_copies));
		s.append(": ");
		s.append(copies);
		s.append(" | ");
		// The third row summarises copies, pages, layout and duplex; the layout and duplex parts
		// appear only when not at the default 0.
		if(pageMode==4){
			s.append("[");
			s.append(pageRange);
			s.append("]");
		}
		else{
			s.append(pageModeLabels[pageMode]);
		}
		if(multipageMode>0){
			s.append(" | ");
			s.append(multipageLabels[multipageMode]);
		}
		if(duplexMode>0){
			s.append(" | ");
			// Modes 1 and 2 both read "both sides"; the edge shows only in the settings menu.
			if(duplexMode<3){
				s.append(getString(R.string.menu_settings_duplex_both_sides));
			}
			if(duplexMode==3){
				s.append(getString(R.string.menu_settings_duplex_manually_front));
			}
			if(duplexMode==4){
				s.append(getString(R.string.menu_settings_duplex_manually_back));
			}
			if(duplexMode==5){
				s.append(getString(R.string.menu_settings_duplex_manually_back_reverse));
			}
		}
		name.setText(s.toString());
		// A rebuild reloads the pages on a thread; the relayout then happens in a later refreshUi,
		// after pagesLoaded.
		if(needsRebuild){
			needsRebuild=false;
			showProgress(getResources().getString(R.string.message_processing));
			// The old page count goes to the loader before the lists are cleared.
			int oldPageCount=sourcePages.size();
			// Must come before clearing the lists, so no render is still drawing a page that is
			// being dropped.
			resetPreview();
			sourcePages.clear();
			sheetPages.clear();
			PrintJobThread loader=new PrintJobThread(this,oldPageCount);
			loader.start();
		}
		else{
			if(needsRelayout){
				needsRelayout=false;
				// The sheet adapter is dropped so it is rebuilt for the new sheets, while the page
				// adapter stays.
				sheetPages.clear();
				sheetAdapter=null;
				Vector<PageItem> previews=selectPages();
				if(multipageMode>4&&multipageMode<8){
					// Modes 5-7 give 2, 3 or 4 tiles per side; each page becomes tilesPerSide
					// squared tiles, row by row, so 3 pages in 3x3 give 27 sheets.
					int tilesPerSide=multipageMode-3;
					Vector<PageItem> divisions=new Vector<PageItem>();
					for(int i=0;i<previews.size();i++){
						PageItem pageview=previews.get(i);
						Picture src=pageview.getPicture();
						int pageWidth=src.getWidth();
						int pageHeight=src.getHeight();
						for(int y=0;y<tilesPerSide;y++){
							for(int x=0;x<tilesPerSide;x++){
								PhotoLayoutItem posterized=new PhotoLayoutItem(this,pageWidth,pageHeight,x,y,tilesPerSide,previews,i);
								PageItem posterview=new PageItem(posterized);
								divisions.add(posterview);
							}
						}
					}
					previews=divisions;
				}
				else if(multipageMode>0){
					int pagex;
					int pagey;
					Vector<PageItem> slides;
					// Booklet imposition: pages go in sets, each padded to a multiple of four,
					// then reordered so folded sheets read in order.
					if(multipageMode==8){
						// Blank pages pad each booklet set to a multiple of four.
						PageItem empty;
						Picture newempty=new Picture();
						PaperSize paper=paperSize;
						// The blank page is recorded at paper size, so padding matches the sheet
						// size.
						newempty.beginRecording(paper.widthUnits,paper.heightUnits);
						newempty.endRecording();
						empty=new PageItem(newempty);
						slides=new Vector<PageItem>();
						Vector<PageItem> select=new Vector<PageItem>();
						int i=0;
						while(i<previews.size()){
							select.clear();
							// With sets enabled each set takes sheetsPerSet*4 pages; otherwise one
							// set takes all the pages and the loop runs once.
							if(bookletSets&&sheetsPerSet>0){
								for(int j=0;j<sheetsPerSet*4;j++){
									if(i<previews.size()){
										select.add(previews.get(i));
										i++;
									}
								}
							}
							else{
								select.addAll(previews);
								i+=previews.size();
							}
							int count=select.size();
							// Rounds up to a multiple of four: 6 pages give 8 slots and two
							// sheets.
							int slideCount=((count+3)/4)*4;
							// Each sheet takes the outer back page, two inner pages, then the next outer page.
							for(int slide=0;slide<slideCount/4;slide++){
								// Example with 6 pages (8 slots): sheet 0 gets slots 7,0,1,6,
								// which are blank, page 1, page 2, page 7; sheet 1 gets 5,2,3,4,
								// which are pages 6,3,4,5. Paired two per side, that gives
								// blank|1, 2|7, 6|3, 4|5.
								int slideStart=slide*2;
								int slideEnd=slideCount-slideStart;
								int s0=slideEnd-1;
								slides.add(s0<count?select.get(s0):empty);
								int s1=slideStart;
								slides.add(s1<count?select.get(s1):empty);
								int s2=slideStart+1;
								slides.add(s2<count?select.get(s2):empty);
								int s3=slideEnd-2;
								slides.add(s3<count?select.get(s3):empty);
							}
						}
						// Two booklet pages side by side per sheet side.
						pagex=1;
						pagey=2;
					}
					else{
						// Columns and rows per sheet for modes 1 to 4: 1x2, 2x2, 2x3 and 3x3, so
						// 2, 4, 6 or 9 pages per sheet.
						int []sides=new int[]{1,2,2,3};
						int index=multipageMode-1;
						pagex=sides[index];
						sides=new int[]{2,2,3,3};
						pagey=sides[index];
						slides=previews;
					}
					Vector<PageItem> sheets=new Vector<PageItem>();
					// Each sheet starts pagex*pagey pages after the previous one; the last may be
					// partly filled, so 5 pages at four per sheet give 2 sheets.
					for(int page=0;page<slides.size();page+=pagex*pagey){
						PrintPageGrid composer=new PrintPageGrid(this,page,pagex,pagey,slides);
						PageItem sheet=new PageItem(composer);
						sheets.add(sheet);
					}
					previews=sheets;
				}
				// Manual duplex prints one pass per run, so only the sheets for that pass are
				// kept.
				if(duplexMode>2){
					Vector<PageItem> passSheets=new Vector<PageItem>();
					// Back passes pad an odd count with a white page as big as the last sheet, so
					// every front has a back: 5 sheets become 6.
					if(duplexMode>3&&previews.size()%2==1){
						// Pad to an even page count with a white page for back-side printing.
						Picture one=previews.get(previews.size()-1).getPicture();
						Picture blank=new Picture();
						blank.beginRecording(one.getWidth(),one.getHeight()).drawColor(Color.WHITE);
						blank.endRecording();
						PageItem empty=new PageItem(blank);
						previews.add(empty);
					}
					// The front pass keeps sheets 1, 3, 5...; no padding is needed there.
					if(duplexMode==3){
						for(int i=0;i<previews.size();i+=2){
							passSheets.add(previews.get(i));
						}
					}
					else if(duplexMode==4){
						for(int i=1;i<previews.size();i+=2){
							passSheets.add(previews.get(i));
						}
					}
					else if(duplexMode==5){
						// Inserting each at the front reverses the back pass: 6 sheets give 6, 4,
						// 2.
						for(int i=1;i<previews.size();i+=2){
							passSheets.add(0,previews.get(i));
						}
					}
					previews=passSheets;
				}
				sheetPages.addAll(previews);
				// The sheet view is offered only when the layout changes the page sequence.
				boolean samePages=false;
				// Same size and the same PageItem objects at every position means the layout left
				// the pages untouched.
				if(sourcePages.size()==sheetPages.size()){
					int j;
					for(j=0;j<sourcePages.size();j++){
						if(sourcePages.get(j)!=sheetPages.get(j)){
							break;
						}
					}
					samePages=j>=sourcePages.size();
				}
				if(samePages||sheetPages.size()<=0){
					((TextView)findViewById(R.id.page_view_mode)).setVisibility(sourcePages.size()>0?View.VISIBLE:View.GONE);
					((TextView)findViewById(R.id.sheet_view_mode)).setVisibility(View.GONE);
					sheetViewActive=false;
				}
				else{
					((TextView)findViewById(R.id.page_view_mode)).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.sheet_view_mode)).setVisibility(View.VISIBLE);
					// The sheet view is selected automatically unless this refresh was asked to
					// keep the current tab.
					if(!suppressSheetMode){
						sheetViewActive=true;
					}
				}
			}
			// Cleared even when no relayout ran, so the flag only affects the next refresh.
			suppressSheetMode=false;
			updateViewModeTabs();
			// Dims pages outside the selection and updates their selection checkboxes.
			try{
				// Runs only when there is more than one page, since a single page has nothing to
				// choose between.
				if(pageAdapter!=null&&pageAdapter.items.size()>1){
					for(int i=0;i<pageAdapter.items.size();i++){
						ViewGroup parent=(ViewGroup)pageAdapter.items.get(i);
						View child=parent.getChildAt(0);
						// Outside "all" mode, pages not in selectedPageIndices are drawn at 45%
						// opacity, with i taken as the source index.
						child.setAlpha(pageMode==0||selectedPageIndices.contains(i)?1f:0.45f);
						// The checkbox sits at child 1, then child 0, then child 0 of each item's
						// view; another item layout throws and ends here in the catch.
						parent=(ViewGroup)((ViewGroup)parent.getChildAt(1)).getChildAt(0);
						CheckBox checkbox=(CheckBox)parent.getChildAt(0);
						checkbox.setVisibility(pageMode==0?View.GONE:View.VISIBLE);
						checkbox.setChecked(selectedPageIndices.contains(i));
					}
				}
			}
			catch(Exception xc){
				xc.printStackTrace();
				App.logToCrashlytics(null,xc);
			}
		}
		// Constraints are checked after the layout work so a conflict dialog appears over the
		// updated screen.
		if(needsValidation){
			needsValidation=false;
			checkIncompatibleSettings();
		}
		// A pending USB device id is used once: it is cleared before anything else.
		if(ActivityCore.usbDeviceId!=null){
			String pendingaddress=ActivityCore.usbDeviceId;
			ActivityCore.usbDeviceId=null;
			// The device picker opens unless the current printer is a USB printer whose address
			// contains the pending id.
			if(ActivityCore.printer==null||ActivityCore.printer.direct_address.indexOf("_usb.local.")<=0||!ActivityCore.printer.direct_address.contains(pendingaddress)){
				Intent intent=new Intent("USB");
				intent.setClass(this,ActivityDevices.class);
				startActivityForResult(intent,2);
			}
		}
	}
}
