/*
 * Lays several document pages onto one printed sheet as a grid of cols by rows cells, starting at
 * index first of pages. The constructor decides whether the sheet is rotated, from the print's
 * multipage mode and the majority orientation of the sheet's pages. getWidth and getHeight size
 * the sheet by scaling the paper's units by 300/254, swapping the sides when it is rotated.
 * drawContent paints the sheet white and clips it to the margins. It then chooses the fill order
 * and flips and drives one shared PageRenderTask across every cell, and can also draw grid lines.
 */
package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanletra.core.PaperSize;

import java.util.Vector;

public final class PrintPageGrid extends PrintablePicture
{
    public final int cols;
    public final int rows;
    public final int first;
    /**
     * Set once in the constructor and read by getWidth, getHeight and drawContent.
     */
    public boolean rotated;

    public final Vector pages;

    public final ActivityPrint print;
    
    public PrintPageGrid(ActivityPrint print, int first, int cols, int rows, Vector pages)
    {
        this.first = first;
        this.cols = cols;
        this.rows = rows;
        this.pages = pages;
        this.print = print;

        // Mode 8 always rotates. Other modes start rotated for odd mode numbers and invert that
        // when most of the sheet's pages are landscape; for example, mode 3 with 3 of 4 pages
        // landscape ends up unrotated, and a tie keeps the mode's choice.
        if (print.multipageMode == 8)
        {
            rotated = true;
        }
        else
        {
            rotated = ((print.multipageMode % 2) == 1);

            int horizPageCount = 0;
            int vertPageCount = 0;

            // Only pages that exist are counted, so a last sheet with fewer pages than cells is
            // judged by the pages it holds.
            for (int i = first; i < this.cols * this.rows + first && i < pages.size(); i++)
            {
                boolean horiz = ((PageItem)pages.get(i)).landscape;

                if (horiz)
                    horizPageCount++;
                else
                    vertPageCount++;
            }

            if (horizPageCount > vertPageCount)
                rotated = !rotated;
        }
    }

    @Override
    public final int getWidth()
    {
        PaperSize paperSize = print.paperSize;

        // A rotated sheet takes the longer paper side as its width, and an unrotated one the
        // shorter side; paper of 2100 by 2970 units gives 300*2970/254 = 3507 when rotated and
        // 2480 otherwise.
        if (rotated)
        {
            if (paperSize.widthUnits > paperSize.heightUnits)
                return 300 * paperSize.widthUnits / 254;
            else
                return 300 * paperSize.heightUnits / 254;
        }
        else
        {
            if (paperSize.widthUnits > paperSize.heightUnits)
                return 300 * paperSize.heightUnits / 254;
            else
                return 300 * paperSize.widthUnits / 254;
        }
    }

    @Override
    public final int getHeight()
    {
        PaperSize paperSize = print.paperSize;

        // Mirrors getWidth, so the two always return one short side and one long side.
        if (rotated)
        {
            if (paperSize.widthUnits > paperSize.heightUnits)
                return 300 * paperSize.heightUnits / 254;
            else
                return 300 * paperSize.widthUnits / 254;
        }
        else
        {
            if (paperSize.widthUnits > paperSize.heightUnits)
                return 300 * paperSize.widthUnits / 254;
            else
                return 300 * paperSize.heightUnits / 254;
        }
    }

