/*
 * Draws one page into one cell of a multi-page print sheet. PrintPageGrid writes a row and column
 * into the shared cell array and calls run once per cell, reusing one instance. run maps the cell
 * to a page index, clips the drawing to the cell and rotates the page picture when its orientation
 * differs from the cell's. It then scales the picture to fit and centres it. An optional gate is
 * checked first and can skip the cell.
 */
package com.lanletra;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Vector;

public final class PageRenderTask implements Runnable
{
    /**
     * Shared with PrintPageGrid: element 0 is the row and element 1 is the column, rewritten
     * before every run call.
     */
    public final int[] cell;
    public final boolean columnMajor;
    /**
     * Index in pages of the page that belongs to the sheet's first cell.
     */
    public final int offset;
    public final int gridRows;
    public final boolean flipX;
    public final int gridCols;
    public final boolean flipY;
    public final Vector pages;
    public final Canvas canvas;
    public final int pageWidth;
    public final int pageHeight;
    public final PrintPageGrid owner;
    public final PageBitmapTask gate;

    public PageRenderTask(PrintPageGrid owner, PageBitmapTask gate, int[] cell, boolean columnMajor, int offset, int gridRows, boolean flipX, int gridCols, boolean flipY, Vector pages, Canvas canvas, int pageWidth, int pageHeight)
    {
        this.gate = gate;
        this.cell = cell;
        this.columnMajor = columnMajor;
        this.offset = offset;
        this.gridRows = gridRows;
        this.flipX = flipX;
        this.gridCols = gridCols;
        this.flipY = flipY;
        this.pages = pages;
        this.canvas = canvas;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        final PageBitmapTask gate = this.gate;

        if (gate != null)
        {
            try
            {
                // A false result skips this cell. An exception from the check is only reported,
                // and drawing goes on.
                if (!gate.invalidateIfCurrent())
                    return;
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                App.reportError(null, e);
            }
        }

        int[] cell = this.cell;

        int row = cell[0];
        int col = cell[1];

        boolean flipY = this.flipY;
        boolean flipX = this.flipX;

        int gridRows = this.gridRows;
        int gridCols = this.gridCols;

        boolean columnMajor = this.columnMajor;

        // index of the page that goes into this grid cell
        int index;

        // Example with 2 rows, 2 columns, offset 0 and no flips: column-major gives (row 0, col
        // 0)=1, (1,0)=0, (0,1)=3 and (1,1)=2, while row-major gives row*2+col, so 0, 1, 2 and 3
        // across the rows. In row-major, flipX reverses the rows and flipY reverses the columns.
        if (columnMajor)
            index = offset + gridRows * (flipX ? gridCols - col : col + 1) - 1 - (flipY ? gridRows - row - 1 : row);
        else
            index = offset + gridCols * (flipX ? gridRows - row - 1 : row) + (flipY ? gridCols - col - 1 : col);

        Vector pages = this.pages;

        // Cells past the last page are left empty.
        if (index >= pages.size())
            return;

        Canvas canvas = this.canvas;

        canvas.save();

        try
        {
            int pageWidth = this.pageWidth;
            int pageHeight = this.pageHeight;

            // Edges come from page*k/grid in float, so neighbouring cells share exact edges; a
            // width of 1000 over 3 columns gives edges at 0, 333.33, 666.67 and 1000.
            float x0 = (float)(pageWidth * col) / gridCols;
            float y0 = (float)(pageHeight * row) / gridRows;
            canvas.translate(x0, y0);

            float cellWidth = (float)(pageWidth * (col + 1)) / gridCols - x0;
            float cellHeight = (float)(pageHeight * (row + 1)) / gridRows - y0;

            canvas.clipRect(new RectF(0, 0, cellWidth, cellHeight));

            Rect clipBounds = canvas.getClipBounds();

            // An empty clip, such as a zero-size cell or a cell outside the existing clip, draws
            // nothing.
            if (clipBounds.width() <= 0 || clipBounds.height() <= 0)
                return;

            Picture picture = ((PageItem)pages.get(index)).getPicture();

            int pictureWidth = picture.getWidth();
            int pictureHeight = picture.getHeight();

            // Rotates when exactly one of the cell and the picture is landscape. Turning 270
            // degrees about the origin and then shifting by -cellHeight keeps the drawing inside
            // the cell, with width and height swapped.
            if ((cellWidth > cellHeight) ^ (pictureWidth > pictureHeight))
            {
                canvas.rotate(270, 0, 0);
                canvas.translate(-cellHeight, 0);

                float t = cellWidth;

                cellWidth = cellHeight;
                cellHeight = t;
            }

            // r0 fills the cell width and r1 fills the cell height; r0 is used unless it is taller
            // than the cell. For example, a 400x300 cell with a 200x200 picture gives r0 400x400,
            // which is too tall, so r1 at 300x300 is used.
            RectF r0 = new RectF(0, 0, cellWidth, cellWidth * pictureHeight / pictureWidth);
            RectF r1 = new RectF(0, 0, cellHeight * pictureWidth / pictureHeight, cellHeight);

            if (r0.height() > cellHeight)
                r0 = r1;

            // Centres the fitted picture: 300x300 inside 400x300 gives dx = 50 and dy = 0.
            float dx = -(r0.width() - cellWidth) / 2;
            float dy = -(r0.height() - cellHeight) / 2;

            canvas.translate(dx, dy);
            canvas.scale(r0.width() / pictureWidth, r0.height() / pictureHeight);

            canvas.drawPicture(picture);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            App.reportError(null, e);
        }
        finally
        {
            // This restore pairs with the save before the try, so the translations, clip and
            // rotation never carry into the next cell, even after an early return or an exception.
            canvas.restore();
        }
    }
}
