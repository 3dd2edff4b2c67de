/*
 * A mutable record of model versions and transfer progress. transferState starts as NOT_PRESENT,
 * the other strings start empty and the numbers start at zero.
 */
package com.inmobi.media.ml

class ModelSnapshot {
    var desiredVersion: String = ""
    var activeVersion: String = ""
    var candidateVersion: String = ""
    var transferState: String = "NOT_PRESENT"
    var downloadedBytes: Long = 0L
    var expectedBytes: Long = 0L
    var etag: String = ""
    var expectedSha256: String = ""
    var lastFailureCode: String = ""
    var lastProgressTimeMs: Long = 0L
}
