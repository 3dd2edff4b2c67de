/*
 * AdRequest with a label and three integer fields, like BundleMessage but without a Bundle of
 * extras.
 */
package com.tappx.core;

public final class ValueMessage extends AdRequest {
    public String label;
    public int code;
    public int retries;
    public int count;
}
