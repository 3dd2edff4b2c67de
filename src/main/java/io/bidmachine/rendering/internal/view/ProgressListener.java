/*
 * Single callback, onFinished, that CircularProgressView holds through setListener.
 */
package io.bidmachine.rendering.internal.view;

public interface ProgressListener {

    void onFinished();
}
