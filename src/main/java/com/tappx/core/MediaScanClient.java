/*
 * Connection client that scans one file and then disconnects. It reads the MediaScannerConnection
 * from the TaskHandler's helper field and the path from its holder field, so helper must be set
 * before the connection reports it is connected. A null helper makes both callbacks do nothing.
 */
package com.tappx.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * MediaScanClient
 * A {@link MediaScannerConnection.MediaScannerConnectionClient} to scan a file on demand and
 * terminate the connection
 */
public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final com.lanletra.TaskHandler request;

    public MediaScanClient(com.lanletra.TaskHandler request) {
        this.request = request;
    }

    @Override
    public final void onMediaScannerConnected() {
		MediaScannerConnection connection = (MediaScannerConnection) request.helper;
		if (connection != null) {
			String path = (String) request.holder;
			connection.scanFile(path, null);
		}
	}

    @Override
    public final void onScanCompleted(String path, Uri uri) {
		MediaScannerConnection connection = (MediaScannerConnection) request.helper;
		if (connection != null) {
			connection.disconnect();
		}
    }
}
