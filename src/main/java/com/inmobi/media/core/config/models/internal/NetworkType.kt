/*
 * Holds batching settings for the wifi field and for others; both lateinit fields must be assigned
 * before they are read.
 */
package com.inmobi.media.core.config.models.internal

import com.inmobi.media.annotations.KeepFieldsAndConstructors

@KeepFieldsAndConstructors
internal class NetworkType {
    lateinit var wifi: NetworkConfig
    lateinit var others: NetworkConfig

    @KeepFieldsAndConstructors
    internal class NetworkConfig {
        var retryInterval: Long = 0L
        var minBatchSize: Int = 0
        var maxBatchSize: Int = 0

        /**
         * True only when batchSize reaches maxBatchSize and every setting is positive with min <=
         * max. For example, min 5 and max 10 need a batch of 10.
         */
        fun isBatchReady(batchSize: Int): Boolean {
            return maxBatchSize <= batchSize
                    && retryInterval > 0
                    && maxBatchSize > 0
                    && minBatchSize > 0
                    && minBatchSize <= maxBatchSize
        }
    }
}
