/*
 * Supplies the current ad's payload converted to a map, or null when no ad info is set.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.internal.DataMapper
import io.bidmachine.rendering.AdSession2

internal object ConfigSupplier : () -> Map<String, Any?>? {
    override fun invoke(): Map<String, Any?>? =
        AdSession2.currentAdInfo?.let { DataMapper.convert(it.payload) }
}
