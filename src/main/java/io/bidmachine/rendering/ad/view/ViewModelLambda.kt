/*
 * Returns DataMapper's mapping of the current AdSession2's info, or null when no session is
 * current.
 */
package io.bidmachine.rendering.ad.view

import io.bidmachine.internal.DataMapper
import io.bidmachine.rendering.AdSession2

class ViewModelLambda : () -> Any? {
    companion object {
        @JvmField
        val instance = ViewModelLambda()
    }

    override fun invoke(): Any? = AdSession2.current
        ?.let { DataMapper.map(it.info) }
}
