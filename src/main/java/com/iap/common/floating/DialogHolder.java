/*
 * Shares one static BackKeyHandler; FloatingImageView dismisses it on back.
 */
package com.iap.common.floating;

/**
 * 弹窗 Dialog 持有类
 */
public abstract class DialogHolder {
    public static final BackKeyHandler dialogHandler = new BackKeyHandler();
}