    @Override
    public final void drawContent(Canvas canvas, boolean antialiasing, PageBitmapTask gate)
    {
        final ActivityPrint print = this.print;

        canvas.save();

        // Rotating by 90 degrees and then shifting by -getWidth maps the drawing onto the
        // landscape sheet, so everything below works in the same portrait coordinates as an
        // unrotated sheet.
        if (rotated)
        {
            canvas.rotate(90);
            canvas.translate(0, -getWidth());
        }

        try
        {
            canvas.drawColor(Color.WHITE);

            PaperSize paperSize = print.paperSize;

            // The printable area in dots, with the margins taken off the paper's own width and
            // height.
            int pageWidth = 300 * (paperSize.widthUnits - paperSize.marginLeft - paperSize.marginRight) / 254;
            int pageHeight = 300 * (paperSize.heightUnits - paperSize.marginTop - paperSize.marginBottom) / 254;

            // For paper wider than tall, the sizes are swapped so that pageWidth comes from the
            // paper's height units.
            if (paperSize.widthUnits > paperSize.heightUnits)
            {
                int t = pageWidth;

                pageWidth = pageHeight;
                pageHeight = t;
            }

            if (paperSize.widthUnits > paperSize.heightUnits)
            {
                // On wide paper the margins are moved into the turned layout: rotatable paper
                // offsets by the top and right margins, and other paper by the bottom and left
                // margins.
                if (paperSize.rotatable)
                {
                    canvas.clipRect(new Rect(300 * paperSize.marginTop / 254, 300 * paperSize.marginRight / 254, 300 * paperSize.marginTop / 254 + pageWidth, 300 * paperSize.marginRight / 254 + pageHeight));
                    canvas.translate(300 * paperSize.marginTop / 254.f, 300 * paperSize.marginRight / 254.f);
                }
                else
                {
                    canvas.clipRect(new Rect(300 * paperSize.marginBottom / 254, 300 * paperSize.marginLeft / 254, 300 * paperSize.marginBottom / 254 + pageWidth, 300 * paperSize.marginLeft / 254 + pageHeight));
                    canvas.translate(300 * paperSize.marginBottom / 254.f, 300 * paperSize.marginLeft / 254.f);
                }
            }
            else
            {
                canvas.clipRect(new Rect(300 * paperSize.marginLeft / 254, 300 * paperSize.marginTop / 254, 300 * paperSize.marginLeft / 254 + pageWidth, 300 * paperSize.marginTop / 254 + pageHeight));
                canvas.translate(300 * paperSize.marginLeft / 254.f, 300 * paperSize.marginTop / 254.f);
            }

            boolean orderRight;

            // Layout 8 derives the order from bindingIndex (0 = right, 1 = down); other layouts use
            // the print settings.
            if (print.multipageMode == 8)
                orderRight = print.bindingIndex == 0;
            else
                orderRight = print.multipleRightLeft;

            boolean orderDown;

            if (print.multipageMode == 8)
                orderDown = print.bindingIndex == 1;
            else
                orderDown = print.multipleBottomTop;

            Vector pages = this.pages;

            boolean firstLandscape = false;

            // Modes other than 8 look at the orientation of element 0 of the whole list, not at
            // this sheet's first page; an empty list counts as portrait.
            if (print.multipageMode != 8)
            {
                if (pages.size() > 0)
                    firstLandscape = ((PageItem)pages.get(0)).landscape;
            }

            boolean flipY = orderDown;
            boolean flipX = orderRight;

            int gridRows = this.rows;
            int gridCols = this.cols;

            // Fills column-major when exactly one of these holds: the grid's shape calls for
            // reversal, or the paper is wider than tall. For example, 2 rows by 1 column with a
            // portrait first page on portrait paper is column-major.
            boolean reversePageOrder = (rows > cols) ? !firstLandscape : firstLandscape;
            boolean columnMajor = reversePageOrder ^ (paperSize.widthUnits > paperSize.heightUnits);

            int[] cell = new int[2];

            // One task serves every cell, and the loops only rewrite cell before each run. Which
            // page lands in a cell comes from PageRenderTask's index formula, while the loops set
            // the order in which cells are drawn.
            PageRenderTask render = new PageRenderTask(this, gate, cell, columnMajor, first, gridRows, flipX, gridCols, flipY, pages, canvas, pageWidth, pageHeight);

            if (columnMajor)
            {
                for (int col = flipX ? gridCols - 1 : 0; flipX ? col >= 0 : col < gridCols; col += flipX ? -1 : 1)
                {
                    // Without flipY, the rows in column-major order are drawn from bottom to top.
                    for (int row = flipY ? 0 : gridRows - 1; flipY ? row < gridRows : row >= 0; row += flipY ? 1 : -1)
                    {
                        cell[0] = row;
                        cell[1] = col;

                        render.run();
                    }
                }
            }
            else
            {
                // In row-major order, flipX reverses the rows and flipY the columns, matching the
                // index formula in PageRenderTask.
                for (int row = flipX ? gridRows - 1 : 0; flipX ? row >= 0 : row < gridRows; row += flipX ? -1 : 1)
                {
                    for (int col = flipY ? gridCols - 1 : 0; flipY ? col >= 0 : col < gridCols; col += flipY ? -1 : 1)
                    {
                        cell[0] = row;
                        cell[1] = col;

                        render.run();
                    }
                }
            }

            // The lines use the same float cell edges as PageRenderTask, so they fall between
            // cells; 3 rows over a height of 3000 gives lines at 1000 and 2000.
            if (print.multipageMode != 8)
            {
                if (print.borderLines)
                {
                    Paint paint = App.getPaint();

                    paint.setAntiAlias(antialiasing);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1);
                    paint.setColor(Color.BLACK);

                    for (int row = 1; row < gridRows; row++)
                    {
                        float y = (float)(pageHeight * row) / gridRows;

                        canvas.drawLine(0, y, pageWidth, y, paint);
                    }

                    for (int col = 1; col < gridCols; col++)
                    {
                        float x = (float)(pageWidth * col) / gridCols;

                        canvas.drawLine(x, 0, x, pageHeight, paint);
                    }
                }
            }
        }
        catch (Throwable e)
        {
            // A failure is reported rather than passed to the caller, and the finally block still
            // undoes the rotation and the clip.
            e.printStackTrace();
            App.reportError(null, e);
        }
        finally
        {
            canvas.restore();
        }
    }
}
