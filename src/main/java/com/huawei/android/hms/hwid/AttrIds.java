/*
 * Exposes one shared, fixed array of three integer identifiers.
 */
package com.huawei.android.hms.hwid;

public abstract class AttrIds {
    public static final int[] ids = {2130969239, 2130969240, 2130969241};
}
