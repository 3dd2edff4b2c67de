/*
 * Mutable state shared by ad models; RetryCallback reads the timestamp to extend refresh delays.
 */
package com.tappx.ads;

public abstract class BaseAd {
    public long timestamp;
    public float volume = 0;
    public String message = "";
    public byte flags;
    public byte state;

    public ResponseBody2 first;
    public ResponseBody2 second;
    public ResponseBody2 third;
    public ResponseBody2 fourth;
}
