/*
 * URL-keyed ad entry with nullable bitrate bounds, a media file and selectedIndex initially -1.
 */
package com.tappx.core;

public final class VastAdData extends AdEntry {
    public Integer bitrateMax;
    public Integer bitrateMin;
    public int selectedIndex = -1;
    public ItemList mediaFile;
    public final String url;

    public VastAdData(String _url) {
        this.url = _url;
    }
}
