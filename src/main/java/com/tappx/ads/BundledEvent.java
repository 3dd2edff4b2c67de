/*
 * BaseAd subtype carrying a title, a position, a duration, a priority and an extras Bundle.
 */
package com.tappx.ads;

import android.os.Bundle;

public final class BundledEvent extends BaseAd {

    public String title;

    public int position;

    public int duration;

    public int priority;

    public Bundle extras;
}
