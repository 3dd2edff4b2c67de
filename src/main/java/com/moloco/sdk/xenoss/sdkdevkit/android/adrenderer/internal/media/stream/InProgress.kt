/*
 * A DownloadState subtype that holds a File together with its DownloadProgress value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File

internal data class InProgress(
    val file: File,
    val progress: DownloadProgress,
) : DownloadState()
