/*
 * Builds a photo print job. Image URIs come from the launching intent or from the add-images
 * picker and are queued in pendingSources. Storage permission is requested when a local file
 * cannot be read, and loading starts once needsLoading allows it. onCreate reads the layout
 * settings from prefs under getPrefix(), and buildSettingRows shows them as the first three
 * setting rows. getPreviewPages walks photoSources page by page: it asks layoutPage to place
 * images on a portrait and/or landscape form of the paper, keeps one form, and advances by the
 * number of slots kept. onDestroy deletes the temporary files held by photoSources.
 */
package com.lanletra;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public class ActivityPrintPhotos extends ActivityPrint
{
    /**
     * Index into perPageLabels: 1 is the multiple-per-page mode, in which layoutPage fills rows.
     * Any other value places exactly one image per page. Stored under the "#multi" key.
     */
    public int perPageMode = 1;
    public String[] perPageLabels;
    /**
     * Indexes gapLabels and multiplies the base margin in getPreviewPages.
     */
    public int gapIndex = 2;
    /**
     * Four labels (none, narrow, normal, wide), so gapIndex 0..3 gives a gap of 0 to 3 base
     * margins between images.
     */
    public String[] gapLabels;
    /**
     * gridColumns and gridRows always set the cell size in layoutPage. They cap the columns and
     * rows only when restrictToGrid is on.
     */
    public int gridColumns = 3;
    public int gridRows = 2;
    /**
     * When on, layoutPage ends a row early if too few images remain to fill the rows still below
     * it. See the third placement condition in layoutPage.
     */
    public boolean compactGroup = true;
    /**
     * When on, multiple mode sizes auto images to the grid cell, caps rows and columns, and aligns
     * all rows to the widest row.
     */
    public boolean restrictToGrid = false;
    public static final int DEFAULT_INDEX = 0;
    public int imageSizeIndex = DEFAULT_INDEX;
    /**
     * Pairs of short side and long side in inches, at positions 2*i and 2*i+1 for imageSizeLabels
     * index i. The 24 values give 12 pairs, matching the 12 labels in either locale.
     */
    public double[] sizeDimensions;
    public String[] imageSizeLabels;
    public int sizeState;
    public int scalingIndex = 0;
    public String[] scalingLabels;
    public int scalingState;
    /**
     * Starts as the launching intent and is replaced by each accepted picker result, so
     * loadIntentSources always reads the latest source.
     */
    public Intent sourceIntent;
    /**
     * photoSources is what layout and cleanup read. pendingSources is only the queue filled by
     * loadIntentSources.
     */
    public final Vector photoSources = new Vector();
    public final Vector pendingSources = new Vector();

    @Override
    public final String getModeSummary()
    {
        // positionLabels and positionIndex come from the parent. Every index here must be within
        // its label array, or the lookup throws.
        return perPageLabels[perPageMode] + " | " + imageSizeLabels[imageSizeIndex] + " | " + scalingLabels[scalingIndex] + " | " + positionLabels[this.positionIndex];
    }

    @Override
    public final ArrayList buildSettingRows()
    {
        // The three rows are inserted at positions 0 to 2, so they come before the parent's rows.
        // Their byte tags 0, 1 and 2 tell the rows apart.
        ArrayList entries = super.buildSettingRows();
        String summary = perPageLabels[perPageMode];
        // Grid, gap and compact details are appended only in multiple mode. With restrictToGrid
        // and the defaults 3 and 2, the summary gains " | 3×2" before the gap label.
        if (perPageMode == 1) {
            if (restrictToGrid) {
                summary = new StringBuilder(summary).append(" | ").append(gridColumns).append("\u00d7").append(gridRows).toString();
            }
            summary = new StringBuilder(summary).append(" | ").append(gapLabels[gapIndex]).toString();
            if (compactGroup) {
                summary = new StringBuilder(summary).append(" | ")
                        .append(getString(R.string.menu_images_per_page_multiple_compact_group))
                        .toString();
            }
        }
        entries.add(0, new SizeSelection(this, getString(R.string.menu_images_per_page), summary, (byte) 0));
        entries.add(1, new SizeSelection(this, getString(R.string.menu_image_size), imageSizeLabels[imageSizeIndex], (byte) 1));
        entries.add(2, new SizeSelection(this, getString(R.string.menu_image_scaling), scalingLabels[scalingIndex], (byte) 2));
        return entries;
    }

    public final void loadIntentSources()
    {
        // Only one branch contributes items, tried in this order: SEND, SEND_MULTIPLE, then clip
        // data, and the plain data Uri only when there is no clip data. Items are appended and
        // nothing is cleared, so each call adds to what is already queued.
        String action = sourceIntent.getAction();
        if ("android.intent.action.SEND".equals(action)) {
            Uri single = sourceIntent.getParcelableExtra("android.intent.extra.STREAM");
            if (single != null)
                pendingSources.add(new ImageSource(single));
        } else {
            if ("android.intent.action.SEND_MULTIPLE".equals(action)) {
                // A missing stream list adds nothing. Each entry is cast to Uri and wrapped as it
                // stands.
                ArrayList list = sourceIntent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        Uri uri1 = (Uri) list.get(i);
                        pendingSources.add(new ImageSource(uri1));
                    }
                }
            } else {
                // Reached for any other action, including a picker result. Each clip item's Uri is
                // queued in order.
                ClipData clip = sourceIntent.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        Uri uri2 = clip.getItemAt(i).getUri();
                        pendingSources.add(new ImageSource(uri2));
                    }

                } else {
                    Uri data = sourceIntent.getData();
                    if (data != null)
                        pendingSources.add(new ImageSource(data));
                }
            }
        }

        // The scan skips non-file schemes, null paths and readable files. The first unreadable
        // file ends the scan. Below Android 11, if read permission is missing, needsLoading is
        // cleared so loadPendingPhotos waits, and a request is made whose answer arrives in
        // onRequestPermissionsResult with the same code. Otherwise the method returns with no
        // change.
        if (pendingSources.size() > 0) {
            try {
                // Only the first unreadable local file decides whether storage permission is requested
                for (Iterator iterator2 = pendingSources.iterator(); iterator2.hasNext(); ) {
                    ImageSource source = (ImageSource) iterator2.next();
                    Uri imageUri = source.uri;
                    if (!"file".equals(imageUri.getScheme()))
                        continue;
                    String path = imageUri.getPath();
                    if (path == null)
                        continue;
                    if ((new File(path)).canRead())
                        continue;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        needsLoading = false;
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 444555);
                    }
                    return;
                }

            } catch (Exception e) {
                // Any failure during the scan is logged and reported, not rethrown. The queued
                // sources stay in place.
                e.printStackTrace();
                App.reportException(null, e);
            }
        }
    }

    @Override
    public final void loadPendingPhotos()
    {
        // needsLoading is cleared before the job starts, so a second call cannot start another
        // job. With an empty queue nothing starts. The parent's method runs in every case.
        if (needsLoading && pendingSources.size() > 0) {
            needsLoading = false;
            showProgress(getResources().getString(R.string.message_loading));
            (new androidx.media3.decoder.JobThread((byte) 6, this, false)).start();
        }
        super.loadPendingPhotos();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 8888 is both the add-images menu id and this request code. Only RESULT_OK counts, so
        // cancelled picks are ignored. The result replaces sourceIntent so its items join
        // pendingSources.
        if (requestCode == 8888 && resultCode == RESULT_OK)
        {
            sourceIntent = data;
            // Set before loadIntentSources because that call clears it when it asks for
            // permission. In that case the loadPendingPhotos call below does nothing until the
            // permission answer.
            needsLoading = true;
            loadIntentSources();
            loadPendingPhotos();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate runs first. Each setting is read with its current field value as the
        // default, so a missing key keeps the initial value. Stored indexes are not range-checked
        // here.
        super.onCreate(savedInstanceState);
        Resources resources = getResources();
        perPageLabels = new String[] {
                getString(R.string.menu_images_per_page_single),
                getString(R.string.menu_images_per_page_multiple)
        };
        perPageMode = prefs.getInt(getPrefix().concat("#multi"), perPageMode);
        gapLabels = new String[] {
                getString(R.string.menu_images_per_page_multiple_gaps_none), getString(R.string.menu_images_per_page_multiple_gaps_narrow), getString(R.string.menu_images_per_page_multiple_gaps_normal), getString(R.string.menu_images_per_page_multiple_gaps_wide)
        };
        gapIndex = prefs.getInt(getPrefix().concat("#multi_gaps"), gapIndex);
        gridColumns = prefs.getInt(getPrefix().concat("#multi_grid_columns"), gridColumns);
        gridRows = prefs.getInt(getPrefix().concat("#multi_grid_rows"), gridRows);
        compactGroup = prefs.getBoolean(getPrefix().concat("#multi_compact_group"), compactGroup);
        restrictToGrid = prefs.getBoolean(getPrefix().concat("#multi_restrict_to_grid"), restrictToGrid);
        // Image sizes in inches, two values per entry; the first two entries (auto, full page) are unused
        sizeDimensions = (new double[] {
                0.0D, 0.0D, 0.0D, 0.0D, 8D, 12D, 8D, 10D, 6D, 8D, 
                5D, 7D, 4D, 6D, 3.5D, 5D, 2.5D, 3.5D, 2.125D, 3.375D, 
                2D, 2D, 1.3779527559055118D, 1.7716535433070868D
        });
        // A US default locale gets the inch labels, and any other locale gets the metric ones.
        // Both lists index the same sizeDimensions pairs.
        imageSizeLabels = "US".equals(Locale.getDefault().getCountry().toUpperCase()) ? new String[] {
                resources.getString(R.string.menu_image_size_auto), resources.getString(R.string.menu_image_size_full_page), resources.getString(R.string.menu_image_size_8x12in), resources.getString(R.string.menu_image_size_8x10in), resources.getString(R.string.menu_image_size_6x8in), resources.getString(R.string.menu_image_size_5x7in), resources.getString(R.string.menu_image_size_4x6in), resources.getString(R.string.menu_image_size_3_5x5in), 
                resources.getString(R.string.menu_image_size_2_5x3_5in), resources.getString(R.string.menu_image_size_2_125x3_375in), resources.getString(R.string.menu_image_size_2x2in), resources.getString(R.string.menu_image_size_1_375x1_75in)
        } : new String[] {
                resources.getString(R.string.menu_image_size_auto), resources.getString(R.string.menu_image_size_full_page), resources.getString(R.string.menu_image_size_20x30cm), resources.getString(R.string.menu_image_size_20x25cm), resources.getString(R.string.menu_image_size_15x20cm), resources.getString(R.string.menu_image_size_13x18cm), resources.getString(R.string.menu_image_size_10x15cm), resources.getString(R.string.menu_image_size_9x13cm), 
                resources.getString(R.string.menu_image_size_6x9cm), resources.getString(R.string.menu_image_size_54x86mm), resources.getString(R.string.menu_image_size_51x51mm), resources.getString(R.string.menu_image_size_35x45mm)
        };
        imageSizeIndex = prefs.getInt(getPrefix().concat("#size"), imageSizeIndex);
        scalingLabels = (new String[] {
                resources.getString(R.string.menu_image_scaling_crop_to_fit), resources.getString(R.string.menu_image_scaling_scale_to_fit), resources.getString(R.string.menu_image_scaling_stretch_to_fit)
        });
        scalingIndex = prefs.getInt(getPrefix().concat("#scaling"), scalingIndex);
        // Sources are queued here but not loaded. With none queued, the activity closes below.
        sourceIntent = getIntent();
        loadIntentSources();
        // With nothing to print, the activity ends at once with RESULT_CANCELED.
        if (pendingSources.size() == 0) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // The icon colour is resolved from the action bar container's context, so the add button
        // matches the toolbar theme.
        int textColor = App.resolveColorAttribute(findViewById(R.id.bar_container).getContext(), android.R.attr.actionMenuTextColor).getDefaultColor();
        Drawable icon = getResources().getDrawable(R.drawable.ic_add);
        icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        // The tint matches the action bar text colour.
        menu.add(Menu.NONE, 8888, Menu.NONE, R.string.activity_print_menu_add_images).setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The parent adds its own items after the add-images item.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Only files whose names start with "lanletra_temp_" are deleted. Other files are left as
        // they are, and the delete result is ignored.
        for (Iterator iterator = photoSources.iterator(); iterator.hasNext(); )
        {
            ImageSource source = (ImageSource) iterator.next();
            File file = source.file;
            if (file != null && file.getName().startsWith("lanletra_temp_"))
                source.file.delete();
        }
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == 8888)
        {
            // If no activity handles the picker intent, its action is switched to GET_CONTENT and
            // it is sent through a chooser. Either way the result returns with code 8888 to
            // onActivityResult.
            Intent intent = App.createImagePickerIntent(false);
            try
            {
                startActivityForResult(intent, 8888);
            }
            catch (ActivityNotFoundException e)
            {
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(intent, null), 8888);
            }
        }
        // The parent still sees every item, including 8888.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Other request codes are not handled here, and the parent is not called for them.
        if (requestCode == 444555)
        {
            // An empty grantResults counts as a denial and closes the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // needsLoading must be set again first, or the guard in loadPendingPhotos skips
                // the load.
                needsLoading = true;
                loadPendingPhotos();
            }
            else
            {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public final Vector getPreviewPages()
    {
        // i advances by the number of slots on the page kept. This ends because layoutPage returns
        // at least one slot while i is below the size. An empty photoSources gives no pages.
        Vector pages = new Vector();
        int pageSize;
        for (int i = 0; i < photoSources.size(); i += pageSize) {
            PhotoLayoutItem pagePortrait;
            PhotoLayoutItem pageLandscape;

            // orientationIndex 1 builds only the portrait form and 2 only the landscape form.
            // Index 0 builds both and chooses between them below.
            if (this.orientationIndex != 2) {
                int pageWidth = this.paperSize.widthUnits;
                int pageHeight = this.paperSize.heightUnits;
                // The base margin is the shorter paper side divided by 36. For 2100×2970 it is 58,
                // and gapIndex 2 gives a gap of 116.
                int margin = Math.min(pageWidth, pageHeight) / 36;
                int gap = this.gapIndex * margin;
                int marginLeft, marginTop, marginRight, marginBottom;
                // marginIndex 0 gives no margins, 3 twice the base, 4 three times the base, and
                // any other value one base margin. Index 1 is then replaced by the paper's own
                // margins.
                if (this.marginIndex == 3) {
                    marginLeft = margin * 2;
                    marginTop = marginLeft;
                    marginRight = marginLeft;
                    marginBottom = marginLeft;
                } else if (this.marginIndex == 4) {
                    marginLeft = margin * 3;
                    marginTop = marginLeft;
                    marginRight = marginLeft;
                    marginBottom = marginLeft;
                } else if (this.marginIndex == 0) {
                    marginLeft = 0;
                    marginTop = 0;
                    marginRight = 0;
                    marginBottom = 0;
                } else {
                    marginLeft = margin;
                    marginTop = margin;
                    marginRight = margin;
                    marginBottom = margin;
                }
                if (this.marginIndex == 1) {
                    marginLeft = this.paperSize.marginLeft;
                    marginTop = this.paperSize.marginTop;
                    marginRight = this.paperSize.marginRight;
                    marginBottom = this.paperSize.marginBottom;
                }
                int printWidth, printHeight, printMarginLeft, printMarginRight, printMarginTop, printMarginBottom;
                // Wider-than-tall paper is swapped so this form is taller than wide. Paper that is
                // already upright or square keeps its margins as they are.
                if (this.paperSize.widthUnits > this.paperSize.heightUnits) {
                    // Landscape paper turned to portrait
                    printWidth = pageHeight;
                    printHeight = pageWidth;
                    // rotated picks the direction of the quarter turn, which decides
                    // which paper margin lands on which printed side. For the same flag the
                    // landscape branch below uses the other mapping.
                    if (this.paperSize.rotated) {
                        printMarginLeft = marginTop;
                        printMarginRight = marginBottom;
                        printMarginTop = marginRight;
                        printMarginBottom = marginLeft;
                    } else {
                        printMarginLeft = marginBottom;
                        printMarginRight = marginTop;
                        printMarginTop = marginLeft;
                        printMarginBottom = marginRight;
                    }
                } else {
                    printWidth = pageWidth;
                    printHeight = pageHeight;
                    printMarginLeft = marginLeft;
                    printMarginRight = marginRight;
                    printMarginTop = marginTop;
                    printMarginBottom = marginBottom;
                }
                // The portrait form is laid out from the same start index as the landscape form,
                // so the two slot counts can be compared.
                pagePortrait = new PhotoLayoutItem(this, printWidth, printHeight, printMarginLeft, printMarginRight, printMarginTop, printMarginBottom,
                        layoutPage(i, printWidth, printHeight, printMarginLeft, printMarginRight, printMarginTop, printMarginBottom, gap));
            } else {
                pagePortrait = null;
            }
            if (this.orientationIndex != 1) {
                int pageWidth = this.paperSize.widthUnits;
                int pageHeight = this.paperSize.heightUnits;
                // Margins and gap repeat the portrait rules, so both forms get the same values
                // before rotation.
                int margin = Math.min(pageWidth, pageHeight) / 36;
                int gap = this.gapIndex * margin;
                int marginLeft, marginTop, marginRight, marginBottom;
                if (this.marginIndex == 3) {
                    marginLeft = margin * 2;
                    marginTop = marginLeft;
                    marginRight = marginLeft;
                    marginBottom = marginLeft;
                } else if (this.marginIndex == 4) {
                    marginLeft = margin * 3;
                    marginTop = marginLeft;
                    marginRight = marginLeft;
                    marginBottom = marginLeft;
                } else {
                    marginLeft = margin;
                    marginTop = margin;
                    marginRight = margin;
                    marginBottom = margin;
                }
                if (this.marginIndex == 0) {
                    marginLeft = 0;
                    marginTop = 0;
                    marginRight = 0;
                    marginBottom = 0;
                }
                if (this.marginIndex == 1) {
                    marginLeft = this.paperSize.marginLeft;
                    marginTop = this.paperSize.marginTop;
                    marginRight = this.paperSize.marginRight;
                    marginBottom = this.paperSize.marginBottom;
                }
                int printWidth, printHeight, printMarginLeft, printMarginRight, printMarginTop, printMarginBottom;
                // Upright or square paper is swapped for the landscape form. Wider paper is used
                // as it is.
                if (this.paperSize.widthUnits <= this.paperSize.heightUnits) {
                    // Portrait paper turned to landscape
                    printWidth = pageHeight;
                    printHeight = pageWidth;
                    if (this.paperSize.rotated) {
                        printMarginLeft = marginBottom;
                        printMarginRight = marginTop;
                        printMarginTop = marginLeft;
                        printMarginBottom = marginRight;
                    } else {
                        printMarginLeft = marginTop;
                        printMarginRight = marginBottom;
                        printMarginTop = marginRight;
                        printMarginBottom = marginLeft;
                    }
                } else {
                    printWidth = pageWidth;
                    printHeight = pageHeight;
                    printMarginLeft = marginLeft;
                    printMarginRight = marginRight;
                    printMarginTop = marginTop;
                    printMarginBottom = marginBottom;
                }
                pageLandscape = new PhotoLayoutItem(this, printWidth, printHeight, printMarginLeft, printMarginRight, printMarginTop, printMarginBottom,
                        layoutPage(i, printWidth, printHeight, printMarginLeft, printMarginRight, printMarginTop, printMarginBottom, gap));
            } else {
                pageLandscape = null;
            }
            // orientationIndex 2 leaves this false, so the landscape page is kept.
            boolean shouldUsePortrait = false;
            if (this.orientationIndex == 1) {
                shouldUsePortrait = true;
            }
            if (this.orientationIndex == 0) {
                ArrayList portraitSlots = (ArrayList) pagePortrait.items;
                int portraitCount = portraitSlots.size();
                ArrayList landscapeSlots = (ArrayList) pageLandscape.items;
                int landscapeCount = landscapeSlots.size();
                // When both forms hold the same number of images, the shapes decide. Otherwise the
                // form holding more images wins.
                if (portraitCount == landscapeCount) {
                    if (this.perPageMode != 1 || !this.restrictToGrid) {
                        // A single image goes landscape only when its landscape slot and the image
                        // are both wider than tall. With more than one slot the answer is
                        // inverted. So a wide first slot with a wide image then selects the
                        // portrait page.
                        ImageSlot firstSlot = (ImageSlot) landscapeSlots.get(0);
                        boolean isLandscapeSlot = firstSlot.width > firstSlot.height && firstSlot.source.width > firstSlot.source.height;
                        shouldUsePortrait = !isLandscapeSlot;
                        if (landscapeSlots.size() > 1) {
                            shouldUsePortrait = !shouldUsePortrait;
                        }
                    } else {
                        // Counts wide against other images on the portrait form. A tie goes to the
                        // shape of the first image.
                        int portraitLandscapeCells = 0;
                        int portraitPortraitCells = 0;
                        for (int k = 0; k < portraitSlots.size(); k++) {
                            ImageSlot slot = (ImageSlot) portraitSlots.get(k);
                            ImageSource imageSource = slot.source;
                            if (imageSource.width > imageSource.height) {
                                portraitLandscapeCells++;
                            } else {
                                portraitPortraitCells++;
                            }
                        }
                        if (portraitPortraitCells == portraitLandscapeCells) {
                            ImageSlot firstSlot = (ImageSlot) portraitSlots.get(0);
                            if (firstSlot.source.width > firstSlot.source.height) {
                                portraitLandscapeCells++;
                            } else {
                                portraitPortraitCells++;
                            }
                        }
                        // Compares the cell aspect ratios of the two forms. Take 3×2 cells on
                        // 2100×2970 paper with 58 margins and a 116 gap: they are 584×1369 (about
                        // 0.43) upright and 874×934 (about 0.94) turned. With mostly upright
                        // images, 0.43 > 0.94 fails, so the landscape page is kept.
                        ImageSlot firstPortraitSlot = (ImageSlot) portraitSlots.get(0);
                        float portraitRatio = (float) firstPortraitSlot.width / firstPortraitSlot.height;
                        ImageSlot firstLandscapeSlot = (ImageSlot) landscapeSlots.get(0);
                        float landscapeRatio = (float) firstLandscapeSlot.width / firstLandscapeSlot.height;
                        if (portraitPortraitCells > portraitLandscapeCells) {
                            if (landscapeRatio > 1.0f) {
                                shouldUsePortrait = portraitRatio < landscapeRatio;
                            } else {
                                shouldUsePortrait = portraitRatio < 1.0f && portraitRatio > landscapeRatio;
                            }
                        } else if (landscapeRatio < 1.0f) {
                            shouldUsePortrait = portraitRatio > landscapeRatio;
                        } else {
                            shouldUsePortrait = portraitRatio > 1.0f && portraitRatio < landscapeRatio;
                        }
                    }
                } else {
                    shouldUsePortrait = portraitSlots.size() > landscapeSlots.size();
                }
            }
            if (shouldUsePortrait) {
                pages.add(new PageItem(pagePortrait));
                // The slot count of the kept page becomes the step for i.
                pageSize = ((ArrayList) pagePortrait.items).size();
            } else {
                pages.add(new PageItem(pageLandscape));
                pageSize = ((ArrayList) pageLandscape.items).size();
            }
        }
        return pages;
    }

    /**
     * Places images from startIndex onward into slots in page units within the given margins, then
     * aligns them. It returns when the page is full or the images run out.
     */
    public final ArrayList layoutPage(int startIndex, int pageWidth, int pageHeight,
                                      int marginLeft, int marginRight, int marginTop, int marginBottom, int gap)
    {
        boolean rtl = getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        ArrayList slots = new ArrayList();
        int rightBoundary = pageWidth - marginRight;
        int bottomBoundary = pageHeight - marginBottom;
        int usableWidth = pageWidth - (marginLeft + marginRight);
        // Cell size splits the usable area minus the gaps. A usable width of 1984 with 3 columns
        // and a gap of 116 gives (1984 - 232) / 3 = 584.
        int cellWidth = (usableWidth - (gridColumns - 1) * gap) / gridColumns;
        int usableHeight = pageHeight - (marginTop + marginBottom);
        int cellHeight = (usableHeight - (gridRows - 1) * gap) / gridRows;
        int yOffset = marginTop;
        int xOffset = marginLeft;
        int maxRowWidth = 0;
        int rowMaxHeight = 0;
        int columnCount = 0;
        int rowCount = 0;
        int index = startIndex;
        ImageSource source;
        int imgW;
        int imgH;
        boolean pageFull;
        // Each pass sizes one image. In multiple mode the inner loop places it and jumps to the
        // loop condition, or ends the page. In single mode no slot is added, and the single
        // placement after the loop uses the first image.
        nextImage:
        do {
            // Reached when every remaining image has been placed, so the last page may be partly
            // filled.
            if (index >= photoSources.size()) {
                return slots;
            }
            source = (ImageSource) photoSources.get(index);
            if (this.imageSizeIndex == 0) { // auto size
                if (this.perPageMode == 1 && this.restrictToGrid) {
                    imgW = cellWidth;
                    imgH = cellHeight;
                } else {
                    // Size at 72 dpi in 1/254 inch units, limited to 6x4 inches
                    int srcW = source.width * 254 / 72;
                    int srcH = source.height * 254 / 72;
                    int maxW = (srcW > srcH ? 6 : 4) * 254;
                    int maxH = (srcW > srcH ? 4 : 6) * 254;
                    if (srcW > maxW || srcH > maxH) {
                        if ((float) srcH / maxH > (float) srcW / maxW) {
                            srcW = srcW * maxH / srcH;
                            srcH = maxH;
                        } else {
                            srcH = srcH * maxW / srcW;
                            srcW = maxW;
                        }
                    }
                    int limitW;
                    int limitH;
                    // The limits use the usable area turned to the image's orientation. An image
                    // that still does not fit takes the whole page width and height.
                    if (usableWidth > usableHeight != srcW > srcH) {
                        limitW = usableHeight;
                        limitH = usableWidth;
                    } else {
                        limitW = usableWidth;
                        limitH = usableHeight;
                    }
                    if (srcW > limitW || srcH > limitH) {
                        srcW = pageWidth;
                        srcH = pageHeight;
                    }
                    imgW = srcW;
                    imgH = srcH;
                }
            } else if (this.imageSizeIndex == 1) { // full page
                // Fills the area inside the margins, whatever the image's shape.
                imgW = usableWidth;
                imgH = usableHeight;
            } else {
                int sizeIndex = this.imageSizeIndex;
                // The index is doubled to reach its pair. Index 6 reads 4 and 6 inches, which
                // gives 1016×1524 units.
                int shortSide = (int) (this.sizeDimensions[sizeIndex << 1] * 254.0);
                int longSide = (int) (this.sizeDimensions[(sizeIndex << 1) + 1] * 254.0);
                // With restrictToGrid the cell's shape picks the orientation, otherwise the
                // image's shape does. Square cells or images count as upright.
                if (this.restrictToGrid ? cellWidth <= cellHeight : source.width <= source.height) {
                    imgW = shortSide;
                    imgH = longSide;
                } else {
                    imgW = longSide;
                    imgH = shortSide;
                }
            }
            if (this.perPageMode == 1) { // multiple per page mode
                // Loops over rows until the image fits in one. It stops when the image's height no
                // longer fits below, or the row cap is reached.
                while (yOffset + imgH <= bottomBoundary && (!this.restrictToGrid || rowCount < gridRows)) {
                    // The image fits this row if it fits horizontally and within the column cap.
                    // With compactGroup, a non-empty row also needs the remaining images (this one
                    // included) to exceed min(columns - rows - 1, rows still fitting - 1) times
                    // columns. Example: with 2 placed in the first row and room below, min(1, k) =
                    // 1, so at least 3 must remain.
                    if (xOffset + imgW <= rightBoundary && (!this.restrictToGrid || columnCount < gridColumns)
                            && (!this.compactGroup || columnCount == 0 || photoSources.size() - index
                            > Math.min(columnCount - rowCount - 1, (bottomBoundary - yOffset + gap) / (Math.max(rowMaxHeight, imgH) + gap) - 1) * columnCount)) {
                        int slotLeft;
                        if (rtl) {
                            // In right-to-left layout, x is mirrored from the right margin, so
                            // rows fill from the right.
                            slotLeft = rightBoundary - xOffset - imgW;
                        } else {
                            slotLeft = xOffset;
                        }
                        slots.add(new ImageSlot(source, rowCount, slotLeft, yOffset, imgW, imgH));
                        if (imgH > rowMaxHeight) {
                            rowMaxHeight = imgH;
                        }
                        xOffset = imgW + gap + xOffset;
                        columnCount++;
                        index++;
                        // maxRowWidth records the widest row extent. Grid alignment subtracts it
                        // from the usable width.
                        int rowEnd = xOffset - gap;
                        if (rtl) {
                            rowEnd = rightBoundary - rowEnd;
                        }
                        int rowWidth = rowEnd - marginLeft;
                        if (rowWidth > maxRowWidth) {
                            maxRowWidth = rowWidth;
                        }
                        pageFull = false;
                        // Jumps to the loop condition, which ends the page once the last image is
                        // placed.
                        continue nextImage;
                    }
                    // An image that does not fit an empty row ends the page, leaving it for the
                    // next one. If no slot was placed, it is placed alone below.
                    if (columnCount == 0) {
                        break;
                    }
                    // Start a new row
                    yOffset = rowMaxHeight + gap + yOffset;
                    // The new row starts below the tallest image of the previous row plus the gap.
                    rowCount++;
                    xOffset = marginLeft;
                    rowMaxHeight = 0;
                    columnCount = 0;
                }
            }
            pageFull = true;
        } while (!pageFull && index != photoSources.size());

        // slots stays empty only when single mode is on or the first image does not fit, so
        // exactly one image is then placed alone. Any call starting below photoSources.size()
        // therefore returns at least one slot, which getPreviewPages needs in order to advance.
        if (slots.size() == 0) {
            // A single image placed by the alignment
            switch (this.positionIndex) {
                // 1 keeps the top-left margin corner. 2 and 7 centre horizontally, 3, 5 and 8
                // align right. 4 and 5 centre vertically, 6 to 8 align bottom. Any other value
                // centres both ways. Example: a usable width of 1984 and an image 1524 wide at
                // margin 58 give x = 230 + 58 = 288.
                case 1:
                    break;
                case 2:
                    marginLeft = (usableWidth - imgW) / 2 + marginLeft;
                    break;
                case 3:
                    marginLeft = rightBoundary - imgW;
                    break;
                case 4:
                    marginTop = (usableHeight - imgH) / 2 + marginTop;
                    break;
                case 5:
                    marginLeft = rightBoundary - imgW;
                    marginTop = (usableHeight - imgH) / 2 + marginTop;
                    break;
                case 6:
                    marginTop = bottomBoundary - imgH;
                    break;
                case 7:
                    marginLeft = (usableWidth - imgW) / 2 + marginLeft;
                    marginTop = bottomBoundary - imgH;
                    break;
                case 8:
                    marginLeft = rightBoundary - imgW;
                    marginTop = bottomBoundary - imgH;
                    break;
                default:
                    marginLeft = (usableWidth - imgW) / 2 + marginLeft;
                    marginTop = (usableHeight - imgH) / 2 + marginTop;
                    break;
            }
            // The image is always placed, at the size computed above, even when that exceeds the
            // usable area.
            slots.add(new ImageSlot(source, 0, marginLeft, marginTop, imgW, imgH));
        } else {
            // Horizontal alignment of each row
            int rowLeft = pageWidth;
            int contentBottom = 0;
            int rowSize = 0;
            int rowRight = 0;
            int rowHeight = 0;
            int next;
            // Slots are in row order, so a row ends where the next slot's row differs or the list
            // ends. Its extent, height and the lowest bottom edge are gathered on the way.
            for (int i = 0; i < slots.size(); i = next) {
                rowSize++;
                ImageSlot slot = (ImageSlot) slots.get(i);
                if (slot.x + slot.width > rowRight) rowRight = slot.x + slot.width;
                if (slot.x < rowLeft) rowLeft = slot.x;
                if (slot.height > rowHeight) rowHeight = slot.height;
                if (slot.y + slot.height > contentBottom) contentBottom = slot.y + slot.height;

                next = i + 1;
                ImageSlot nextSlot = (next < slots.size()) ? (ImageSlot) slots.get(next) : null;
                if (nextSlot == null || slot.row != nextSlot.row) {
                    int totalOffset;
                    // In grid mode every row shifts by the same free width, so the columns stay
                    // lined up. Otherwise each row uses its own free space on its trailing side:
                    // the right in left-to-right layout, the left in right-to-left layout.
                    if (this.restrictToGrid) {
                        totalOffset = pageWidth - marginLeft - marginRight - maxRowWidth;
                    } else if (rtl) {
                        totalOffset = rowLeft - marginLeft;
                    } else {
                        totalOffset = rightBoundary - rowRight;
                    }
                    // i is the row's last slot, so the index walks back to its first. With rowSize
                    // 3 and i = 5, it visits 3, 4 and 5.
                    for (int j = 0; j < rowSize; j++) {
                        ImageSlot rowSlot = (ImageSlot) slots.get(i - rowSize + j + 1);
                        // Positions 1, 4 and 6 end up at the left, 2, 7 and the default centred,
                        // and 3, 5 and 8 at the right, in either direction. Vertically, 4, 5 and
                        // the default centre within the row height, and 6 to 8 align to its
                        // bottom.
                        switch (this.positionIndex) {
                            case 1:
                                if (rtl) rowSlot.x -= totalOffset;
                                break;
                            case 2:
                                if (rtl) rowSlot.x -= totalOffset / 2;
                                else rowSlot.x = totalOffset / 2 + rowSlot.x;
                                break;
                            case 3:
                                if (!rtl) rowSlot.x += totalOffset;
                                break;
                            case 4:
                                if (rtl) rowSlot.x -= totalOffset;
                                rowSlot.y = (rowHeight - rowSlot.height) / 2 + rowSlot.y;
                                break;
                            case 5:
                                if (!rtl) rowSlot.x += totalOffset;
                                rowSlot.y = (rowHeight - rowSlot.height) / 2 + rowSlot.y;
                                break;
                            case 6:
                                if (rtl) rowSlot.x -= totalOffset;
                                rowSlot.y = rowHeight - rowSlot.height + rowSlot.y;
                                break;
                            case 7:
                                if (rtl) rowSlot.x -= totalOffset / 2;
                                else rowSlot.x = totalOffset / 2 + rowSlot.x;
                                rowSlot.y = rowHeight - rowSlot.height + rowSlot.y;
                                break;
                            case 8:
                                if (!rtl) rowSlot.x += totalOffset;
                                rowSlot.y = rowHeight - rowSlot.height + rowSlot.y;
                                break;
                            default:
                                if (rtl) rowSlot.x -= totalOffset / 2;
                                else rowSlot.x = totalOffset / 2 + rowSlot.x;
                                rowSlot.y = (rowHeight - rowSlot.height) / 2 + rowSlot.y;
                                break;
                        }
                    }
                    // The trackers are reset so the next row measures only its own slots.
                    rowSize = 0;
                    rowLeft = pageWidth;
                    rowRight = 0;
                    rowHeight = 0;
                }
            }

            // Vertical alignment of the whole block
            int bottomY = pageHeight - contentBottom - marginBottom;
            // Positions 1 to 3 keep the block at the top. 6 to 8 move it down by the full free
            // height, and others by half. Example: a page height of 2970, a bottom margin of 58
            // and a content bottom of 2000 leave 912, so centring adds 456.
            for (int i = 0; i < slots.size(); i++) {
                ImageSlot slot = (ImageSlot) slots.get(i);
                int alignment = this.positionIndex;
                if (alignment != 1 && alignment != 2 && alignment != 3) {
                    if (alignment != 6 && alignment != 7 && alignment != 8) {
                        slot.y = bottomY / 2 + slot.y;
                    } else {
                        slot.y += bottomY;
                    }
                }
            }
        }

        // Slot coordinates are in the same units as pageWidth and pageHeight. The caller wraps
        // them in a PhotoLayoutItem.
        return slots;
    }
}
