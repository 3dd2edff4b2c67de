/*
 * Plain holder of popup text, image URL, style type, shape and offsets, with no behaviour.
 */
package com.iap.common.floating.model;

import androidx.compose.ui.graphics.f;

public final class FloatingPopupStyle {
    public String primaryText;
    public String secondaryText;
    public String buttonText;
    public String imageUrl;
    public int styleType;
    public f shape;
    public float offsetX, offsetY;
}
