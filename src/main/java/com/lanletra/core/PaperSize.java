/*
 * Describes one paper size by name, label, outer size and four margins in the same units, plus
 * flags for borderless, rotatable, rotated and roll. The constructors chain down to the
 * ten-argument one, which fills in zero margins, non-borderless and rotatable as defaults.
 * Instances sort by label.
 */
package com.lanletra.core;

import android.graphics.Rect;

// represents a paper size.
public final class PaperSize implements Comparable<Object> {

    public final boolean rotatable;
    public final boolean borderless;
    /**
     * heightUnits and widthUnits may change after construction, while originalHeight keeps the
     * height given to the constructor.
     */
    public int heightUnits;
    public int widthUnits;
    public final String name;
    public final String label;
    public final int originalHeight;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public String alias;
    /** The quarter turn that shows this paper landscape goes the other way; roll paper has no fixed height. */
    public boolean rotated, roll;

    /**
     * Margins come from an imageable Rect whose y runs up from the bottom edge, with Rect.top
     * holding the lower y. For example, outer 2100 x 2970 with Rect(50, 40, 2050, 2920) gives left
     * 50, top 50, right 50 and bottom 40.
     */
    public PaperSize(String name, String label, int outerWidthUnits, int outerHeightUnits,
                     Rect imageableArea) {
        this(name, label, outerWidthUnits, outerHeightUnits,
            imageableArea.left, outerHeightUnits - imageableArea.bottom,
            outerWidthUnits - imageableArea.right, imageableArea.top);
    }

    public PaperSize(String name, String label, int widthUnits, int heightUnits) {
        this(name, label, widthUnits, heightUnits, 0, 0, 0, 0);
    }

    public PaperSize(String name, String label, int widthUnits, int heightUnits,
                     int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this(name, label, widthUnits, heightUnits, marginLeft, marginTop,
            marginRight, marginBottom, false, true);
    }

    public PaperSize(String name, String label, int widthUnits, int heightUnits,
                     int marginLeft, int marginTop, int marginRight, int marginBottom, boolean borderless) {
        this(name, label, widthUnits, heightUnits, marginLeft, marginTop,
            marginRight, marginBottom, borderless, true);
    }

    public PaperSize(String name, String label, int widthUnits, int heightUnits,
                     int marginLeft, int marginTop, int marginRight, int marginBottom, boolean borderless, boolean rotatable) {
        this.name = name;
        this.label = label;
        this.widthUnits = widthUnits;
        this.heightUnits = heightUnits;
        this.originalHeight = heightUnits;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        this.borderless = borderless;
        this.rotatable = rotatable;
    }

    /**
     * Each of the two values is subtracted from the page size and the rest is split evenly, with
     * any odd unit going right or bottom: width 2100 with 2001 gives left 49 and right 50.
     */
    public PaperSize(String name, String label, int widthUnits, int heightUnits,
                     int marginHorizontal, int marginVertical) {
        this(name, label, widthUnits, heightUnits, (widthUnits - marginHorizontal) / 2,
            (heightUnits - marginVertical) / 2, (widthUnits - marginHorizontal + 1) / 2,
            (heightUnits - marginVertical + 1) / 2);
    }

    /**
     * Orders by label only, in String order; the argument must be a PaperSize and both labels must
     * be non-null.
     */
    @Override
    public final int compareTo(Object another) {
        return label.compareTo(((PaperSize)another).label);
    }

}
