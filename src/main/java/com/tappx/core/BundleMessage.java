/*
 * AdRequest carrying a label, three integer fields and an Android Bundle of extras.
 */
package com.tappx.core;

import android.os.Bundle;

public final class BundleMessage extends AdRequest
{
    public String label;
    public int code;
    public int retries;
    public int count;
    public Bundle extras;
}
