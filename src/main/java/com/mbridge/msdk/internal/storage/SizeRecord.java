/*
 * Mutable holder for an integer width and height, both zero by default.
 */
package com.mbridge.msdk.internal.storage;

public final class SizeRecord {

    public int width;
    public int height;
}
