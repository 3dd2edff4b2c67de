/*
 * Fetches or decodes a bitmap on whatever thread runs it and passes the outcome to the downloader
 * through deliverBitmap or deliverError. The HTTP path connects to the downloader's URL and reads
 * the body into a buffer only when the declared length is within the limit. It then picks a
 * decoder from the response content type. The other path parses the same URL as a URI and decodes
 * its encoded path. Failures become NextGenError values instead of propagating.
 */
package com.smaato.sdk.ng.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import com.smaato.sdk.ng.NextGenError;
import com.smaato.sdk.ng.NextGenErrorCode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Loads a bitmap for an NGSDKBitmapDownloader and reports the bitmap or the error back to it.
 * Mode 0 fetches the image over an HTTP connection; any other mode decodes the encoded path
 * of the downloader's URI.
 */
public final class BitmapDownloadTask implements Runnable {

    public final NGSDKBitmapDownloader downloader;
    public final byte mode; // 0 = HTTP, otherwise encoded URI path

    public BitmapDownloadTask(NGSDKBitmapDownloader downloader, byte mode) {
        this.downloader = downloader;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case (byte) 0: {
                // Declared outside the try so the finally block can disconnect it even when
                // opening or reading fails.
                HttpURLConnection conn = null;
                ByteBuffer bb = null;
                try {
                    conn = (HttpURLConnection) new URL(NGSDKBitmapDownloader.getUrl(this.downloader)).openConnection();

                    // getContentLength returns -1 when no length is sent, and -1 passes the check,
                    // so unknown-length bodies are read. A declared 6,000,000 bytes exceeds
                    // 5,242,880 and is skipped.
                    int contentLength = conn.getContentLength();
                    // Images above 5 MB are not read and get reported as too large below.
                    if (contentLength <= 5 * 1024 * 1024) {
                        // Wrap stream in try-with-resources to ensure it is closed on all paths.
                        try (InputStream stream = conn.getInputStream()) {
                            bb = NGSDKBitmapDownloader.readStream(stream, contentLength);
                        }
                    }

                    // bb stays null when reading was skipped for size, and also when readStream
                    // returns null; both cases become RESOURCE_EXHAUSTION.
                    if (bb == null) {
                        this.downloader.deliverError(new NextGenError(
                                NextGenErrorCode.RESOURCE_EXHAUSTION,
                                "Image exceeds the maximum allowed size"));
                        return;
                    }

                    // Types accepted by isDirectDecodeType use decodeBufferDirectly; all others go
                    // through the downloader's decodeBuffer.
                    Bitmap bmp = NGSDKBitmapDownloader.isDirectDecodeType(conn.getContentType())
                            ? NGSDKBitmapDownloader.decodeBufferDirectly(bb)
                            : NGSDKBitmapDownloader.decodeBuffer(this.downloader, bb);
                    this.downloader.deliverBitmap(bmp);
                } catch (RuntimeException error) {
                    this.downloader.deliverError(new NextGenError(NextGenErrorCode.INTERNAL_ERROR, error));
                } catch (OutOfMemoryError error) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own clause;
                    // a decode that runs out of memory becomes RESOURCE_EXHAUSTION.
                    this.downloader.deliverError(new NextGenError(NextGenErrorCode.RESOURCE_EXHAUSTION, error));
                } catch (Exception error) {
                    // Checked exceptions such as IOException from the connection land here.
                    this.downloader.deliverError(new NextGenError(NextGenErrorCode.INTERNAL_ERROR, error));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return;
            }
            default: {
                try {
                    // No network access on this path; the encoded path goes unchanged to
                    // decodeEncodedPath.
                    String encodedPath = Uri.parse(NGSDKBitmapDownloader.getUrl(this.downloader)).getEncodedPath();
                    Bitmap bitmap = NGSDKBitmapDownloader.decodeEncodedPath(this.downloader, encodedPath);
                    this.downloader.deliverBitmap(bitmap);
                } catch (RuntimeException error) {
                    this.downloader.deliverError(new NextGenError(NextGenErrorCode.INTERNAL_ERROR, error));
                } catch (OutOfMemoryError error) {
                    this.downloader.deliverError(new NextGenError(NextGenErrorCode.RESOURCE_EXHAUSTION, error));
                } catch (Exception error) {
                    this.downloader.deliverError(new NextGenError(NextGenErrorCode.INTERNAL_ERROR, error));
                }
            }
        }
    }
}
