/*
 * Shares one static FloatingWebWindow; FloatingChromeClient type 0 dismisses it.
 */
package com.iap.common.floating;

/**
 * 弹窗 Dialog 持有类
 */
public abstract class FloatingWindowHolder {

    public static final FloatingWebWindow floatingWindow = new FloatingWebWindow();

}
