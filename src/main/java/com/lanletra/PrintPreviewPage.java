/*
 * Lays out one print sheet that shows up to columns x rows items from a shared list, starting at
 * firstIndex, with paper measures scaled by 300/254. The constructor picks the sheet's
 * orientation, and getWidth and getHeight report the sheet size for it. draw rotates the canvas
 * for landscape and clips to the margins. It then visits every cell in an order set by the reverse
 * flags and the swapped-axes choice, and CellDrawTask draws each cell. Optional border lines
 * follow. Layout mode 8 uses pageOrder instead of the reverse flags and skips both the orientation
 * vote and the borders.
 */
package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Vector;

public final class PrintPreviewPage extends PrintPage {
    public final int firstIndex;
    public final int columns;
    public final int rows;
    public final Vector items;
    public final ActivityPrint printActivity;
    /**
     * Chosen once in the constructor. When it is true, draw rotates the sheet by 90 degrees and
     * the size getters swap sides.
     */
    public boolean landscape;

    public PrintPreviewPage(ActivityPrint printActivity, int firstIndex, int columns, int rows, Vector items) {
        this.firstIndex = firstIndex;
        this.columns = columns;
        this.rows = rows;
        this.items = items;
        this.printActivity = printActivity;

        // Mode 8 is always landscape. Other odd modes start landscape and even modes portrait. The
        // start flips when more of this sheet's items are landscape than portrait, and a tie keeps
        // it. Example: mode 3 starts landscape, and 3 landscape items against 1 portrait flip it
        // to portrait.
        if (printActivity.layoutMode == 8) {
            landscape = true;
        } else {
            this.landscape = printActivity.layoutMode % 2 == 1;
            int h = 0;
            int v = 0;

            // Only this sheet's cells are counted, stopping at the end of the list, so a short
            // last sheet votes with the items it has.
            for (int i = firstIndex; i < firstIndex + columns * rows; ++i) {
                if (i >= items.size()) {
                    break;
                }

                final PageItem item = (PageItem) items.get(i);
                if (item.landscape) {
                    ++h;
                } else {
                    ++v;
                }
            }

            if (h > v) {
                this.landscape = !this.landscape;
            }
        }
    }

    @Override
    public final int getWidth() {
        // Landscape takes the longer paper side as width and portrait the shorter, whichever way
        // the paper is stored. Example: width 2100 and height 2970 give a landscape width of 2970
        // * 300 / 254 = 3507 after integer division.
        if (landscape) {
            return printActivity.paper.width > printActivity.paper.height ? printActivity.paper.width * 300 / 254 : printActivity.paper.height * 300 / 254;
        } else {
            return printActivity.paper.width > printActivity.paper.height ? printActivity.paper.height * 300 / 254 : printActivity.paper.width * 300 / 254;
        }
    }

    @Override
    public final int getHeight() {
        // Mirrors getWidth: landscape height is the shorter side and portrait height the longer.
        if (landscape) {
            return printActivity.paper.width > printActivity.paper.height ? printActivity.paper.height * 300 / 254 : printActivity.paper.width * 300 / 254;
        } else {
            return printActivity.paper.width > printActivity.paper.height ? printActivity.paper.width * 300 / 254 : printActivity.paper.height * 300 / 254;
        }
    }

    @Override
    public final void draw(final Canvas canvas, final boolean antiAlias, final RenderContext renderContext) {
        final PrintPreviewPage page = this;
        final ActivityPrint activity = this.printActivity;
        canvas.save();

        // After the 90-degree rotation and the translate by -getWidth, a point (x, y) drawn on the
        // sheet ends at (getWidth - y, x) on the canvas.
        if (this.landscape) {
            canvas.rotate(90.0F);
            canvas.translate(0.0F, (float) (-this.getWidth()));
        }

        try {
            // -1 is opaque white as an ARGB int, so the sheet is cleared before any cell is drawn.
            canvas.drawColor(-1);
            int pageW;
            int pageH;
            // pageW and pageH give the printable area inside the margins. Paper stored wider than
            // tall is treated as turned: its height minus the top and bottom margins becomes the
            // width, and its width minus the left and right margins becomes the height.
            if (activity.paper.width > activity.paper.height) {
                pageW = (activity.paper.height - activity.paper.marginTop - activity.paper.marginBottom) * 300 / 254;
                pageH = (activity.paper.width - activity.paper.marginLeft - activity.paper.marginRight) * 300 / 254;
            } else {
                pageW = (activity.paper.width - activity.paper.marginLeft - activity.paper.marginRight) * 300 / 254;
                pageH = (activity.paper.height - activity.paper.marginTop - activity.paper.marginBottom) * 300 / 254;
            }

            // Clip and origin move to the printable area. For paper stored wider than tall,
            // rotateLeft picks which margins sit at the canvas's left and top: top and right, or
            // bottom and left.
            if (activity.paper.width > activity.paper.height) {
                if (activity.paper.rotateLeft) {
                    canvas.clipRect(new Rect(activity.paper.marginTop * 300 / 254, activity.paper.marginRight * 300 / 254, activity.paper.marginTop
                            * 300 / 254 + pageW, activity.paper.marginRight * 300 / 254 + pageH));
                    canvas.translate((float) (activity.paper.marginTop * 300) / 254.0F, (float) (activity.paper.marginRight * 300) / 254.0F);
                } else {
                    canvas.clipRect(new Rect(activity.paper.marginBottom * 300 / 254, activity.paper.marginLeft * 300 / 254, activity.paper.marginBottom
                            * 300 / 254 + pageW, activity.paper.marginLeft * 300 / 254 + pageH));
                    canvas.translate((float) (activity.paper.marginBottom * 300) / 254.0F, (float) (activity.paper.marginLeft * 300) / 254.0F);
                }
            } else {
                canvas.clipRect(new Rect(activity.paper.marginLeft * 300 / 254, activity.paper.marginTop * 300 / 254, activity.paper.marginLeft
                        * 300 / 254 + pageW, activity.paper.marginTop * 300 / 254 + pageH));
                canvas.translate((float) (activity.paper.marginLeft * 300) / 254.0F, (float) (activity.paper.marginTop * 300) / 254.0F);
            }

            boolean reverseHorizontal;
            boolean reverseVertical;
            // In mode 8, pageOrder alone sets the direction: 0 reverses horizontally, 1 reverses
            // vertically, and any other value reverses neither.
            if (activity.layoutMode == 8) {
                reverseHorizontal = activity.pageOrder == 0;
            } else {
                reverseHorizontal = activity.reverseHorizontal;
            }

            if (activity.layoutMode == 8) {
                reverseVertical = activity.pageOrder == 1;
            } else {
                reverseVertical = activity.reverseVertical;
            }

            // Decides whether cells are filled column by column or row by row
            boolean swappedAxes;
            final Vector items = page.items;
            // A landscape first item inverts the rule, so a grid with rows not more than columns
            // counts as swapped. Mode 8 and an empty list use rows > columns instead.
            if (activity.layoutMode != 8 && items.size() > 0 && ((PageItem) items.get(0)).landscape) {
                swappedAxes = page.rows <= page.columns;
            } else {
                swappedAxes = page.rows > page.columns;
            }

            // ^ binds more loosely than >, so this flips swappedAxes when the paper is stored
            // wider than tall.
            swappedAxes = swappedAxes ^ activity.paper.width > activity.paper.height;

            // Shared with CellDrawTask. The loops write the current row into i[0] and the column
            // into i[1] before each run, so one task instance draws every cell.
            final int[] i = new int[2];

            final CellDrawTask run = new CellDrawTask(page, renderContext, i, swappedAxes, page.firstIndex,
                    page.rows, reverseHorizontal, page.columns, reverseVertical,
                    items, canvas, pageW, pageH);

            int r;
            int c;

            // Swapped order walks columns outside and rows inside. Rows run from last to first
            // unless reverseVertical is set. Example: 2 x 2 with no flags visits (1,0), (0,0),
            // (1,1), (0,1) as (row, column).
            if (swappedAxes) {
                c = reverseHorizontal ? page.columns - 1 : 0;
                while (true) {
                    if (reverseHorizontal ? c >= 0 : c < page.columns) {
                        r = reverseVertical ? 0 : page.rows - 1;

                        while (true) {
                            if (reverseVertical ? r < page.rows : r >= 0) {
                                i[0] = r;
                                i[1] = c;

                                run.run();

                                r += reverseVertical ? 1 : -1;
                                continue;
                            }

                            c += reverseHorizontal ? -1 : 1;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                // Normal order walks rows outside and columns inside, with reverseHorizontal
                // reversing the rows and reverseVertical the columns. Example: 2 x 2 with no flags
                // visits (0,0), (0,1), (1,0), (1,1).
                r = reverseHorizontal ? page.rows - 1 : 0;

                while (true) {
                    if (reverseHorizontal ? r >= 0 : r < page.rows) {
                        c = reverseVertical ? page.columns - 1 : 0;

                        while (true) {
                            if (reverseVertical ? c >= 0 : c < page.columns) {
                                i[0] = r;
                                i[1] = c;

                                run.run();

                                c += reverseVertical ? -1 : 1;
                                continue;
                            }

                            r += reverseHorizontal ? -1 : 1;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }

            // Borders are drawn after the cells, so they sit on top of cell content. Mode 8 never
            // gets them.
            if (activity.layoutMode != 8) {
                if (activity.drawBorders) {
                    final Paint paint = App.getPaint();
                    paint.setAntiAlias(antiAlias);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1.0F);
                    // -16777216 is opaque black as an ARGB int.
                    paint.setColor(-16777216);

                    // Only inner lines are drawn, rows - 1 of them at equal fractions of pageH,
                    // and c is reused as the counter. Example: 3 rows on a pageH of 3000 give
                    // lines at y 1000 and 2000.
                    for (c = 1; c < page.rows; ++c) {
                        float y = (float) (pageH * c) / (float) (page.rows);
                        canvas.drawLine(0.0F, y, (float) pageW, y, paint);
                    }

                    for (c = 1; c < page.columns; ++c) {
                        float x = (float) (pageW * c) / (float) (page.columns);
                        canvas.drawLine(x, 0.0F, x, (float) pageH, paint);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.logError(null, e);
        } finally {
            canvas.restore();
        }
    }
}
